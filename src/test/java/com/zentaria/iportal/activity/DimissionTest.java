/*
 * Tests of the resignation form and its tracking screen, run against a portal reset before each
 * test. A1001 starts with no resignation, and A1002 already has one under way.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.R;
import com.zentaria.portal.PortalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Resignation and resignation tracking. */
@RunWith(PhoneRunner.class)
public class DimissionTest {

	private final Device device = new Device();

	@Before
	public void fresh() {
		// Resetting keeps a resignation submitted by one test out of the other tests.
		PortalServer.start().reset();
	}

	@Test
	public void resignationIsSubmittedWithItsReasonsAndTransfers() {
		LoggedIn.as("A1001");
		open(AtyLeaveApplicationTrace.class);
		device.waitIdle();
		// Before anything is submitted, the tracking screen shows its no-request message.
		assertEquals("您没有离职申请单", text("tv_overtime_working_show_nomessage"));
		AtyLeaveApplication form = (AtyLeaveApplication) open(AtyLeaveApplication.class);
		// The free-text fields must be filled first; the text checks run before the selection
		// checks.
		fill();
		// Each of these fields opens a selection dialog whose list is reason_list, and item picks
		// an entry by its position.
		device.tap("main_reason1");
		device.item("reason_list", 0);
		device.tap("second_reason1");
		device.item("reason_list", 2);
		device.tap("social_security");
		device.item("reason_list", 1);
		device.tap("accumulation_fund");
		device.item("reason_list", 0);
		device.tap("bu_submit");
		device.waitIdle();
		assertEquals("离职申请已提交", device.toast());
		// A successful submit closes the form.
		assertTrue(form.isFinishing());

		open(AtyLeaveApplicationTrace.class);
		device.waitIdle();
		// The new request shows up on the tracking screen as in progress, with the chosen reasons
		// in its detail.
		assertEquals("签核中", text("tv_leave_application_trace_status"));
		device.tap("tv_leave_application_trace_detail");
		assertEquals("个人发展/继续深造 家庭原因/照顾家人 社保停保；公积金提取", text("tv_leave_application_trace_detail_reason01")
				+ " " + text("tv_leave_application_trace_detail_reason02") + " " + text("tv_leave_application_trace_detail_social_security"));
	}

	@Test
	public void checksBeforeTheRequestAndARefusal() {
		LoggedIn.as("A1001");
		AtyLeaveApplication form = (AtyLeaveApplication) open(AtyLeaveApplication.class);
		device.tap("bu_submit");
		assertEquals("请填写目前工作担当", device.toast());
		fill();
		device.tap("bu_submit");
		assertEquals("请选择社保转移状况", device.toast());
		device.tap("social_security");
		device.item("reason_list", 0);
		device.tap("accumulation_fund");
		device.item("reason_list", 0);
		device.tap("bu_submit");
		device.waitIdle();
		assertEquals("请选择主要离职原因", device.toast());
		assertFalse(form.isFinishing());
	}

	/**
	 * A1002's request has four steps; the second is coloured green and the third gray.
	 */
	@Test
	public void trackingShowsTheTimelineColouredByStepAndTheDetail() {
		LoggedIn.as("A1002");
		open(AtyLeaveApplicationTrace.class);
		device.waitIdle();
		assertEquals("LZ20261210001", text("tv_leave_application_trace_oddnums"));
		ListView steps = device.find("lv_leave_application_process_workflow");
		assertEquals(4, steps.getCount());
		// getChildAt counts only the rows that have been laid out, so the list must be showing by
		// this point.
		TextView done = steps.getChildAt(1).findViewById(R.id.tv_title);
		TextView waiting = steps.getChildAt(2).findViewById(R.id.tv_title);
		assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.font_green), done.getCurrentTextColor());
		assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.font_gray), waiting.getCurrentTextColor());
		device.tap("tv_leave_application_trace_detail");
		assertEquals("李娜 家庭原因/家庭搬迁", text("tv_leave_application_trace_detail_username") + " "
				+ text("tv_leave_application_trace_detail_reason01"));
	}

	private Object open(Class<?> screen) {
		return device.start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/**
	 * Fills every text field that the form checks. Field ids such as urrent_bear are used exactly
	 * as they are named.
	 */
	private void fill() {
		device.type("urrent_bear", "移动端开发");
		device.type("phone_number", "13800001001");
		device.type("leaving_instructions", "回老家发展");
		device.type("address_whereabouts", "湖南长沙");
		device.type("turnover_of_advice", "加强培训");
	}

	/**
	 * Reads the text of a TextView found by its id name.
	 */
	private String text(String id) {
		return ((TextView) device.find(id)).getText().toString();
	}
}
