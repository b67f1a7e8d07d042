/*
 * A RelativeLayout with a title label and left and right buttons, each reached through a getter
 * that passes this view to native code and casts the result.
 */
package cn.mibetia.supersdk.channel.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1513068853;

// Method bodies run in native code; the trailing number selects the body.
public class TitleBarView extends RelativeLayout {

	private TextView titleTv;
	private Button leftBtn;
	private Button rightBtn;
	/**
	 * Only this constructor calls init; the two AttributeSet constructors below stop after the
	 * superclass call.
	 */
	public TitleBarView(Context context) {
		super(context);
		init(context);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Receives this view and the context, so the native body works on this instance.
	 */
	private void init(Context context){
		JniLib1513068853.cV(new Object[]{this, context, 486});
	}
	/**
	 * 左边的按钮
	 */
	public Button getLeftBtn(){
		return (Button) JniLib1513068853.cL(new Object[]{this, 483});
	}
	/**
	 * 右边的按钮
	 */
	public Button getRightBtn(){
		return (Button) JniLib1513068853.cL(new Object[]{this, 484});
	}
	/**
	 * 标题
	 */
	public TextView getTitleTv(){
		return (TextView) JniLib1513068853.cL(new Object[]{this, 485});
	}
}
