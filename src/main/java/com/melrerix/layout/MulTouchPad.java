/*
 * Supplies the touchpad layout that MobileMain uses: it inflates mobile_touchpad into the activity
 * held by the inherited mMobileMain field, requests landscape or portrait on a given activity, and
 * records a screen mode in MobileMain's static state.
 */
package com.melrerix.layout;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.melrerix.oeverdream.MobileMain;
import com.melrerix.oeverdream.R;

public class MulTouchPad extends ViewLayout {

	public MulTouchPad(Context context) {
		super(context);
	}

	public void MenuDirectionVisible() {

	}

	public void CreateMenuEvent() {

	}

	public void MenuDirectionGone() {

	}

	public void setOrientationLandscape(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void setOrientationPortrait(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void setOrientation(Activity activity) {		
	}

	public void setContentView() {
		mMobileMain.setContentView(R.layout.mobile_touchpad);
	}

	public void setMode(int mode) {
		// Mode 1 is the same value getOrientationHW stores for a landscape request.
		MobileMain.screenModeVal(1);
	}

}
