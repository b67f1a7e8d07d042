package cn.mibetia.supersdk.channel;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bangcle.andJni.JniLib1513068853;

/**
 * WebViewClient tied to an AliPayActivity; each callback passes its arguments and a fixed number
 * to JniLib1513068853.
 */
class AliPayWebViewClient extends WebViewClient {

	final AliPayActivity activity;

	AliPayWebViewClient(AliPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		JniLib1513068853.cV(new Object[]{this, view, url, favicon, 401});
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView not to load url itself, and false lets it load the
		// page; that choice comes from cZ.
		return JniLib1513068853.cZ(new Object[]{this, view, url, 403});
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// super is not called, so proceeding or cancelling through handler depends only on the cV
		// call.
		JniLib1513068853.cV(new Object[]{this, view, handler, error, 402});
	}

}
