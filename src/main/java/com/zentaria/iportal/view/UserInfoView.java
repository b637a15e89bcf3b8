/*
 * Binds five label-and-value rows of personal details inside an Activity's layout. At construction
 * it finds each row and fixes its Chinese labels; later, fillValues copies values from a
 * UserBaseInfoResult into the matching rows. Views are looked up in the constructor, so the
 * Activity must already have set a content view that contains all five row ids.
 */
package com.zentaria.iportal.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.UserBaseInfoResult;

/**
 * 个人信息布局统一设置
 */
public class UserInfoView {

    private Activity activity;
    private LinearLayout liveStatusRow,liveAddressRow,insuranceNoRow,computerNoRow,insuranceAreaRow;
    private TextView liveStatusLabel,liveAddressLabel,insuranceNoLabel,computerNoLabel,insuranceAreaLabel;
    private TextView liveStatusValue,liveAddressValue,insuranceNoValue,computerNoValue,insuranceAreaValue;

    public UserInfoView(Activity activity){
        this.activity = activity;
        findViews();
        setLabels();
    }

    private void findViews(){
        liveStatusRow = (LinearLayout) activity.findViewById(R.id.live_status_row);
        liveAddressRow = (LinearLayout) activity.findViewById(R.id.live_address_row);
        insuranceNoRow = (LinearLayout) activity.findViewById(R.id.insurance_no_row);
        computerNoRow = (LinearLayout) activity.findViewById(R.id.computer_no_row);
        insuranceAreaRow = (LinearLayout) activity.findViewById(R.id.insurance_area_row);

        // Every row reuses the same tv_label and tv_txt ids. Each lookup is therefore scoped to
        // its row, which returns that row's own view instead of the first match in the activity.
        liveStatusLabel = (TextView) liveStatusRow.findViewById(R.id.tv_label);
        liveAddressLabel = (TextView) liveAddressRow.findViewById(R.id.tv_label);
        insuranceNoLabel = (TextView) insuranceNoRow.findViewById(R.id.tv_label);
        computerNoLabel = (TextView) computerNoRow.findViewById(R.id.tv_label);
        insuranceAreaLabel = (TextView) insuranceAreaRow.findViewById(R.id.tv_label);

        liveStatusValue = (TextView) liveStatusRow.findViewById(R.id.tv_txt);
        liveAddressValue = (TextView) liveAddressRow.findViewById(R.id.tv_txt);
        insuranceNoValue = (TextView) insuranceNoRow.findViewById(R.id.tv_txt);
        computerNoValue = (TextView) computerNoRow.findViewById(R.id.tv_txt);
        insuranceAreaValue = (TextView) insuranceAreaRow.findViewById(R.id.tv_txt);
    }

    private void setLabels(){
        liveStatusLabel.setText("住宿状况");
        liveAddressLabel.setText("住宿地址");
        insuranceNoLabel.setText("社保卡编号");
        computerNoLabel.setText("社保卡电脑编号");
        insuranceAreaLabel.setText("投保区域");
    }

    public void fillValues(UserBaseInfoResult result){
        // result must be non-null. Each getter's string replaces the current text, so a null value
        // shows as empty text.
        liveStatusValue.setText(result.getLiveStatus());
        liveAddressValue.setText(result.getLiveAddress());
        insuranceNoValue.setText(result.getInsuranceNO());
        computerNoValue.setText(result.getComputerNO());
        insuranceAreaValue.setText(result.getInsuranceArea());
    }
}
