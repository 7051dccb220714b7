/*
 * Abstract base for screen layouts, each of which sets the orientation, the content view and the
 * screen mode of the MobileMain it holds.
 */
package com.melrerix.layout;

import android.app.Activity;
import android.content.Context;

import com.melrerix.oeverdream.MobileMain;

/**
 * Base of the screen layouts: sets the orientation, content view and screen mode of the
 * MobileMain it was made with.
 */
public abstract class ViewLayout {

	protected MobileMain mMobileMain;

	public ViewLayout(Context context) {
		// The cast throws ClassCastException unless the context is a MobileMain.
		mMobileMain = (MobileMain) context;
	}

	public abstract void setOrientation(Activity activity);

	public abstract void setContentView();

	public abstract void setMode(int mode);

}
