/*
 * Static ad helpers like Util, with a settable default delay and with the banner placed in a
 * floating window rather than a caller's view group. loadAds(Activity, float) checks
 * installtimestamp against interval (in seconds) or defaultAdDelay, then adds at most one AdView
 * to the window manager and returns it in a list. The list is empty while the delay has not passed
 * or installtimestamp is not set. createAdmobView also sets callBack on a BaseActivity so that
 * activity knows a bottom overlay is showing.
 */
package com.solnerio.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.privozo.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils {

	private static final String admob_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private static final String adwo_ID = "";
	private static final String Waps_ID = "";
	private static final String mmapp_ID = "";
	private static final String domob_ID = "";
	private static final String AirPush_ID = "";
	private static final boolean airpushTestMode = false;
	private static final String Leadbolt_icon_ID = "";
	private static final String Kuguo_ID = "";
	private static final String Leadbolt_notify_ID = "";

	public static boolean isZH = false;
	public static String interval = "";
	public static long installtimestamp = -1;
	/**
	 * Public so callers can change the fallback used when interval does not parse; one day in
	 * milliseconds.
	 */
	public static long defaultAdDelay = 86400 * 1000;

	private static void init() {
		isZH = Locale.getDefault().getCountry().toUpperCase().equals("CN") ? true
				: false;
	}

	public static void loadAds(Context ctxt) {
		init();
		if (isZH) {

		} else {

		}
		return;
	}

	public static void loadPushAds(Activity activity) {
		long delay = defaultAdDelay;
		long now = System.currentTimeMillis();
		try {
			delay = Long.parseLong(interval) * 1000;
		} catch (NumberFormatException e) {

		}
		if (installtimestamp > 0 && now - installtimestamp > delay) {
			init();
			if (isZH) {

			} else {

			}
		}
	}

	@SuppressWarnings("deprecation")
	public static List<View> loadAds(Activity activity, float alpha) {
		long delay = defaultAdDelay;
		List<View> views = new ArrayList<View>();
		long now = System.currentTimeMillis();
		try {
			delay = Long.parseLong(interval) * 1000;
		} catch (NumberFormatException e) {

		}
		// Since installtimestamp starts at -1, the list stays empty until a caller stores a
		// positive install time.
		if (installtimestamp > 0 && now - installtimestamp > delay) {
			init();
			if (isZH) {
				views.add(createAdmobView(activity, alpha));
			} else {
				views.add(createAdmobView(activity, alpha));
			}
		}
		return views;
	}

	@SuppressWarnings("deprecation")
	private static final View createAdmobView(Activity activity, float alpha) {
		// The banner is a separate TYPE_PHONE window over other content rather than part of the
		// activity layout, and Android grants such windows only to apps with the overlay
		// permission.
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Not focusable keeps key input with the activity beneath, and not touch-modal passes
		// touches outside the banner to the windows behind it.
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// Scales the opacity of the whole window, from 0 (invisible) to 1 (opaque).
		wmParams.alpha = alpha;
		WindowManager wm = (WindowManager) activity.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		AdView adview = new AdView(activity, AdSize.BANNER, admob_ID);
		wmParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

		// With the gravity set just above, the first check matches, so callBack becomes true
		// whenever the activity is a BaseActivity; the other two checks test for bottom-left and
		// bottom-right placement.
		if ((Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM) == wmParams.gravity
				&& activity instanceof BaseActivity) {
			((BaseActivity) activity).callBack = true;
		}
		if ((Gravity.LEFT | Gravity.BOTTOM) == wmParams.gravity
				&& activity instanceof BaseActivity) {
			((BaseActivity) activity).callBack = true;
		}
		if ((Gravity.RIGHT | Gravity.BOTTOM) == wmParams.gravity
				&& activity instanceof BaseActivity) {
			((BaseActivity) activity).callBack = true;
		}

		// The view is attached before loading, so the ad fills a window that is already shown; the
		// caller gets the same view back in the list.
		wm.addView(adview, wmParams);
		AdRequest request = new AdRequest();
		adview.loadAd(request);

		return adview;
	}

}
