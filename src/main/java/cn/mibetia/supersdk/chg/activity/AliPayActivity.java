/*
 * An activity built on BaseActivity that holds a pay URL, an order number, a close button and a
 * NetView with its WebView. Its creation, destruction and key handling, along with the private
 * view and data setup, run in native code through JniLib1514513231. Each of those calls passes
 * this activity and a selector number. The static access methods let other classes in the package
 * read the web view, the pay URL and the net view.
 */
package cn.mibetia.supersdk.chg.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;

import cn.mibetia.supersdk.base.BaseActivity;
import cn.mibetia.supersdk.util.SdkLogUtil;
import cn.mibetia.supersdk.channel.internal.NetView;

import com.bangcle.andJni.JniLib1514513231;

// Method bodies run in native code; the trailing number selects the body.
public class AliPayActivity extends BaseActivity{

	public static final String URL_KEY="url";
	public static final String PARAM_KEY="param";
	public static final String CALLBACK_KEY="callback";
	public static final String ORDER_NO_KEY="orderno";
	public static final String METHOD_KEY = "method";
	static final String TAG = SdkLogUtil.makeLogTag("Ali");
	private Button closeButton;
	private String orderNumber;
	private String payUrl;
	private WebView webView;
	private NetView netView;

	static WebView access$3000(AliPayActivity activity) {
		return activity.webView;
	}

	static String access$3200(AliPayActivity activity) {
		return activity.payUrl;
	}

	static NetView access$3300(AliPayActivity activity) {
		return activity.netView;
	}

	private void initViews(){
		JniLib1514513231.cV(new Object[]{this, 419});
	}

	private void initData(){
		JniLib1514513231.cV(new Object[]{this, 420});
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JniLib1514513231.cV(new Object[]{this, savedInstanceState, 416});
	}

	@Override
	protected void onDestroy() {
		JniLib1514513231.cV(new Object[]{this, 417});
	}

	/**
	 * Per Android, returning true marks the key event as handled; the boolean comes from the
	 * native cZ call.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return JniLib1514513231.cZ(new Object[]{this, keyCode, event, 418});
	}
}
