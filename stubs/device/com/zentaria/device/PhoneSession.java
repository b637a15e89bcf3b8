/*
 * Part of the device stand-in: one session of the phone (see Phone), run inside Robolectric.
 */
package com.zentaria.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.zentaria.portal.PortalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the phone's command loop as one JUnit test under PhoneRunner: each non-blank line not
 * starting with # goes to the Device, a RuntimeException prints as "! ", and after each command
 * the screen is printed with only the not-yet-shown text messages and outside-app events.
 */
@RunWith(PhoneRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {

	@Test
	public void run() throws Exception {
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		Device device = new Device();
		int outsideShown = 0;
		int smsShown = 0;
		device.launch();
		out.print(device.screen());
		out.print("> ");
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				out.print("> ");
				continue;
			}
			out.println(line);
			String[] words = line.split("\\s+", 3);
			try {
				switch (words[0]) {
				case "tap":
					device.tap(line.substring(4).trim());
					break;
				case "type":
					device.type(words[1], device.expand(words.length > 2 ? words[2] : ""));
					break;
				case "item":
					device.item(words[1], Integer.parseInt(words[2]));
					break;
				case "swipe":
					device.swipe(words[1], "left".equals(words[2]) || "up".equals(words[2]));
					break;
				case "back":
					device.back();
					break;
				case "home":
					device.home();
					break;
				case "open":
					device.open();
					break;
				case "net":
					device.network("on".equals(words[1]));
					break;
				case "crash":
					device.crash();
					break;
				case "wait":
					device.waitIdle();
					break;
				case "shot":
					device.shot(words[1]);
					break;
				case "quit":
					return;
				default:
					out.println("? commands: tap ID|TEXT | type ID TEXT | item ID N | swipe ID left|right|up|down | back | home | open"
							+ " | net on|off | crash | wait | shot FILE.png | quit");
				}
			} catch (RuntimeException e) {
				out.println("! " + e);
			}
			out.print(device.screen());
			List<String> sms = PortalServer.start().smsSent();
			for (smsShown = Math.min(smsShown, sms.size()); smsShown < sms.size(); smsShown++) {
				out.println("-- text message to " + sms.get(smsShown));
			}
			for (; outsideShown < device.outside().size(); outsideShown++) {
				out.println("-- outside the app: " + device.outside().get(outsideShown));
			}
			out.print("> ");
		}
	}
}
