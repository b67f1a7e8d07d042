package cn.mibetia.supersdk.util;

public class SdkLogUtil {

	private static final String PREFIX = "SuperSDK_";

	/**
	 * The log tag of one SDK class: the SDK's prefix and the class's short name.
	 */
	public static String makeLogTag(String name) {
		return PREFIX + name;
	}
}
