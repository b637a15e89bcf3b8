/*
 * Tests the feedback form: the empty-field checks, the send, and the new entry in the user's list
 * of ideas. Runs as A1002 against a portal that has just been reset.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.portal.PortalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class FeedBackTest {

	private final Device device = new Device();

	@Test
	public void feedbackIsSentAndThenListedAsUnanswered() {
		PortalServer.start().reset();
		LoggedIn.as("A1002");
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyFeedBack.class));
		// The subject is checked before the content, so each tap reports only the first missing
		// field.
		device.tap("btn_confirm_feedback");
		assertEquals("请输入主题", device.toast());
		device.type("et_problem_theme", "宿舍报修");
		device.tap("btn_confirm_feedback");
		assertEquals("请输入内容", device.toast());
		device.type("et_problem_detail", "空调不制冷");
		device.tap("btn_confirm_feedback");
		assertTrue(device.waitFor("提交成功，感谢您的反馈", 5000));
		// After the send the button is clickable again, ready for another submission.
		assertTrue(((Button) device.find("btn_confirm_feedback")).isClickable());

		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMyIdea.class));
		// The new feedback is listed first and is marked as not yet answered.
		assertTrue(device.waitFor("0: 宿舍报修 【未回复】", 5000));
	}
}
