/*
 * Tests the service tab's web pages. openPage logs in, opens the tab and taps the FAQ entry,
 * checking that the loading view shows and then hides once idle and that the title is set. The
 * tests then follow a link in the page, walk back through the web history and open the two service
 * buttons. They also check that a page that fails to load shows the error view until it is
 * reloaded.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class ServiceTabTest {

	private Device openPage() {
		LoggedIn.as("A1001");
		Device device = new Device();
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMain.class));
		device.tap("main_ly_service");
		device.waitIdle();
		device.tap("常见问题");
		// Checked before waitIdle, so the loading view must be visible as soon as the page opens.
		assertEquals(View.VISIBLE, device.top().findViewById(R.id.loadingrl).getVisibility());
		device.waitIdle();
		assertEquals(View.GONE, device.top().findViewById(R.id.loadingrl).getVisibility());
		assertEquals("常见问题", device.<android.widget.TextView>find("title").getText().toString());
		return device;
	}

	@Test
	public void aMessageTypeOpensItsPageForTheUserAndBackWalksTheHistory() {
		Device device = openPage();
		// The dump shows a web view as page, its id, then the page's title and text, which greets
		// the logged-in user.
		assertTrue(device.screen(), device.screen().contains("page webView1: 常见问题 张伟，您好。"));
		// A key other than back must not finish the screen.
		device.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(device.top().isFinishing());
		device.tap("查看制度公告");
		device.waitIdle();
		assertTrue(device.screen().contains("page webView1: 制度公告 张伟，您好。"));
		// The first back returns to the previous page inside the same screen, and the second
		// leaves to the main screen.
		device.back();
		device.waitIdle();
		assertTrue(device.screen().contains("page webView1: 常见问题"));
		device.back();
		assertTrue(device.top() instanceof AtyMain);

		device.tap("service_idea");
		assertTrue(device.top() instanceof AtyMyIdea);
		// Finishing and settling put the main screen back on top before the next tap.
		device.top().finish();
		device.settle();
		device.tap("service_feedback");
		assertTrue(device.top() instanceof AtyFeedBack);
	}

	@Test
	public void aPageThatCannotLoadShowsTheErrorViewUntilReloaded() {
		Device device = openPage();
		// Network goes off only after the first page loaded, so only the followed link fails.
		device.network(false);
		device.tap("查看制度公告");
		device.waitIdle();
		assertEquals(View.VISIBLE, device.top().findViewById(R.id.aty_loading_error).getVisibility());
		assertEquals(View.GONE, device.top().findViewById(R.id.webView1).getVisibility());

		device.network(true);
		// With network back, reloading hides the error view and the FAQ page's content shows
		// again.
		device.tap("reloadbtn");
		device.waitIdle();
		assertEquals(View.GONE, device.top().findViewById(R.id.aty_loading_error).getVisibility());
		assertTrue(device.screen().contains("page webView1: 常见问题 张伟，您好。"));
	}
}
