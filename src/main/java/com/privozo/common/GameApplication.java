/*
 * An Application that parses the online parameter more_games on every call and groups its entries
 * into AppInfo lists by category. Both methods parse afresh, so a changed online value shows up on
 * the next call and nothing is cached.
 */
package com.privozo.common;

import android.app.Application;

import com.privozo.common.moreexchange.model.AppInfo;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the game catalog of the online parameter "more_games": a JSON array of games, each with
 * category, title, summary, link and imageUrl.
 */
public class GameApplication extends Application {

	/**
	 * The games grouped by category, categories in the order they first appear.
	 */
	public Map<String, List<AppInfo>> getGamesByCategory() {
		// LinkedHashMap keeps categories in first-seen order: entries with categories A, B, A give
		// A with two games, then B with one.
		Map<String, List<AppInfo>> games = new LinkedHashMap<String, List<AppInfo>>();
		try {
			// A value that is not a JSON array throws here, and the map comes back empty.
			JSONArray array = new JSONArray(MobclickAgent.getConfigParams(this, "more_games"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject game = array.getJSONObject(i);
				AppInfo info = new AppInfo();
				// optString returns an empty string for a missing key, so an entry without a
				// category is grouped under the empty name.
				info.title = game.optString("title");
				info.summary = game.optString("summary");
				info.link = game.optString("link");
				info.imageUrl = game.optString("imageUrl");
				String category = game.optString("category");
				if (!games.containsKey(category)) {
					games.put(category, new ArrayList<AppInfo>());
				}
				games.get(category).add(info);
			}
		} catch (JSONException e) {
			DEBUG.debug("more_games: " + e.getMessage());
		}
		return games;
	}

	public Set<String> getCategories() {
		// Parses the whole list again just to get the keys.
		return getGamesByCategory().keySet();
	}
}
