/*
 * Stand-in for the Unity engine's UnityPlayer: the engine is not part of this project. It keeps
 * the activity the engine runs in and logs each message sent to the game's C# as one line under
 * the tag "Unity" ("gameObject.method: message"), so that runs and tests can read what the game
 * received.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
