/*
 * Shows a swipeable set of intro pages with a page indicator and a start button. Tapping start
 * checks the stored network flag and, if it is set, shows a progress dialog and submits an
 * auto-login check to the inherited executor. The result comes back through the handler, which
 * dismisses the dialog and may call getUserBaseInfo to load the user's profile in the background.
 * The handler field must exist before any worker posts to it. progressDialog must be assigned
 * before the check is submitted, because the handler dismisses it.
 */
package com.zentaria.iportal.welcomepager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.activity.AtyBase;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.CirclePageIndicator;

import java.net.URLEncoder;

public class AtyWelcomePager extends AtyBase implements View.OnClickListener {

    /**
     * Message codes posted by AutoLoginCheckRunnable (1, 2) and UserInfoRunnable (3, 4).
     * WelcomePagerHandler switches on them.
     */
    static final int GET_SUCCESS = 1;
    static final int GET_ERROR = 2;
    static final int GET_BASEINFO_SUCCESS = 3;
    static final int GET_BASEINFO_ERROR = 4;

    /**
     * The handler is built during field initialisation, on the thread that creates the activity,
     * so messages posted by executor workers are handled on the main thread.
     */
    Handler handler = new WelcomePagerHandler(this);

	ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_welcome_pager);
        mAdapter = new WelcomePagerAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.sys_welcome_pager);
        mPager.setAdapter(mAdapter);
        // On a fresh create currentPageItem is 0, so the pager opens on the first page.
        mPager.setCurrentItem(currentPageItem);
        sys_welcomepage_bottom_start_tv = (TextView) findViewById(R.id.sys_welcomepage_bottom_start_tv);
        sys_welcomepage_bottom_start_tv.setOnClickListener(this);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // The listener writes each scrolled position back into currentPageItem.
        mIndicator.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * PageChangeListener updates this on every scroll callback. In this class it is read only in
     * onCreate.
     */
    int currentPageItem = 0;

    private WelcomePagerAdapter mAdapter;
    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private int pagerCount = 2;
    private TextView sys_welcomepage_bottom_start_tv;

    final void getUserBaseInfo(final String userName) {
    	final PortalApi api = new PortalApi();
    	// The request runs on the executor and reports back to the handler with code 3 on success
    	// or 4 on failure.
    	executorService.submit(new UserInfoRunnable(this, api, userName));
    }


    /**
	 * 点击事件
	 */
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys_welcomepage_bottom_start_tv:
            // This reads the flag that NetworkCheckRunnable stored during the splash screen
            // instead of probing the connection now.
            if (SysPreferences.getNetworkState(AtyWelcomePager.this)) {
    			checkAutoLogin();
    		} else {
    			AppUtil.showToast(this,getString(R.string.check_network_failure));
    		}

			break;

		default:
			break;
		}

	}
    /**
     * 自动登录检测
     */
    public void checkAutoLogin() {
        String uuidmd5 = AppUtil.getDeviceUuidHash(this);
        // The device UUID hash is URL-encoded and substituted into the check URL's format string.
        String url = String.format(ApiUrls.autoLoginCheckUrl, URLEncoder.encode(uuidmd5));

		final PortalApi api = new PortalApi();
        // Dismissed by the handler on code 1 or 2, and AutoLoginCheckRunnable always sends one of the two.
        progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("正在加载，请稍候……");
        progressDialog.show();
        executorService.submit(new AutoLoginCheckRunnable(this, api, url));
    }


}
