/*
 * Checks the feedback list screen against the portal stub, which is reset before each test. One
 * account has two entries, one open and one answered, and the test compares their subject, reply
 * block visibility and status colour. Another account has none and gets the empty-data message.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

@RunWith(PhoneRunner.class)
public class MyIdeaTest {

	private final Device device = new Device();

	@Before
	public void reset() {
		PortalServer.start().reset();
	}

	@Test
	public void myFeedbackWithRepliesInTheirColours() {
		LoggedIn.as("A1001");
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMyIdea.class));
		// Fails if the two entries don't show within 5000 ms.
		assertTrue(device.waitFor("list of 2", 5000));
		ListView list = device.find("my_idea_listView");
		// Rows are read by position, so the stub's order matters: index 0 has no reply and index 1
		// has one.
		View open = list.getChildAt(0);
		View answered = list.getChildAt(1);
		assertEquals("薪资单显示", ((TextView) open.findViewById(R.id.txtReplySubject)).getText().toString());
		assertEquals(View.GONE, open.findViewById(R.id.layReply).getVisibility());
		// An open entry shows its status in red with the reply block hidden; an answered one shows
		// the block and a deep green status.
		assertEquals(color(R.color.font_red), ((TextView) open.findViewById(R.id.txtMessageStatus)).getCurrentTextColor());
		assertEquals("已核对并更正，请重新查看", ((TextView) answered.findViewById(R.id.txtReplyContent)).getText().toString());
		assertEquals(View.VISIBLE, answered.findViewById(R.id.layReply).getVisibility());
		assertEquals(color(R.color.font_green_deep),
				((TextView) answered.findViewById(R.id.txtMessageStatus)).getCurrentTextColor());
	}

	@Test
	public void noFeedbackGivesItsToast() {
		LoggedIn.as("A1002");
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMyIdea.class));
		assertTrue(device.waitFor("暂无数据", 5000));
	}

	/**
	 * Resolves a colour resource to the int that a TextView's getCurrentTextColor returns, so the
	 * two can be compared.
	 */
	private static int color(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}
}
