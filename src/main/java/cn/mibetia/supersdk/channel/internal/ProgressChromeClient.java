/*
 * A WebChromeClient that keeps a NetView and an int code fixed at construction. It hands each
 * page-load progress callback to native code, together with itself, the WebView and the progress
 * value.
 */
package cn.mibetia.supersdk.channel.internal;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bangcle.andJni.JniLib1513068853;

class ProgressChromeClient extends WebChromeClient{
	final NetView netView;
	final int code;
	ProgressChromeClient(NetView netView,int code){
	  super();
	  this.netView = netView;
	  this.code=code;
	}
	// Body runs in native code.
	@Override
	public void onProgressChanged(WebView view, int progress) {
		JniLib1513068853.cV(new Object[]{this, view, progress, 475});
	}
}
