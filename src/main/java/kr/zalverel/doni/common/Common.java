/*
 * Shared static helpers: debug logging gated by isDebug, a random index, window flags that keep
 * the game visible over the lock screen, network checks, a seconds-to-text formatter and a
 * process-restart request. Each method is independent and keeps no state apart from the public
 * isDebug switch. MainActivity calls main_first_setting in onCreate and requestKillProcess in
 * onDestroy.
 */
package kr.zalverel.doni.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

import org.cocos2d.types.CGPoint;

public class Common {
	public static final int RESULT_SUCCESS = 0;

	public static final int RESULT_FAIL = 1;

	private static final String DEBUG = "Zalverel";

	private static final int DAY = 60 * 60 * 24;
	private static final int HOUR = 60 * 60;
	private static final int MIN = 60;

	/**
	 * Public and mutable; setting it false silences Debug, sprite_point_info and DeviceInfo, since
	 * DeviceInfo logs through Debug.
	 */
	public static boolean isDebug = true;


	public static void Debug(String message) {
		if (isDebug) {
			Log.i(DEBUG, "===================  " + message + "  ===================");
		}
	}

	/**
	 * Scales a uniform double in [0,1) by the range and truncates, so a positive range gives 0 to
	 * range-1; e.g. range 4 and dice 0.73 give 2.92, returned as 2. A range of 0 always gives 0.
	 */
	public static int random_type(int random_type_range){
		double dice = Math.random();
		return (int) (random_type_range * dice);
	}
	
	public static void sprite_point_info(CGPoint position_point, CGPoint anchor_point, float width, float height){
		if (isDebug) {
			Log.i(DEBUG, "===================  position_point x / y : " + position_point.x + " / " + position_point.y +
			 "  = = anchor_point x / y : " + anchor_point.x + " / " + anchor_point.y +
			 "  = =  width : " + width + " height : " + height
			+ "  ===================");
		}
	}
	
	public static void DeviceInfo(Display display){
		int divice_width = display.getWidth();
		int divice_height = display.getHeight();
		Debug("divice_width : " + divice_width + " / divice_height : " + divice_height);
	}
	
	/**
	 * Keeps the screen on, turns it on, and lets the window show over and dismiss the keyguard.
	 */
	public static void main_first_setting(Activity mainActivity_context){
		mainActivity_context.getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON );
	}

	/**
	 * Reports true while the mobile-data network is connected or still connecting, false on a
	 * device without one; any exception is passed to the caller.
	 */
	public static boolean isMobile(Context context) throws Exception {
		boolean isMobile = false;
		ConnectivityManager connectivity_manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile_info = connectivity_manager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		isMobile = mobile_info != null && mobile_info.isConnectedOrConnecting();
		return isMobile;
	}

	public static boolean isWifi(Context context) throws Exception {
		boolean isWifi = false;
		ConnectivityManager connectivity_manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi_info = connectivity_manager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		isWifi = wifi_info.isConnectedOrConnecting();
		return isWifi;
	}
	
	
	
	/**
	 * Hours appear only when the total is at least one hour, while minutes and seconds are always
	 * written; charChk picks Korean unit words instead of h/m/s. E.g. 3725 with charChk false:
	 * 3725/3600 = 1 gives "1h ", 3725%3600 = 125, 125/60 = 2 minutes, 125%60 = 5, so "1h 2m 5s";
	 * 59 gives "0m 59s".
	 */
	public static String intToStringTime(int second, boolean charChk) {
		StringBuffer buffer = new StringBuffer();
		int nTime = 0;
		if (charChk) {
			if ((second / HOUR) > 0) {
				nTime = second / HOUR;
				buffer.append(nTime).append("시간 ");
			}
			int nMin = 0;
			// Remainder after whole hours; minutes and seconds are split from this below.
			nTime = second % HOUR;
			int nMinChk = nTime / MIN;
			if (nMinChk > 0) {
				nMin = nTime / MIN;
			}
			nTime = nTime % MIN;
			buffer.append(nMin).append("분 ").append(nTime).append("초");
		} else {
			if ((second / HOUR) > 0) {
				nTime = second / HOUR;
				buffer.append(nTime).append("h ");
			}
			int nMin = 0;
			nTime = second % HOUR;
			int nMinChk = nTime / MIN;
			if (nMinChk > 0) {
				nMin = nTime / MIN;
			}
			nTime = nTime % MIN;
			buffer.append(nMin).append("m ").append(nTime)
					.append("s");
		}
		return buffer.toString();
	}
	
	public static void requestKillProcess(final Context context){
		Debug("requestKillProcess start");
		
		// Build.VERSION.SDK is the API level as a string, so it is parsed before the comparison.
		int sdk = Integer.parseInt(Build.VERSION.SDK);
		// Below API 8 the package is restarted at once; from 8 on, a background thread waits for
		// the process to lose foreground importance first.
		if (sdk < 8) {
			ActivityManager am = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
			am.restartPackage(context.getPackageName());
		} else {
			// Poll until this process drops to background importance, then restart the package
			Thread requestKillProcess = new Thread(new Runnable() {
			       public void run() { 
			    	   ActivityManager am = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
			    	   String packageName = context.getApplicationInfo().processName;
			    	   while(true)
			    	   {
			    	       List<ActivityManager.RunningAppProcessInfo>procInfos = am.getRunningAppProcesses();
			    	       for(ActivityManager.RunningAppProcessInfo processInfo:procInfos)
			    	       {
			    	           if (processInfo.processName.equals(packageName))
			    	           {
			    	           	// A higher importance value means less important, so this matches
			    	           	// background or lower processes.
			    	           	if(processInfo.importance >= android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND){
			    	           	   	am.restartPackage(context.getPackageName());
			    	                    // Leaves only the scan of the process list; the outer loop
			    	                    // then fetches the list again.
			    	                    break;
			    	           	} else {
			    	           		Thread.yield();
			    	           		break;
			    	           	}
			    	           }
			    	       }
			    	   } 
			       } 
			}, "Process Killer");
			requestKillProcess.start();
		}
	}
	

}
