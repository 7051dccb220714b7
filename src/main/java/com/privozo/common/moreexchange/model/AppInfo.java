package com.privozo.common.moreexchange.model;

/**
 * One game of the catalog.
 */
public class AppInfo {
	public String title;
	public String summary;
	public String link;
	public String imageUrl;
}
