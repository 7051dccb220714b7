/*
 * An ImageView that fetches a picture from an address on a new thread and shows it once decoding
 * finishes. Each call clears the current picture, remembers the address and starts a download. The
 * result is posted back to the main thread and used only if the view still wants that address, so
 * quick reuse in a list shows the last requested image.
 */
package com.privozo.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privozo.common.DEBUG;

import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that loads its picture from an address off the main thread.
 */
public class AsyncImageView extends ImageView {

	/**
	 * Holds the latest address asked for; the posted check compares against it on the main thread.
	 */
	private String imageUrl;

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(Context context, final String url) {
		imageUrl = url;
		// Clears the previous picture at once so an old image is not shown while loading.
		setImageDrawable(null);
		final Handler main = new Handler(Looper.getMainLooper());
		// Each call starts a new thread; earlier downloads are not stopped, only ignored when they
		// finish.
		new Thread() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap;
					try {
						// decodeStream returns null for data it can't decode, which then clears
						// the view.
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						// finally closes the stream even when decoding throws.
						in.close();
					}
					main.post(new Runnable() {
						public void run() {
							// A recycled row may have been given another address meanwhile.
							if (url.equals(imageUrl)) {
								setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					DEBUG.debug("image " + url + ": " + e);
				}
			}
		}.start();
	}
}
