package com.zentaria.iportal.bean;

import java.util.List;

/**
 * GBLCOM's GetBannerListResult: status plus the banners.
 */
public class BannerResult extends CommonResult {

	private List<BannerItem> bannerItems;

	public void setBannerItems(List<BannerItem> bannerItems) {
		this.bannerItems = bannerItems;
	}
}
