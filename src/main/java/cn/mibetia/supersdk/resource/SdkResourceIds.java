/*
 * Fills the nested classes' public static int fields with resource ids found by field name, each
 * class tied to one resource type. Init must run before anything reads a field. It may run again,
 * and each run overwrites every field.
 */
package cn.mibetia.supersdk.resource;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;

/**
 * The SDK's resource ids, looked up by name in the host app's package, which merges the SDK's
 * resources. Each field stays 0 until init finds a resource of its name.
 */
public class SdkResourceIds {

	public static final class DrawableIds {
		public static int ewan_supersdk_info;
	}

	public static final class LayoutIds {
		public static int ewan_supersdk_activity_pay_center;
		public static int ewan_supersdk_layout_loading_progressdialog;
		public static int ewan_supersdk_dialog_for_cancel;
	}

	public static final class StringIds {
		public static int ewan_supersdk_sure;
		public static int ewan_supersdk_promt;
	}

	public static final class StyleIds {
		public static int ewan_supersdk_loading_dialog;
	}

	public static final class ViewIds {
		public static int ewan_supersdk_dialog_cancel_message;
		public static int ewan_supersdk_dialog_cancel_positiveButton;
		public static int ewan_supersdk_dialog_cancel_negativeButton;
	}

	public static void init(Context context) {
		load(context, DrawableIds.class, "drawable");
		load(context, LayoutIds.class, "layout");
		load(context, StringIds.class, "string");
		load(context, StyleIds.class, "style");
		load(context, ViewIds.class, "id");
	}

	private static void load(Context context, Class<?> ids, String type) {
		Resources resources = context.getResources();
		// getFields returns only public fields, and each field's name must equal the resource name
		// exactly, e.g. ewan_supersdk_sure under type string.
		for (Field field : ids.getFields()) {
			try {
				// getIdentifier answers 0 when no such resource exists, so a field can fall back
				// from a found id to 0.
				field.setInt(null, resources.getIdentifier(field.getName(), type,
						context.getPackageName()));
			} catch (IllegalAccessException e) {
				// A final field would end up here.
				throw new IllegalStateException(e);
			}
		}
	}
}
