package cn.mibetia.supersdk.channel.internal;

import com.bangcle.andJni.JniLib1513068853;

// Method bodies run in native code; the trailing number selects the body.
public class RuntimeGuard {

	private static long lastTime;

	public static boolean isEnabled(){
	  // Static: the array holds only selector 487, with no instance.
	  return JniLib1513068853.cZ(new Object[]{487});
	}
}
