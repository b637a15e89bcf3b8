/*
 * Robolectric tests of the version check on AtyAbout, run against a local portal. Before each test
 * the portal is reset and user A1001 is logged in.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.prefs.DataCleaner;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.portal.PortalServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class AboutTest {

	private final Device device = new Device();

	@Before
	public void login() {
		PortalServer.start().reset();
		LoggedIn.as("A1001");
	}

	@Test
	public void newVersionIsDownloadedAndHandedToTheInstaller() {
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyAbout.class));
		device.tap("version_update");
		assertTrue(device.waitFor("发现新版本2.0,是否升级？", 5000));
		assertTrue(SysPreferences.isAppNeedUpdate(device.top()));
		device.tap("approve");
		assertTrue(device.waitFor("下载完成", 5000));
		// The file name is the package name followed by the offered version.
		File apk = new File(DataCleaner.getRootPath() + "/Iportal/updateapk/com.zentaria.iportal2.0.apk");
		assertTrue(apk.length() > 0);
		// After the download, the approve button hands the apk to the system; the last intent that
		// left the app must be ACTION_VIEW.
		device.tap("approve");
		assertEquals(Intent.ACTION_VIEW, device.outside().get(device.outside().size() - 1));
	}

	/**
	 * With equal versions, no update prompt stays up and the flag is cleared. Without a network,
	 * the check stops at a toast.
	 */
	@Test
	public void upToDateAndOffline() {
		// The installed app is already the portal's version.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyAbout.class));
		device.tap("version_update");
		assertTrue(device.waitFor("已是最新版本,不需要更新", 5000));
		assertFalse(SysPreferences.isAppNeedUpdate(device.top()));
		// Waits until the screen is idle, so that the notice has time to close before the check
		// that no dialog is left.
		device.waitIdle(2500, 5000);
		assertNull(device.dialog());
		device.network(false);
		device.tap("version_update");
		assertEquals("请连接网络", device.toast());
	}
}
