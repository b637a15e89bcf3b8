/*
 * The start: a stand-in for the phone. It starts the portal stand-in on 127.0.0.1, boots the app
 * under Robolectric (its Application and launcher activity, from the manifest) and then reads one
 * command a line from standard input, printing the screen after each:
 *   tap ID|TEXT | type ID TEXT | item ID N | swipe ID left|right|up|down | back | home | open | net on|off
 *   | crash | wait | shot FILE.png | quit
 * In TEXT, {captcha} is the code the captcha image shows and {sms} the code of the last text message.
 */
package com.zentaria.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class Phone {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(PhoneSession.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
