/*
 * Opens payslips from the first grid item of AtyPocketTreasure with the salary password, then
 * pages through them. The newest slip is last month's, two steps back reach three months ago, and
 * going past either end toasts. A second case opens the password screen directly and checks the
 * refusals in order: empty password, wrong password, a status error, and no network.
 */
package com.zentaria.iportal.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.R;
import com.zentaria.iportal.activity.AtyPocketTreasure;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class SalaryTest {

	private final Device device = new Device();

	@Test
	public void salaryPasswordOpensTheLatestThreePayslips() {
		LoggedIn.as("A1001");
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyPocketTreasure.class));
		device.item("gridview", 0);
		device.type("salary_pwdlogin_pwd_et", "888888");
		device.tap("salary_pwdlogin_submit_bt");
		device.waitIdle();
		assertTrue(device.top() instanceof SalaryPersonMain);
		// month(1) is last month. For example, a run in March 2027 expects 2027年02月份薪资单.
		assertEquals(month(1), text("salary_date_tv"));
		assertEquals("7529.50", text("salary_s"));
		device.tap("salary_scale_next_month_bt");
		assertEquals("您还查看不到下个月的的薪资单", device.toast());
		device.tap("salary_scale_prev_month_bt");
		device.tap("salary_scale_prev_month_bt");
		// Two steps back from the newest slip show month(3), so the three reachable slips are one,
		// two and three months old.
		assertEquals(month(3), text("salary_date_tv"));
		assertEquals("6330.00", text("salary_s"));
		device.tap("salary_scale_prev_month_bt");
		// A fourth slip is out of reach, and stepping back again only toasts.
		assertEquals("您只能查看近三个月的薪资单", device.toast());
		device.tap("person_info_ll");
		// "text -" is how screen() prints a text view with no id. The salary date field is gone,
		// so a different screen is showing.
		assertTrue(device.screen().contains("text -: 个人信息"));
		assertFalse(device.screen().contains("salary_date_tv"));
	}

	@Test
	public void refusedBeforeAndByThePortal() {
		LoggedIn.as("A1002");
		device.start(new Intent(RuntimeEnvironment.getApplication(), SalaryPwdLoginActivity.class)
				.putExtra("FLAG", "SalaryManualSignPersonMain"));
		device.tap("salary_pwdlogin_submit_bt");
		assertEquals(string(R.string.salary_pwd_empty_tip), device.toast());
		device.type("salary_pwdlogin_pwd_et", "888888");
		device.tap("salary_pwdlogin_submit_bt");
		// For A1002, 888888 gives the wrong-password message, while 666666 gives the status-error
		// message and leaves SalaryPwdLoginActivity on top.
		assertTrue(device.waitFor("薪资密码错误", 5000));
		device.type("salary_pwdlogin_pwd_et", "666666");
		device.tap("salary_pwdlogin_submit_bt");
		assertTrue(device.waitFor(string(R.string.salary_getstatus_exception), 5000));
		assertTrue(device.top() instanceof SalaryPwdLoginActivity);
		device.network(false);
		device.tap("salary_pwdlogin_submit_bt");
		// With the network off, the refusal is an immediate toast, read without waiting.
		assertEquals(string(R.string.salary_wifi_all_tip), device.toast());
	}

	private String text(String id) {
		return ((TextView) device.find(id)).getText().toString();
	}

	private static String month(int monthsAgo) {
		// Calendar.add rolls the year, so one month back from January gives December of the year
		// before.
		Calendar month = Calendar.getInstance();
		month.add(Calendar.MONTH, -monthsAgo);
		// The Chinese characters are not pattern letters, so SimpleDateFormat copies them as text;
		// the date uses the default locale and time zone.
		return new SimpleDateFormat("yyyy年MM月份薪资单").format(month.getTime());
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
