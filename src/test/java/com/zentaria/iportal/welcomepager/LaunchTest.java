package com.zentaria.iportal.welcomepager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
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
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(IportalService.class.getName(), service.getComponent().getClassName());

		device.waitIdle();
		assertTrue(device.top() instanceof AtyWelcomePager);
		assertTrue(splash.isFinishing());
		assertFalse(SysPreferences.getNetworkState(splash));

		ViewPager pager = device.find("sys_welcome_pager");
		assertEquals(3, pager.getAdapter().getCount());
		device.swipe("sys_welcome_pager", true);
		device.swipe("sys_welcome_pager", true);
		assertEquals(2, pager.getCurrentItem());
	}
}
