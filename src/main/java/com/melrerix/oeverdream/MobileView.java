/*
 * A GLSurfaceView that is also its own renderer: frames are drawn only on request, and each one
 * calls the engine's nativeRender on the GL thread. Most IMobileView methods are native engine
 * calls. The Java ones build strings the engine needs and cache the channel and user agent in
 * MobileMain's fields, so later calls skip the lookup. The constructor passes the screen size to
 * the engine right away.
 */
package com.melrerix.oeverdream;

import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game view: a GLSurfaceView whose renderer draws each frame through the engine (GGlibrary).
 */
public class MobileView extends GLSurfaceView implements IMobileView, GLSurfaceView.Renderer {

	final MobileMain mMobileMain;

	public MobileView(MobileMain context, int width, int height) {
		// This constructor keeps the default GL ES 1 context.
		this(context, width, height, 1);
	}

	MobileView(MobileMain context, int width, int height, int glVersion) {
		super(context);
		mMobileMain = context;
		// Only versions above 1 are set, and this has to come before setRenderer, which
		// GLSurfaceView enforces.
		if (glVersion > 1) {
			setEGLContextClientVersion(glVersion);
		}
		setRenderer(this);
		// With RENDERMODE_WHEN_DIRTY no frame is drawn until requestRender, which ProcessHandler's
		// update and timer messages call.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		// The engine learns the size at construction: a landscape start on 320x470 sends
		// setScreenWHJava 470 320.
		setScreenWHJava(width, height);
	}

	public native void connectUrl(String url);

	public native void flashPause();

	public native void flashResume();

	public native void setSilence(boolean silence);

	public native void onKeyUpCpp(int keyCode, KeyEvent event);

	public native void onTouchDownCpp(int x, int y, int pointer);

	public native void onTouchMoveCpp(int x, int y, int pointer);

	public native void onTouchUpCpp(int x, int y, int pointer);

	public native void onAccelerometerCpp(float x, float y, float z);

	public native boolean hasFlashACC();

	public native boolean isFlashAccEnable();

	public native void switchAcc();

	public native void setFlashZoomMode(int mode);

	public native void setScreenWHJava(int width, int height);

	private native void nativeRender();

	/**
	 * Nothing is done on surface creation or resize; the size reaches the engine through
	 * setScreenWHJava.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	public void onDrawFrame(GL10 gl) {
		nativeRender();
	}

	/**
	 * The address with the device id added as "uid".
	 */
	public String encUIDStr(String fullUrl) {
		// TelephonyManager supplies the device id, and a null id is appended as the text null.
		String uid = ((TelephonyManager) mMobileMain
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		return fullUrl + (fullUrl.indexOf('?') >= 0 ? "&" : "?") + "uid=" + uid;
	}

	public String getAppHeaders() {
		// The channel is read from the UMENG_CHANNEL meta-data once and kept in MobileMain; if the
		// package lookup fails, it stays null and the next call tries again.
		if (mMobileMain.mChannelValue == null) {
			try {
				mMobileMain.mChannelValue = mMobileMain.getPackageManager()
						.getApplicationInfo(mMobileMain.getPackageName(),
								PackageManager.GET_META_DATA).metaData
						.getString("UMENG_CHANNEL");
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return mMobileMain.mChannelValue;
	}

	public String getAppUA() {
		// The default user agent is fetched on the first call and kept in MobileMain.
		if (mMobileMain.mUAValue == null) {
			mMobileMain.mUAValue = WebSettings.getDefaultUserAgent(mMobileMain);
		}
		return mMobileMain.mUAValue;
	}
}
