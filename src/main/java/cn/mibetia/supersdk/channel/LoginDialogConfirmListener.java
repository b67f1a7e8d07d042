/*
 * Dialog button listener tied to a LoginActivity; each click passes the listener, the dialog,
 * which and 417 to JniLib1513068853.cV.
 */
package cn.mibetia.supersdk.channel;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1513068853;

class LoginDialogConfirmListener implements DialogInterface.OnClickListener {

	final LoginActivity loginActivity;

	LoginDialogConfirmListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JniLib1513068853.cV(new Object[]{this, dialog, which, 417});
	}

}
