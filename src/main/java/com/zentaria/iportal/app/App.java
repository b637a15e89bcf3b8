/*
 * Application singleton that sets up crash handling, image loading and the lock manager at
 * startup, and caches the logged-in employee number and user profile in memory. Activities
 * register through addActivity and removeActivity; App, added to IportalBroadcastReceiver's static
 * listener list, forwards message and network events to each of them and can finish them all or
 * end the process. The employee number and profile load lazily from SysPreferences and
 * UserInfoService and are dropped by clearSession.
 */
package com.zentaria.iportal.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.analytics.agent.StatAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zentaria.iportal.activity.AtyBase;
import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.manager.CrashHandler;
import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.lock.LockManager;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.receiver.IportalBroadcastReceiver;
import com.zentaria.iportal.util.ToastUtils;

import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePalApplication;

/**
 * @Description: App application class
 */
public class App extends LitePalApplication implements AppEventListener {

    private static App instance;
    private String empNo;
    private UserBaseInfoResult userInfo;
    private List<AtyBase> activities = new LinkedList<>();
    private Activity currentActivity;
    private LockManager lockManager;
    private boolean needsRefresh = false;
    private List<Integer> ids;


    /**
     * instance is assigned in onCreate; before that runs, this constructs a plain App rather than
     * returning the running one.
     */
    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB disk cache; LIFO loads the most recently
        // requested images first.
        config.diskCacheSize(52428800);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onMessageReceived(Intent intent) {
        // Registered activities get the intent in the order they were added; null entries are
        // skipped.
        for (AtyBase activity : activities) {
            if (activity != null)
                activity.onMessageReceiverEventHandler(intent);
        }
    }

    @Override
    public void onNetworkChanged(Intent intent, boolean isConnected) {
        for (AtyBase activity : activities) {
            if (activity != null) {
                activity.onNetworkChangeEventHandler(intent, isConnected);
            }
        }
    }

    public void addActivity(AtyBase activity) {
        if (null != activities) {
            activities.add(activity);
        }
    }

    public void setUserInfo(UserBaseInfoResult userInfo) {
        this.userInfo = userInfo;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public LockManager getLockManager() {
        return lockManager;
    }

    public void removeActivity(AtyBase activity) {
        if (null != activities && activities.size() > 0) {
            activities.remove(activity);
        }
    }

    public void exitApp() {
        try {
            for (AtyBase activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
            activities.clear();
            // The finally block runs whether or not finishing or the 500 ms sleep throws, so the
            // analytics agent is notified and the process is killed in every case.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StatAgent.onKillProcess(getApplicationContext());
            Process.killProcess(Process.myPid());
        }
    }

    public void finishActivities() {
        try {
            for (AtyBase activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
            activities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserBaseInfoResult getUserInfo() {
        // Reloads when nothing is cached or needsRefresh is set, using the empNo field as it
        // stands rather than getEmpNo, so after clearEmpNo the lookup receives null; whatever it
        // returns, null included, replaces the cache.
        if (userInfo == null || needsRefresh) {
            UserInfoService userInfoHelper = new UserInfoService();
            userInfo = userInfoHelper.findUser(empNo);
            if (userInfo != null) {
                return userInfo;
            }
        }
        return userInfo;
    }

    public String getEmpNo() {
        // Lookup order is the cached field, then the user id in SysPreferences, then the user
        // UserInfoService returns for an empty argument; a found user's number is cached and
        // written back to preferences, otherwise a long toast is shown and null returned.
        if (TextUtils.isEmpty(empNo)) {
            empNo = SysPreferences.getUserId(this);
            if (TextUtils.isEmpty(empNo)) {
                UserInfoService userInfoS = new UserInfoService();
                UserBaseInfoResult user = userInfoS.findUser("");
                if (user != null) {
                    empNo = user.getEmpNo();
                    SysPreferences.setUserId(this, empNo);
                } else {
                    ToastUtils.showToastWithDuration(this, "暂无登陆,无法使用该功能", Toast.LENGTH_LONG);
                    return null;
                }
            }
        }
        return empNo;
    }

    public void clearEmpNo() {
        // Preferences are reset only when the field is non-empty, so a user id left in preferences
        // while the field is empty stays there.
        if (!TextUtils.isEmpty(empNo)) {
            SysPreferences.setUserId(this, "");
            empNo = null;
        }
    }

    public void clearUserInfo() {
        if (userInfo != null) {
            userInfo = null;
        }
    }

    public void clearSession() {
        clearEmpNo();
        clearUserInfo();
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // With a debugger attached at startup, exitApp runs before anything else is set up and
        // ends the process.
        if (Debug.isDebuggerConnected()) {
            exitApp();
        }
        CrashHandler.getInstance().init(this);
        IportalBroadcastReceiver.listeners.add(this);
        // lockManager is set only after this, so getLockManager returns null until onCreate
        // reaches the next line.
        instance = this;
        lockManager = new LockManager(this);
        empNo = SysPreferences.getUserId(this);
        initImageLoader(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
