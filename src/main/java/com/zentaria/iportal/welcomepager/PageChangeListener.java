/*
 * Tracks the welcome pager's position by copying the scrolled page index into
 * AtyWelcomePager.currentPageItem. The other two callbacks do nothing.
 */
package com.zentaria.iportal.welcomepager;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {
    private final AtyWelcomePager pager;

    PageChangeListener(AtyWelcomePager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This fires repeatedly during a drag, so the value follows the first visible page, not
        // only settled selections.
        pager.currentPageItem = position;
    }

    @Override
    public void onPageSelected(int position) {
    }
}
