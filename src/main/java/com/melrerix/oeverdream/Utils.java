/*
 * Builds ad views for MobileMain. loadAds returns a Google Ads banner only when the install time
 * is set and more than the configured delay has passed since it. The delay is the interval string
 * read as seconds, and it falls back to one day when the string does not parse. The banner is
 * added as its own overlay window at the bottom center. The Airpush helpers start icon and
 * notification ads on the application context, and init sets isZH from the default locale's
 * country.
 */
package com.melrerix.oeverdream;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.airpush.sdk.Airpush;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * Gravity that MobileMain.onCreate passes to the inherited adRequest.
     */
    public static int AD_PLACE = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public static final String admob_ID = "YOUR_ADMOB_ID";
    public static final String Kuguo_ID = "";
    public static final String AirPush_ID = "YOUR_AIRPUSH_ID";
    public static final String Leadbolt_notify_ID = "";
    public static final String Leadbolt_icon_ID = "";
    public static final String mmapp_ID = "";
    public static final String domob_ID = "";
    public static final String Waps_ID = "";
    public static final int dianjin_appid = 0;
    public static final String dianjin_appkey = "${dianjinAppKey}";

    private static final boolean airpushTestMode = false;
    public static boolean isZH = false;
    /**
     * Seconds as text; an empty or non-numeric value keeps the one-day default.
     */
    public static String interval = "";
    /**
     * Install time in milliseconds; a value of 0 or less stops loadAds and loadPushAds from doing
     * anything.
     */
    public static long installtimestamp = -1;
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    public static long defaultAdDelay = 1000l * 60 * 60 * 24;

    /**
     * Adds the banner as a separate TYPE_PHONE window, which on Android requires the
     * overlay-window permission. The window takes no focus and is not touch modal, so touches
     * outside it pass to the windows behind. adAlpha sets its opacity, and the ad is requested
     * after the window is added.
     */
    private static final View createAdmobView(Activity instance, float adAlpha) {
    	
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.alpha = adAlpha;
        WindowManager winmgr = (WindowManager) instance.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        AdView admob_banner = new AdView(instance, AdSize.BANNER, admob_ID);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        winmgr.addView(admob_banner, layoutParams);
        admob_banner.loadAd(new AdRequest());
        return admob_banner;
    }

    /**
     * An empty country gives false.
     */
    private static void init() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        isZH = country.toUpperCase().equals("CN");

    }

    public static final void ldAirIcon(Context context) {
        Airpush pushCore = new Airpush(context.getApplicationContext());
        pushCore.startIconAd();
    }

    public static final void ldAirPush(Context context) {
        Airpush pushCore = new Airpush(context.getApplicationContext());
        pushCore.startPushNotification(airpushTestMode);
    }

    
    public static final void ldLeadboltForLoadIcon(Context context) {
      
    }

    public static final void ldLeadboltForLoadNotification(
            Context context) {
      
    }

    public static List loadAds(Activity activity, float adAlpha) {
        List views = new ArrayList();
        long delay = defaultAdDelay;
        long current = System.currentTimeMillis();
        try {
            // An interval of 3600 gives a delay of 3,600,000 ms, so the banner appears once an
            // hour has passed since install.
            delay = 1000l*Long.parseLong(interval);
        } catch (NumberFormatException e) {
        }
        // Both locale branches add the same banner, so the returned list holds at most one view.
        if (installtimestamp > 0 && (current - installtimestamp) > delay) {
            init();
            if (isZH) {
                views.add(createAdmobView(activity, adAlpha));
            } else {
                views.add(createAdmobView(activity, adAlpha));
            }
        }
        return views;
    }

    public static void loadAds(Context context) {
        init();
        if (isZH) {
        }
    }

    public static void loadPushAds(Activity activity) {
        long delay = defaultAdDelay;
        long current = System.currentTimeMillis();
        try {
            delay = 1000l*Long.parseLong(interval);
        } catch (NumberFormatException e) {
        }
        if (installtimestamp > 0 && (current - installtimestamp) > delay) {
            init();
            if (isZH) {
            }
        }
    }

    public static final void openDianjinAppWall(Context context) {
    	
    }
}
