/*
 * Static image helpers for loading drawables and bitmaps from a Context and path, decoding a
 * stream or a local path, turning a bitmap into bytes and building a two-state selector drawable.
 * Each method puts its arguments into an Object array with a trailing int that picks the body,
 * then hands the array to JniLib1513068853. The cL, cI or cV entry matches an object, int or void
 * result, and object results are cast back to the declared type. The class keeps no instance
 * state, and its private constructor keeps other classes from creating instances.
 */
package cn.mibetia.supersdk.channel.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.bangcle.andJni.JniLib1513068853;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Method bodies run in native code; the trailing number selects the body.
public class BitmapLoader {

	private static final int SAMPLE_SIZE = 1;

	  /**
	   * Private, so the static helpers are reached only through the class name.
	   */
	  private BitmapLoader() {
	  }
	  
	  public static Drawable loadDrawable(Context context,String path){
	    // If the native result is of another type, this cast throws ClassCastException; a null
	    // result passes through as null.
	    return (Drawable) JniLib1513068853.cL(new Object[]{context, path, 510});
	  }

	  private static int readInt(byte[] data,int offset){
	    // The int offset is boxed to Integer in the array and the int result comes straight back
	    // from cI.
	    return JniLib1513068853.cI(new Object[]{data, offset, 508});
	  }
	  
	  private static void writeInt(OutputStream os,int value) throws IOException {
	    JniLib1513068853.cV(new Object[]{os, value, 513});
	  }
	  
	  private static void writeBytes(byte[] buffer,int offset,int value){
	    JniLib1513068853.cV(new Object[]{buffer, offset, value, 514});
	  }
	  public static void decodeRegion(byte[] data,Rect rect){
	    JniLib1513068853.cV(new Object[]{data, rect, 515});
	  }
	  
	  
	  public static Bitmap loadBitmap(Context context,String path) throws Exception {
	    return (Bitmap) JniLib1513068853.cL(new Object[]{context, path, 516});
	  }
	  
	  private static void writeBitmap(Bitmap bmp,byte[] buffer){
	    JniLib1513068853.cV(new Object[]{bmp, buffer, 512});
	  }
	  
	  public static void recycleBitmap(Bitmap bmp){
	    JniLib1513068853.cV(new Object[]{bmp, 518});
	  }

	  public static Bitmap decodeStream(InputStream is) throws Exception {
	    return (Bitmap) JniLib1513068853.cL(new Object[]{is, 509});
	  }

	  public static byte[] toByteArray(Bitmap bmp) throws IOException {
	    return (byte[]) JniLib1513068853.cL(new Object[]{bmp, 517});
	  }

	  public static StateListDrawable createSelector(Context context,Drawable normal,Drawable pressed){
	    return (StateListDrawable) JniLib1513068853.cL(new Object[]{context, normal, pressed, 511});
	  }

	public static Bitmap loadLocalBitmap(String url) throws Exception {
	    return (Bitmap) JniLib1513068853.cL(new Object[]{url, 519});
	}
}
