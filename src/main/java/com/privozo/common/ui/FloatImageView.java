/*
 * Shows a small image in its own overlay window at the top right, above the activity. The
 * constructor adds the window at once through the application's WindowManager, so the view stays
 * up past the activity's own windows until destroy removes it.
 */
package com.privozo.common.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.privozo.common.util.ResourceUtil;

/**
 * A small image floating over the activity in its own window.
 */
public class FloatImageView extends ImageView {

	private final WindowManager windowManager;

	public FloatImageView(Context context) {
		super(context);
		setImageResource(ResourceUtil.getDrawableId(context, "common_float_icon"));
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// TYPE_PHONE puts the window above normal app windows, and adding it needs the system
		// alert window permission.
		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.RGBA_8888;
		// Not focusable and not touch modal, so keys stay with the app below and touches outside
		// the image pass through.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The application context's window manager is used, so the window is not tied to one
		// activity.
		windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(this, params);
	}

	public void destroy(Context context) {
		// Must be called once before the view is dropped; a second call throws, since the view is
		// no longer attached.
		windowManager.removeView(this);
	}
}
