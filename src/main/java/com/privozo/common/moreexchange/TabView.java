/*
 * A text tab that stores the index of its page. After measuring, it caps its width at the
 * indicator's maxTabWidth.
 */
package com.privozo.common.moreexchange;

import android.content.Context;
import android.widget.TextView;

import com.privozo.common.util.ResourceUtil;

class TabView extends TextView {
	int index;

	final TabPageIndicator indicator;
	
	public TabView(TabPageIndicator indicator, Context context) {
		super(context, null, ResourceUtil.getAttrId(context,
				"vpiTabPageIndicatorStyle"));
		this.indicator = indicator;
	}

	public int getIndex() {
		return this.index;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A second pass with an EXACTLY spec pins the width to the cap, and a cap of 0 or less
		// means there is no limit. For example, with a cap of 200 and a natural width of 260, the
		// tab is measured again at exactly 200.
		if (this.indicator.maxTabWidth > 0
				&& getMeasuredWidth() > this.indicator.maxTabWidth) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(
					this.indicator.maxTabWidth,
					MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

}
