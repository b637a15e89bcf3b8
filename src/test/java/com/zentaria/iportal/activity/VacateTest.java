/*
 * Walks the leave flow against a PortalServer that fresh() resets before every case. The flow
 * picks a type and reason on AtyVacateType, fills AtyVacateSubmit with dates and hours chosen in
 * its dialogs, adds a deputy, submits with the network off and then on, and reads forms on
 * AtyVacateTrack. Each step that talks to the portal is followed by waitIdle. pickDate and
 * pickTime work the date dialog (always January 2027) and the hour wheel.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.portal.PortalServer;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Leave application and leave form tracking. */
@RunWith(PhoneRunner.class)
public class VacateTest {

	private final Device device = new Device();
	/**
	 * Every test instance gets this server. The assertions on tracked forms rely on the reset in
	 * fresh(), because earlier cases add or cancel forms.
	 */
	private final PortalServer portal = PortalServer.start();

	@Before
	public void fresh() {
		portal.reset();
	}

	@Test
	public void annualLeaveIsCheckedCountedAndSubmittedWithADeputy() throws Exception {
		LoggedIn.as("A1001");
		open(AtyVacateType.class);
		device.tap("vacate_btn_list1");
		device.item("reason_list", 2);
		// The next screen only comes up after the reason is checked, so waitIdle lets that work
		// and the new activity settle before the instanceof check.
		device.tap("vacate_btn_down");
		device.waitIdle();
		assertTrue(device.top() instanceof AtyVacateSubmit);

		pickDate("vacate_form_textView1", "4");
		pickDate("vacate_form_textView3", "5");
		device.waitIdle();
		// Once both dates are set, textView6 shows NX plus the current year from LocalDate.now(),
		// not 2027. textView7 and textView8 show 16 and 88 for this portal data.
		assertEquals("NX" + LocalDate.now().getYear(), text("vacate_form_textView6"));
		assertEquals("16", text("vacate_form_textView7"));
		assertEquals("88", text("vacate_form_textView8"));
		// Picking 08:00 on 4 January and 12:00 on 5 January makes the form show a length of 12 in
		// textView5.
		pickTime("vacate_form_textView2", 8);
		pickTime("vacate_form_textView4", 12);
		device.waitIdle();
		assertEquals("12", text("vacate_form_textView5"));

		device.type("vacate_edittext_reason", "探亲");
		device.tap("vacate_need_proxy");
		device.type("proxy_no", "A1002");
		device.tap("proxy_check");
		device.waitIdle();
		assertEquals("李娜", text("proxy_name"));
		device.tap("proxy_confirm");
		// With the network off, submitting only sets the hint to 网络未连接 (no network). The form
		// stays filled, so the same tap succeeds once the network is back.
		device.network(false);
		device.tap("vacate_submit_btn");
		assertEquals("网络未连接", text("vacate_hint"));
		device.network(true);
		device.tap("vacate_submit_btn");
		device.waitIdle();
		assertEquals("请假单已提交，请等待审核", text("vacate_hint"));
		// A successful submit empties the start date field.
		assertEquals("", text("vacate_form_textView1"));
		open(AtyVacateTrack.class);
		device.waitIdle();
		// The first form on the track screen is the one just submitted, read as type, start,
		// length and state joined by spaces.
		assertEquals("年休假 2027/01/04 08:00 12 签核中", text("vacate_track_type") + " " + text("vacate_start_time") + " "
				+ text("vacate_time") + " " + text("vacate_state"));
		// vacate_form_layout holds the form's log rows; this form has three.
		assertEquals(3, ((LinearLayout) device.find("vacate_form_layout")).getChildCount());
	}

	@Test
	public void refusalsBeforeAndFromThePortal() throws Exception {
		LoggedIn.as("A1002");
		open(AtyVacateType.class);
		device.tap("vacate_btn_list1");
		device.item("reason_list", 3);
		device.tap("vacate_btn_down");
		device.waitIdle();
		// Reason row 3 is refused before the form opens: a toast reports an insufficient balance
		// and AtyVacateType stays on top.
		assertEquals("假期余额不足，不能申请", device.toast());
		assertTrue(device.top() instanceof AtyVacateType);

		// Opens AtyVacateSubmit directly with a "type" bundle (bigType 01, empty smlType),
		// skipping the type screen.
		Bundle type = new Bundle();
		type.putString("bigType", "01");
		type.putString("smlType", "");
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyVacateSubmit.class).putExtra("type", type));
		device.tap("vacate_submit_btn");
		assertEquals("请选择开始日期", device.toast());
		pickDate("vacate_form_textView1", "4");
		// Same day, with end hour 9 before start hour 13: the hint refuses the span and no length
		// is written.
		pickDate("vacate_form_textView3", "4");
		pickTime("vacate_form_textView2", 13);
		pickTime("vacate_form_textView4", 9);
		device.waitIdle();
		assertEquals("结束时间须晚于开始时间", text("vacate_hint"));
		assertEquals("", text("vacate_form_textView5"));
		device.tap("vacate_submit_btn");
		// Missing fields are reported one toast at a time: first the start date, then the reason.
		assertEquals("请选填写请假原因", device.toast());

		device.tap("vacate_need_proxy");
		device.type("proxy_no", "Z9999");
		device.tap("proxy_check");
		device.waitIdle();
		// Unknown job number Z9999 is refused by toast and the field is emptied. Cancelling the
		// deputy dialog then unchecks vacate_need_proxy.
		assertEquals("代理人工号输入有误，请重新输入", device.toast());
		assertEquals("", text("proxy_no"));
		device.tap("proxy_cancel");
		assertTrue(!((CheckBox) device.find("vacate_need_proxy")).isChecked());
		open(AtyVacateTrack.class);
		device.waitIdle();
		assertEquals("暂无请假单", text("vacate_show_result"));
	}

	@Test
	public void formsAreSteppedAndTheOneBeingSignedIsCancelledWithAReason() throws Exception {
		LoggedIn.as("A1001");
		open(AtyVacateTrack.class);
		device.waitIdle();
		// A1001's portal data starts with two forms. The newest, still being signed, is shown
		// first, and the right arrow steps to older ones.
		assertEquals("QJ20261201001 签核中", text("vacate_code") + " " + text("vacate_state"));
		device.tap("vacate_form_track_right");
		device.waitIdle();
		assertEquals("QJ20261102001", text("vacate_code"));
		assertEquals(3, ((LinearLayout) device.find("vacate_form_layout")).getChildCount());
		device.tap("vacate_form_track_right");
		device.waitIdle();
		// Stepping past the oldest form shows a message and keeps the oldest one on screen.
		assertEquals("已经是最早的请假单", text("vacate_show_result"));
		assertEquals("QJ20261102001", text("vacate_code"));
		device.tap("vacate_form_cancel");
		device.type("txt_reason", "不去了");
		device.tap("approve");
		device.waitIdle();
		// The older form is closed, so cancelling it is refused even with a reason typed.
		assertEquals("该单已结案，不能取消", text("vacate_show_result"));

		device.tap("vacate_form_track_left");
		device.waitIdle();
		device.tap("vacate_form_cancel");
		device.tap("approve");
		// Confirming without a reason only toasts and leaves the dialog open, so the reason can be
		// typed into the same dialog.
		assertEquals("请填取消原因", device.toast());
		assertNotNull(device.dialog());
		device.type("txt_reason", "行程取消");
		device.tap("approve");
		device.waitIdle();
		assertEquals("请假单已取消", device.toast());
		assertEquals("QJ20261201001 已取消", text("vacate_code") + " " + text("vacate_state"));
		LinearLayout log = device.find("vacate_form_layout");
		// The cancellation shows as the third log row (child index 2), titled with the reason that
		// was typed.
		assertEquals("申请人取消：行程取消", ((TextView) log.getChildAt(2).findViewById(com.zentaria.iportal.R.id.vacate_track_title)).getText().toString());
	}

	private void open(Class<?> screen) {
		device.start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	private String text(String id) {
		// find throws if the id is neither in the open dialog nor on the screen; the cast fails if
		// the view is not a TextView.
		return ((TextView) device.find(id)).getText().toString();
	}

	/** Picks a day of January 2027 in the date dialog. */
	private void pickDate(String field, String day) {
		// Only the day varies, typed as text into date_day. The year and month are fixed, and
		// date_enter closes the dialog.
		device.tap(field);
		device.type("date_year", "2027");
		device.type("date_month", "1");
		device.type("date_day", day);
		device.tap("date_enter");
	}

	/** Picks an hour (minute 00) by turning the hour wheel. */
	private void pickTime(String field, int hour) {
		device.tap(field);
		// The wheel moves one step per tap, and the tests rely on n taps giving hour n; for
		// example, 8 taps give 08:00.
		for (int i = 0; i < hour; i++) {
			device.tap("hour");
		}
		device.tap("enter");
	}
}
