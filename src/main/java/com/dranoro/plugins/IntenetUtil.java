package com.dranoro.plugins;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Names the kind of the active network connection for the game.
 */
public class IntenetUtil {

	private static final String NETWORK_NONE = "NONE";
	private static final String NETWORK_WIFI = "WIFI";
	private static final String NETWORK_2G = "2G";
	private static final String NETWORK_3G = "3G";
	private static final String NETWORK_4G = "4G";

	/**
	 * WIFI, 2G, 3G or 4G for the active connection, or NONE when nothing, or nothing of a known
	 * kind, is connected. A mobile connection of LTE or a newer kind counts as 4G.
	 */
	public static String GetNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = manager.getActiveNetworkInfo();
		if (active == null || !active.isConnected()) {
			return NETWORK_NONE;
		}
		if (active.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_WIFI;
		}
		if (active.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NETWORK_NONE;
		}
		switch (active.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return NETWORK_2G;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			return NETWORK_3G;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return NETWORK_NONE;
		default:
			return NETWORK_4G;
		}
	}
}
