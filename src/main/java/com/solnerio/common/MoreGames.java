package com.solnerio.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * More Games page shown in a WebView.
 * Usage :
 *		  Intent intent = new Intent(this, MoreGames.class); startActivity(intent);
 */
public class MoreGames extends Activity {

	@SuppressWarnings("unused")
	private String orientation;
	@SuppressWarnings("unused")
	private String height;
	@SuppressWarnings("unused")
	private String width;
	@SuppressWarnings("unused")
	private String local;
	@SuppressWarnings("unused")
	private String packageName;

	private String url = "";
	
	private WebView  webView;
	private RelativeLayout container ;
	private ProgressBar progressBar ;
 
	
	
	/**
	 * Reads the MAC address from the current Wi-Fi connection info; onCreate uses it only when the
	 * telephony device id is null or blank.
	 */
	public String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	// Parses "{key=value}{key=value}..." into a map
	public static Map<String,String> parse(String source){
	
		Map<String,String> map = new HashMap<String,String>();
		
		if(source!=null&&!"".equals(source.trim())){
			String tmp = source.trim();
			
			// Each pass takes the first "{...}" pair and then drops everything up to that "}", so
			// "{a=1}{b = 2}" yields a=1 and b=2, and later duplicates overwrite earlier keys.
			while(tmp.indexOf("{")>=0){
				int i = tmp.indexOf("{");
				int j = tmp.indexOf("}");
				
				// A missing "}" (index -1) stops the loop, and so does a "}" at position 0.
				if(j<=0) break;
				
				String t = tmp.substring(i+1,j);
				// Only the first "=" splits, so "{u=a=b}" maps u to "a=b"; a pair such as "{=x}"
				// has "=" at index 0 and is skipped.
				if(t!=null&&t.indexOf("=")>0)
				{
					int k = t.indexOf("=");
					map.put(t.substring(0,k).trim(), t.substring(k+1).trim()) ;
				}
				
				tmp = tmp.substring(j+1);
			}
			
		}
		return map;
	}
	
	public void onCreate(Bundle bundle) {
		
		super.onCreate(bundle);

		container = new RelativeLayout(this);
		
		orientation = getRequestedOrientation()+"";

		packageName = getPackageName();
		  
		MobclickAgent.updateOnlineConfig(this);
		
		String paramsText = MobclickAgent.getConfigParams(this, "more_params") ;
		
		Map<String,String> params = parse(paramsText);    
		
		// The fixed value stays in place only when the package lookup throws
		// NameNotFoundException; otherwise the UMENG_CHANNEL meta-data entry replaces it.
		String ch ="91";
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
	        ch = appInfo.metaData.getString("UMENG_CHANNEL");
	    
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		 String query = "id=" + packageName ;
		 query = query + "&ch=" + ch ;
		 query = query + "&l=" + Locale.getDefault() ;
		
		 TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		 String deviceId =tm.getDeviceId();
		 
		 // Fall back to the MAC address when no device id is available
		 if(deviceId==null||"".equals(deviceId.trim())){
			 deviceId = getLocalMacAddress(MoreGames.this) ;
		 }
		
		 query = query + "&dd=" +deviceId ;
		 
		String needUrl = params.get("more_url");
		
		// The match must be exact, so only zh_CN takes the "cn" key, and it replaces the default
		// address even when that key is absent.
		if(Locale.CHINA.equals(Locale.getDefault())){
			needUrl = params.get("cn_more_url");
			
		}
		
		
		if(needUrl!=null&&!"".equals(needUrl)){
			try{
				url = needUrl ;
				
				if(url.contains("market:")){
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					finish();
				}
		 
			}catch(Exception e){
				
			}
		}else{
			// No address (the online parameters are not fetched yet): there is no page to show.
			finish();
			return;
		}
		
		url = url + "?" + query ;
		 
		setContentView(container);

		this.progressBar = new ProgressBar(this) ;
		
		RelativeLayout.LayoutParams progressParameters = new RelativeLayout.LayoutParams(30,30) ;
		progressParameters.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		progressBar.setLayoutParams(progressParameters) ;
		
		container.addView(progressBar);
		
		webView = new WebView(this) ;
		
		 // The WebView fills the width, and its height wraps its content.
		 RelativeLayout.LayoutParams webParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

		 
		 container.addView(webView,webParameters) ; 
		
		 webView.getSettings().setJavaScriptEnabled(true);
		 webView.getSettings().setSupportZoom(false);
		 webView.getSettings().setBuiltInZoomControls(true);
		 webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		 webView.requestFocus();
		 webView.loadUrl(url);
		 
		 webView.setWebViewClient(new WebViewClient(){

			@Override
			public final boolean shouldOverrideUrlLoading(WebView view, String loadingUrl) {
				int code = 0;
				if (loadingUrl.contains("http://")) {
					code = 1;
				} else if (loadingUrl.contains("market:")) {
					code = 2;
				}

				// The store link opens in a new task, and returning true below keeps the WebView
				// from loading it.
				if (code == 2) {
					Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(loadingUrl));
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(it);
				}
				// Web links load in the page; others are cancelled.
				return code != 1;
			}
	    	 
	     });
	}

}
