/*
 * Dialog button listener tied to a LoginActivity and a login type; each click passes the listener,
 * the dialog, which and 416 to JniLib1513068853.cV.
 */
package cn.mibetia.supersdk.channel;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1513068853;

class LoginTypeSelectListener implements DialogInterface.OnClickListener {

	final LoginActivity loginActivity;
	/**
	 * Fixed when the listener is built, independent of which.
	 */
	final int loginType;

	LoginTypeSelectListener(LoginActivity loginActivity, int loginType) {
		this.loginActivity = loginActivity;
		this.loginType = loginType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JniLib1513068853.cV(new Object[]{this, dialog, which, 416});
	}

}
