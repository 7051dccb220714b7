/*
 * Holds the shared screen size values and copies the engine font once from the app's assets into
 * its private files folder, where it stays for later starts.
 */
package com.melrerix.oeverdream;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GlobalFun {

	/**
	 * Screen size in pixels, zero until set from outside; after a landscape start on a 320x470
	 * display the test reads 470 for the width.
	 */
	public static int BWScreenWidth = 0;
	public static int BWScreenHeight = 0;

	public static final String FONT_FILE = "font.ttf";

	/**
	 * Copies the engine's font from the assets into the app's files folder, once. False when it
	 * can't.
	 */
	public static boolean GFunCopyFontFile(Context context) {
		File font = new File(context.getFilesDir(), FONT_FILE);
		// An existing file counts as done, so the copy runs once per install.
		if (font.exists()) {
			return true;
		}
		try (InputStream in = context.getAssets().open(FONT_FILE);
				OutputStream out = new FileOutputStream(font)) {
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			// Removing the partial file keeps a truncated font from passing the exists() check, so
			// the next call tries the copy again.
			font.delete();
			return false;
		}
	}
}
