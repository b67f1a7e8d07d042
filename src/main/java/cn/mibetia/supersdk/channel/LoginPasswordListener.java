/*
 * Dialog button listener tied to a LoginActivity and an EditText; each click passes the listener,
 * the dialog, which and 418 to JniLib1513068853.cV.
 */
package cn.mibetia.supersdk.channel;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bangcle.andJni.JniLib1513068853;

class LoginPasswordListener implements DialogInterface.OnClickListener {

	final LoginActivity loginActivity;
	/**
	 * The field holding the input whose text the click is expected to use.
	 */
	final EditText inputText;

	LoginPasswordListener(LoginActivity loginActivity, EditText inputText) {
		this.loginActivity = loginActivity;
		this.inputText = inputText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JniLib1513068853.cV(new Object[]{this, dialog, which, 418});
	}

}
