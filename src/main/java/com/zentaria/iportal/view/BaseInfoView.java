package com.zentaria.iportal.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.UserBaseInfoResult;

/**
 * 基本信息布局统一设置
 */
public class BaseInfoView {

    private Activity activity;
    private LinearLayout empNoRow,empNameRow,personIdRow,cardEndDateRow,educationRow,politicalRow,marryStateRow,rprTypeRow,rprAddressRow,inDateRow,inYearsRow;
    private TextView empNoLabel,empNameLabel,personIdLabel,cardEndDateLabel,educationLabel,politicalLabel,marryStateLabel,rprTypeLabel,rprAddressLabel,inDateLabel,inYearsLabel;
    private TextView empNoValue,empNameValue,personIdValue,cardEndDateValue,educationValue,politicalValue,marryStateValue,rprTypeValue,rprAddressValue,inDateValue,inYearsValue;

    public BaseInfoView(Activity activity){
        this.activity = activity;
        findViews();
        setLabels();
    }

    private void findViews(){
        empNoRow = (LinearLayout) activity.findViewById(R.id.emp_no_row);
        empNameRow = (LinearLayout) activity.findViewById(R.id.emp_name_row);
        personIdRow = (LinearLayout) activity.findViewById(R.id.person_id_row);
        cardEndDateRow = (LinearLayout) activity.findViewById(R.id.card_end_date_row);
        educationRow = (LinearLayout) activity.findViewById(R.id.education_row);
        politicalRow = (LinearLayout) activity.findViewById(R.id.political_aspect_row);
        marryStateRow = (LinearLayout) activity.findViewById(R.id.marry_state_row);
        rprTypeRow = (LinearLayout) activity.findViewById(R.id.rpr_type_row);
        rprAddressRow = (LinearLayout) activity.findViewById(R.id.rpr_address_row);
        inDateRow = (LinearLayout) activity.findViewById(R.id.in_date_row);
        inYearsRow = (LinearLayout) activity.findViewById(R.id.in_years_row);

        empNoLabel = (TextView) empNoRow.findViewById(R.id.tv_label);
        empNameLabel = (TextView) empNameRow.findViewById(R.id.tv_label);
        personIdLabel = (TextView) personIdRow.findViewById(R.id.tv_label);
        cardEndDateLabel = (TextView) cardEndDateRow.findViewById(R.id.tv_label);
        educationLabel = (TextView) educationRow.findViewById(R.id.tv_label);
        politicalLabel = (TextView) politicalRow.findViewById(R.id.tv_label);
        marryStateLabel = (TextView) marryStateRow.findViewById(R.id.tv_label);
        rprTypeLabel = (TextView) rprTypeRow.findViewById(R.id.tv_label);
        rprAddressLabel = (TextView) rprAddressRow.findViewById(R.id.tv_label);
        inDateLabel = (TextView) inDateRow.findViewById(R.id.tv_label);
        inYearsLabel = (TextView) inYearsRow.findViewById(R.id.tv_label);

        empNoValue = (TextView) empNoRow.findViewById(R.id.tv_txt);
        empNameValue = (TextView) empNameRow.findViewById(R.id.tv_txt);
        personIdValue = (TextView) personIdRow.findViewById(R.id.tv_txt);
        cardEndDateValue = (TextView) cardEndDateRow.findViewById(R.id.tv_txt);
        educationValue = (TextView) educationRow.findViewById(R.id.tv_txt);
        politicalValue = (TextView) politicalRow.findViewById(R.id.tv_txt);
        marryStateValue = (TextView) marryStateRow.findViewById(R.id.tv_txt);
        rprTypeValue = (TextView) rprTypeRow.findViewById(R.id.tv_txt);
        rprAddressValue = (TextView) rprAddressRow.findViewById(R.id.tv_txt);
        inDateValue = (TextView) inDateRow.findViewById(R.id.tv_txt);
        inYearsValue = (TextView) inYearsRow.findViewById(R.id.tv_txt);
    }

    private void setLabels(){
        empNoLabel.setText("工号");
        empNameLabel.setText("姓名");
        personIdLabel.setText("身份证号");
        cardEndDateLabel.setText("身份证到期日");
        educationLabel.setText("学历");
        politicalLabel.setText("政治面貌");
        marryStateLabel.setText("婚姻状况");
        rprTypeLabel.setText("户籍类型");
        rprAddressLabel.setText("户籍地址");
        inDateLabel.setText("入职日期");
        inYearsLabel.setText("年资");
    }

    public void fillValues(UserBaseInfoResult result){
        empNoValue.setText(result.getEmpNo());
        empNameValue.setText(result.getEmpName());
        personIdValue.setText(result.getPersonID());
        cardEndDateValue.setText(result.getCardEndDate());
        educationValue.setText(result.getEducation());
        politicalValue.setText(result.getPoliticalAspect());
        marryStateValue.setText(result.getMarryState());
        rprTypeValue.setText(result.getRprType());
        rprAddressValue.setText(result.getRprAddress());
        inDateValue.setText(result.getInZentariaDate());
        inYearsValue.setText(result.getInYears());
    }
}
