/*
 * Dialog button listener tied to a LoginActivity; each click passes the listener, the dialog,
 * which and 415 to JniLib1513068853.cV.
 */
package cn.mibetia.supersdk.channel;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1513068853;

class LoginDialogCancelListener implements DialogInterface.OnClickListener {

	final LoginActivity loginActivity;

	LoginDialogCancelListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JniLib1513068853.cV(new Object[]{this, dialog, which, 415});
	}

}
