/*
 * Handles taps on the mobile office grid after the shared GridViewItemClickListener handling has
 * run. The tapped entry is read from the activity's list by position. An entry titled 添加 does
 * nothing here; any other entry opens its target activity, but only when it has one.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentaria.iportal.bean.GridItemBean;

public class MobileOfficingItemClickListener extends
        GridViewItemClickListener {

    final AtyMobileOfficing activity;

    protected MobileOfficingItemClickListener(AtyMobileOfficing activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        GridItemBean bean = activity.list.get(position);

        // getTitle must not return null, because equals is called on it.
        if (!bean.getTitle().equals("添加")) {
            if (bean.getTargetClass() != null) {
                Intent intent = new Intent();
                intent.setClass(activity, bean.getTargetClass());
                activity.startActivity(intent);
            }
        }
    }
}
