/*
 * Stand-in for the GCloud voice chat engine, a native service that is not part of this project.
 * It only keeps the one engine instance and accepts init.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

public class GCloudVoiceEngine {

	private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

	public static GCloudVoiceEngine getInstance() {
		return INSTANCE;
	}

	public int init(Context context, Activity activity) {
		return 0;
	}
}
