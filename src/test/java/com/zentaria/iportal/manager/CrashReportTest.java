/*
 * Crashes the app on AtyLeaveYear with an uncaught exception on a new thread and follows the crash
 * handling. A dialog asks to send the report, and a single file under Iportal/.crashlog on the SD
 * card holds the user id and phone. Tapping 发送报告 appends that report to the portal's report file
 * and ends every activity.
 */
package com.zentaria.iportal.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.activity.AtyLeaveYear;
import com.zentaria.iportal.activity.AtyMain;
import com.zentaria.iportal.prefs.DataCleaner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class CrashReportTest {

	private final Device device = new Device();

	@Test
	public void crashIsSavedShownReportedAndTheAppExits() throws Exception {
		LoggedIn.as("A1001");
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMain.class));
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyLeaveYear.class));
		device.crash();
		assertTrue(device.waitFor("很抱歉，程序出现异常。是否把错误报告发送给我们？", 5000));
		// Exactly one file is expected, so the directory must hold no older crash logs when this
		// case runs.
		File[] saved = new File(DataCleaner.getSdCardPath() + "/Iportal/.crashlog/").listFiles();
		assertEquals(1, saved.length);
		String report = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(report, report.contains("UserID : A1001\nTEL1: 13800001001"));

		File reports = new File("target/portal-reports.txt");
		// The file's length before sending marks where this run's text starts, because the report
		// file is shared.
		long before = reports.length();
		device.tap("发送报告");
		device.waitIdle();
		// top() is null only once Device's activity stack is empty, as after the app kills its own
		// process.
		assertNull(device.top());
		String sent = new String(Files.readAllBytes(reports.toPath()), StandardCharsets.UTF_8).substring((int) before);
		assertTrue(sent, sent.contains("A1001 Iportal error Report\n" + report));
	}
}
