/*
 * Handles cancelling the exit dialog: unmutes play for status 1116 or resumes it otherwise, drops
 * the dialog reference and shows ads again.
 */
package com.melrerix.oeverdream;

import com.privozo.common.ui.OnCancelListener;

final class MobileMainCancelListener implements OnCancelListener {

	MobileMainCancelListener(MobileMain mobileMain) {
		this.mobileMain = mobileMain;
	}

	private final MobileMain mobileMain;

	@Override
	public void onCancelEvent() {
		if (mobileMain.mUserStatus == 1116) {
			mobileMain.mMobileView.setSilence(false);
		} else
			mobileMain.mMobileView.flashResume();
		mobileMain.dialog = null;
		mobileMain.showAd();
		
	}

}
