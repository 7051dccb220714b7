/*
 * Forwards each accelerometer reading from SensorManager to the engine through MobileMain's game
 * view and ignores accuracy changes.
 */
package com.melrerix.oeverdream;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Passes accelerometer values to the game view.
 */
final class MobileMainSensorListener implements SensorEventListener {

	private final MobileMain mobileMain;

	MobileMainSensorListener(MobileMain mobileMain) {
		this.mobileMain = mobileMain;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[0..2] are the x, y and z acceleration; mMobileView is read on every event, so the
		// view must exist while this listener is registered.
		mobileMain.mMobileView.onAccelerometerCpp(event.values[0],
				event.values[1], event.values[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
