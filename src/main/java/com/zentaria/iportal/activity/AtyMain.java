/*
 * Hosts the app's main screen: three tab fragments declared in the layout, a swipe-in side menu,
 * and a banner shown while the network is down. onCreate records the screen size and wires the
 * views. For a logged-in user it then starts loading the side-menu data, and it selects the home
 * tab, builds the menu and sets the banner from the current network state. Tab taps swap which
 * fragment is visible, menu item taps open their record screens, and every touch passes through
 * the side menu first. Message and network events that reach this activity are relayed to the
 * listeners held in the static iMessageReceiveCallbacks list.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.app.App;
import com.zentaria.iportal.app.AppEventListener;
import com.zentaria.iportal.bean.CareInfo;
import com.zentaria.iportal.manager.UpdateChecker;
import com.zentaria.iportal.util.LogUtils;
import com.zentaria.lib.residemenu.OnMenuListener;
import com.zentaria.lib.residemenu.ResideMenu;
import com.zentaria.lib.residemenu.ResideMenuInfo;
import com.zentaria.lib.residemenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.List;

public class AtyMain extends AtyBaseLock implements View.OnClickListener {

	/**
	 * Screen width and height in pixels, read once in onCreate; height also sizes the side menu in
	 * setUpMenu.
	 */
	private int width = 0;
	private int height = 0;

	/**
	 * Looked up by id in initView from fragments declared in the layout; each show method makes
	 * one visible and hides the other two.
	 */
	private Fragment frgCustomerService, frgHome, frgAllFunctiongs;

	private TextView tv_home, tv_service, tv_functions, title;

	private LinearLayout ly_home, ly_service, ly_functions;

	private ImageView img_home, img_service, img_functions;

	private Button btn_setting;

	/**
	 * Banner that opens the system settings when tapped; onNetworkChangeEventHandler hides it
	 * while connected.
	 */
	private View atymain_network_tv;

	/**
	 * Request code passed with the settings intent and matched in onActivityResult.
	 */
	private final static int Action_SETTING_RESULT = 0;

	/**
	 * Static, so it is shared by every AtyMain instance. A tab fragment leaves it when its view is
	 * destroyed, and onmygc clears the list. A callback must not add or remove listeners while a
	 * dispatch loop runs, or the for-each throws ConcurrentModificationException.
	 */
	public static List<AppEventListener> iMessageReceiveCallbacks = new ArrayList<AppEventListener>();

	/**
	 * Built in setUpMenu during onCreate and handed out by getResideMenu.
	 */
	ResideMenu resideMenu;
	ResideMenuInfo resideMenuInfo;
	private ResideMenuItem itemWorkSort;
	private ResideMenuItem itemWorkAttendance;
	private ResideMenuItem itemConsumption;
	private ResideMenuItem itemOverTime;
	private ResideMenuItem itemOverTimeRest;
	private ResideMenuItem itemRest;
	private ResideMenuItem itemRestOfYear;
	private ResideMenuItem itemRewardsPunishment;

	private ResideMenuItem itemAbout;


	Handler handler = new MainHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_main);

		WindowManager wm = this.getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		// Stores the display size as the list [width, height], for example [1080, 1920] on a 1080
		// by 1920 pixel screen.
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(width);
		ids.add(height);
		app.setIds(ids);

		// initView must run first, because showHome and initNetworkstate use the fragments and the
		// banner it looks up.
		initView();
		initData();
		showHome();
		// setUpMenu creates resideMenuInfo and the menu items that initResideMenuData later fills.
		setUpMenu();
		initNetworkstate();
		app.setCurrentActivity(this);
	}

	public ResideMenu getResideMenu() {
		return resideMenu;
	}

	private OnMenuListener menuListener = new MainResideMenuListener(
			this);

	private void initView() {
		ly_home = (LinearLayout) findViewById(R.id.main_ly_home);
		ly_service = (LinearLayout) findViewById(R.id.main_ly_service);
		ly_functions = (LinearLayout) findViewById(R.id.main_ly_functions);

		img_home = (ImageView) findViewById(R.id.main_img_home);
		img_service = (ImageView) findViewById(R.id.main_img_service);
		img_functions = (ImageView) findViewById(R.id.main_img_functions);

		title = (TextView) findViewById(R.id.common_head_title);

		tv_home = (TextView) findViewById(R.id.main_tv_home);
		tv_service = (TextView) findViewById(R.id.main_tv_service);
		tv_functions = (TextView) findViewById(R.id.main_tv_functions);

		btn_setting = (Button) findViewById(R.id.common_head_btn_right);

		title.setText(getResources().getString(R.string.app_name));

		frgHome = getSupportFragmentManager().findFragmentById(
				R.id.fragment_home);

		frgCustomerService = getSupportFragmentManager().findFragmentById(
				R.id.fragment_service);

		frgAllFunctiongs = getSupportFragmentManager().findFragmentById(
				R.id.fragment_functions);

		btn_setting.setOnClickListener(this);
		ly_home.setOnClickListener(this);
		ly_service.setOnClickListener(this);
		ly_functions.setOnClickListener(this);

		atymain_network_tv = findViewById(R.id.atymain_network_tv);
		atymain_network_tv.setOnClickListener(this);

	}

	/**
	 * Does nothing when no user is logged in. Otherwise it queues the side-menu data load on
	 * executorService with the user id and the current network state, and it starts the update
	 * check only while online.
	 */
	private void initData() {
		if (getUserInfo() != null) {
			executorService.submit(new ResideMenuDataLoader(this, this, true,
					getNetworkstate(), getSysUserID()));

			if (getNetworkstate()) {
				new UpdateChecker(this);
			}
		}
	}

	/**
	 * Sets the banner and notifies the listeners from the state at start-up, the same way a live
	 * network change would.
	 */
	private void initNetworkstate() {
		Intent intent = getIntent();
		onNetworkChangeEventHandler(intent, getNetworkstate());
	}

	/**
	 * Puts the user's id and name in the menu header, then copies each CareInfo's content onto the
	 * item its type picks: "1" overtime, "2" overtime rest, "3" leave, "4" annual leave. Other
	 * types are skipped, a later entry of the same type overwrites an earlier one, and every type
	 * and the user info must be non-null. Example: a CareInfo of type "3" with content "2" sets
	 * itemRest's content to "2".
	 */
	final void initResideMenuData(List<CareInfo> ds) {
		resideMenuInfo.setInfo(getSysUserID(), getUserInfo().getEmpName());
		for (CareInfo d : ds) {
			String type = d.getType();
			String content = d.getContent();
			if (type.equals("1"))
				itemOverTime.setContent(content);
			else if (type.equals("2"))
				itemOverTimeRest.setContent(content);
			else if (type.equals("3"))
				itemRest.setContent(content);
			else if (type.equals("4"))
				itemRestOfYear.setContent(content);
		}
	}

	/**
	 * Opens the system settings screen for a result, so coming back from it runs onActivityResult
	 * with request code 0.
	 */
	private void launchAction_Setting() {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		startActivityForResult(intent, Action_SETTING_RESULT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The system settings screen returns no result code, so any return refreshes the banner and
		// listeners.
		if (requestCode == Action_SETTING_RESULT) {
			Intent intent = getIntent();
			onNetworkChangeEventHandler(intent, getNetworkstate());
		}
	}



	/**
	 * Builds the side menu with its background, a scale of 0.6, the user header and five items,
	 * with this activity as the click listener for each. The header's main_title_left view gets a
	 * MenuButtonClickListener.
	 */
	private void setUpMenu() {
		resideMenuInfo = new ResideMenuInfo(this);

		resideMenu = new ResideMenu(this, height);
		resideMenu.setBackground(R.drawable.menu_background);
		resideMenu.attachToActivity(this);
		resideMenu.setMenuListener(menuListener);
		resideMenu.setScaleValue(0.6f);
		itemWorkSort = new ResideMenuItem(this, R.drawable.menu_work_sort,
				"今日班别");
		itemWorkAttendance = new ResideMenuItem(this,
				R.drawable.menu_attendance, "刷卡考勤(今日)");
		itemConsumption = new ResideMenuItem(this, R.drawable.menu_consumption,
				"消费记录(本月)");
		itemOverTime = new ResideMenuItem(this, R.drawable.menu_overtime,
				"加班时数(本月)");
		itemOverTimeRest = new ResideMenuItem(this, R.drawable.menu_overtime_rest,
				"调休时数(本月)");
		itemRest = new ResideMenuItem(this, R.drawable.menu_rest, "请假信息(本月)");
		itemRestOfYear = new ResideMenuItem(this, R.drawable.menu_rest_year,
				"年休假");

		itemAbout = new ResideMenuItem(this, R.drawable.menu_about, "关于", View.GONE);
		itemWorkSort.setOnClickListener(this);
		itemWorkAttendance.setOnClickListener(this);
		itemConsumption.setOnClickListener(this);
		itemOverTime.setOnClickListener(this);
		itemOverTimeRest.setOnClickListener(this);
		itemRest.setOnClickListener(this);
		itemRestOfYear.setOnClickListener(this);
		itemAbout.setOnClickListener(this);
		resideMenuInfo.setOnClickListener(this);
		resideMenu.addMenuItem(itemOverTime, 0);
		resideMenu.addMenuItem(itemOverTimeRest, 0);
		resideMenu.addMenuItem(itemRest, 0);
		resideMenu.addMenuItem(itemRestOfYear, 0);
		resideMenu.addMenuItem(itemAbout, 0);

		resideMenu.addMenuInfo(resideMenuInfo);
		resideMenu.setSwipeDirectionDisable(1);

		findViewById(R.id.main_title_left).setOnClickListener(
				new MenuButtonClickListener(this));

	}

	/**
	 * Each tab method runs three separate transactions that show its own fragment and hide the
	 * other two. It then switches that tab's icon and text color to the "_on" resources and the
	 * other tabs to the plain ones.
	 */
	private void showFunctions() {
		getSupportFragmentManager().beginTransaction().hide(frgHome).commit();
		getSupportFragmentManager().beginTransaction().hide(frgCustomerService)
				.commit();
		getSupportFragmentManager().beginTransaction().show(frgAllFunctiongs)
				.commit();

		img_home.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_home));
		img_service.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_service));
		img_functions.setImageResource(R.drawable.tab_functions_on);
		// Showing and hiding a fragment does not drive its lifecycle, so onResume is called
		// directly to run the functions fragment's resume code each time this tab is chosen.
		frgAllFunctiongs.onResume();
		tv_home.setTextColor(this.getResources().getColor(
				R.color.tab_text));
		tv_service.setTextColor(this.getResources().getColor(
				R.color.tab_text));
		tv_functions.setTextColor(this.getResources().getColor(
				R.color.tab_text_on));
	}

	/**
	 * Also called from onCreate, so home is the tab shown at start-up.
	 */
	private void showHome() {
		getSupportFragmentManager().beginTransaction().show(frgHome).commit();
		getSupportFragmentManager().beginTransaction().hide(frgCustomerService)
				.commit();
		getSupportFragmentManager().beginTransaction().hide(frgAllFunctiongs)
				.commit();

		img_home.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_home_on));
		img_service.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_service));
		img_functions.setImageResource(R.drawable.tab_functions);

		tv_home.setTextColor(this.getResources()
				.getColor(R.color.tab_text_on));
		tv_service.setTextColor(this.getResources().getColor(
				R.color.tab_text));
		tv_functions.setTextColor(this.getResources().getColor(
				R.color.tab_text));
	}

	private void showService() {
		getSupportFragmentManager().beginTransaction().hide(frgHome).commit();
		getSupportFragmentManager().beginTransaction().show(frgCustomerService)
				.commit();
		getSupportFragmentManager().beginTransaction().hide(frgAllFunctiongs)
				.commit();

		img_home.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_home));
		img_service.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_service_on));
		img_functions.setImageResource(R.drawable.tab_functions);

		tv_home.setTextColor(this.getResources().getColor(
				R.color.tab_text));
		tv_service.setTextColor(this.getResources().getColor(
				R.color.tab_text_on));
		tv_functions.setTextColor(this.getResources().getColor(
				R.color.tab_text));
	}

	@Override
	public void onClick(View v) {

		// The switch matches view ids from the tab bar and the header, and the settings case is
		// last, so it needs no break.
		switch (v.getId()) {
		case R.id.main_ly_home:
			showHome();
			break;
		case R.id.main_ly_service:
			showService();
			break;
		case R.id.main_ly_functions:
			showFunctions();
			break;
		case R.id.atymain_network_tv:
			launchAction_Setting();
			break;
		case R.id.common_head_btn_right:
			Intent i = new Intent(this, AtySetting.class);
			startActivity(i);
		}

		// Side menu items are matched by object identity, not by id. A tab or header click runs
		// through this chain without a match and opens nothing more.
		Intent intent = new Intent();
		// itemOverTime and itemOverTimeRest open the same activity.
		if (v == itemOverTime) {
			intent.setClass(this, AtyOvertimeWorkingRecords.class);
			startActivity(intent);
		} else if (v == itemOverTimeRest) {
			intent.setClass(this, AtyOvertimeWorkingRecords.class);
			startActivity(intent);
		} else if (v == itemRest) {
			intent.setClass(this, AtyLeaveRecords.class);
			startActivity(intent);
		} else if (v == itemRestOfYear) {
			intent.setClass(this, AtyLeaveYear.class);
			startActivity(intent);
		} else if (v == itemAbout) {
			intent = new Intent(this, AtyAbout.class);
			startActivity(intent);
		}
		else if (v == resideMenuInfo)
			startActivity(new Intent(this, AtyUserInfo.class));

	}

	/**
	 * Every touch goes to resideMenu in place of the default dispatch, so resideMenu must already
	 * exist when the first touch arrives; setUpMenu builds it in onCreate.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return resideMenu.dispatchTouchEvent(ev);
	}

	/**
	 * MainResideMenuListener sets it to false when the menu opens and to true when it closes, so
	 * Back closes an open menu first.
	 */
	boolean is_closed = false;
	private long mExitTime;

	// Back first closes the side menu; once armed, a second press within two seconds exits the app
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (is_closed) {
				// mExitTime starts at 0, so the first armed press always shows the toast. A press
				// within 2000 ms of that toast exits the app, for example one made 1500 ms later.
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					Toast.makeText(AtyMain.this, "再按一次退出爱口袋", Toast.LENGTH_SHORT)
							.show();
					mExitTime = System.currentTimeMillis();

				} else {
					App.getInstance().exitApp();
				}
			}else{
				// While the prompt is not armed, Back closes an open menu. With the menu already
				// closed, Back only arms the prompt, so right after start-up the toast appears on
				// the second press.
				if (resideMenu.isOpened())
					resideMenu.closeMenu();
				else
					is_closed=true;
			}
			// Back is always consumed here, so the default Back handling never runs.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LogUtils.logClassDebug(getClass(), "onSaveInstanceState");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUtils.logClassDebug(getClass(), "onRestoreInstanceState");
	}

	/**
	 * Relays the message to each non-null listener in the order the listeners were added.
	 */
	@Override
	public void onMsgReceiverEventHandler(Intent intent) {
		if (iMessageReceiveCallbacks != null
				&& iMessageReceiveCallbacks.size() > 0) {
			for (AppEventListener callback : iMessageReceiveCallbacks) {
				if (callback != null) {
					callback.onMessageReceived(intent);
				}
			}
		}
	}

	/**
	 * Shows the banner only while disconnected, then relays the change to each non-null listener.
	 */
	@Override
	public void onNetworkChangeEventHandler(Intent intent, boolean connected) {
		if (connected)
			atymain_network_tv.setVisibility(View.GONE);
		else
			atymain_network_tv.setVisibility(View.VISIBLE);

		if (iMessageReceiveCallbacks != null
				&& iMessageReceiveCallbacks.size() > 0) {
			for (AppEventListener callback : iMessageReceiveCallbacks) {
				if (callback != null) {
					callback.onNetworkChanged(intent, connected);
				}
			}
		}
	}

	/**
	 * Clearing the shared static list removes the listeners for every AtyMain instance, not just
	 * this one.
	 */
	@Override
	public void onmygc() {
		super.onmygc();
		if (iMessageReceiveCallbacks != null) {
			iMessageReceiveCallbacks.clear();
		}

	}

}
