/*
 * Login activity, with the listener classes in its package each holding a reference back to it.
 * Building the views, the login-type list, the listeners, the click and key handling, and the
 * input checks all pass this instance, their arguments and a fixed number to JniLib1513068853.
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1513068853;

public class LoginActivity extends Activity implements View.OnClickListener {

	/**
	 * Kept distinct from AliPayActivity.REQUEST_CODE_PAY (2491).
	 */
	public final static int REQUEST_CODE_LOGIN = 2492;
	public static final String LOGIN_TYPE_TAG = "LOGIN_TYPE_TAG";
	public static final String INTENT_ACTIVE = "intent_active";
	protected static final String TAG = LoginActivity.class.getSimpleName();
	private static final int MIN_PASSWORD_LENGTH = 50;
	private static final int MAX_RETRY_COUNT = 100;
	/**
	 * Static and shared by all instances. It is copied into loginType when each instance is
	 * constructed, so a change affects only instances created afterwards.
	 */
	private static int defaultLoginType = 0;
	int loginType = defaultLoginType;
	CharSequence[] loginTypeNames;
	TextView titleText, accountText;
	String loginTag;
	private RelativeLayout rootLayout;
	private TextView passwordText, hintText;
	private Button loginButton, registerButton, switchButton, closeButton;
	private ImageView logoImage, arrowImage;
	private int selectedType = 0;

	private void initViews() {
		JniLib1513068853.cV(new Object[]{this, 424});
	}

	private CharSequence[] getLoginTypes() {
		// The cL result is cast to CharSequence[], which throws ClassCastException if that call
		// returns another type.
		return (CharSequence[]) JniLib1513068853.cL(new Object[]{this, 425});
	}

	private void setupListeners() {
		JniLib1513068853.cV(new Object[]{this, 426});
	}

	private void refreshLoginTypeView() {
		JniLib1513068853.cV(new Object[]{this, 427});
	}

	protected void initData() {
		JniLib1513068853.cV(new Object[]{this, 419});
	}

	@Override
	public void onClick(View v) {
		JniLib1513068853.cV(new Object[]{this, v, 420});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JniLib1513068853.cV(new Object[]{this, savedInstanceState, 421});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Whether the key counts as consumed comes from cZ.
		return JniLib1513068853.cZ(new Object[]{this, keyCode, event, 422});
	}

	protected boolean isValidInput(String input) {
		// The result of the check is cZ's return value.
		return JniLib1513068853.cZ(new Object[]{this, input, 423});
	}
}
