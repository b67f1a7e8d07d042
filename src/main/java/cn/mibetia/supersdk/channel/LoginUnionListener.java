/*
 * Login result listener tied to a LoginActivity; onFail and onSuccess pass their argument and 413
 * or 414 to JniLib1513068853.cV.
 */
package cn.mibetia.supersdk.channel;

import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.openinternal.SuperUnionLoginListener;

import com.bangcle.andJni.JniLib1513068853;

class LoginUnionListener implements SuperUnionLoginListener {

	final LoginActivity loginActivity;

	LoginUnionListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onFail(String msg) {
		JniLib1513068853.cV(new Object[]{this, msg, 413});
	}

	@Override
	public void onSuccess(SuperLogin login) {
		// The SuperLogin is handed on as it is.
		JniLib1513068853.cV(new Object[]{this, login, 414});
	}
}
