/*
 * Static helpers that generate an id string, turn int and long values into strings and back, and
 * test whether a string is numeric. Each call boxes its argument together with a selector number
 * for JniLib1513068853. The Random and the character table are static, so every caller in the
 * process shares the same instances.
 */
package cn.mibetia.supersdk.channel.internal;

import com.bangcle.andJni.JniLib1513068853;

import java.util.Random;

// Method bodies run in native code; the trailing number selects the body.
public final class CodeGenerator {

	private static Random random=new Random();
	/**
	 * Holds 72 characters as a static, mutable array shared by the whole class.
	 */
	private static char[] charset="0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	public static String generateId(){
		return (String) JniLib1513068853.cL(new Object[]{520});
	}

	public static String encodeLong(long value){
		return (String) JniLib1513068853.cL(new Object[]{value, 521});
	}

	public static String encodeInt(int value){
		return (String) JniLib1513068853.cL(new Object[]{value, 522});
	}

	public static int parseInt(String source){
		return JniLib1513068853.cI(new Object[]{source, 523});
	}
	public static long parseLong(String source){
		return JniLib1513068853.cJ(new Object[]{source, 524});
	}
	public static boolean isNumeric(String source){
		return JniLib1513068853.cZ(new Object[]{source, 525});
	}
}
