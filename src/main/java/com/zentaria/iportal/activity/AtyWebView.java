/*
 * Shows a web page for the GridItemBean passed in the launching intent under "itemInfo", with the
 * item's title in the header. initView attaches AtyWebViewClient and AtyWebChromeClient and turns
 * on JavaScript, and then loadData loads the URL. The reload button inside the error view calls
 * loadData again. The back key first steps back through the page history and closes the screen
 * once no history is left. handler is a WebLoadingHandler over this activity and goes with the
 * loading-state constants.
 */
package com.zentaria.iportal.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.GridItemBean;

public class AtyWebView extends AtyBaseLock implements View.OnClickListener {
	WebView webView1; // Web
	Button btn_back; // 返回按钮
	TextView title_tv; // 标题文本
	final static int ONLOADING = 1;
	final static int ONLOADINGSTART = 0;
	final static int ONLOADINGFINISH = 2;
	final static int ONRECEIVEDERROR = -1;
	boolean canshow = true;
	RelativeLayout loadingrl;
	View aty_loading_error;
	GridItemBean itemInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_web_view);
		// itemInfo must be present, because initView reads its title and loadData reads its URL.
		itemInfo = (GridItemBean) getIntent().getSerializableExtra("itemInfo");
		initView();
		loadData();
	}

	private void initView() {
		btn_back = (Button) this.findViewById(R.id.btn_back);
		title_tv = (TextView) this.findViewById(R.id.title);
		webView1 = (WebView) this.findViewById(R.id.webView1);
		btn_back.setOnClickListener(this);

		webView1.setWebViewClient(new AtyWebViewClient(this));
		webView1.setWebChromeClient(new AtyWebChromeClient(this));

		WebSettings settings = webView1.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		loadingrl = (RelativeLayout) findViewById(R.id.loadingrl);
		aty_loading_error = findViewById(R.id.aty_loading_error);
		aty_loading_error.findViewById(R.id.reloadbtn).setOnClickListener(this);
		title_tv.setText(itemInfo.getTitle());
	}

	private void loadData() {
		// A URL type of 0 appends the system user id directly to the URL, with no separator added;
		// any other type loads the URL unchanged.
		if (itemInfo.getUrlType() != 0) {
			webView1.loadUrl(itemInfo.getUrl());
		} else {
			webView1.loadUrl(itemInfo.getUrl() + getSysUserID());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.reloadbtn :// 重新加载
				loadData();
				break;
			case R.id.btn_back :
				onBackPressed();
				finish();
				break;
		}

	}

	@Override
	public void onmygc() {
		// Only the references are cleared here; the WebView itself is not destroyed.
		if (webView1 != null) {
			webView1 = null;
		}
		if (itemInfo != null) {
			itemInfo = null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Going back in the history consumes the key; other keys return false so the system
		// handles them.
		if ((webView1.canGoBack() == true) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			webView1.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			finish();
		}
		return false;
	}

	/**
	 * <pre>
	 * 通过Handler和Message实现异步消息传递机制
	 * Handler负责传递和接收消息，Message负责存储消息数据
	 * Handler会将要处理的消息放在消息队列（MessageQueue）里，然后通过Looper对象按照特定的方式取出然后唯一调用Handler对象的handlerMessage()方法。
	 * </pre>
	 */
	Handler handler = new WebLoadingHandler(this);
}
