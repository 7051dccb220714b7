/*
 * Writes debug-level log messages under the tag DEBUG.
 */
package com.privozo.common;

import android.util.Log;

public class DEBUG {

	public static void debug(String message) {
		Log.d("DEBUG", message);
	}
}
