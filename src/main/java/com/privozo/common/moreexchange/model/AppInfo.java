/*
 * A plain serializable record of one catalog game: its title, summary, link and image address.
 */
package com.privozo.common.moreexchange.model;

import java.io.Serializable;

/**
 * One game of the catalog.
 */
public class AppInfo implements Serializable {
	public String title;
	public String summary;
	public String link;
	public String imageUrl;
}
