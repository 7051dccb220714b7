/*
 * Static helpers shared by the games: refreshing the online parameters, showing the exit dialog
 * wired to the caller's listeners, opening the more-games screen, and opening an address in
 * whatever app handles it. The dialog strings are found by resource name, so each app must define
 * common_exit_title, common_exit_message, common_exit_ok and common_exit_cancel.
 */
package com.privozo.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.privozo.common.moreexchange.MoreGamesActivity;
import com.privozo.common.ui.OnCancelListener;
import com.privozo.common.ui.OnExitListener;
import com.privozo.common.util.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

public class CoreService {

	/**
	 * Refreshes the online parameters.
	 */
	public static void onStart(Context context) {
		MobclickAgent.updateOnlineConfig(context);
	}

	/**
	 * Shows the exit dialog; cancelable says whether back may close it.
	 */
	public static Dialog exit(Activity activity, final OnExitListener exitListener,
			final OnCancelListener cancelListener, boolean cancelable) {
		// The ids come from ResourceUtil by name, so a missing name yields 0 rather than a compile
		// error.
		Dialog dialog = new AlertDialog.Builder(activity)
				.setTitle(ResourceUtil.getStringId(activity, "common_exit_title"))
				.setMessage(ResourceUtil.getStringId(activity, "common_exit_message"))
				.setPositiveButton(ResourceUtil.getStringId(activity, "common_exit_ok"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								// OK calls the exit listener, and AlertDialog dismisses itself
								// after the click.
								exitListener.onExitEvent();
							}
						})
				.setNegativeButton(ResourceUtil.getStringId(activity, "common_exit_cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								// Cancel calls the cancel listener; each listener must be non-null
								// when its button is pressed.
								cancelListener.onCancelEvent();
							}
						})
				.setCancelable(cancelable)
				.create();
		dialog.show();
		// The dialog is returned already showing, so the caller can keep it and dismiss it later.
		return dialog;
	}

	public static void startMoreActivity(Context context) {
		context.startActivity(new Intent(context, MoreGamesActivity.class));
	}

	/**
	 * Opens the action as an address; false when nothing can open it.
	 */
	public static boolean startAction(Context context, String action) {
		try {
			// Uri.parse does not check the text, so an address no app can handle fails only at
			// startActivity.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
			// NEW_TASK lets a non-Activity context start the activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
