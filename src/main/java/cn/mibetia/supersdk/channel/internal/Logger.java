/*
 * Static logging entry points for error, info, debug and warning messages plus a debug switch,
 * each forwarding its tag and message to JniLib1513068853 with a selector number.
 */
package cn.mibetia.supersdk.channel.internal;

import com.bangcle.andJni.JniLib1513068853;

// Method bodies run in native code; the trailing number selects the body.
public class Logger {

	/**
	 * Resolves to "Logger", the simple class name, when the class loads.
	 */
	public final static String TAG = Logger.class.getSimpleName();
	
	private static boolean debugEnabled = true;
	
	public static void setDebugger(boolean value){
		JniLib1513068853.cV(new Object[]{value, 504});
	}
	
	public static void e(String tag,String msg){
		JniLib1513068853.cV(new Object[]{tag, msg, 502});
	}
	
	public static void i(String tag,String msg){
		JniLib1513068853.cV(new Object[]{tag, msg, 503});
	}
	
	public static void d(String tag,String msg){
		JniLib1513068853.cV(new Object[]{tag, msg, 501});
	}
	public static void w(String tag,String msg){
		JniLib1513068853.cV(new Object[]{tag, msg, 505});
	}
	
}
