/*
 * Binds a list of AppInfo items to rows built from a layout that is looked up by name. The first
 * use of a row creates a ViewHolder and stores it in the view's tag. A recycled row then takes its
 * holder from the tag instead of searching its children again. A null list is treated as empty.
 */
package com.privozo.common.moreexchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privozo.common.moreexchange.model.AppInfo;
import com.privozo.common.ui.AsyncImageView;
import com.privozo.common.util.ResourceUtil;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public AppListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	LayoutInflater inflater;

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list shows nothing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		try {
			ViewHolder holder = null;

			// Only a new row is inflated and has its child views found; a recycled row reuses them
			// through the tag.
			if (convertView == null) {
				v = inflater.inflate(ResourceUtil.getLayoutId(context, "common_more_listitem"),
						parent, false);
				holder = new ViewHolder(this);
				holder.icon = (AsyncImageView) v.findViewById(ResourceUtil.getId(context, "appIcon"));
				holder.name = (TextView) v.findViewById(ResourceUtil.getId(context, "appName"));
				holder.description = (TextView) v.findViewById(ResourceUtil
						.getId(context, "appDesc"));
				holder.price = (TextView) v
						.findViewById(ResourceUtil.getId(context, "appPrice"));
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}

			AppInfo info = (AppInfo) items.get(position);

			// A null entry leaves whatever the row last showed, because the view may be a recycled
			// one.
			if (info != null) {
				holder.name.setText(info.title);
				holder.description.setText(info.summary);
				holder.icon.setImageUrl(this.context, info.imageUrl);

			}
			return v;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return v;
	}
}
