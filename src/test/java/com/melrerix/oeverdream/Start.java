/*
 * Seeds the online parameters from system properties, builds and runs the chosen activity, then
 * dumps what it showed. start() writes the preferences, deletes the old engine log, builds the
 * activity, sets its orientation, runs setup and lets the looper run. It then hands each window's
 * root view to print(), which walks the view tree depth first and prints one line per view.
 */
package com.melrerix.oeverdream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric, outside the plain test run:
 * mvn test -Dtest=Start [-Dactivity=com.solnerio.common.MoreGames] [-Donline_config.KEY=VALUE]
 * Puts each online_config.KEY property into the online parameters, builds the activity through
 * create, start and resume, lets its first messages run, then prints its windows' view trees and
 * what reached the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// If GGLIBRARY_LOG is unset, getenv gives null and new File(null) throws
		// NullPointerException. The old log is deleted first so that only this run's engine calls
		// are printed; delete just returns false when no file exists.
		File engineLog = new File(System.getenv("GGLIBRARY_LOG"));
		engineLog.delete();
		// asSubclass throws ClassCastException when the named class is not an Activity, so the run
		// fails before any state is written.
		Class<? extends Activity> type = Class.forName(
				System.getProperty("activity", MobileMain.class.getName())).asSubclass(Activity.class);
		SharedPreferences.Editor config = RuntimeEnvironment.getApplication()
				.getSharedPreferences(MobclickAgent.PREFERENCES, 0).edit();
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("online_config.")) {
				// The prefix is cut off, so -Donline_config.more_url=VALUE is stored under the key
				// "more_url".
				config.putString(name.substring("online_config.".length()), System.getProperty(name));
			}
		}
		// commit writes synchronously, and it happens before buildActivity, so onCreate already
		// sees the parameters.
		config.commit();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type);
		// Robolectric leaves out the manifest's orientation: turn the screen as a device would.
		int orientation = controller.get().getPackageManager()
				.getActivityInfo(controller.get().getComponentName(), 0).screenOrientation;
		// Only plain landscape switches the resource qualifiers, and this must come before setup
		// so that layouts load in the landscape configuration; every other value keeps the default
		// configuration.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			RuntimeEnvironment.setQualifiers("+land");
		}
		controller.get().setRequestedOrientation(orientation);
		controller.setup();
		// Advances the paused main looper's clock by three seconds, running posted and delayed
		// messages that fall inside that time before anything is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Windows of " + type.getName()
				+ (controller.get().isFinishing() ? " (finishing)" : "") + ":");
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			print(window, "  ");
		}
		if (engineLog.exists()) {
			System.out.println("Engine calls (" + engineLog + "):");
			for (String line : Files.readAllLines(engineLog.toPath())) {
				System.out.println("  " + line);
			}
		}
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getName();
		// Resource ids carry a nonzero package byte in the top eight bits, so this skips NO_ID
		// (-1) and small generated ids, which have no entry name.
		if (view.getId() > 0x00ffffff) {
			try {
				// An id that is not in the resource tables just prints without a name; the
				// exception is swallowed on purpose.
				line += " id/" + view.getResources().getResourceEntryName(view.getId());
			} catch (Resources.NotFoundException e) {
			}
		}
		// The sizes come from the last layout pass and read 0x0 for a view that was never laid
		// out.
		line += " " + view.getWidth() + "x" + view.getHeight();
		if (view.getVisibility() != View.VISIBLE) {
			line += " hidden";
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof WebView) {
			line += " " + ((WebView) view).getUrl();
		}
		System.out.println(line);
		// Each level of children is indented two more spaces than its parent.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
