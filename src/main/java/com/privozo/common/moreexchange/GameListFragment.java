/*
 * Shows one category's games as a list and opens a game's link when its row is tapped. The list is
 * passed through the fragment arguments in newInstance, read back in onCreate, and then bound to
 * an AppListAdapter in onCreateView.
 */
package com.privozo.common.moreexchange;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privozo.common.moreexchange.adapter.AppListAdapter;
import com.privozo.common.moreexchange.model.AppInfo;

import java.io.Serializable;
import java.util.List;

public final class GameListFragment extends ListFragment {

	private List games;

	public static GameListFragment newInstance(List apps) {
		GameListFragment f = new GameListFragment();

		// Kept in the arguments, which the system hands back to a fragment it recreates.
		Bundle args = new Bundle();
		args.putSerializable("games", (Serializable) apps);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base ListFragment builds its default list view, so no layout is inflated here.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		AppListAdapter lst = new AppListAdapter(this.getActivity(), games);
		this.setListAdapter(lst);
		lst.notifyDataSetChanged();
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading from the arguments rather than a field lets a fragment the system has recreated
		// get its list back.
		games = (List) getArguments().getSerializable("games");
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// A null list or an out-of-range position makes the tap do nothing.
		if (games != null && position < games.size()) {
			System.out.println("click name:"
					+ ((AppInfo) games.get(position)).title + ",target:"
					+ ((AppInfo) games.get(position)).link);
			try {
				Uri uri = Uri
						.parse(((AppInfo) games.get(position)).link);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// The new-task flag starts the viewer as its own task, apart from this screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
