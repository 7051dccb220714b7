/*
 * An Activity base that loads the online "base_params" into a map and places one banner ad over
 * its content. adRequest must come after the content view is set, because the banner is added with
 * addContentView. hiddenAd and showAd then toggle that banner and do nothing before it exists.
 */
package com.privozo.common;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.privozo.common.util.ConfigUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the game activities: the online base parameters and one banner ad over the content.
 */
public class BaseActivity extends Activity {

	/**
	 * A raw map that loadParams replaces as a whole; it is empty until then.
	 */
	protected Map baseParams = new HashMap();

	protected float adAlpha = 1;

	/**
	 * Set when a banner is shown in its own window at the bottom.
	 */
	public boolean callBack = false;

	/**
	 * Only the banner from the latest adRequest is kept, so hiddenAd and showAd act on that one.
	 */
	private AdView adView;

	protected void loadParams() {
		baseParams = ConfigUtil.parseParams(MobclickAgent.getConfigParams(this, "base_params"));
	}

	protected void adRequest(int gravity, String id) {
		adView = new AdView(this, AdSize.BANNER, id);
		// gravity places the wrap-content banner within the content FrameLayout, on top of views
		// added earlier.
		addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
		adView.loadAd(new AdRequest());
	}

	public void hiddenAd() {
		if (adView != null) {
			adView.setVisibility(View.GONE);
		}
	}

	public void showAd() {
		if (adView != null) {
			adView.setVisibility(View.VISIBLE);
		}
	}
}
