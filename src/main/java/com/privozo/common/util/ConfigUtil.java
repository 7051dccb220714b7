/*
 * Parses the "{key=value}{key=value}" online parameter text by delegating to MoreGames.parse.
 */
package com.privozo.common.util;

import com.solnerio.common.MoreGames;

import java.util.Map;

public class ConfigUtil {

	/**
	 * "{key=value}{key=value}" text to a map.
	 */
	public static Map<String, String> parseParams(String source) {
		return MoreGames.parse(source);
	}
}
