/*
 * Applies loader results to the main screen on the handler's thread. Code 0 carries a List of
 * CareInfo that fills the side menu, and code 2 carries a file path that is decoded into the
 * menu's avatar. Other codes are ignored.
 */
package com.zentaria.iportal.activity;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.zentaria.iportal.bean.CareInfo;

import java.util.List;

class MainHandler extends Handler{
    final AtyMain activity;
    MainHandler(AtyMain activity){
        this.activity=activity;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // 加载主页菜单
            activity.initResideMenuData((List<CareInfo>) msg.obj);
            break;
        case 2:  //更新头像
            // msg.obj must be a String path here; decodeFile returns null for a file it cannot
            // decode.
            activity.resideMenuInfo.setIcon(BitmapFactory
                    .decodeFile((String) msg.obj));
            break;
        default:
            break;
        }
    }
}
