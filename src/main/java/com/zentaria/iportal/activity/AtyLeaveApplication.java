/*
 * Collects a resignation request and hands it to LeaveApplicationTask. The request holds three
 * reason levels, each a reason title plus a detail, a social-security transfer choice, a
 * housing-fund transfer choice and several free-text fields. Each picker button stores its slot
 * code in currentTaskId, loads its options from IPortalDao (or, for the two transfer pickers, from
 * the user record) and opens a ReasonSelectDialog. dispatcherChoiceItem then reads currentTaskId
 * to decide which id field and button label the picked item updates. Every id field starts with a
 * preset value, so submission always has an id for each slot even if a picker is never opened.
 */
package com.zentaria.iportal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.TGJJTransfer;
import com.zentaria.iportal.bean.TLeaveReason;
import com.zentaria.iportal.bean.TLeaveTypeDetail;
import com.zentaria.iportal.bean.TSBtransfer;
import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.db.IPortalDao;
import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.LogUtils;
import com.zentaria.iportal.util.ToastUtils;
import com.zentaria.iportal.view.ReasonSelectDialog;

import java.util.List;

public class AtyLeaveApplication extends AtyBaseLock implements View.OnClickListener {
	
	
	private EditText urrent_bear,phone_number,leaving_instructions,address_whereabouts,turnover_of_advice;
	private Button main_reason1,main_reason2,second_reason1,second_reason2,
			third_reason1,third_reason2,social_security,accumulation_fund,
				bu_submit,btn_back;
	private TextView title;
	
	/**
	 * Id1 fields hold a reason title id (LRID) and Id2 fields hold one of its detail ids (LTDID).
	 * Each pair must stay consistent, because the detail picker for a level lists only the details
	 * of its Id1 value.
	 */
	private String leaveMainReasonId1="8505",leaveMainReasonId2="494";
	private String leaveSecondReasonId1="8505",leaveSecondReasonId2="494";
	private String leaveThirdReasonId1="8505",leaveThirdReasonId2="494";
	
	/**
	 * Transfer choice ids, replaced by dispatcherChoiceItem with the picked item's SBTID or gjj
	 * id.
	 */
	private String sbId="7353",gjjId ="1";
	
	
	
	//主要原因
	public final int req_maintype11=11;
	/**
	 * These slot codes are compared in dispatcherChoiceItem's switch, so they must stay final with
	 * constant initialisers to remain legal case labels. For the reason codes the tens digit is
	 * the level (11/12 main, 21/22 second, 31/32 third) and the units digit picks title (1) or
	 * detail (2).
	 */
	public final int req_maintype12=12;
	
	//二级原因
	public final int req_sectype21=21;
	public final int req_sectype22=22;
	
	//三级原因
	public final int req_thirdtype31=31;
	public final int req_thirdtype32=32;
	
	//社保转移
	public final int req_sbtype4 = 4;
	
	//公积金转移
	public final int req_gjjtype5 = 5;
	
	
	
	//标记当前选择框的类别
	public int currentTaskId=0;
	
	
	/**
	 * Reason title list, loaded from IPortalDao on the first tap of any title picker and reused by
	 * all three levels. It is typed Object because showDialog takes Object and casts it to List.
	 */
	private Object leaveReason;

	@Override
	public void onmygc() {
	}
	
	/**
	 * All nine buttons here send their taps to onClick; btn_back is wired in initView instead.
	 */
	private void initEvent(){
		main_reason1.setOnClickListener(this); 
		main_reason2.setOnClickListener(this);
		second_reason1.setOnClickListener(this);
		second_reason2.setOnClickListener(this);
		third_reason1.setOnClickListener(this);
		third_reason2.setOnClickListener(this);
		social_security.setOnClickListener(this);
		accumulation_fund.setOnClickListener(this);
		bu_submit.setOnClickListener(this);
	}
	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		title= (TextView) findViewById(R.id.head_text);
		title.setText("离职申请");
		
		
		main_reason1=(Button) findViewById(R.id.main_reason1);
		main_reason2=(Button) findViewById(R.id.main_reason2);
		second_reason1=(Button) findViewById(R.id.second_reason1);
		second_reason2=(Button) findViewById(R.id.second_reason2);
		third_reason1=(Button) findViewById(R.id.third_reason1);
		third_reason2=(Button) findViewById(R.id.third_reason2);
		social_security=(Button) findViewById(R.id.social_security);
		accumulation_fund=(Button) findViewById(R.id.accumulation_fund);
		bu_submit=(Button) findViewById(R.id.bu_submit);
		urrent_bear=(EditText) findViewById(R.id.urrent_bear);
		phone_number=(EditText) findViewById(R.id.phone_number);
		leaving_instructions=(EditText) findViewById(R.id.leaving_instructions);
		address_whereabouts=(EditText) findViewById(R.id.address_whereabouts);
		turnover_of_advice=(EditText) findViewById(R.id.turnover_of_advice);
	}
	
	
	//离职申请提交
	String url;
	/**
	 * Checks run in order and stop at the first missing value, so the user sees one toast at a
	 * time. Social security and housing fund are checked through their button labels, which
	 * dispatcherChoiceItem fills when an option is picked.
	 */
	private void submit(){
		if (TextUtils.isEmpty(urrent_bear.getText())) {
			AppUtil.showToast(this, "请填写目前工作担当");
			return;
		}

		if (TextUtils.isEmpty(leaveMainReasonId1)) {
			AppUtil.showToast(this, "请选择主要离职原因");
			return;
		}

		if (TextUtils.isEmpty(phone_number.getText())) {
			AppUtil.showToast(this, "请填写电话号码");
			return;
		}

		if (TextUtils.isEmpty(leaving_instructions.getText())) {
			AppUtil.showToast(this, "请填写离职说明");
			return;
		}

		if (TextUtils.isEmpty(address_whereabouts.getText())) {
			AppUtil.showToast(this, "请填写离职后地址及去向");
			return;
		}

		if (TextUtils.isEmpty(social_security.getText())) {
			AppUtil.showToast(this, "请选择社保转移状况");
			return;
		}

		if (TextUtils.isEmpty(accumulation_fund.getText())) {
			AppUtil.showToast(this, "请选择公积金转移状况");
			return;
		}

		if (TextUtils.isEmpty(turnover_of_advice.getText())) {
			AppUtil.showToast(this, "请填写离职建言");
			return;
		}
		
		// Thirteen values in fixed order: work duties; then, for each level, the detail id before
		// the title id; then explanation, address, social-security id, housing-fund id, advice and
		// phone. Reordering them changes which value sits at each index of the varargs array the
		// task receives.
		new LeaveApplicationTask(this).execute(urrent_bear.getText().toString().trim(),leaveMainReasonId2,leaveMainReasonId1,leaveSecondReasonId2
				,leaveSecondReasonId1,leaveThirdReasonId2,leaveThirdReasonId1,leaving_instructions.getText().toString().trim(),address_whereabouts.getText().toString().trim()
				,sbId,gjjId,turnover_of_advice.getText().toString().trim(),phone_number.getText().toString().trim());
	}
	

	// applies the item picked in the selection dialog to the field of the current task
	protected void dispatcherChoiceItem(Object data) {
		// onClick set currentTaskId just before opening the dialog, so a pick is routed to the
		// slot of the last button tapped. With the initial 0, the default branch changes nothing.
		LogUtils.logClassDebug(getClass(), "currentTaskId -->> "+currentTaskId);
		
		switch (currentTaskId) {
		
		//主要列别的标题
		case req_maintype11:
			if(data instanceof TLeaveReason){
				TLeaveReason tLeaveReason = (TLeaveReason) data;
				leaveMainReasonId1=tLeaveReason.getLRID();
				main_reason1.setText(tLeaveReason.getLRName());
			}
			
			// Picking a title at once reloads its details and preselects the first, so the detail
			// id never stays tied to the previous title. For example, choosing a title whose first
			// detail is X sets main_reason2 to X's name and leaveMainReasonId2 to X's id. Element
			// 0 is read without a size check, so every title needs at least one detail row. This
			// reload also runs when data is not a TLeaveReason, using the unchanged id.
			List<TLeaveTypeDetail> infos= new IPortalDao(this).getLeaveTypeDetails(leaveMainReasonId1);
			main_reason2.setText(infos.get(0).getLTDNAME());
			leaveMainReasonId2 = infos.get(0).getLTDID();
			break;
		//主要列别的细节
		case req_maintype12:
			// A detail pick replaces only the detail id and label; the title id is left as it is.
			if(data instanceof TLeaveTypeDetail){
				TLeaveTypeDetail tLeaveTypeDetail = (TLeaveTypeDetail) data;
				leaveMainReasonId2 = tLeaveTypeDetail.getLTDID();
				main_reason2.setText(tLeaveTypeDetail.getLTDNAME());
			}
			break;
			
			//次要列别的标题
		case req_sectype21:
			if(data instanceof TLeaveReason){
				TLeaveReason tLeaveReason = (TLeaveReason) data;
				leaveSecondReasonId1=tLeaveReason.getLRID();
				second_reason1.setText(tLeaveReason.getLRName());
			}
			
			// Same reload-and-preselect step as at the main level, keyed on the second-level title
			// id.
			List<TLeaveTypeDetail> infos2= new IPortalDao(this).getLeaveTypeDetails(leaveSecondReasonId1);
			second_reason2.setText(infos2.get(0).getLTDNAME());
			leaveSecondReasonId2 = infos2.get(0).getLTDID();
			break;
		//次要列别细节
		case req_sectype22:
			if(data instanceof TLeaveTypeDetail){
				TLeaveTypeDetail tLeaveTypeDetail = (TLeaveTypeDetail) data;
				leaveSecondReasonId2 = tLeaveTypeDetail.getLTDID();
				second_reason2.setText(tLeaveTypeDetail.getLTDNAME());
			}
			break;
		//第三的列别标题
		case req_thirdtype31:
			if(data instanceof TLeaveReason){
				TLeaveReason tLeaveReason = (TLeaveReason) data;
				leaveThirdReasonId1=tLeaveReason.getLRID();
				third_reason1.setText(tLeaveReason.getLRName());
			}
			
			// Same reload-and-preselect step, keyed on the third-level title id.
			List<TLeaveTypeDetail> infos3= new IPortalDao(this).getLeaveTypeDetails(leaveThirdReasonId1);
			third_reason2.setText(infos3.get(0).getLTDNAME());
			leaveThirdReasonId2 = infos3.get(0).getLTDID();
			break;
		//第三列别细节
		case req_thirdtype32:
			if(data instanceof TLeaveTypeDetail){
				TLeaveTypeDetail tLeaveTypeDetail = (TLeaveTypeDetail) data;
				leaveThirdReasonId2 = tLeaveTypeDetail.getLTDID();
				third_reason2.setText(tLeaveTypeDetail.getLTDNAME());
			}
			break;
		case req_sbtype4:
			// An item that is not a TSBtransfer is ignored, keeping the previous sbId and label.
			if(data instanceof TSBtransfer){
				TSBtransfer tSBtransfer = (TSBtransfer) data;
				sbId =tSBtransfer.getSBTID();
				social_security.setText(tSBtransfer.getSBTNAME());
			}
			break;
		case req_gjjtype5:
			if(data instanceof TGJJTransfer){
				TGJJTransfer tGJJTransfer = (TGJJTransfer) data;
				gjjId = tGJJTransfer.getGjjid();
				accumulation_fund.setText(tGJJTransfer.getGjjname());
				
			}
			break;
		default:
			break;
		}
	}
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_application);
		initView();
		// initView must come first, because initEvent attaches listeners to the buttons that
		// initView looks up.
		initEvent();
	}
	
	@Override
	public void onClick(View v) {
		// A new DAO is created on each tap. Every picker branch sets currentTaskId before anything
		// else, so the pick from the dialog opened here lands in the right slot.
		IPortalDao iPortalDao = new IPortalDao(this);
		switch (v.getId()) {
		case R.id.main_reason1:
			//select main reason type1
			currentTaskId=req_maintype11;
			if(null==leaveReason)
				leaveReason = iPortalDao.getLeaveReasons();
			showDialog(leaveReason);
			break;
		case R.id.main_reason2:
			//select main reason type2
			currentTaskId =req_maintype12;
			// The detail picker needs a title id to query by. When that id is empty it shows a
			// toast and opens no dialog, but currentTaskId has already been set to 12.
			if(TextUtils.isEmpty(leaveMainReasonId1)){
				ToastUtils.showToastWithDuration(this, "请选择离职主要原因", Toast.LENGTH_LONG);
				break;
			}
			//query details of main reason
			Object resultObject = iPortalDao.getLeaveTypeDetails(leaveMainReasonId1);
			showDialog(resultObject);
			
			break;
		case R.id.second_reason1:
			currentTaskId=req_sectype21;
			if (null==leaveReason) {
				leaveReason = iPortalDao.getLeaveReasons();
			}
			showDialog(leaveReason);
			break;
		case R.id.second_reason2:
			currentTaskId=req_sectype22;
			if (TextUtils.isEmpty(leaveSecondReasonId1)) {
				ToastUtils.showToastWithDuration(this, "请选择离职主要原因", Toast.LENGTH_LONG);
				break;
			}
			//query details of second reason 
			Object resultObject2 = iPortalDao
					.getLeaveTypeDetails(leaveSecondReasonId1);
			showDialog(resultObject2);
			break;
		case R.id.third_reason1:
			currentTaskId=req_thirdtype31;
			if(null==leaveReason)
				leaveReason = iPortalDao.getLeaveReasons();
			showDialog(leaveReason);
			break;
		case R.id.third_reason2:
			currentTaskId=req_thirdtype32;
			if (TextUtils.isEmpty(leaveThirdReasonId1)) {
				ToastUtils.showToastWithDuration(this, "请选择离职主要原因", Toast.LENGTH_LONG);
				break;
			}
			// query details of third reason 
			Object resultObject3 = iPortalDao
					.getLeaveTypeDetails(leaveThirdReasonId1);

			showDialog(resultObject3);
			break;
		case R.id.social_security:
			currentTaskId = req_sbtype4;
			// Variables declared in this case, and resultObject from the main_reason2 case, are
			// reused by later cases. This works because a switch body is one scope and each case
			// assigns them before reading them. Moving a declaration into a braced block would
			// break the later branches.
			String userId = getSysUserID();
			// An empty user id ends this branch with no message, unlike the housing-fund branch,
			// which shows a toast.
			if (TextUtils.isEmpty(userId))
				break;
			UserInfoService uiService = new UserInfoService();
			UserBaseInfoResult result = uiService.findUser(userId);
			if (null == result) {
				ToastUtils.showToastWithDuration(this, "数据异常,如使用该功能请重新登陆", Toast.LENGTH_LONG);
				break;
			}
			// Social-security options are keyed on the person id of the stored user record;
			// without a person id no dialog opens.
			if (!TextUtils.isEmpty(result.getPersonID())) {
				resultObject = iPortalDao.getSBTransfers(result.getPersonID());

				showDialog(resultObject);
			} else {
				ToastUtils.showToastWithDuration(this, "数据异常,如使用该功能请重新登陆", Toast.LENGTH_LONG);
			}

			break;
		case R.id.accumulation_fund:
			currentTaskId = req_gjjtype5;
			userId = getSysUserID();

			if(TextUtils.isEmpty(userId)){
				ToastUtils.showToastWithDuration(this, "数据异常,如使用该功能请重新登陆", Toast.LENGTH_LONG);
				break;
			}
			uiService = new UserInfoService();
			result = uiService.findUser(userId);
			
			// When no stored record is found, the user info held by app is used instead, so the
			// housing-fund picker can still open. Options are queried by person id together with
			// prpTypeID.
			if (null == result) {
				result = app.getUserInfo();
				String personId = result.getPersonID();
				String prpTypeID = result.getPrpTypeID();
				if(TextUtils.isEmpty(personId)||TextUtils.isEmpty(prpTypeID))
				ToastUtils.showToastWithDuration(this, "数据异常,如使用该功能请重新登陆", Toast.LENGTH_LONG);
				else
				{
					resultObject = iPortalDao.getTransferOptions(personId,prpTypeID);
					showDialog(resultObject);
				}
			}else{
				resultObject = iPortalDao.getTransferOptions(result.getPersonID(),result.getPrpTypeID());
				showDialog(resultObject);
			}
			
			
		
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.bu_submit:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * Callers must pass a List of query results, since the Object is cast unchecked. Each call
	 * builds a new dialog whose choice listener is bound to this activity.
	 */
	public void showDialog(Object selectable) {
		List list = (List) selectable;
		
		ReasonSelectDialog dialog = new ReasonSelectDialog(this, list);
		dialog.setOnChoiceListener(new LeaveChoiceListener(this));
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

}
