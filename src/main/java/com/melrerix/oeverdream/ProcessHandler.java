/*
 * A main-thread Handler that drives MobileMain by message code: the loading image's start and end,
 * the ad request, a single redraw, and a repeating 50 ms frame timer. The timer keeps requesting
 * renders while mbRunning is set. Codes it does not know are ignored.
 */
package com.melrerix.oeverdream;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs MobileMain's delayed messages on the main thread.
 */
class ProcessHandler extends Handler {

	private final MobileMain mobileMain;

	ProcessHandler(MobileMain mobileMain) {
		// Bound to the main looper, so messages run on the UI thread whichever thread creates the
		// handler or posts to it.
		super(Looper.getMainLooper());
		this.mobileMain = mobileMain;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MobileMain.MSG_LOADINGBEGIN:
			mobileMain.startLoadingImg();
			break;
		case MobileMain.MSG_LOADINGEND:
			mobileMain.closeLoadingImg();
			break;
		case MobileMain.MSG_USERPROCESS:
			mobileMain.loadAdRequest();
			break;
		// One redraw with no follow-up.
		case MobileMain.MSG_UPDATEVIEW:
			mobileMain.mMobileView.requestRender();
			break;
		case MobileMain.MSG_TIMER:
			// The frame timer comes again only while the activity runs.
			if (mobileMain.mbRunning) {
				mobileMain.mMobileView.requestRender();
				// At 50 ms this requests at most 20 frames a second; once mbRunning is false the
				// chain ends, and a new MSG_TIMER must be sent to restart it.
				sendEmptyMessageDelayed(MobileMain.MSG_TIMER, 50);
			}
			break;
		}
	}
}
