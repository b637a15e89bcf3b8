/*
 * Handles taps on the pocket treasure grid after the shared GridViewItemClickListener handling has
 * run. The tapped entry is read from the activity's list by position. An entry titled 添加 does
 * nothing here, and any other entry starts its target class.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zentaria.iportal.bean.GridItemBean;

public class PocketTreasureItemClickListener extends
        GridViewItemClickListener {

    final AtyPocketTreasure activity;

    protected PocketTreasureItemClickListener(AtyPocketTreasure activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        GridItemBean bean = activity.list.get(position);

        if (!bean.getTitle().equals("添加")) {
            Intent intent = new Intent();
            intent.setClass(activity, bean.getTargetClass());
            // The entry's extra value is attached under its extra key only when that key is
            // non-empty; a null or empty key starts the target with no extra.
            if (!TextUtils.isEmpty(bean.getExtraKey()))
                intent.putExtra(bean.getExtraKey(), bean.getExtraValue());
            activity.startActivity(intent);
        }

    }
}
