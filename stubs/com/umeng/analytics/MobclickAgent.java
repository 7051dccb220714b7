package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the online-parameter service: the parameters are read from the app's
 * SharedPreferences file "online_config", where whoever runs the app puts them.
 */
public class MobclickAgent {

	public static final String PREFERENCES = "online_config";

	/**
	 * Nothing to fetch: the parameters are already in the preferences.
	 */
	public static void updateOnlineConfig(Context context) {
	}

	/**
	 * The parameter's value, or "" when it is unset.
	 */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
	}
}
