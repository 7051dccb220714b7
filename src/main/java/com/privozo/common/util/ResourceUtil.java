/*
 * Looks up resource ids by name and type in the app's package through Resources.getIdentifier, so
 * shared code can reach the layouts, ids, attributes, strings and drawables the app defines.
 */
package com.privozo.common.util;

import android.content.Context;

/**
 * Resource ids by name, so the common library needs no R of its own.
 */
public class ResourceUtil {

	private static int getIdentifier(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource matches, and every caller passes that 0 on.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getAttrId(Context context, String name) {
		return getIdentifier(context, name, "attr");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}
}
