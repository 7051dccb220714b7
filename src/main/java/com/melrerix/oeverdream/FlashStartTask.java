/*
 * A Runnable that asks for one redraw of the game view by posting MSG_UPDATEVIEW to MobileMain's
 * message handler.
 */
package com.melrerix.oeverdream;

/**
 * Redraws the game view once the flash content has started.
 */
final class FlashStartTask implements Runnable {

	private final MobileMain mobileMain;

	FlashStartTask(MobileMain mobileMain) {
		this.mobileMain = mobileMain;
	}

	@Override
	public void run() {
		// The redraw happens later, when the handler processes the message, not during run().
		mobileMain.mProcessUseMsg.sendEmptyMessage(MobileMain.MSG_UPDATEVIEW);
	}
}
