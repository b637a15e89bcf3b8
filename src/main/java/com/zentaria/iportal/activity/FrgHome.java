/*
 * Builds the home view. onCreateView inflates frg_main and adds this fragment to
 * AtyMain.iMessageReceiveCallbacks; bindViews then wires the tiles, hides every news frame and
 * starts GetAppNewsTask. News carried in a message's "APPNEWS_BEAN" extra goes to showNews, which
 * reveals the frame matching each entry's type code 2, 3 or 8. onDestroyView removes the fragment
 * from the callback list.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.app.AppEventListener;
import com.zentaria.iportal.bean.AppNewsBean;
import com.zentaria.iportal.widget.ViewFlow;

/**
 * Home page with shortcut tiles and three news frames. These are filled from GetAppNewsTask and from
 * news messages.
 */
public class FrgHome extends FrgBase implements View.OnClickListener,
		AppEventListener {
	private LinearLayout layoutOne, layoutSelfService, layoutMobileOffice,
			layoutNews, layoutFour;
	private FrameLayout layoutPocketTreasure, frameNews2, frameNews3,
			frameNews8;
	private TextView textHeader, textNews2, textNews3, textNews8;
	ViewFlow bannerFlow;

	View rootView;

	private void bindViews() {
		layoutOne = (LinearLayout) rootView
				.findViewById(R.id.aty_main_one_view);
		layoutSelfService = (LinearLayout) rootView
				.findViewById(R.id.aty_main_self_service_view);
		layoutMobileOffice = (LinearLayout) rootView
				.findViewById(R.id.aty_main_mobile_office_view);
		layoutFour = (LinearLayout) rootView
				.findViewById(R.id.aty_main_four_view);
		layoutPocketTreasure = (FrameLayout) rootView
				.findViewById(R.id.aty_main_pocket_treasure_view);
		textHeader = (TextView) rootView.findViewById(R.id.aty_main_header_text);
		layoutNews = (LinearLayout) rootView
				.findViewById(R.id.aty_main_news_view);
		bannerFlow = (ViewFlow) rootView.findViewById(R.id.viewflow);
		frameNews2 = (FrameLayout) rootView
				.findViewById(R.id.aty_main_news_view_two);
		textNews2 = (TextView) rootView
				.findViewById(R.id.aty_main_news_view_two_text);
		frameNews3 = (FrameLayout) rootView
				.findViewById(R.id.aty_main_news_view_there);
		textNews3 = (TextView) rootView
				.findViewById(R.id.aty_main_news_view_there_text);
		frameNews8 = (FrameLayout) rootView
				.findViewById(R.id.aty_main_news_view_four);
		textNews8 = (TextView) rootView
				.findViewById(R.id.aty_main_news_view_four_text);

		layoutOne.setOnClickListener(this);
		layoutSelfService.setOnClickListener(this);
		layoutMobileOffice.setOnClickListener(this);
		layoutFour.setOnClickListener(this);
		layoutPocketTreasure.setOnClickListener(this);
		// 最新内容

		frameNews2.setVisibility(View.GONE);
		frameNews3.setVisibility(View.GONE);
		frameNews8.setVisibility(View.GONE);
		layoutNews.setVisibility(View.GONE);
		new GetAppNewsTask(this).execute("");
	}

	private void showNews(AppNewsBean appNews) {
		if (appNews != null) {
			// A bean whose list is null or empty hides the three frames; a null bean also hides
			// layoutNews.
			if (appNews.getNewsList() != null && appNews.getNewsList().size() > 0) {
				int count = appNews.getNewsList().size();
				for (int i = 0; i < count; i++) {
					String text = appNews.getNewsList().get(i)
							.getResult();
					// The type code picks the frame, e.g. code "3" fills textNews3, and other
					// codes are skipped. A later entry with the same code overwrites the earlier
					// text. Frames shown by an earlier bean stay visible when a later bean has no
					// entry for them. A non-numeric code makes parseInt throw, and nothing here
					// catches it.
					int id = Integer
							.parseInt(appNews.getNewsList().get(i)
									.getTypeCode());
					switch (id) {
						case 2 :
							frameNews2.setVisibility(View.VISIBLE);
							textNews2.setText(text);
							break;
						case 3 :
							frameNews3.setVisibility(View.VISIBLE);
							textNews3.setText(text);
							break;
						case 8 :
							frameNews8.setVisibility(View.VISIBLE);
							textNews8.setText(text);
							break;
					}
				}
			} else {
				frameNews2.setVisibility(View.GONE);
				frameNews3.setVisibility(View.GONE);
				frameNews8.setVisibility(View.GONE);
			}
		} else {
			layoutNews.setVisibility(View.GONE);
			frameNews2.setVisibility(View.GONE);
			frameNews3.setVisibility(View.GONE);
			frameNews8.setVisibility(View.GONE);
		}
	}

	@Override
	public void onMessageReceived(Intent intent) {
		// A missing extra yields null, which showNews treats as no news and hides every frame.
		AppNewsBean appNews = (AppNewsBean) intent
				.getSerializableExtra("APPNEWS_BEAN");
		showNews(appNews);
	}

	@Override
	public void onNetworkChanged(Intent intent, boolean isNetworkAvailable) {

	}

	@Override
	public void onClick(View v) {
		// Each matched tile opens its own activity without passing any data in the intent.
		switch (v.getId()) {
			case R.id.aty_main_self_service_view :// 自助服务
				startActivity(new Intent(getActivity(),
						AtySelfService.class));
				break;
			case R.id.aty_main_mobile_office_view :// 移动办事
				startActivity(new Intent(getActivity(),
						AtyMobileOfficing.class));
				break;

			case R.id.aty_main_pocket_treasure_view :// 小口袋
				startActivity(new Intent(getActivity(),
						AtyPocketTreasure.class));
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_main, container, false);
		AtyMain.iMessageReceiveCallbacks.add(this);
		bindViews();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AtyMain.iMessageReceiveCallbacks.remove(this);
	}
}
