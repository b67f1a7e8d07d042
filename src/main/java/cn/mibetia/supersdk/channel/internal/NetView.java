/*
 * A LinearLayout that holds a web view, a title bar, a content label, a back button and a progress
 * label, each reached through a getter. Both constructors call init with the context, which passes
 * this view to native code. The getters likewise pass this view to native code and cast the
 * returned object.
 */
package cn.mibetia.supersdk.channel.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1513068853;

// Method bodies run in native code; the trailing number selects the body.
public class NetView extends LinearLayout {

	private WebView webView;
	private TitleBarView titleBar;
	private TextView contentTv;
	private Button backButton;
	private TextView progressTv;

	/**
	 * Package-level static reader for the private progressTv field, so other classes in this
	 * package can reach the progress label.
	 */
	static TextView access$2900(NetView view) {
		return view.progressTv;
	}

	public NetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NetView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		JniLib1513068853.cV(new Object[]{this, context, 481});
	}

	/**
	 * Receives this view and the context; the int result comes from the native body.
	 */
	private int dipToPx(Context context){
		return JniLib1513068853.cI(new Object[]{this, context, 482});
	}

	/**
	 * 获取返回按钮
	 */
	public Button getBackBtn(){
		return (Button) JniLib1513068853.cL(new Object[]{this, 476});
	}

	/**
	 * 获取标题栏
	 */
	public TitleBarView getBarView(){
		return (TitleBarView) JniLib1513068853.cL(new Object[]{this, 477});
	}

	/**
	 * 获取 内容 TextView
	 */
	public TextView getContentTv(){
		return (TextView) JniLib1513068853.cL(new Object[]{this, 478});
	}
	/**
	 * 获取进度Text
	 */
	public TextView getProgressTv(){
		return (TextView) JniLib1513068853.cL(new Object[]{this, 479});
	}
	public WebView getWebView(){
		return (WebView) JniLib1513068853.cL(new Object[]{this, 480});
	}
}
