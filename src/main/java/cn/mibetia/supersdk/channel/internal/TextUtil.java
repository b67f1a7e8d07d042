package cn.mibetia.supersdk.channel.internal;

import com.bangcle.andJni.JniLib1513068853;

// Method bodies run in native code; the trailing number selects the body.
public class TextUtil {

	/**
	 * Instance field, while both methods are static and never take an instance.
	 */
	public String text;
	public static String transform(String source){
		return (String) JniLib1513068853.cL(new Object[]{source, 507});
	}
	public static void logArray(String[] a){
		JniLib1513068853.cV(new Object[]{a, 506});
	}
}
