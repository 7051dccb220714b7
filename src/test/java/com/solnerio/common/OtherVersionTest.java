/*
 * Tests the MoreGames page, its parameter parser and the banner helpers in Util and Utils.
 * MoreGames reads its addresses from the "more_params" online parameter. It either loads a web
 * address in its WebView or hands a market address to another activity. The helper tests change
 * static fields, which restore() resets after every test.
 */
package com.solnerio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.privozo.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {

	/**
	 * JUnit makes a new instance for each test, so this holds the default locale from before that
	 * test.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restore() {
		// The default locale and the static fields of Util and Utils belong to the whole JVM and
		// would otherwise carry over into later tests.
		Locale.setDefault(locale);
		Util.installtimestamp = -1;
		Utils.installtimestamp = -1;
		Util.interval = "";
		Utils.interval = "";
	}

	private MoreGames open(String moreParams) {
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.PREFERENCES, 0)
				.edit().putString("more_params", moreParams).commit();
		return Robolectric.buildActivity(MoreGames.class).setup().get();
	}

	/**
	 * The WebView is expected as the second child of the first view inside the content frame.
	 */
	private static WebView findWebView(MoreGames page) {
		android.view.ViewGroup container = (android.view.ViewGroup) ((android.view.ViewGroup) page
				.findViewById(android.R.id.content)).getChildAt(0);
		return (WebView) container.getChildAt(1);
	}

	@Test
	public void moreGamesLoadsTheOnlineAddressWithTheAppsQuery() {
		MoreGames page = open("{more_url=http://127.0.0.1:8080/more}{cn_more_url=http://127.0.0.1:8080/cn}");
		// The query is built from the default locale at run time, so the test passes under any
		// locale.
		String query = "?id=com.melrerix.oeverdream&ch=default&l=" + Locale.getDefault()
				+ "&dd=02:00:00:00:00:00";
		assertEquals("http://127.0.0.1:8080/more" + query, shadowOf(findWebView(page)).getLastLoadedUrl());

		// Under Locale.CHINA the page uses cn_more_url in place of more_url.
		Locale.setDefault(Locale.CHINA);
		page = open("{more_url=http://127.0.0.1:8080/more}{cn_more_url=http://127.0.0.1:8080/cn}");
		assertTrue(shadowOf(findWebView(page)).getLastLoadedUrl().startsWith("http://127.0.0.1:8080/cn?id="));
		// Without an address there is no page to show, so the screen closes.
		assertTrue(open("").isFinishing());
	}

	@Test
	public void marketAddressesOpenTheStore() {
		MoreGames page = open("{more_url=market://details?id=game}");
		assertTrue(page.isFinishing());
		assertEquals("market://details?id=game", shadowOf(page).getNextStartedActivity().getDataString());

		page = open("{more_url=http://127.0.0.1:8080/more}");
		WebView web = findWebView(page);
		// Calling the client directly stands for a link tapped inside the page: a market address
		// goes to another activity.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=other");
		assertEquals("market://details?id=other", shadowOf(page).getNextStartedActivity().getDataString());
		// A web link loads in the page itself.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/x"));
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void parseReadsBracedPairs() {
		// Trace: a=1 and b=two are kept with their spaces trimmed, {broken} has no '=' and is
		// dropped, {=x} has an empty key and is dropped, and {c=3=4} splits at the first '=',
		// giving 3 entries.
		Map<String, String> params = MoreGames.parse(" {a=1}{ b = two }{broken}{=x}{c=3=4} ");
		assertEquals(3, params.size());
		assertEquals("1", params.get("a"));
		assertEquals("two", params.get("b"));
		assertEquals("3=4", params.get("c"));
	}

	@Test
	public void utilBannerWaitsForTheInstallDelay() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout group = new FrameLayout(activity);
		// With interval "60", an install 30 s ago adds nothing, while one 90 s ago adds the
		// banner.
		Util.interval = "60";
		Util.installtimestamp = System.currentTimeMillis() - 30 * 1000;
		Util.loadAds(activity, group, 480);
		assertEquals(0, group.getChildCount());
		Util.installtimestamp = System.currentTimeMillis() - 90 * 1000;
		Util.loadAds(activity, group, 480);
		LinearLayout banner = (LinearLayout) group.getChildAt(0);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// 80 equals (480 - 320) / 2, which centres the 320 dp banner when a dp is one pixel.
		assertEquals(80, ((LinearLayout.LayoutParams) banner.getChildAt(0).getLayoutParams()).leftMargin);
	}

	@Test
	public void utilsBannerWindowWaitsForTheInstallDelay() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Before the interval and the install time are set, no ad views come back.
		assertTrue(Utils.loadAds(activity, 0.5f).isEmpty());
		Utils.interval = "60";
		Utils.installtimestamp = System.currentTimeMillis() - 90 * 1000;
		View ad = Utils.loadAds(activity, 0.5f).get(0);
		// The alpha passed in ends up in the ad window's layout params.
		assertEquals(0.5f, ((WindowManager.LayoutParams) ad.getLayoutParams()).alpha, 0f);
		assertTrue(activity.callBack);
	}
}
