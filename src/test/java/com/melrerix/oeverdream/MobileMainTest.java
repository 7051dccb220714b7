/*
 * Robolectric tests that start MobileMain and check what the game screen sends to the engine,
 * through the lines the engine writes to the log file named by GGLIBRARY_LOG. engineCalls reads
 * and clears that log, so each check sees only the calls since the previous read. The tests also
 * inspect window manager windows, dialogs, the main looper clock and the Utils ad gate, whose
 * static fields are reset after each test.
 */
package com.melrerix.oeverdream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.google.ads.AdView;
import com.privozo.common.moreexchange.MoreGamesActivity;
import com.privozo.common.ui.FloatImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game screen as the app joins it, read through what reaches the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileMainTest {

	/**
	 * new File(null) throws, so GGLIBRARY_LOG must be set in the environment or no test can run.
	 */
	private final File engineLog = new File(System.getenv("GGLIBRARY_LOG"));
	private ActivityController<MobileMain> controller;
	private MobileMain main;
	private SensorManager sensors;

	@Before
	public void prepare() {
		// A fresh log for each test keeps calls from earlier tests out of the lists.
		engineLog.delete();
		sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Registers an accelerometer so a default one exists when the activity asks.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	@After
	public void resetAdGate() {
		// The Utils fields are static and outlive the activity, so a test that opens the ad gate
		// would otherwise leak into the next one.
		Utils.installtimestamp = -1;
		Utils.interval = "";
	}

	private MobileMain start(int orientation) {
		controller = Robolectric.buildActivity(MobileMain.class);
		// The orientation is requested before setup, so onCreate already sees it.
		controller.get().setRequestedOrientation(orientation);
		main = controller.setup().get();
		return main;
	}

	/** The engine calls since the last call of this method (or since the start). */
	private List<String> engineCalls() throws IOException {
		// No log file means no calls yet, which gives an empty list.
		List<String> lines = engineLog.exists() ? Files.readAllLines(engineLog.toPath())
				: new ArrayList<String>();
		// Deleting after reading is what makes the next call return only newer lines.
		engineLog.delete();
		return lines;
	}

	private void idle(long millis) {
		// Moves the paused main looper clock forward and runs every message due within millis,
		// such as delayed loading and timer messages.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static List<View> windows(Class<?> type) {
		List<View> found = new ArrayList<View>();
		// Covers the root views of all windows, including those added directly to WindowManager,
		// such as FloatImageView and the ad.
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (type.isInstance(view)) {
				found.add(view);
			}
		}
		return found;
	}

	private void setOnlineParam(String key, String value) {
		// The value goes into the MobclickAgent preferences file, and activities started later in
		// the test read it as the online parameter.
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.PREFERENCES, 0)
				.edit().putString(key, value).commit();
	}

	@Test
	public void startMeasuresInitsConnectsAndShowsTheGame() throws IOException {
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The default display is 320x470 portrait: a landscape request swaps it.
		assertEquals(Arrays.asList("nativeInit 470 320 35 0", "setScreenWHJava 470 320",
				"connectUrl D:/sdcard/.gameb/temp/game.swf", "flashResume"), engineCalls());
		// GlobalFun keeps the swapped width.
		assertEquals(470, GlobalFun.BWScreenWidth);
		assertTrue((main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		FrameLayout game = (FrameLayout) main.findViewById(R.id.mobile_main);
		// The game view built is the GL ES 2 one.
		assertTrue(game.getChildAt(0) instanceof MobileViewGLES);
		File font = new File(main.getFilesDir(), "font.ttf");
		// The font is copied whole from the assets.
		assertTrue(font.length() > 100000);
		// The banner request names the AdMob id.
		assertTrue(ShadowLog.getLogsForTag("AdView").get(0).msg.contains(Utils.admob_ID));
		// Exactly one floating icon window exists.
		assertEquals(1, windows(FloatImageView.class).size());
	}

	@Test
	@Config(qualifiers = "land")
	public void sizeFollowsTheRequestedOrientation() throws IOException {
		start(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		assertEquals("nativeInit 320 470 35 0", engineCalls().get(0));
		assertEquals(0, MobileMain.screenModeVal());
		main.finish();
		start(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		assertEquals("nativeInit 470 320 35 0", engineCalls().get(0));
	}

	@Test
	public void loadingMessagesLeadToTheAdRequest() {
		// Puts the install time twice the default ad delay in the past before starting.
		Utils.installtimestamp = System.currentTimeMillis() - 2 * Utils.defaultAdDelay;
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		idle(500 + 1800);
		// After 2300 ms the ad request message is pending but no ad window exists yet; the window
		// appears within the next 20 s.
		assertTrue(main.mProcessUseMsg.hasMessages(MobileMain.MSG_USERPROCESS));
		assertEquals(0, windows(AdView.class).size());
		idle(20 * 1000);
		assertEquals(1, windows(AdView.class).size());
	}

	@Test
	public void touchIsPassedOnAndMovesOnlyAfterADown() throws IOException {
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		engineCalls();
		// A MOVE before any DOWN and a MOVE after the UP are dropped; only the down, move and up
		// between them reach the engine, with pointer 0.
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 15, 25, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 16, 26, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 30, 0));
		assertEquals(Arrays.asList("onTouchDownCpp 10 20 0", "onTouchMoveCpp 15 25 0",
				"onTouchUpCpp 16 26 0"), engineCalls());
	}

	@Test
	public void dpadKeysReachTheEngine() throws IOException {
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		engineCalls();
		int[] keys = { KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT };
		for (int key : keys) {
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		// Each dpad key reaches the engine twice, once for down and once for up, as the code
		// listed: up 38, down 40, left 37, right 39.
		assertEquals(Arrays.asList("onKeyUpCpp 38", "onKeyUpCpp 38", "onKeyUpCpp 40",
				"onKeyUpCpp 40", "onKeyUpCpp 37", "onKeyUpCpp 37", "onKeyUpCpp 39",
				"onKeyUpCpp 39"), engineCalls());
	}

	@Test
	public void backOpensTheExitDialogWhereCancelResumesAndExitEnds() throws IOException {
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Status 1116 is set first; with it, the back press sends flashPause and key 13.
		main.startFlashView(1116);
		engineCalls();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(main.isFinishing());
		assertEquals(Arrays.asList("flashPause", "onKeyUpCpp 13"), engineCalls());
		// Child 1 of the content frame is the banner added after the game layout.
		View banner = ((FrameLayout) main.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(View.GONE, banner.getVisibility());
		((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).performClick();
		// idle(0) runs what the click left queued on the main looper.
		idle(0);
		// Cancel clears main.dialog, shows the banner again and sends only setSilence false.
		assertNull(main.dialog);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Arrays.asList("setSilence false"), engineCalls());

		// Releasing DPAD_CENTER also opens the exit dialog.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		dialog = ShadowDialog.getLatestDialog();
		((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
		idle(0);
		// Confirming kills the process and removes every sensor listener.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void menuSharesOpensMoreGamesAndExits() {
		// Share sends text ending in the app's package id, more opens MoreGamesActivity, and exit
		// shows the dialog kept in main.dialog.
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		shadowOf(main).clickMenuItem(R.id.share);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Playing #Oeverdream# on my "));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.melrerix.oeverdream"));
		shadowOf(main).clickMenuItem(R.id.more);
		assertEquals(MoreGamesActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.exit);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(main.dialog.isShowing());
	}

	@Test
	public void pauseAndResumeFollowTheUserStatus() throws IOException {
		Utils.installtimestamp = System.currentTimeMillis() - 2 * Utils.defaultAdDelay;
		// The ad gate is opened and loadAdRequest called at once, so the ad window exists before
		// the loop.
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE).loadAdRequest();
		View floatView = windows(FloatImageView.class).get(0);
		View ad = windows(AdView.class).get(0);
		// For each status, the test checks what pause and resume send and whether pausing keeps
		// mbRunning and the frame timer; only 1116 keeps them, and 1000 sends nothing on pause.
		int[] statuses = { 1114, 1115, 1116, 1000 };
		String[][] expected = { { "flashPause", "flashResume" }, { "flashPause", "flashResume" },
				{ "setSilence true", "setSilence false" }, { "flashResume" } };
		for (int i = 0; i < statuses.length; i++) {
			main.mUserStatus = statuses[i];
			// Clears calls left over from the previous round.
			engineCalls();
			controller.pause();
			idle(200);
			assertEquals(statuses[i] == 1116, main.mbRunning);
			assertEquals(statuses[i] == 1116,
					main.mProcessUseMsg.hasMessages(MobileMain.MSG_TIMER));
			// Pause hides the float icon and the ad; resume shows them again and restarts the
			// timer.
			assertEquals(View.GONE, floatView.getVisibility());
			assertEquals(View.GONE, ad.getVisibility());
			controller.resume();
			idle(200);
			assertTrue(main.mProcessUseMsg.hasMessages(MobileMain.MSG_TIMER));
			assertEquals(View.VISIBLE, floatView.getVisibility());
			assertEquals(View.VISIBLE, ad.getVisibility());
			assertEquals(Arrays.asList(expected[i]), engineCalls());
		}
	}

	@Test
	public void callsFromTheEngine() throws IOException {
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		engineCalls();
		main.startFlashView(1114);
		assertEquals(1114, main.mUserStatus);
		// Starting with 1114 queries acceleration support, switches it on and sets zoom mode 2.
		assertEquals(Arrays.asList("hasFlashACC", "isFlashAccEnable", "switchAcc on",
				"setFlashZoomMode 2"), engineCalls());
		main.startFlashView(42);
		// A status value the code does not know is stored as 1000.
		assertEquals(1000, main.mUserStatus);
		engineCalls();
		// switchViewHW with 1 or 7 sends the portrait size; 0 sends the landscape size.
		main.switchViewHW(1);
		main.switchViewHW(7);
		main.switchViewHW(0);
		assertEquals(Arrays.asList("setScreenWHJava 320 470", "setScreenWHJava 320 470",
				"setScreenWHJava 470 320"), engineCalls());

		// The first loadPageStart sets mMenuStatus to 6; after closeLoadingImg and a reset to 0, a
		// second call leaves it at 0.
		main.loadPageStart();
		assertEquals(6, (int) ReflectionHelpers.getField(main, "mMenuStatus"));
		main.closeLoadingImg();
		ReflectionHelpers.setField(main, "mMenuStatus", 0);
		main.loadPageStart();
		assertEquals(0, (int) ReflectionHelpers.getField(main, "mMenuStatus"));

		assertEquals(WebSettings.getDefaultUserAgent(main), main.getAppUA());
		// getAppHeaders returns the app's channel meta-data, which is default here.
		assertEquals("default", main.getAppHeaders());
		shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("4711");
		assertEquals("http://x/a?b=1&uid=4711", main.encUIDStr("http://x/a?b=1"));
		assertEquals("http://x/a?uid=4711", main.encUIDStr("http://x/a"));
	}

	@Test
	public void accelerometerReachesTheEngineExceptWhileAFingerIsDown() throws IOException {
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		main.startFlashView(1000);
		SensorEvent event = SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 1, 2, 9.5f }).build();
		engineCalls();
		// A reading passes while no finger is down, is dropped while one is, and passes again
		// after the up.
		shadowOf(sensors).sendSensorEventToListeners(event);
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(sensors).sendSensorEventToListeners(event);
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(sensors).sendSensorEventToListeners(event);
		assertEquals(Arrays.asList("onAccelerometerCpp 1 2 9.5", "onTouchDownCpp 1 1 0",
				"onTouchUpCpp 1 1 0", "onAccelerometerCpp 1 2 9.5"), engineCalls());
		// A paused game hears no accelerometer until it resumes.
		controller.pause();
		shadowOf(sensors).sendSensorEventToListeners(event);
		// The listener list is empty, not just muted.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		controller.resume();
		engineCalls();
		shadowOf(sensors).sendSensorEventToListeners(event);
		assertEquals(Arrays.asList("onAccelerometerCpp 1 2 9.5"), engineCalls());
	}

	@Test
	public void adRequestFollowsTheOnlineSwitchAndPosition() {
		Utils.installtimestamp = System.currentTimeMillis() - 2 * Utils.defaultAdDelay;
		// " Off " with spaces and a capital still turns the banner off.
		setOnlineParam("base_params", "{banner_ad_switch= Off }");
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		main.loadAdRequest();
		assertEquals(0, windows(AdView.class).size());

		setOnlineParam("base_params", "{banner_ad_switch=on}{banner_ad_position=0.5,0.9}");
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE).loadAdRequest();
		View ad = windows(AdView.class).get(0);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) ad.getLayoutParams();
		// 160 and 423 are 0.5 × 320 and 0.9 × 470.
		assertEquals(160, params.x);
		assertEquals(423, params.y);
		// The banner's alpha stays 1.
		assertEquals(1f, params.alpha, 0f);
	}

	@Test
	public void adsWaitForTheInstallDelay() {
		start(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// With the reset gate (installtimestamp -1, empty interval), no ads load.
		assertTrue(Utils.loadAds(main, 1).isEmpty());
		Utils.interval = "60";
		// With an interval of 60 s, an install 30 s ago gives no ads, while one 90 s ago gives a
		// single overlay window of type TYPE_PHONE.
		Utils.installtimestamp = System.currentTimeMillis() - 30 * 1000;
		assertTrue(Utils.loadAds(main, 1).isEmpty());
		Utils.installtimestamp = System.currentTimeMillis() - 90 * 1000;
		List ads = Utils.loadAds(main, 0.5f);
		assertEquals(1, ads.size());
		assertEquals(WindowManager.LayoutParams.TYPE_PHONE,
				((WindowManager.LayoutParams) ((View) ads.get(0)).getLayoutParams()).type);

		// The two Airpush calls log startIconAd and then startPushNotification false, in that
		// order.
		Utils.ldAirIcon(main);
		Utils.ldAirPush(main);
		assertEquals("startIconAd", ShadowLog.getLogsForTag("Airpush").get(0).msg);
		assertEquals("startPushNotification false", ShadowLog.getLogsForTag("Airpush").get(1).msg);
	}
}
