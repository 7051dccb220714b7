/*
 * Home-screen widget whose button opens MobileMain. For each widget id, onUpdate builds a pending
 * intent with CLEAR_TOP and SINGLE_TOP, so a MobileMain already at the top of the task is reused
 * instead of stacked. It binds that intent to the button in widgetlayout and pushes the views to
 * the widget.
 */
package com.melrerix.oeverdream;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		for (int widgetId : appWidgetIds) {
			Intent intent = new Intent(context, MobileMain.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// Request code 0 with FLAG_UPDATE_CURRENT gives every widget the same pending intent,
			// updated in place.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.widgetlayout);

			remoteViews.setOnClickPendingIntent(R.id.button, pendingIntent);
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
	}

}
