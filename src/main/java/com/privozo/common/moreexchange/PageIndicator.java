package com.privozo.common.moreexchange;

import android.support.v4.view.ViewPager;
import android.support.v4.view.k;

/**
 * A page indicator that follows a ViewPager once setViewPager binds it.
 */
public interface PageIndicator extends k {
  void setViewPager(ViewPager view);
}
