/*
 * Lists the operations MobileMain calls on the game view: control of the flash content, input
 * passed to the engine (keys, touches with a pointer index, accelerometer), acceleration and zoom
 * settings, the screen size, and the strings the engine needs for its requests.
 */
package com.melrerix.oeverdream;

import android.view.KeyEvent;

/**
 * The game view as MobileMain uses it.
 */
public interface IMobileView {

	void connectUrl(String url);

	void flashPause();

	void flashResume();

	void setSilence(boolean silence);

	void onPause();

	void onResume();

	void requestRender();

	void onKeyUpCpp(int keyCode, KeyEvent event);

	void onTouchDownCpp(int x, int y, int pointer);

	void onTouchMoveCpp(int x, int y, int pointer);

	void onTouchUpCpp(int x, int y, int pointer);

	void onAccelerometerCpp(float x, float y, float z);

	boolean hasFlashACC();

	boolean isFlashAccEnable();

	void switchAcc();

	void setFlashZoomMode(int mode);

	void setScreenWHJava(int width, int height);

	String encUIDStr(String fullUrl);

	String getAppHeaders();

	String getAppUA();
}
