/*
 * Turns a tab click into a page switch on the indicator's pager. If the tab tapped is already
 * current, it also notifies the indicator's reselect listener, when one is set.
 */
package com.privozo.common.moreexchange;

import android.view.View;

class TabClickListener implements View.OnClickListener {
  final TabPageIndicator indicator;
	TabClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
	}

  @Override
  public void onClick(View v) {
    TabView tabView = (TabView)v;
    // This is read before setCurrentItem, so it holds the page shown at the moment of the tap.
    final int oldSelected = this.indicator.viewPager.getCurrentItem();
    final int newSelected = tabView.getIndex();
    this.indicator.viewPager.setCurrentItem(newSelected);
    if (oldSelected == newSelected && this.indicator.tabReselectedListener != null) {
    	this.indicator.tabReselectedListener.onTabReselected(newSelected);
    }
  }
}
