/*
 * Shows the organisation details of a user as nine label/value rows inside an activity's layout.
 * The constructor looks up each row and its two text views, then writes the fixed labels once.
 * fillValues can be called any number of times afterwards, and it only replaces the value texts.
 * The activity's content view must already be set when this class is built: a row that isn't found
 * leaves null, and the next lookup on that row throws.
 */
package com.zentaria.iportal.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.UserBaseInfoResult;

/**
 * 组织信息布局统一设置
 */
public class OrganizeView {

    /**
     * Only needed during construction, to look up the rows.
     */
    private Activity activity;
    /**
     * Each row is an instance of the same sub-layout, so every row holds children with the ids
     * tv_label and tv_txt.
     */
    private LinearLayout corporationRow,workFactoryRow,deptNameRow,lineRow,headShipRow,postLevelRow,postRankRow,employeeTypeRow,dlIdlRow;
    /**
     * The left-hand caption of each row, written once by setLabels.
     */
    private TextView corporationLabel,workFactoryLabel,deptNameLabel,lineLabel,headShipLabel,postLevelLabel,postRankLabel,employeeTypeLabel,dlIdlLabel;
    /**
     * The right-hand text of each row, rewritten by every fillValues call.
     */
    private TextView corporationValue,workFactoryValue,deptNameValue,lineValue,headShipValue,postLevelValue,postRankValue,employeeTypeValue,dlIdlValue;

    /**
     * The order matters: setLabels writes into the views that findViews has just filled in.
     */
    public OrganizeView(Activity activity){
        this.activity = activity;
        findViews();
        setLabels();
    }

    /**
     * Rows are looked up on the activity, and their children are looked up inside each row. A
     * search for tv_label on the activity itself would only return the first matching row's view.
     */
    private void findViews(){
        corporationRow = (LinearLayout) activity.findViewById(R.id.corporation_row);
        workFactoryRow = (LinearLayout) activity.findViewById(R.id.work_factory_row);
        deptNameRow = (LinearLayout) activity.findViewById(R.id.dept_name_row);
        lineRow = (LinearLayout) activity.findViewById(R.id.line_row);
        headShipRow = (LinearLayout) activity.findViewById(R.id.head_ship_row);
        postLevelRow = (LinearLayout) activity.findViewById(R.id.post_level_row);
        postRankRow = (LinearLayout) activity.findViewById(R.id.post_rank_row);
        employeeTypeRow = (LinearLayout) activity.findViewById(R.id.employee_type_row);
        dlIdlRow = (LinearLayout) activity.findViewById(R.id.dl_idl_row);

        // The lookup is scoped to corporationRow, so this is that row's label and not another
        // row's label with the same id.
        corporationLabel = (TextView) corporationRow.findViewById(R.id.tv_label);
        workFactoryLabel = (TextView) workFactoryRow.findViewById(R.id.tv_label);
        deptNameLabel = (TextView) deptNameRow.findViewById(R.id.tv_label);
        lineLabel = (TextView) lineRow.findViewById(R.id.tv_label);
        headShipLabel = (TextView) headShipRow.findViewById(R.id.tv_label);
        postLevelLabel = (TextView) postLevelRow.findViewById(R.id.tv_label);
        postRankLabel = (TextView) postRankRow.findViewById(R.id.tv_label);
        employeeTypeLabel = (TextView) employeeTypeRow.findViewById(R.id.tv_label);
        dlIdlLabel = (TextView) dlIdlRow.findViewById(R.id.tv_label);

        corporationValue = (TextView) corporationRow.findViewById(R.id.tv_txt);
        workFactoryValue = (TextView) workFactoryRow.findViewById(R.id.tv_txt);
        deptNameValue = (TextView) deptNameRow.findViewById(R.id.tv_txt);
        lineValue = (TextView) lineRow.findViewById(R.id.tv_txt);
        headShipValue = (TextView) headShipRow.findViewById(R.id.tv_txt);
        postLevelValue = (TextView) postLevelRow.findViewById(R.id.tv_txt);
        postRankValue = (TextView) postRankRow.findViewById(R.id.tv_txt);
        employeeTypeValue = (TextView) employeeTypeRow.findViewById(R.id.tv_txt);
        dlIdlValue = (TextView) dlIdlRow.findViewById(R.id.tv_txt);
    }

    /**
     * Fixed Chinese captions that never change, which is why they are not part of fillValues.
     */
    private void setLabels(){
        corporationLabel.setText("公司");
        workFactoryLabel.setText("厂区");
        deptNameLabel.setText("部门");
        lineLabel.setText("线别");
        headShipLabel.setText("职务");
        postLevelLabel.setText("职等");
        postRankLabel.setText("职级");
        employeeTypeLabel.setText("员工类别");
        dlIdlLabel.setText("直接/间接");
    }

    /**
     * result must not be null, since each getter is called on it. Each field goes to the row of
     * the same name, in the same order as the rows.
     */
    public void fillValues(UserBaseInfoResult result){
        corporationValue.setText(result.getCorporation());
        workFactoryValue.setText(result.getWorkFactory());
        deptNameValue.setText(result.getDeptName());
        lineValue.setText(result.getLine());
        headShipValue.setText(result.getHeadShip());
        postLevelValue.setText(result.getPostLevel());
        postRankValue.setText(result.getPostRank());
        employeeTypeValue.setText(result.getEmployeeType());
        // getdLIDL is used by its exact name and feeds the last (dl_idl) row.
        dlIdlValue.setText(result.getdLIDL());
    }
}
