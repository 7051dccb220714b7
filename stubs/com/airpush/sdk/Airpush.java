package com.airpush.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push-ad service: it shows nothing and only logs what was started.
 */
public class Airpush {

	public Airpush(Context context) {
	}

	public void startIconAd() {
		Log.i("Airpush", "startIconAd");
	}

	public void startPushNotification(boolean testMode) {
		Log.i("Airpush", "startPushNotification " + testMode);
	}
}
