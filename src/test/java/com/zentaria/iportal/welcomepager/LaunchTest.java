/*
 * Launches the app as its icon does, with the network off, and checks the splash screen
 * WelcomeFirstPager. It starts IportalService, stores the network state and gives way to
 * AtyWelcomePager, whose pager has three pages. The second case pages to the last intro page,
 * recreates the activity, and checks that a kept page still shows the third picture.
 */
package com.zentaria.iportal.welcomepager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.R;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.service.IportalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class LaunchTest {

	@Test
	public void splashStoresNetworkStateStartsServiceThenShowsThreeIntroPages() {
		Device device = new Device();
		device.network(false);
		Activity splash = device.launch();
		assertTrue(splash instanceof WelcomeFirstPager);
		// Device runs started services only inside waitIdle, and this check comes before any
		// waitIdle.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(IportalService.class.getName(), service.getComponent().getClassName());

		// waitIdle runs timers and background work in real time until things are quiet. After it,
		// the pager is on top and the splash is finishing.
		device.waitIdle();
		assertTrue(device.top() instanceof AtyWelcomePager);
		assertTrue(splash.isFinishing());
		assertFalse(SysPreferences.getNetworkState(splash));

		ViewPager pager = device.find("sys_welcome_pager");
		assertEquals(3, pager.getAdapter().getCount());
		device.swipe("sys_welcome_pager", true);
		device.swipe("sys_welcome_pager", true);
		// swipe moves the pager one page without animation, so two swipes from page 0 land on
		// index 2, the last of three.
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void turnedTheIntroPagesKeepTheirPictures() {
		Device device = new Device();
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyWelcomePager.class));
		device.swipe("sys_welcome_pager", true);
		device.swipe("sys_welcome_pager", true);
		// Turned, the screen is made anew with the pages the system kept.
		device.top().recreate();
		device.settle();
		ViewPager pager = device.find("sys_welcome_pager");
		Drawable.ConstantState third = device.top().getDrawable(R.drawable.sys_welcomepage_three_k).getConstantState();
		boolean shown = false;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A page's background sits on the parent of sys_welcomepage_item_pager_ll.
			View page = (View) pager.getChildAt(i).findViewById(R.id.sys_welcomepage_item_pager_ll).getParent();
			// getDrawable returns a new Drawable on each call, so the shared ConstantState is
			// compared to tell whether both come from the same resource.
			shown |= page.getBackground().getConstantState() == third;
		}
		// The recreated pager keeps index 2, and at least one kept page still shows the third
		// picture.
		assertEquals(2, pager.getCurrentItem());
		assertTrue(shown);
	}
}
