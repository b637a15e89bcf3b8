/*
 * Handles taps on the self-service grid after the shared GridViewItemClickListener handling has
 * run. The tapped entry is read from the activity's list by position. An entry titled 添加 does
 * nothing here, and any other entry opens its target activity only when it has one.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zentaria.iportal.bean.GridItemBean;

public class SelfServiceItemClickListener extends
        GridViewItemClickListener {

    final AtySelfService activity;

    protected SelfServiceItemClickListener(AtySelfService activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        GridItemBean bean = activity.list.get(position);

        if (!bean.getTitle().equals("添加")) {
            // An entry with no target class is ignored. The extra value is attached under the
            // extra key only when that key is non-empty.
            if (bean.getTargetClass() != null) {
                Intent intent = new Intent(activity, bean.getTargetClass());
                if (!TextUtils.isEmpty(bean.getExtraKey()))
                    intent.putExtra(bean.getExtraKey(), bean.getExtraValue());
                activity.startActivity(intent);
            }
        }

    }

}
