/*
 * A page-change listener that can be bound to a ViewPager.
 */
package com.privozo.common.moreexchange;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
  void setViewPager(ViewPager view);
}
