/*
 * Supplies the ViewPager with one intro fragment per entry of pageTypes, three in all. The page
 * count comes from the array length.
 */
package com.zentaria.iportal.welcomepager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class WelcomePagerAdapter extends FragmentPagerAdapter {
    protected static final String[] pageTitles = {"1", "2", "3"};
    private int[] pageTypes = { 0, 1, 2};
    private int titleCount = pageTitles.length;
    private int pageCount = pageTypes.length;

    public WelcomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo keeps the index inside the array. For example, position 4 gives 4 % 3 = 1,
        // which selects type 1. Titles are mapped the same way using titleCount.
        return WelcomePageFragment.newInstance(pageTypes[position % pageCount]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position % titleCount];
    }
}
