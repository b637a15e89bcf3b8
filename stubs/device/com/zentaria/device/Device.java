/*
 * Stand-in for the phone the app runs on (see Phone): under Robolectric it starts the activities the
 * app starts, finishes the ones it finishes, lets background work and the main looper run, and acts
 * as the user does (tap, type, pick a row, back, home, network off and on); it runs the services the
 * app starts and shows web pages (PhoneWebView). It also prints what the screen shows. The tests
 * drive the app through it too.
 */
package com.zentaria.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zentaria.iportal.util.CaptchaGenerator;
import com.zentaria.portal.PortalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class Device {

	private static final long STEP_MS = 50;

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final List<String> outside = new ArrayList<String>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private final Set<Intent> served = Collections.newSetFromMap(new IdentityHashMap<Intent, Boolean>());
	private boolean inBackground;
	private final Set<Activity> movedToBack = new HashSet<Activity>();

	public Device() {
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		inForeground(true);
	}

	/** Starts the launcher activity of the app, as tapping its icon does. */
	public Activity launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(intent);
	}

	/** Starts an activity of the app with this intent, above the current one. */
	public Activity start(Intent intent) {
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null && !below.get().isFinishing()) {
			below.pause();
		}
		Class<? extends Activity> target = activityClass(intent);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(target, intent);
		stack.add(controller);
		controller.setup();
		if (below != null && !below.get().isFinishing()) {
			below.stop();
		}
		settle();
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Lets the main looper run what is due now, follows started and finished activities. */
	public void settle() {
		for (int round = 0; round < 100; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!follow()) {
				return;
			}
		}
	}

	/**
	 * Lets background work (the started services among it), timers and the main looper run in real
	 * time until no thread of the app is busy and nothing has changed for quietMs, or maxMs have
	 * passed.
	 */
	public void waitIdle(long quietMs, long maxMs) {
		long quietSince = System.currentTimeMillis();
		long end = quietSince + maxMs;
		String before = screen();
		while (System.currentTimeMillis() < end) {
			sleep(STEP_MS);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
			boolean changed = follow() | runServices();
			String now = screen();
			if (changed || !now.equals(before) || appBusy() || timerDue()) {
				before = now;
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince >= quietMs) {
				return;
			}
		}
	}

	public void waitIdle() {
		waitIdle(300, 15000);
	}

	/**
	 * True while a timer of the main thread is due within the next 600 ms (a delayed close ...);
	 * an animation's frames, due every few ms, do not count.
	 */
	private static boolean timerDue() {
		long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
		return next > STEP_MS && next <= 600;
	}

	/**
	 * True while a thread other than this one runs the app's code (a request, a sleep ...), or a
	 * pool thread has been handed a task it has not yet begun; a thread waiting in its own looper
	 * for a message is idle.
	 */
	private static boolean appBusy() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey() == Thread.currentThread() || waitsInLooper(thread.getValue())) {
				continue;
			}
			boolean pooled = false;
			boolean waitingForTask = false;
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().startsWith("com.zentaria.iportal.")) {
					return true;
				}
				pooled |= frame.getMethodName().equals("runWorker");
				waitingForTask |= frame.getMethodName().equals("getTask");
			}
			if (pooled && !waitingForTask) {
				return true;
			}
		}
		return false;
	}

	private static boolean waitsInLooper(StackTraceElement[] stack) {
		for (StackTraceElement frame : stack) {
			if (frame.getClassName().equals("android.os.MessageQueue") && frame.getMethodName().equals("next")) {
				return true;
			}
		}
		return false;
	}

	/** Raises an exception that nothing catches on a thread of the app, as a fault in its code does. */
	public void crash() {
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("a fault in the app (the phone's crash command)");
		}, "app-fault");
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		settle();
	}

	/** Waits (as waitIdle) until the screen's text holds the given text; false if it never does. */
	public boolean waitFor(String text, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (System.currentTimeMillis() < end) {
			if (screen().contains(text)) {
				return true;
			}
			sleep(STEP_MS);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
			follow();
		}
		return screen().contains(text);
	}

	/** Taps the view with this id name, else the one showing this text (menu or list row, link ...). */
	public void tap(String idOrText) {
		View view = findView(idOrText);
		if (view == null) {
			view = showing(idOrText);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + idOrText + " on the screen");
		}
		if (view instanceof WebView) {
			((PhoneWebView) Shadow.extract(view)).tapLink(idOrText);
			settle();
			return;
		}
		while (!view.isClickable() && view.getParent() instanceof View) {
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int n = list.getPositionForView(view);
				list.performItemClick(view, n, list.getItemIdAtPosition(n));
				settle();
				return;
			}
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	public void type(String id, String text) {
		View view = find(id);
		if (!(view instanceof TextView)) {
			throw new IllegalArgumentException(id + " takes no text");
		}
		view.requestFocus();
		((TextView) view).setError(null);
		((TextView) view).setText(text);
		settle();
	}

	/** Swipes a paging view to its next page (left) or its previous one (right), a list up or down. */
	public void swipe(String id, boolean left) {
		View view = find(id);
		if (view instanceof AbsListView) {
			((AbsListView) view).scrollListBy(left ? view.getHeight() / 2 : -view.getHeight() / 2);
			settle();
			return;
		}
		if (!(view instanceof ViewPager)) {
			throw new IllegalArgumentException(id + " does not page");
		}
		ViewPager pager = (ViewPager) view;
		pager.setCurrentItem(pager.getCurrentItem() + (left ? 1 : -1), false);
		settle();
	}

	/** Taps row n (from 0) of a list or grid. */
	public void item(String id, int n) {
		View view = find(id);
		if (!(view instanceof AdapterView)) {
			throw new IllegalArgumentException(id + " is not a list");
		}
		AdapterView<?> list = (AdapterView<?>) view;
		View row = list.getChildAt(n - list.getFirstVisiblePosition());
		list.performItemClick(row, n, list.getItemIdAtPosition(n));
		settle();
	}

	/** The back key: it closes an open dialog first, else goes to the screen as a key press. */
	public void back() {
		Dialog dialog = dialog();
		if (dialog != null) {
			dialog.onBackPressed();
		} else if (top() != null) {
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		settle();
	}

	/** The home key: the app goes to the background; open() brings it back. */
	public void home() {
		if (top() != null && !inBackground) {
			inBackground = true;
			inForeground(false);
			stack.get(stack.size() - 1).pause().stop();
		}
		settle();
	}

	/** Brings the app back from the background, as its icon or the recent apps do; starts it anew when closed. */
	public void open() {
		if (top() == null) {
			inBackground = false;
			inForeground(true);
			launch();
		} else if (inBackground) {
			inBackground = false;
			inForeground(true);
			stack.get(stack.size() - 1).restart().resume();
		}
		settle();
	}

	/** Turns the phone's network on or off; the system then broadcasts the change. */
	public void network(boolean on) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(manager).setActiveNetworkInfo(on ? info : null);
		PortalServer.start().reachable = on;
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));
		settle();
	}

	/** A picture of the screen (the top dialog's window when one is open) as a PNG file. */
	public void shot(String file) throws IOException {
		View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The open dialog, or null. A dialog of an activity below the top one is hidden under it. */
	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		Context owner = dialog.getContext();
		while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		return owner instanceof Activity && owner != top() ? null : dialog;
	}

	/** The text of the last toast, or null. */
	public String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * What the user reads off the phone and types: {captcha} is the code the captcha image shows,
	 * {sms} the code of the last text message the phone received (from the portal).
	 */
	public String expand(String text) {
		if (text.contains("{captcha}")) {
			text = text.replace("{captcha}", String.valueOf(CaptchaGenerator.getInstance().getCode()));
		}
		if (text.contains("{sms}")) {
			List<String> sent = PortalServer.start().smsSent();
			Matcher code = Pattern.compile("\\d{4,8}").matcher(sent.isEmpty() ? "" : sent.get(sent.size() - 1));
			String last = "";
			while (code.find()) {
				last = code.group();
			}
			text = text.replace("{sms}", last);
		}
		return text;
	}

	/** Intents that left the app (system settings, installer ...), oldest first. */
	public List<String> outside() {
		return Collections.unmodifiableList(outside);
	}

	/** A view of the open dialog, else of the screen, by its id name. */
	@SuppressWarnings("unchecked")
	public <T extends View> T find(String id) {
		View found = findView(id);
		if (found == null) {
			throw new IllegalArgumentException("no view " + id + " on the screen");
		}
		return (T) found;
	}

	private View findView(String id) {
		int resId = app.getResources().getIdentifier(id, "id", app.getPackageName());
		if (resId == 0) {
			resId = app.getResources().getIdentifier(id, "id", "android");
		}
		return resId == 0 ? null : search(resId, null);
	}

	/** The visible text view showing exactly this text, in the open dialog first. */
	private View showing(String text) {
		return search(0, text);
	}

	private View search(int id, String text) {
		View found = null;
		Dialog dialog = dialog();
		if (dialog != null) {
			found = visible(dialog.getWindow().getDecorView(), id, text);
		}
		if (found == null && top() != null) {
			found = visible(top().getWindow().getDecorView(), id, text);
		}
		return found;
	}

	/** What the screen shows, a line each: the activity, its texts, list rows, dialog and toast. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Activity top = top();
		out.append("== ").append(top == null ? "(no screen)" : top.getClass().getSimpleName())
				.append(inBackground ? " (in the background)" : "").append('\n');
		if (top != null) {
			describe(top.getWindow().getDecorView(), "  ", out);
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			out.append("-- dialog\n");
			describe(dialog.getWindow().getDecorView(), "  ", out);
		}
		String toast = toast();
		if (toast != null) {
			out.append("-- last toast: ").append(toast).append('\n');
		}
		return out.toString();
	}

	private void describe(View view, String indent, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			out.append(indent).append('[').append(name(view)).append("] list of ").append(list.getCount()).append('\n');
			for (int i = 0; i < list.getChildCount(); i++) {
				StringBuilder row = new StringBuilder();
				texts(list.getChildAt(i), row);
				out.append(indent).append("  ").append(list.getFirstVisiblePosition() + i).append(':').append(row).append('\n');
			}
			return;
		}
		if (view instanceof WebView) {
			String page = ((PhoneWebView) Shadow.extract(view)).text();
			out.append(indent).append("page ").append(name(view)).append(": ").append(page == null ? "(none)" : page).append('\n');
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String kind = view instanceof EditText ? "edit" : view instanceof CompoundButton ? "check"
					: view instanceof android.widget.Button ? "button" : "text";
			String value = text.getText().toString();
			if (view instanceof CompoundButton) {
				value = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + value;
			}
			if (value.isEmpty() && text.getHint() != null) {
				value = "(" + text.getHint() + ")";
			}
			if (text.getError() != null) {
				value += "  ! " + text.getError();
			}
			if (!value.isEmpty() || view instanceof EditText) {
				out.append(indent).append(kind).append(' ').append(name(view)).append(": ").append(value.replace('\n', ' '))
						.append('\n');
			}
		} else if (view instanceof ImageView && name(view).contains("codeimage")) {
			out.append(indent).append("image ").append(name(view)).append(": shows ")
					.append(CaptchaGenerator.getInstance().getCode()).append('\n');
		} else if (view.getId() != View.NO_ID && view.isClickable() && !(view instanceof ViewGroup && hasText((ViewGroup) view))) {
			out.append(indent).append("tap ").append(name(view))
					.append(view.getContentDescription() == null ? "" : ": " + view.getContentDescription()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), indent, out);
			}
		}
	}

	private static boolean hasText(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView || child instanceof ViewGroup && hasText((ViewGroup) child)) {
				return true;
			}
		}
		return false;
	}

	private static void texts(View view, StringBuilder out) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(' ').append(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private String name(View view) {
		if (view.getId() == View.NO_ID) {
			return "-";
		}
		try {
			return app.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return "#" + view.getId();
		}
	}

	private static View visible(View view, int id, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (text == null ? view.getId() == id
				: view instanceof TextView && text.equals(((TextView) view).getText().toString().replace('\n', ' '))
						|| view instanceof WebView && ((PhoneWebView) Shadow.extract(view)).link(text) != null) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = visible(group.getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Starts what the app started and drops what it finished; true if anything changed. */
	private boolean follow() {
		if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
			processKilled();
			return true;
		}
		boolean changed = false;
		if (top() != null && !inBackground && shadowOf(top()).isTaskMovedToBack() && movedToBack.add(top())) {
			home();
			changed = true;
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				stack.remove(i);
				if (wasTop && !inBackground) {
					controller.pause();
				}
				controller.stop().destroy();
				if (wasTop && !stack.isEmpty() && !inBackground) {
					stack.get(stack.size() - 1).restart().resume();
				}
				changed = true;
			}
		}
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			changed = true;
			if (resolve(next) == null) {
				outside.add(String.valueOf(next.getAction() != null ? next.getAction() : next));
			} else {
				start(next);
			}
		}
		return changed;
	}

	/**
	 * The app killed its own process, as App.exitApp does: every activity and service of the app
	 * is gone, and the activities it was about to start with it. Their threads cannot be killed
	 * here, so they are destroyed to end their work. Application stays, as Robolectric keeps it.
	 */
	private void processKilled() {
		ShadowProcess.clearKilledProcesses();
		for (ActivityController<? extends Activity> controller : stack) {
			controller.destroy();
		}
		stack.clear();
		for (ServiceController<? extends Service> service : services.values()) {
			service.destroy();
		}
		services.clear();
		while (shadowOf(app).getNextStartedActivity() != null) {
			// started by the process that is gone
		}
	}

	/** Runs the services the app started since the last call; true if there were any. */
	private boolean runServices() {
		boolean ran = false;
		for (Intent service : shadowOf(app).getAllStartedServices()) {
			if (served.add(service) && service.getComponent() != null) {
				runService(service);
				ran = true;
			}
		}
		return ran;
	}

	/** Runs a started service of the app as the system does: created once, then each start. */
	@SuppressWarnings("unchecked")
	private void runService(Intent intent) {
		ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
		if (service == null) {
			try {
				service = Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()),
						intent).create();
			} catch (ClassNotFoundException e) {
				return;
			}
			services.put(intent.getComponent().getClassName(), service);
		}
		service.withIntent(intent).startCommand(0, served.size());
	}

	private ComponentName resolve(Intent intent) {
		if (intent.getComponent() != null) {
			return intent.getComponent().getPackageName().equals(app.getPackageName()) ? intent.getComponent() : null;
		}
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
			return null;
		}
		return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(resolve(intent).getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** While the app is in the foreground, its own task is the top one, as the lock screen checks. */
	private void inForeground(boolean foreground) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(foreground ? app.getPackageName() : "com.android.launcher",
				"Home");
		task.topActivity = task.baseActivity;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
