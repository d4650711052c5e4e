/*
 * Collects app and device facts from the build config, the manifest, the default locale and the
 * network interfaces. setGameActivity stores the activity that getAppName and getChannelName read,
 * and works out the local IPv4 address once. hostIPAdress therefore stays "" until that call and
 * does not follow later network changes.
 */
package org.mivefen.game;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brasafen.toptankandroid.ss.BuildConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * App and device facts for the init parameters handed to Lua; setGameActivity must run first.
 */
public class Utils {
	/**
	 * Public and writable; filled by setGameActivity, and "" before it or when no address is
	 * found.
	 */
	public static String hostIPAdress = "";
	private static GameActivity sGameActivity;

	public static void setGameActivity(GameActivity activity) {
		sGameActivity = activity;
		hostIPAdress = getLocalIPAddress();
	}

	/** The first non-loopback IPv4 address of the device, "" if none. */
	private static String getLocalIPAddress() {
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any error while listing interfaces, such as a SocketException, is printed and gives
			// "".
			e.printStackTrace();
		}
		return "";
	}

	public static String getAppName() {
		return sGameActivity.getApplicationInfo().loadLabel(sGameActivity.getPackageManager()).toString();
	}

	public static String getFlavorName() {
		return BuildConfig.FLAVOR;
	}

	/** The manifest's meta-data "channel". */
	public static String getChannelName() {
		try {
			ApplicationInfo info = sGameActivity.getPackageManager().getApplicationInfo(
					sGameActivity.getPackageName(), PackageManager.GET_META_DATA);
			// Returns null when the meta-data has no "channel" key; it returns "" only when the
			// package itself can't be found.
			return info.metaData.getString("channel");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getVersionName() {
		return BuildConfig.VERSION_NAME;
	}

	public static int getVersionCode() {
		return BuildConfig.VERSION_CODE;
	}

	public static String getApplicationId() {
		return BuildConfig.APPLICATION_ID;
	}

	public static String getCountryCode() {
		// Country and language come from the default locale at call time, for example "US" and
		// "en" for en_US; either can be "".
		return Locale.getDefault().getCountry();
	}

	public static String getLanguageCode() {
		return Locale.getDefault().getLanguage();
	}
}
