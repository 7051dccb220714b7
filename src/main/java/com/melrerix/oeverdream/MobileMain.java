/*
 * Hosts the game screen: a static block loads the native library, onCreate measures the screen,
 * initializes native code with that size and builds the game view, and later methods route touch,
 * key and accelerometer input into that view. onCreate must run getOrientationHW before initCPP
 * and before the view is built, because both read the measured size. Play is paused or resumed by
 * lifecycle and dialog callbacks according to mUserStatus, where status 1116 is muted instead of
 * paused. Ad overlays kept in adViews are hidden while the menu, the exit dialog or a pause is
 * active and shown again afterwards. Timed work is posted as MSG_ codes to ProcessHandler.
 */
package com.melrerix.oeverdream;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.privozo.common.BaseActivity;
import com.privozo.common.CoreService;
import com.privozo.common.ui.FloatImageView;
import com.melrerix.layout.MulTouchPad;
import com.melrerix.layout.ViewLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MobileMain extends BaseActivity {

	/**
	 * Process-wide screen mode: getOrientationHW stores 0 for a portrait request and 1 for a
	 * landscape one, and MulTouchPad.setMode stores 1.
	 */
	private static int mScreenMode = 0;

	/**
	 * Package-visible static, set in onCreate from getAssets.
	 */
	static AssetManager mAssetManager;

	static {
		// A load failure is only printed here. The later native calls such as nativeInit then
		// throw UnsatisfiedLinkError.
		try {
			System.loadLibrary("GGlibrary");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	/**
	 * The getter and the setter share one name and differ only by the parameter.
	 */
	public static int screenModeVal() {
		return mScreenMode;
	}

	public static void screenModeVal(int screenModeVal) {
		mScreenMode = screenModeVal;
	}

	private final static int CENTER_XL = 140;
	private final static int CENTER_XR = 160;
	private final static int CENTER_Y = 100;

	/**
	 * Prefixed to the file path passed to connectUrl in onCreate.
	 */
	private static final String FILE_PROTOCOL = "D:";

	Dialog dialog;

	/**
	 * Set when exit is chosen from the menu so onOptionsMenuClosed does not show ads behind the
	 * exit dialog; that method then clears it.
	 */
	private boolean isEndOption = false;

	/**
	 * Ad View objects filled by loadAdRequest; onPause hides them and onResume shows them.
	 */
	private List adViews = new ArrayList();

	/**
	 * Set true in onResume and cleared in onPause or onDestroy.
	 */
	volatile boolean mbRunning = false;

	/**
	 * True until closeLoadingImg; while true, loadPageStart sets mMenuStatus to 6 instead of
	 * showing progress.
	 */
	private boolean mbFirstLoad = true;

	private int mMobileMainID;

	private FrameLayout mLayoutMobileMain;

	private volatile int mMenuStatus;
	private volatile int mViewStatus;
	/**
	 * Touch state: 1 after ACTION_DOWN and 7 after ACTION_UP; moves reach the view only while it
	 * is 1 or 6.
	 */
	private int mUserActionStatus;
	/**
	 * Play mode code, one of 1000, 1114, 1115 or 1116: onCreate and closeFlashView set 1000,
	 * startFlashView sets the others. Package-visible so the cancel listener can choose between
	 * unmuting and resuming.
	 */
	int mUserStatus;

	/**
	 * Screen size after getOrientationHW has swapped the display's sides to match the requested
	 * orientation.
	 */
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;

	/**
	 * Size handed to native code; equal to the screen size at start, while switchViewHW can swap
	 * its sides.
	 */
	public int mExchangeWidth = 0;
	public int mExchangeHeight = 0;

	private int mHeight44 = 0;

	/**
	 * Built in onCreate, so every method that forwards to it needs onCreate to have run first.
	 */
	IMobileView mMobileView = null;
	private ViewLayout mViewLayout = null;

	private int miMoveThreshold = 0;

	private SensorManager mSensorManager = null;
	private Sensor mSensor = null;
	/**
	 * True once startFlashView registers the accelerometer listener; it gates registering again on
	 * resume and after a touch ends.
	 */
	private boolean mbSensorOpen = false;

	private PowerManager.WakeLock mWakeLock = null;

	private SensorEventListener mSensorListener = null;

	String mUAValue = null;
	String mChannelValue = null;

	public static final int MSG_UPDATEVIEW = 1;
	public static final int MSG_LOADINGBEGIN = 2;
	public static final int MSG_LOADINGEND = 3;
	public static final int MSG_USERPROCESS = 4;
	public static final int MSG_TIMER = 5;

	/**
	 * Receives the delayed MSG_ codes posted from onCreate, onStart, onResume and the loading
	 * methods.
	 */
	Handler mProcessUseMsg = new ProcessHandler(this);

	private float mfOldDist = 1.0F;
	private int mfFlashZoom = 1;
	private int mfFlashZoomTmp = 0;

	/**
	 * mX1 and mY1 hold the first pointer's position from the latest onTouchEvent.
	 */
	private int mX1, mX2, mY1, mY2;

	private FloatImageView floatView;

	private void btnMoveScreen(int mGamePadType, int eventType) {

	}

	private final native void copyFontFile(AssetManager assetManager);

	/**
	 * Reads the display size and, if the sides disagree with the requested orientation, swaps
	 * them: with a landscape request a 480 by 800 display becomes 800 wide and 480 high. Any other
	 * requested orientation keeps the raw size and leaves the screen mode unchanged. The result is
	 * copied to the exchange size and to GlobalFun.
	 */
	private void getOrientationHW() {
		int iScreenHWTmp;
		Display display = getWindowManager().getDefaultDisplay();
		mScreenWidth = display.getWidth();
		mScreenHeight = display.getHeight();

		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			MobileMain.screenModeVal(0);
			if (mScreenWidth > mScreenHeight) {
				iScreenHWTmp = mScreenHeight;
				mScreenHeight = mScreenWidth;
				mScreenWidth = iScreenHWTmp;
			}
		} else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			MobileMain.screenModeVal(1);
			if (mScreenWidth < mScreenHeight) {
				iScreenHWTmp = mScreenHeight;
				mScreenHeight = mScreenWidth;
				mScreenWidth = iScreenHWTmp;
			}
		}

		// For one device model, 20 pixels are taken off the height before the size is shared.
		if (Build.MODEL.equals("Kindle Fire")) {
			mScreenHeight = mScreenHeight - 20;
		}

		mExchangeWidth = mScreenWidth;
		mExchangeHeight = mScreenHeight;

		GlobalFun.BWScreenWidth = mScreenWidth;
		GlobalFun.BWScreenHeight = mScreenHeight;

	}

	/**
	 * Passes the exchange size, so it must follow getOrientationHW; the platform argument is 0.
	 */
	private void initCPP() {
		nativeInit(mExchangeWidth, mExchangeHeight, Build.VERSION.SDK_INT, 0);
	}

	/**
	 * Creates ad views unless the banner_ad_switch parameter turns them off, then moves each view
	 * in adViews to banner_ad_position if that parameter holds a usable position.
	 */
	void loadAdRequest() {
		String banner_ad_switch = (String) baseParams.get("banner_ad_switch");
		if (banner_ad_switch != null) {
			banner_ad_switch = banner_ad_switch.trim();
		}
		// A null switch matches none of the three words, so a missing parameter leaves ads on.
		boolean isShowAd = !"off".equalsIgnoreCase(banner_ad_switch)
				&& !"0".equalsIgnoreCase(banner_ad_switch)
				&& !"false".equalsIgnoreCase(banner_ad_switch);

		if (isShowAd) {
			// New ad views are created only when the inherited adAlpha is zero or more; otherwise
			// only views already in the list are moved.
			if (adAlpha >= 0) {
				adViews.addAll(Utils.loadAds(this, adAlpha));
			}

			String banner_ad_position = (String) baseParams
					.get("banner_ad_position");
			WindowManager windowManager = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			for (Iterator iterator = adViews.iterator(); iterator.hasNext();) {
				// Each view has its own try, so a failure on one view, such as a cast of its
				// layout params, does not stop the others.
				try {
					View adView = (View) iterator.next();
					boolean changePos = false;
					WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) adView
							.getLayoutParams();
					
					// The position is two fractions separated by a comma and scaled by the display
					// size: 0.5,0.9 on a 480 by 800 display gives x 240 and y 720. Any other
					// number of parts, or a part that does not parse, leaves the view where it is.
					if (!TextUtils.isEmpty(banner_ad_position)) {
						String[] pos = banner_ad_position.split(",");
						if (pos.length == 2) {
							try {
								layoutParams.x = (int) (Float.parseFloat(pos[0]) * windowManager
										.getDefaultDisplay().getWidth());
								
								layoutParams.y = (int) (Float.parseFloat(pos[1]) * windowManager
										.getDefaultDisplay().getHeight());
								changePos = true;
							} catch (Exception e) {
							}
						}
					}
					if (changePos) {
						windowManager.updateViewLayout(adView, layoutParams);
					}
				} catch (Exception ignore) {
				}
			}
		}
	}

	private final native void nativeFinalize();

	private final native void nativeInit(int width, int height, int version,
			int platform);

	private void registerScreenActionReceiver() {

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_USER_PRESENT);

	}

	/**
	 * Distance between the first two pointers, so the event must carry at least two; points (0,0)
	 * and (3,4) give 5.
	 */
	private float spacingDist(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void timeTickAction() {

	}

	public void CreateMenuEvent() {
	}

	public void MenuDirectionVisible() {
	}

	public void MenuDirectionGone() {
	}

	public void SetMode(int mode) {
		mViewLayout.setMode(mode);
	}

	/**
	 * Stops accelerometer updates if they are on and returns mUserStatus to the default 1000;
	 * onDestroy and the exit listener call it.
	 */
	public void closeFlashView() {

		if (mbSensorOpen) {
			mbSensorOpen = false;
			mSensorManager.unregisterListener(mSensorListener);
		}
		mUserStatus = 1000;

	}

	/**
	 * Ends first-load mode so later page loads can show progress, and posts MSG_USERPROCESS 20
	 * seconds later.
	 */
	public void closeLoadingImg() {
		mbFirstLoad = false;
		mProcessUseMsg.sendMessageDelayed(
				mProcessUseMsg.obtainMessage(MSG_USERPROCESS),
				20 * 1000);

	}

	/**
	 * Runs the normal dispatch but returns false to the caller.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return false;
	}

	/**
	 * This and the next two methods delegate to the game view, which onCreate creates.
	 */
	public String encUIDStr(String fullUrl) {
		return mMobileView.encUIDStr(fullUrl);
	}

	public String getAppHeaders() {
		return mMobileView.getAppHeaders();
	}

	public String getAppUA() {
		return mMobileView.getAppUA();
	}

	private boolean mbSwap = false;

	public void loadPageEnd() {
	}

	public void loadPagePercent(int iPercent) {
	}

	/**
	 * On the first load this only records menu status 6; after that, progress is shown when the
	 * status is the default 1000.
	 */
	public void loadPageStart() {
		if (!mbFirstLoad) {
			if (mUserStatus == 1000)
				showProgressLoading();
		} else {
			mMenuStatus = 6;
		}
	}

	/**
	 * Pauses play and hides ads before showing the exit dialog. The dialog is kept so onPause can
	 * dismiss it, and its listeners either resume play or end the process.
	 */
	public void menuExitFlash() {
		mMobileView.flashPause();
		hiddenAd();
		dialog = CoreService.exit(this, new MobileMainExitListener(this),
				new MobileMainCancelListener(this), false);
	}

	/**
	 * The superclass is not called, so the activity stays open. This undoes menuExitFlash's pause
	 * by unmuting for status 1116 or resuming otherwise, then shows ads.
	 */
	public void onBackPressed() {
		if (mUserStatus == 1116) {
			mMobileView.setSilence(false);
		} else
			mMobileView.flashResume();
		showAd();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Window features and flags are set before setContentView, which needs them first. The
	 * measured size then feeds initCPP and the game view, and the view is added to the layout
	 * before the loading message is posted.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mViewLayout = new MulTouchPad(this);
		mViewLayout.setOrientation(this);
		registerScreenActionReceiver();
		mViewLayout.setContentView();

		CoreService.onStart(this);
		loadParams();

		getOrientationHW();

		initCPP();
		// The process exits at once if the font files cannot be copied.
		if (!GlobalFun.GFunCopyFontFile(this)) {
			System.exit(0);
		}
		// API 14 and later use the OpenGL ES view; both views take the measured screen size.
		if (Build.VERSION.SDK_INT < 14) {
			mMobileView = new MobileView(this, mScreenWidth, mScreenHeight);
		} else {
			mMobileView = new MobileViewGLES(this, mScreenWidth, mScreenHeight);
		}
		mAssetManager = getAssets();
		mMobileView.connectUrl(FILE_PROTOCOL + "/sdcard/.gameb/temp/game.swf");
		mUserStatus = 1000;
		mViewStatus = 1;
		mUserActionStatus = 0;
		mbFirstLoad = true;

		// The game view is added to the mobile_main frame of the content view set above.
		mLayoutMobileMain = (FrameLayout) findViewById(R.id.mobile_main);
		mLayoutMobileMain.addView((View) mMobileView);

		// Loading begins half a second after creation, through the handler.
		mProcessUseMsg.sendMessageDelayed(
				mProcessUseMsg.obtainMessage(MSG_LOADINGBEGIN),
				500);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// The listener is made here but is not registered until startFlashView sets mbSensorOpen.
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		mSensorListener = new MobileMainSensorListener(this);

		floatView = new FloatImageView(this);
		super.adRequest(Utils.AD_PLACE, Utils.admob_ID);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.mobile_main_menu, menu);
		return true;
	}

	/**
	 * Clears the running flag, releases the sensor and the floating view, then kills its own
	 * process, so no code runs in this process after this method.
	 */
	protected void onDestroy() {
		super.onDestroy();

		mbRunning = false;

		closeFlashView();
		if (floatView != null) {
			floatView.destroy(this);
		}
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	/**
	 * D-pad presses send codes 38, 40, 37, 39 and 13 for up, down, left, right and center to the
	 * view through onKeyUpCpp; the final superclass call decides the return value.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			super.onKeyDown(keyCode, event);
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			mMobileView.onKeyUpCpp(38, event);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mMobileView.onKeyUpCpp(40, event);
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			mMobileView.onKeyUpCpp(37, event);
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			mMobileView.onKeyUpCpp(39, event);
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
			mMobileView.onKeyUpCpp(13, event);
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Center and back both open the exit dialog through processKeyBack, which makes this return
	 * false, and send code 13 to the view. The arrows let the superclass handle the event first
	 * and then send the same codes as onKeyDown.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
			result = processKeyBack() ;
			mMobileView.onKeyUpCpp(13, event);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			result = super.onKeyUp(keyCode,event);
			mMobileView.onKeyUpCpp(38, event);
			break;


		case KeyEvent.KEYCODE_DPAD_DOWN:			
			result = super.onKeyUp(keyCode,event);
			mMobileView.onKeyUpCpp(40, event);
			break;


		case KeyEvent.KEYCODE_DPAD_LEFT:
			result = super.onKeyUp(keyCode,event);			
			mMobileView.onKeyUpCpp(37, event);
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			result = super.onKeyUp(keyCode,event);
			mMobileView.onKeyUpCpp(39, event);
			break;
		case KeyEvent.KEYCODE_BACK:
			result = processKeyBack();
			mMobileView.onKeyUpCpp(13, event);
			break;
		default:
			result = super.onKeyUp(keyCode,event);
			break;
		}
		return result;
		
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		isEndOption = false;
		// The shared text carries the app name between hash signs, the device model and the
		// package name.
		if (item.getItemId() == R.id.share) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(
					Intent.EXTRA_TEXT,
					MessageFormat
							.format("Playing {0} on my {1}, https://market.android.com/details?id={2}",
									"#" + getString(R.string.app_name) + "#",
									Build.MODEL, this.getPackageName()));
			this.startActivity(sendIntent);
		}
		if (item.getItemId() == R.id.more) {
			CoreService.startMoreActivity(this);
		}

		if (item.getItemId() == R.id.exit) {
			isEndOption = true;
			menuExitFlash();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows ads again when the menu closes, except right after exit was chosen, because the exit
	 * dialog keeps them hidden.
	 */
	public void onOptionsMenuClosed(Menu menu) {
		if (!isEndOption) {
			showAd();
		} else {
			isEndOption = false;
		}
	}

	/**
	 * mbRunning stays true only for status 1116, which is silenced rather than paused. Any error
	 * from dismissing the dialog is ignored.
	 */
	protected void onPause() {
		super.onPause();
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
		mMobileView.onPause();
		if (mbRunning) {
			// Statuses 1114 and 1115 also pause playback; any status other than 1116 just clears
			// the running flag.
			if (mUserStatus == 1115
					|| mUserStatus == 1114) {
				mbRunning = false;
				mMobileView.flashPause();
			} else if (mUserStatus == 1116) {
				mMobileView.setSilence(true);
			} else
				mbRunning = false;
		}
		// mbSensorOpen stays true, so onResume registers the listener again.
		if (mbSensorOpen) {
			mSensorManager.unregisterListener(mSensorListener);
		}

		// mobile AD
		if (floatView != null) {
			floatView.setVisibility(View.GONE);
		}
		for (Iterator iterator = adViews.iterator(); iterator.hasNext();) {
			try {
				View adView = (View) iterator.next();
				adView.setVisibility(View.GONE);
			} catch (Exception e) {
			}
		}

	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		hiddenAd();
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Mirrors onPause by resuming or unmuting, listening to an open accelerometer and showing ads
	 * again. The timer message starts 50 ms later.
	 */
	protected void onResume() {
		super.onResume();
		mMobileView.onResume();
		mProcessUseMsg.sendMessageDelayed(
				mProcessUseMsg.obtainMessage(MSG_TIMER),
				50);
		mbRunning = true;
		if (mUserStatus == 1116) {
			mMobileView.setSilence(false);
		} else {
			mMobileView.flashResume();
		}
		if (mbSensorOpen) {
			mSensorManager.registerListener(mSensorListener, mSensor,
					SensorManager.SENSOR_DELAY_GAME);
		}

		// mobile AD
		if (floatView != null) {
			floatView.setVisibility(View.VISIBLE);
		}
		for (Iterator iterator = adViews.iterator(); iterator.hasNext();) {
			try {
				View adView = (View) iterator.next();
				adView.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}

	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Posts a view update one second after every start.
	 */
	protected void onStart() {
		super.onStart();
		mProcessUseMsg.sendMessageDelayed(
				mProcessUseMsg.obtainMessage(MSG_UPDATEVIEW),
				1000);
	}

	protected void onStop() {
		super.onStop();
	}

	/**
	 * Reads only the first pointer. A press stops accelerometer input until the finger lifts, and
	 * lifting registers the listener again if it is open. Moves go to the view only while
	 * mUserActionStatus is 1 or 6, with third argument 1 when mbSwap is set. The event is always
	 * consumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		mX1 = (int) event.getX(0);
		mY1 = (int) event.getY(0);
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			if (mbSensorOpen) {
				mSensorManager.unregisterListener(mSensorListener);
			}

			mbSwap = false;

			mUserActionStatus = 1;
			mMobileView.onTouchDownCpp(mX1, mY1, 0);

			break;


		case MotionEvent.ACTION_MOVE:

			if (mUserActionStatus == 1
					|| mUserActionStatus == 6) {
				if (mbSwap) {
					mMobileView.onTouchMoveCpp(mX1, mY1, 1);
				} else {
					mMobileView.onTouchMoveCpp(mX1, mY1, 0);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			mbSwap = false;
			mMobileView.onTouchUpCpp(mX1, mY1, 0);

			if (mbSensorOpen) {
				mSensorManager.registerListener(mSensorListener, mSensor,
						SensorManager.SENSOR_DELAY_GAME);
			}

			mUserActionStatus = 7;
			break;
		}
		return true;
	}

	public boolean onTrackballEvent(MotionEvent event) {
		super.onTrackballEvent(event);
		return false;
	}

	public void openUpgradeUrl(String url) {
	}

	public void openViewUrl(String url) {
	}

	public void paySDK(String vPayInfo) {
	}

	/**
	 * Opens the exit dialog and reports the key as not handled.
	 */
	public boolean processKeyBack() {
		menuExitFlash();
		return false;
	}

	public void setOutLogin(int backMode) {
	}

	public void showProgressLoading() {
	}

	/**
	 * Codes other than the four known ones fall back to 1000. If the content supports the
	 * accelerometer, the view's support is switched on when it is off, and the listener starts at
	 * game rate. FlashStartTask then runs five seconds later on a Handler bound to the calling
	 * thread's looper.
	 */
	public void startFlashView(int iAcc) {
		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			showProgressLoading();
		switch (iAcc) {
		case 1000:
			mUserStatus = 1000;
			break;
		case 1114:
			mUserStatus = 1114;
			break;
		case 1115:
			mUserStatus = 1115;
			break;
		case 1116:
			mUserStatus = 1116;
			break;
		default:
			mUserStatus = 1000;
			break;
		}
		if (mMobileView.hasFlashACC()) {
			if (mMobileView.isFlashAccEnable() == false) {
				mMobileView.switchAcc();
			}
			mSensorManager.registerListener(mSensorListener, mSensor,
					SensorManager.SENSOR_DELAY_GAME);
			mbSensorOpen = true;
		}
		mMobileView.setFlashZoomMode(2);

		new Handler().postDelayed(
				new FlashStartTask(this),
				5* 1000);
	}

	/**
	 * Posts MSG_LOADINGEND after 1.8 seconds.
	 */
	public void startLoadingImg() {
		mProcessUseMsg.sendMessageDelayed(
				mProcessUseMsg.obtainMessage(MSG_LOADINGEND),
				1800 );
	}

	public void startPushService() {
	}

	/**
	 * 0 restores the measured size and 1 swaps its sides, so a measured 800 by 480 becomes 480 by
	 * 800. Other values keep the current exchange size, and the view is still sent it.
	 */
	public void switchViewHW(int isScreen) {
		switch (isScreen) {

		case 0:
			mExchangeWidth = mScreenWidth;
			mExchangeHeight = mScreenHeight;

			break;

		case 1:
			mExchangeWidth = mScreenHeight;
			mExchangeHeight = mScreenWidth;

			break;

		default:
			break;

		}

		mMobileView.setScreenWHJava(mExchangeWidth, mExchangeHeight);

	}

	public void upgradeApp(String vUrl, int iNew) {
	}

}
