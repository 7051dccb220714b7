/*
 * A callback for a tap on the tab whose page is already shown.
 */
package com.privozo.common.moreexchange;

public interface OnTabReselectedListener {

  void onTabReselected(int position);
}
