/*
 * Caches a list row's child views so that AppListAdapter can rebind a recycled row without looking
 * up its children again.
 */
package com.privozo.common.moreexchange.adapter;

import android.widget.TextView;

import com.privozo.common.ui.AsyncImageView;

class ViewHolder {
	AsyncImageView icon;
	TextView name;
	TextView description;
	TextView price;
	final AppListAdapter adapter;

	ViewHolder(AppListAdapter appListAdapter) {
		adapter = appListAdapter;
	}
}
