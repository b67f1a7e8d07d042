/*
 * Payment activity that shows a pay page in a WebView. Its lifecycle, key-handling, page-opening
 * and result methods each pass this instance, their arguments and a fixed number to
 * JniLib1513068853, and take any return value from that call. AliPayClickListener and
 * AliPayWebViewClient hold a reference back to it.
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;

import cn.mibetia.supersdk.channel.internal.NetView;

import com.bangcle.andJni.JniLib1513068853;

public class AliPayActivity extends Activity {

	public static final String callback_key = "callback";
	public static final String param_key = "param";
	public static final String orderno_key = "orderno";
	public static final String url_key = "url";
	public static final String method_key = "method";
	/**
	 * Kept distinct from LoginActivity.REQUEST_CODE_LOGIN (2492), so the two request codes never
	 * collide.
	 */
	public final static int REQUEST_CODE_PAY = 2491;
	static final String TAG = AliPayActivity.class.getSimpleName();
	private String orderNo;
	private NetView netView;
	private WebView webView;
	private String payUrl;
	private Button backButton;
	/**
	 * Starts false on every new instance.
	 */
	private boolean payInProgress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JniLib1513068853.cV(new Object[]{this, savedInstanceState, 405});
	}

	private void setupViews() {
		JniLib1513068853.cV(new Object[]{this, 408});
	}

	private void releaseResources() {
		JniLib1513068853.cV(new Object[]{this, 409});
	}

	@Override
	protected void onDestroy() {
		JniLib1513068853.cV(new Object[]{this, 406});
	}

	private void openPayPage(Activity activity, String data) {
		JniLib1513068853.cV(new Object[]{this, activity, data, 410});
	}

	private boolean isIntentAvailable(Context context, Intent intent) {
		// The boolean comes from cZ's return value.
		return JniLib1513068853.cZ(new Object[]{this, context, intent, 411});
	}

	final void exit() {
		JniLib1513068853.cV(new Object[]{this, 412});
	}

	public void doPayResult(String state) {
		JniLib1513068853.cV(new Object[]{this, state, 404});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Whether the key counts as consumed depends entirely on cZ's result.
		return JniLib1513068853.cZ(new Object[]{this, keyCode, event, 407});
	}
}
