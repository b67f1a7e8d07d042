package com.dranoro.plugins;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes this device to the game: maker, model, Android version and API level, and the screen
 * size in pixels. Init must run first, since the screen size comes from the context it keeps.
 */
public class AndroidDevicesInfo {

	private static final AndroidDevicesInfo INSTANCE = new AndroidDevicesInfo();
	private Context context;

	public static AndroidDevicesInfo instance() {
		return INSTANCE;
	}

	public void Init(Context context) {
		this.context = context.getApplicationContext();
	}

	public String GetDevicesInfo() throws JSONException {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		JSONObject info = new JSONObject();
		info.put("manufacturer", Build.MANUFACTURER);
		info.put("model", Build.MODEL);
		info.put("release", Build.VERSION.RELEASE);
		info.put("sdkInt", Build.VERSION.SDK_INT);
		info.put("screenWidth", metrics.widthPixels);
		info.put("screenHeight", metrics.heightPixels);
		return info.toString();
	}
}
