/*
 * Part of the portal stand-in (see PortalServer): the main screen's calls: care figures, head icon, news, message types and web pages.
 */
package com.zentaria.portal;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeCalls {

	static void register(PortalServer portal) {
		// GCICOM s4: employee number. This month's overtime, rest and leave hours and the annual
		// leave left, from records.json; the array comes as text.
		portal.on("GCICOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			JSONArray figures = new JSONArray();
			if (account == null) {
				figures.put(care("0", "查无此人", "", "", "", ""));
				return PortalServer.Answer.json("GetCareInfoCOMResult", figures.toString());
			}
			JSONObject records = portal.data("records").getJSONObject(account.getString("EmpNO"));
			LocalDate today = LocalDate.now();
			double overtime = 0, rest = 0, leave = 0, annual = 0;
			int leaves = 0;
			JSONArray list = records.getJSONArray("overtime");
			for (int i = 0; i < list.length(); i++) {
				if (day(list.getJSONObject(i)).withDayOfMonth(1).equals(today.withDayOfMonth(1))) {
					overtime += list.getJSONObject(i).getDouble("hours");
				}
			}
			list = records.getJSONArray("leave");
			for (int i = 0; i < list.length(); i++) {
				JSONObject record = list.getJSONObject(i);
				boolean rested = "调休".equals(record.getString("type"));
				if (day(record).withDayOfMonth(1).equals(today.withDayOfMonth(1))) {
					rest += rested ? record.getDouble("hours") : 0;
					leave += rested ? 0 : record.getDouble("hours");
					leaves += rested ? 0 : 1;
				}
				if ("年休假".equals(record.getString("type")) && day(record).getYear() == today.getYear()) {
					annual += record.getDouble("hours");
				}
			}
			JSONObject year = records.getJSONObject("annual");
			double left = year.getDouble("lastYear") + year.getDouble("thisYear") - annual;
			String month = today.toString().substring(0, 7);
			figures.put(care("1", "", "1", hours(overtime) + "小时", hours(overtime), month));
			figures.put(care("1", "", "2", hours(rest) + "小时", hours(rest), month));
			figures.put(care("1", "", "3", leaves + "次，共" + hours(leave) + "小时", hours(leave), month));
			figures.put(care("1", "", "4", "可休" + hours(left) + "小时", hours(left), "" + today.getYear()));
			return PortalServer.Answer.json("GetCareInfoCOMResult", figures.toString());
		});

		// GetPicInfo.aspx?userno=: the user's head icon, a disc in a colour of the user's own.
		portal.on("GetPicInfo.aspx", request -> {
			JSONObject account = portal.account(request.raw("userno"));
			if (account == null) {
				return PortalServer.Answer.status(404, "no such user");
			}
			int rgb = Color.HSBtoRGB((account.getString("EmpNO").hashCode() & 0xff) / 255f, 0.5f, 0.8f);
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					image.setRGB(x, y, (x - 32) * (x - 32) + (y - 32) * (y - 32) < 1024 ? rgb : 0);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			return PortalServer.Answer.bytes("image/png", png.toByteArray());
		});

		// GANSCOM s4: employee number. Counts per module: forms still being signed (overtime 202,
		// leave 307) and the user's news of home.json; each home tile (2, 3, 8) sums its modules.
		portal.on("GANSCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			if (account == null) {
				return PortalServer.Answer.result("GetAPPNewsCOMResult", "0", "查无此人");
			}
			String empNo = account.getString("EmpNO");
			JSONObject records = portal.data("records").getJSONObject(empNo);
			Map<String, Integer> counts = new TreeMap<String, Integer>();
			JSONArray titles = new JSONArray();
			String[][] forms = { { "overtime", "202", "加班单" }, { "leave", "307", "请假单" } };
			for (String[] form : forms) {
				JSONArray list = records.getJSONArray(form[0]);
				int signing = 0;
				for (int i = 0; i < list.length(); i++) {
					signing += "签核中".equals(list.getJSONObject(i).getString("status")) ? 1 : 0;
				}
				if (signing > 0) {
					counts.put(form[1], signing);
					titles.put(new JSONObject().put("NewsContent", "您有" + signing + "张" + form[2] + "正在签核")
							.put("NewsModuleID", form[1]));
				}
			}
			JSONArray news = portal.data("home").getJSONObject("news").optJSONArray(empNo);
			for (int i = 0; news != null && i < news.length(); i++) {
				counts.merge(news.getJSONObject(i).getString("module"), 1, Integer::sum);
				titles.put(new JSONObject().put("NewsContent", news.getJSONObject(i).getString("content"))
						.put("NewsModuleID", news.getJSONObject(i).getString("module")));
			}
			Map<String, Integer> tiles = new TreeMap<String, Integer>();
			JSONArray menu = new JSONArray();
			for (Map.Entry<String, Integer> count : counts.entrySet()) {
				tiles.merge(count.getKey().substring(0, 1), count.getValue(), Integer::sum);
				menu.put(new JSONObject().put("NewsModuleID", count.getKey()).put("NewsCount", "" + count.getValue()));
			}
			for (Map.Entry<String, Integer> tile : tiles.entrySet()) {
				menu.put(new JSONObject().put("NewsModuleID", tile.getKey()).put("NewsCount", "" + tile.getValue()));
			}
			return PortalServer.Answer.json("GetAPPNewsCOMResult", new JSONObject().put("IsOK", "1").put("Msg", "")
					.put("MenuNews", menu).put("TitleNews", titles));
		});

		// GMTCOM: the service message types of home.json, each with its page (the user's number
		// goes after userno=).
		portal.on("GMTCOM", request -> {
			JSONArray types = portal.data("home").getJSONArray("messageTypes");
			JSONArray answer = new JSONArray();
			for (int i = 0; i < types.length(); i++) {
				answer.put(new JSONObject().put("IsOK", "1").put("Msg", "").put("MType", types.getJSONObject(i).getString("MType"))
						.put("MessageURL", portal.baseUrl() + "iPortalYFS/message/" + types.getJSONObject(i).getString("page")
								+ ".aspx?userno="));
			}
			return PortalServer.Answer.json("GetMessageTypeCOMResult", answer);
		});

		// iPortalYFS/message/NAME.aspx?userno=: the pages of home.json (about.aspx among them),
		// addressed to the user.
		portal.on("message", request -> {
			String page = portal.data("home").getJSONObject("pages").optString(request.pathArg(0).replace(".aspx", ""), null);
			if (page == null) {
				return PortalServer.Answer.status(404, "no such page");
			}
			JSONObject account = portal.account(request.raw("userno"));
			String name = account == null ? "" : account.getJSONObject("info").getString("EmpName");
			return PortalServer.Answer.html("<html><body>" + page.replace("{name}", name)
					.replace("{userno}", request.raw("userno")) + "</body></html>");
		});
	}

	private static JSONObject care(String isOK, String msg, String type, String text, String value, String period)
			throws Exception {
		return new JSONObject().put("IsOK", isOK).put("Msg", msg).put("Pro1", type).put("Pro2", text).put("Pro3", value)
				.put("Pro4", period);
	}

	private static LocalDate day(JSONObject record) throws Exception {
		return LocalDate.now().minusDays(record.getInt("daysAgo"));
	}

	private static String hours(double hours) {
		return hours == Math.rint(hours) ? "" + (long) hours : "" + hours;
	}
}
