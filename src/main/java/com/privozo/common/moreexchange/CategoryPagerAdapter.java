/*
 * Supplies a ViewPager with one page per category, taking the category names and per-category game
 * lists from the activity it holds. Each page is a game list fragment built from that category's
 * list. Each tab title is the category name, trimmed and upper-cased.
 */
package com.privozo.common.moreexchange;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.privozo.common.DEBUG;

class CategoryPagerAdapter extends FragmentPagerAdapter {
	final MoreGamesActivity activity;

	public CategoryPagerAdapter(MoreGamesActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int i) {
		DEBUG.debug("Show Category:"
				+ activity.categories[i % activity.categories.length]);
		return GameListFragment.newInstance(activity.app.getGamesByCategory().get(
				activity.categories[i % activity.categories.length]));
	}

	@Override
	public int getCount() {
		// The count follows the activity's categories array, which starts out empty until onCreate
		// fills it.
		return activity.categories.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.categories[position % activity.categories.length].trim().toUpperCase();
	}
}
