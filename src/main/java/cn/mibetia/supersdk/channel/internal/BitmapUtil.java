/*
 * Static helpers for converting between dip and pixels, and for bitmap work: decoding, cropping,
 * rounding, rotating, scaling, tinting, and converting between bitmaps, drawables and bytes, plus
 * an image-sharing call. Every method forwards its arguments and a trailing selector number to
 * JniLib1513068853 and casts the result. Primitive arguments such as the float pixel value and the
 * int sizes are boxed into the Object array. No state is shared between calls.
 */
package cn.mibetia.supersdk.channel.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bangcle.andJni.JniLib1513068853;

// Method bodies run in native code; the trailing number selects the body.
public class BitmapUtil {

	/**
	 * Width and height are both 80, so a thumbnail sized from these two constants is square.
	 */
	private static final int THUMB_WIDTH = 80;

	private static final int THUMB_HEIGHT = 80;

	/**
	 * The float input is boxed to Float for the native call, and the result comes back as a whole
	 * int.
	 */
	public static int pxToDip(Context context,float pixel){
		return JniLib1513068853.cI(new Object[]{context, pixel, 488});
	}
	public static int dipToPx(Context context,float adip){
		return JniLib1513068853.cI(new Object[]{context, adip, 497});
	}
	public static Bitmap decodeFile(String path){
		return (Bitmap) JniLib1513068853.cL(new Object[]{path, 499});
	}
	public static Bitmap cropBitmap(Bitmap source, int width, int height)
	{
		return (Bitmap) JniLib1513068853.cL(new Object[]{source, width, height, 491});
	}
	public static Bitmap toRoundedBitmap(Bitmap bmp){
		return (Bitmap) JniLib1513068853.cL(new Object[]{bmp, 489});
	}
	public static Bitmap rotateBitmap(Bitmap source, int degree){
		return (Bitmap) JniLib1513068853.cL(new Object[]{source, degree, 490});
	}
	public static Bitmap scaleBitmap(Bitmap source, int width, int height){
		return (Bitmap) JniLib1513068853.cL(new Object[]{source, width, height, 498});
	}
	public static Bitmap drawableToBitmap(Drawable drawable){
		return (Bitmap) JniLib1513068853.cL(new Object[]{drawable, 492});
	}
	public static Bitmap bytesToBitmap(byte[] bytes){
		return (Bitmap) JniLib1513068853.cL(new Object[]{bytes, 493});
	}
	public static BitmapDrawable tintDrawable(BitmapDrawable source,int filter){
		return (BitmapDrawable) JniLib1513068853.cL(new Object[]{source, filter, 494});
	}
	public static void shareImage(Uri filePath,int request,Activity activity){
	    // Passes the Uri, an int request value and the calling Activity together; nothing is
	    // returned to the caller.
	    JniLib1513068853.cV(new Object[]{filePath, request, activity, 495});
	}
	public static byte[] bitmapToBytes(Bitmap source,Bitmap.CompressFormat format){
		return (byte[]) JniLib1513068853.cL(new Object[]{source, format, 496});
	}
}
