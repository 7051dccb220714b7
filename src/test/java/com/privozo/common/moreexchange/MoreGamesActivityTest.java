/*
 * Tests the more-games screen, which gets its catalog from the "more_games" online parameter and
 * its options from intent extras. Each test writes the catalog, then builds the activity through
 * setup. The tests reach into the activity's indicator and pager fields to check the tabs, the
 * list pages, the icon loading and the intents that the rows start.
 */
package com.privozo.common.moreexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrerix.oeverdream.R;
import com.privozo.common.ui.AsyncImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Two games share the category " arcade " with its spaces, and the tests expect trimmed,
	 * upper-cased categories merged into one tab, giving ARCADE then PUZZLE. Only the first game
	 * has an imageUrl, and it is filled in with String.format.
	 */
	private static final String CATALOG = "[{\"category\":\" arcade \",\"title\":\"Jumper\","
			+ "\"summary\":\"Jump high\",\"link\":\"http://127.0.0.1/jumper\",\"imageUrl\":\"%s\"},"
			+ "{\"category\":\"Puzzle\",\"title\":\"Blocks\",\"summary\":\"Stack\",\"link\":\"x\"},"
			+ "{\"category\":\" arcade \",\"title\":\"Runner\",\"summary\":\"Run\",\"link\":\"y\"}]";

	/**
	 * The catalog is written before the activity is built so that onCreate reads it. The extras
	 * come in key-value pairs, so an odd count throws ArrayIndexOutOfBoundsException. Only the
	 * controller is returned, so a caller can run more lifecycle steps, as the recreate test does.
	 */
	private ActivityController<MoreGamesActivity> build(String catalog, String... extras) {
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.PREFERENCES, 0)
				.edit().putString("more_games", catalog).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreGamesActivity.class);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(MoreGamesActivity.class, intent);
	}

	private MoreGamesActivity open(String catalog, String... extras) {
		return build(catalog, extras).setup().get();
	}

	private static LinearLayout tabs(MoreGamesActivity activity) {
		// The indicator field is cast to TabPageIndicator, whose first child holds one view per
		// tab.
		return (LinearLayout) ((TabPageIndicator) activity.indicator).getChildAt(0);
	}

	@Test
	public void oneTabPerCategoryAndThePageExtraPicksOne() {
		// Each pair is the page extra and the tab index the test expects: "2" gives 1, "9" gives
		// 1, "x" gives 0 and "0" gives 0.
		String[][] pages = { { "2", "1" }, { "9", "1" }, { "x", "0" }, { "0", "0" } };
		for (String[] page : pages) {
			MoreGamesActivity activity = open(CATALOG, "page", page[0]);
			LinearLayout tabs = tabs(activity);
			assertEquals(2, tabs.getChildCount());
			assertEquals("ARCADE", ((TextView) tabs.getChildAt(0)).getText().toString());
			assertEquals("PUZZLE", ((TextView) tabs.getChildAt(1)).getText().toString());
			int selected = Integer.parseInt(page[1]);
			assertEquals(selected, activity.pager.getCurrentItem());
			assertTrue(tabs.getChildAt(selected).isSelected());
			// With two tabs, 1 - selected is the other tab, which must not be selected.
			assertFalse(tabs.getChildAt(1 - selected).isSelected());
		}
	}

	@Test
	public void noCatalogClosesAndAnActionRunsAndCloses() {
		assertTrue(open("").isFinishing());
		// With ad "1", the action's address is started and the screen finishes at once.
		MoreGamesActivity activity = open(CATALOG, "action", "http://127.0.0.1/promo", "ad", "1");
		assertTrue(activity.isFinishing());
		assertEquals("http://127.0.0.1/promo",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// An action without an ad shows the screen.
		activity = open(CATALOG, "action", "http://127.0.0.1/promo");
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void listShowsTheGamesAndARowOpensItsLink() throws Exception {
		// Writes a real 4x4 PNG so that the icon loader has a file it can decode from a file: URI.
		File icon = folder.newFile("icon.png");
		FileOutputStream out = new FileOutputStream(icon);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		MoreGamesActivity activity = open(String.format(CATALOG, icon.toURI()));
		ListView list = (ListView) activity.pager.getChildAt(0).findViewById(android.R.id.list);
		// The first page holds the two arcade games, Jumper and Runner.
		assertEquals(2, list.getAdapter().getCount());
		LinearLayout row = (LinearLayout) list.getChildAt(0);
		assertEquals("Jumper", ((TextView) row.findViewById(R.id.appName)).getText().toString());
		assertEquals("Jump high", ((TextView) row.findViewById(R.id.appDesc)).getText().toString());
		AsyncImageView image = (AsyncImageView) row.findViewById(R.id.appIcon);
		// The icon loads off the main thread, so the test polls up to 100 times at 20 ms, about
		// two seconds. It idles the main looper on each pass so that the posted result gets
		// applied.
		for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A width of 4 shows that the decoded file bitmap is what the view displays.
		assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		shadowOf(list).performItemClick(0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1/jumper", opened.getDataString());
		// A link that nothing can open does nothing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(list).performItemClick(1);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aRecreatedScreenStillListsTheGames() {
		// recreate destroys the activity and builds a new one, so this checks that the pages are
		// rebuilt from the catalog again.
		MoreGamesActivity activity = build(CATALOG).setup().recreate().get();
		ListView list = (ListView) activity.pager.getChildAt(0).findViewById(android.R.id.list);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void tappingATabShowsItsPage() {
		MoreGamesActivity activity = open(CATALOG);
		tabs(activity).getChildAt(1).performClick();
		assertEquals(1, activity.pager.getCurrentItem());
		assertTrue(tabs(activity).getChildAt(1).isSelected());
	}
}
