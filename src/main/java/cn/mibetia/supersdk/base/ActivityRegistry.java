package cn.mibetia.supersdk.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's live screens, so that leaving the SDK can finish all of them at once.
 */
public class ActivityRegistry {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void add(Activity activity) {
		activities.add(activity);
	}

	public static void remove(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
