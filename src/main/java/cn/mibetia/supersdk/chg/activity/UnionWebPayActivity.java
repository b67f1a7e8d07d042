/*
 * An activity built on BaseActivity that shows a NetView with its WebView and a back button. It
 * keeps a title, a pay parameter string, a callback URL and a page-loaded flag. Creation,
 * destruction, back presses and the private setup, page-load and finish steps forward this
 * activity and a selector number to JniLib1514513231. The static access methods let other classes
 * in the package reach the web view, the net view and the callback URL, set the loaded flag and
 * trigger onPayFinished.
 */
package cn.mibetia.supersdk.chg.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import cn.mibetia.supersdk.base.BaseActivity;
import cn.mibetia.supersdk.util.SdkLogUtil;
import cn.mibetia.supersdk.channel.internal.NetView;

import com.bangcle.andJni.JniLib1514513231;

// Method bodies run in native code; the trailing number selects the body.
public class UnionWebPayActivity extends BaseActivity {
	
	public static final String TITLE_KEY="title";
	public static final String PARAM_KEY="param";
	public static final String CALLBACK_KEY="callback";
	static final String TAG = SdkLogUtil.makeLogTag("UnionWebPayActivity");
	private NetView netView;
	private Button backButton;
	private WebView webView;
	private String payParam;
	private String title;
	private String callbackUrl;
	private boolean pageLoaded;

	static WebView access$3000(UnionWebPayActivity activity) {
		return activity.webView;
	}

	/**
	 * Stores the flag and returns it; for example, passing true sets pageLoaded to true and yields
	 * true.
	 */
	static boolean access$3200(UnionWebPayActivity activity, boolean value) {
		activity.pageLoaded = value;
		return value;
	}

	static String access$3300(UnionWebPayActivity activity) {
		return activity.callbackUrl;
	}

	/**
	 * Lets other classes in the package run the private onPayFinished step.
	 */
	static void access$3400(UnionWebPayActivity activity) {
		activity.onPayFinished();
	}

	static NetView access$3500(UnionWebPayActivity activity) {
		return activity.netView;
	}

	private void initViews(){
		JniLib1514513231.cV(new Object[]{this, 467});
	}
	private void initData(){
		JniLib1514513231.cV(new Object[]{this, 468});
	}
	private void loadPayPage(){
		JniLib1514513231.cV(new Object[]{this, 470});
	}

	private void onPayFinished(){
		JniLib1514513231.cV(new Object[]{this, 469});
	}

	@Override
	public void onBackPressed() {
		JniLib1514513231.cV(new Object[]{this, 464});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JniLib1514513231.cV(new Object[]{this, savedInstanceState, 465});
	}
	

	@Override
	protected void onDestroy() {
		JniLib1514513231.cV(new Object[]{this, 466});
	}
}
