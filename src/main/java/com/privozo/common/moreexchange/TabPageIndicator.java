/*
 * A HorizontalScrollView holding one TabView per page of a ViewPager, with titles taken from the
 * pager's adapter. setViewPager builds the tabs and becomes the pager's page change listener, so
 * selecting a page marks its tab. All tab clicks go through one shared TabClickListener. onMeasure
 * updates maxTabWidth before each measure pass.
 */
package com.privozo.common.moreexchange;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of tabs, one per page title, that follows its ViewPager.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	ViewPager viewPager;

	OnTabReselectedListener tabReselectedListener;

	/**
	 * Set to 40% of the strip's width when there are more than two tabs, otherwise -1.
	 */
	int maxTabWidth;

	private final LinearLayout tabLayout;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		// A wrap-content width lets the row grow wider than the strip so it can scroll.
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With more than two tabs, none takes more than 40% of the strip.
		int count = tabLayout.getChildCount();
		// Three tabs in a 480 px wide spec give 192; the value is set before super.onMeasure,
		// which measures the tabs.
		maxTabWidth = count > 2 ? (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f) : -1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		// Replaces any listener the pager already had.
		view.setOnPageChangeListener(this);
		// Calling again rebuilds the tabs from the current adapter, which must be set on the pager
		// before this call.
		tabLayout.removeAllViews();
		PagerAdapter adapter = view.getAdapter();
		TabClickListener clickListener = new TabClickListener(this);
		for (int i = 0; i < adapter.getCount(); i++) {
			TabView tab = new TabView(this, getContext());
			// Each tab keeps its page index, while all tabs share clickListener.
			tab.index = i;
			tab.setText(adapter.getPageTitle(i));
			tab.setFocusable(true);
			tab.setOnClickListener(clickListener);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Marks the pager's current page, since no page change event has arrived yet.
		onPageSelected(view.getCurrentItem());
	}

	public void onPageSelected(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			// Exactly one tab is selected when position is in range; an out-of-range position
			// leaves none selected.
			tabLayout.getChildAt(i).setSelected(i == position);
		}
	}

	/**
	 * Scroll progress does not move the tabs.
	 */
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
