/*
 * Stand-in for the company's HTTP portal (the "iPortalYFS" services) that the app talks to. It is a
 * small JDK HTTP server on 127.0.0.1 that answers every URL the app calls, with its own logic over
 * its data files (stubs/portal/data/*.json, read at start and after reset(); changes stay in memory).
 * The app's AES-encrypted query values are decrypted with the key both share (setting iportal.key).
 */
package com.zentaria.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalServer {

	/** The key used when the setting iportal.key is not given. */
	public static final String DEFAULT_KEY = "iPortalDevKey#16";

	/** One call of the portal, named by its path code (CKLCOM, GEBI, F, GetPicInfo.aspx ...). */
	public interface Call {
		Answer answer(Request request) throws Exception;
	}

	private static PortalServer instance;

	private final HttpServer server;
	private final Map<String, Call> calls = new HashMap<String, Call>();
	private final Map<String, JSONObject> data = new HashMap<String, JSONObject>();
	private final File dataDir = new File(System.getProperty("portal.data", "stubs/portal/data"));
	/** Where the one-time codes that the portal "sends" by SMS are written, one line each. */
	private final File smsFile = new File(System.getProperty("portal.sms", "target/portal-sms.txt"));
	private final List<String> smsLog = new ArrayList<String>();

	/**
	 * Starts the portal once for this JVM and points the app's settings (iportal.url, iportal.key)
	 * at it.
	 */
	public static synchronized PortalServer start() {
		if (instance == null) {
			try {
				instance = new PortalServer();
			} catch (IOException e) {
				throw new IllegalStateException("portal stand-in did not start", e);
			}
			System.setProperty("iportal.url", instance.baseUrl());
			if (System.getProperty("iportal.key") == null) {
				System.setProperty("iportal.key", DEFAULT_KEY);
			}
		}
		return instance;
	}

	private PortalServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "portal");
			t.setDaemon(true);
			return t;
		}));
		AccountCalls.register(this);
		HomeCalls.register(this);
		ProfileCalls.register(this);
		LeaveCalls.register(this);
		SalaryCalls.register(this);
		server.start();
	}

	/** False while the phone's network is off (the phone stand-in sets it): a request then gets no answer. */
	public volatile boolean reachable = true;

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	void on(String code, Call call) {
		calls.put(code, call);
	}

	/** Forgets every change: the data files are read again when next used. */
	public synchronized void reset() {
		data.clear();
		smsLog.clear();
	}

	/** The data file stubs/portal/data/NAME.json, as it stands now. */
	public synchronized JSONObject data(String name) {
		JSONObject json = data.get(name);
		if (json == null) {
			try {
				json = new JSONObject(new String(Files.readAllBytes(new File(dataDir, name + ".json").toPath()),
						StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException("portal data file " + name, e);
			}
			data.put(name, json);
		}
		return json;
	}

	/** An account of accounts.json by its employee number (any case), or null. */
	public JSONObject account(String empNo) throws JSONException {
		if (empNo == null) {
			return null;
		}
		JSONArray accounts = data("accounts").getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			if (accounts.getJSONObject(i).getString("EmpNO").equalsIgnoreCase(empNo.trim())) {
				return accounts.getJSONObject(i);
			}
		}
		return null;
	}

	/** "Sends" a text message: it is written to the SMS file and kept in memory. */
	public synchronized void sms(String phone, String text) {
		String line = phone + ": " + text;
		smsLog.add(line);
		try {
			smsFile.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(smsFile.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The text messages sent since the last reset, oldest first. */
	public synchronized List<String> smsSent() {
		return new ArrayList<String>(smsLog);
	}

	/** Decrypts a value the app encrypted (AES/CBC/PKCS5, zero IV, Base64). */
	public static String decrypt(String value) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(new byte[16]));
		return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
	}

	private static byte[] key() {
		return System.getProperty("iportal.key", DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
	}

	private void handle(HttpExchange exchange) throws IOException {
		if (!reachable) {
			exchange.close();
			return;
		}
		Answer answer;
		try {
			Request request = new Request(exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery());
			Call call = null;
			List<String> segments = request.segments;
			for (int i = 0; i < segments.size() && call == null; i++) {
				call = calls.get(segments.get(i));
				if (call != null) {
					request.code = segments.get(i);
					request.pathArgs = segments.subList(i + 1, segments.size());
				}
			}
			if (call == null) {
				answer = Answer.status(404, "no such call: " + exchange.getRequestURI());
			} else {
				synchronized (this) {
					answer = call.answer(request);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			answer = Answer.status(500, String.valueOf(e));
		}
		exchange.getResponseHeaders().set("Content-Type", answer.type);
		exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer.body);
		}
	}

	/** A request: its path code, the values after the code in the path, and its query values. */
	public static class Request {
		final List<String> segments = new ArrayList<String>();
		final Map<String, String> query = new LinkedHashMap<String, String>();
		String code;
		List<String> pathArgs;

		Request(String path, String rawQuery) throws Exception {
			for (String segment : path.split("/")) {
				if (!segment.isEmpty()) {
					segments.add(URLDecoder.decode(segment, "UTF-8"));
				}
			}
			if (rawQuery != null) {
				for (String pair : rawQuery.split("&")) {
					int eq = pair.indexOf('=');
					String name = eq < 0 ? pair : pair.substring(0, eq);
					query.put(URLDecoder.decode(name, "UTF-8"),
							eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}

		/** A query value as sent, or "" when missing. */
		public String raw(String name) {
			String value = query.get(name);
			return value == null ? "" : value;
		}

		/** A query value the app encrypted, decrypted; "" when missing or empty. */
		public String plain(String name) throws Exception {
			String value = raw(name);
			return value.isEmpty() ? "" : decrypt(value);
		}

		/** The i-th value after the path code. */
		public String pathArg(int i) {
			return i < pathArgs.size() ? pathArgs.get(i) : "";
		}
	}

	/** An answer: JSON text, or bytes of some type, with an HTTP status. */
	public static class Answer {
		final int status;
		final String type;
		final byte[] body;

		Answer(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		/** {"RESULT_NAME": value}, the shape of every JSON answer of the portal. */
		public static Answer json(String resultName, Object value) throws JSONException {
			return new Answer(200, "application/json; charset=utf-8",
					new JSONObject().put(resultName, value).toString().getBytes(StandardCharsets.UTF_8));
		}

		/** {"IsOK": isOK, "Msg": msg} under resultName. */
		public static Answer result(String resultName, String isOK, String msg) throws JSONException {
			return json(resultName, new JSONObject().put("IsOK", isOK).put("Msg", msg));
		}

		public static Answer bytes(String type, byte[] body) {
			return new Answer(200, type, body);
		}

		public static Answer html(String html) {
			return bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
		}

		public static Answer status(int status, String text) {
			return new Answer(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
