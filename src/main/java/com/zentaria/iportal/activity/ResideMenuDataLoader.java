/*
 * Loads side-menu data for a user on a worker thread and posts it to the main screen's handler. It
 * first asks for the avatar and posts it as message 2 only if the returned path is non-empty and
 * the file exists. It then loads the care info list with the given reload and network flags, and
 * posts a non-null list as message 0. The avatar message is sent before the menu data, and a
 * missing avatar or a null list sends nothing for that part.
 */
package com.zentaria.iportal.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.zentaria.iportal.bean.CareInfo;
import com.zentaria.iportal.util.PortalApi;

import java.io.File;
import java.util.List;

/**
 * residemenu数据加载器
 * */
class ResideMenuDataLoader implements Runnable {

    final AtyMain activity;

    private Context context;
    private boolean reload;
    private boolean networkState;
    private String userId;

    public ResideMenuDataLoader(AtyMain activity, Context context,
            boolean reload, boolean networkState, String userId) {
        this.activity = activity;
        this.context = context;
        this.reload = reload;
        this.networkState = networkState;
        this.userId = userId;
    }

    @Override
    public void run() {
        PortalApi service = new PortalApi();
        // The returned string is treated as a local file path, and it is checked on disk because
        // the handler decodes it as a file.
        String icon = service.getHeadIcon(userId);
        if (!TextUtils.isEmpty(icon)) {
            File file = new File(icon);
            if (file.exists()) {
                Message message = activity.handler.obtainMessage();
                message.what = 2;
                message.obj = icon;
                activity.handler.sendMessage(message);
            }
        }
        // This runs after the avatar step, whether or not an avatar was posted.
        List<CareInfo> careInfoList = service.loadCareInfo(context, reload,
                networkState, userId);
        if (careInfoList != null) {
            Message message = activity.handler.obtainMessage();
            message.what = 0;
            message.obj = careInfoList;
            activity.handler.sendMessage(message);
        }

    }

}
