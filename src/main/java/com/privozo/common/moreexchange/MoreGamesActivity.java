/*
 * Hosts the category pager for the game list. If the launching intent carries both an "action" and
 * an "ad" extra and CoreService starts that action, the activity closes without showing anything.
 * Otherwise it loads the layout and the online config, closes if the application has no games by
 * category, and fills categories before it attaches the adapter. It then opens on the page named
 * by the "page" extra.
 */
package com.privozo.common.moreexchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.privozo.common.CoreService;
import com.privozo.common.GameApplication;
import com.privozo.common.util.ConfigUtil;
import com.privozo.common.util.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MoreGamesActivity extends FragmentActivity {
	String[] categories = new String[0];
	CategoryPagerAdapter adapter;
	ViewPager pager;
	PageIndicator indicator;
	Map configParams = new HashMap();
	
	GameApplication app;

	/**
	 * Returns true only when both extras are non-empty and CoreService.startAction reports
	 * success.
	 */
	private boolean handleIntentAction() {
		boolean handled = false;
		Intent intent = this.getIntent();
		if(intent == null) return handled;
		String action = intent.getStringExtra("action");
		String ad = intent.getStringExtra("ad");
		if(!TextUtils.isEmpty(action) && !TextUtils.isEmpty(ad)) {
			handled = CoreService.startAction(this, action);
		}
		return handled;
	}
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.app = (GameApplication) this.getApplication();
		// Any setup failure is printed and the activity stays up with whatever was set up before
		// the failure.
		try {
			if(handleIntentAction()) {
				finish();
				return ;
			}
			
			setContentView(ResourceUtil.getLayoutId(this, "common_moregames_activity"));
			pager = (ViewPager) this.findViewById(ResourceUtil.getId(this, "pager"));
			
			MobclickAgent.updateOnlineConfig(this);
			configParams = ConfigUtil.parseParams(MobclickAgent.getConfigParams(this, "base_params"));
			
			if (this.app.getGamesByCategory().size() <= 0) {
				finish();
				return;
			}
			final Intent intent = getIntent();
			this.adapter = new CategoryPagerAdapter(this, getSupportFragmentManager());
			// This is filled before setAdapter, so the adapter's first getCount already sees every
			// category.
			categories = this.app.getCategories().toArray(new String[0]);
			pager.setAdapter(this.adapter);
			pager.setPageMargin(10
);
			pager.setOffscreenPageLimit(1);
			indicator = (TabPageIndicator) findViewById(ResourceUtil.getId(this, "indicator"));
			indicator.setViewPager(pager);
			int pageIndex = 0;
			if(intent != null) {
				String page = intent.getStringExtra("page");
				if(!TextUtils.isEmpty(page)) {
					try {
						// The "page" extra is 1-based. For example, "3" becomes index 2; "9" with
						// 4 categories is clamped to 3; "0" is clamped to 0; a value that is not a
						// number falls back to 0.
						pageIndex = Integer.parseInt(page.trim()) - 1;
						if(pageIndex >= categories.length) {
							pageIndex = categories.length - 1;
						}
						if(pageIndex < 0) {
							pageIndex = 0;
						}
					}catch(Exception e) {
						pageIndex = 0;
					}
				}
			}
			pager.setCurrentItem(pageIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
