/*
 * Holds resource ids for a login layout and its views as public static int fields in nested holder
 * classes, and init passes a Context to native code. The fields are not final, so they can be
 * assigned at run time. Until something assigns them, each reads as 0, Java's default for an int
 * field.
 */
package cn.mibetia.supersdk.channel.internal;

import android.content.Context;

import com.bangcle.andJni.JniLib1513068853;

public class ResourceHelper {

	/**
	 * These four holders declare no fields.
	 */
	public static final class AnimRes{}
	public static final class ColorRes{}
	public static final class DrawableRes{}
	public static final class StringRes{}
	public static final class LayoutRes{
		public static int ewan_supersdk_login_activity;
	}
	public static final class ActivityIdRes{
		public static int ewan_supersdk_activity_login_left_btn;
		public static int ewan_supersdk_activity_login_right_btn;
		public static int ewan_supersdk_activity_sdkversion;
		public static int ewan_supersdk_activity_login_top_logo_iv;
		public static int ewan_supersdk_activity_login_bottom_logo_iv;
		public static int ewan_supersdk_activity_login_username_et;
		public static int ewan_supersdk_activity_login_pwd_et;
		public static int ewan_supersdk_activity_login_areaid_tv;
		public static int ewan_supersdk_activity_login_center_btn;
		public static int ewan_supersdk_activity_switch_accout_btn;
	}
	
	// Body runs in native code.
	public static void init(Context context){
		JniLib1513068853.cV(new Object[]{context, 500});
	}
}
