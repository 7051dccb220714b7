/*
 * Static ad helpers that add an AdMob banner only after a delay has passed since install. Callers
 * must first set installtimestamp to a positive millisecond time and may set interval in seconds;
 * otherwise the delay defaults to one day. The country of the default locale sets isZH, and both
 * branches build the same banner.
 */
package com.solnerio.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

public class Util {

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

	/**
	 * Refreshed by init on every ad load, so a change of locale is picked up at the next call.
	 */
	public static boolean isZH = false;
	public static String interval = "";
	/**
	 * The default of -1 fails the "> 0" check, so no banner appears until the caller sets it.
	 */
	public static long installtimestamp = -1;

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

	public static void loadAds(Activity activity, ViewGroup vg, int width) {
		// 86400 * 1000 = 86,400,000 ms, one day; an interval of "3600" replaces it with 3,600,000
		// ms, and an empty or non-numeric interval keeps the default.
		long delay = 86400 * 1000;
		long now = System.currentTimeMillis();
		try {
			delay = Long.parseLong(interval) * 1000;
		} catch (NumberFormatException e) {

		}
		if (installtimestamp > 0 && now - installtimestamp > delay) {
			init();
			if (isZH) {
				createAdmobView(activity, vg, width);
			} else {
				createAdmobView(activity, vg, width);
			}
		}
		return;
	}

	private static final void createAdmobView(Activity activity, ViewGroup vg,
			int width) {
		FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The gravity takes effect only when vg lays children out as a FrameLayout, and it pins
		// the banner to the bottom.
		fllp.gravity = Gravity.BOTTOM;
		LinearLayout ll = new LinearLayout(activity);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		AdView adview = new AdView(activity, AdSize.BANNER, admob_ID);
		// Centres the banner by splitting the extra width: width 480 gives (480 - 320) / 2 = 80 on
		// each side, and a width under 320 gives negative values.
		adview.setPadding((width - 320) / 2, 0, (width - 320) / 2, 0);
		llp.leftMargin = (width - 320) / 2;
		llp.rightMargin = (width - 320) / 2;
		AdRequest request = new AdRequest();
		ll.addView(adview, llp);
		vg.addView(ll, fllp);
		adview.loadAd(request);
	}

}
