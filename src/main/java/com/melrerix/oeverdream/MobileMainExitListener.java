/*
 * Confirms exit from the dialog: stops accelerometer updates through closeFlashView, then kills
 * the app's own process.
 */
package com.melrerix.oeverdream;

import com.privozo.common.ui.OnExitListener;

final class MobileMainExitListener implements OnExitListener {

	MobileMainExitListener(MobileMain act) {
		this.mobileMain = act;
	}

	private final MobileMain mobileMain;

	@Override
	public void onExitEvent() {
		mobileMain.closeFlashView();
		android.os.Process.killProcess(android.os.Process.myPid());

	}
}
