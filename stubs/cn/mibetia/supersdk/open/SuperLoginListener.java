/*
 * Part of the stand-in for the login and payment SDK's facade, a sign-in and billing service that
 * is not part of this project: the SDK's answers to login and account switches.
 */
package cn.mibetia.supersdk.open;

public interface SuperLoginListener {
	void onLoginSuccess(SuperLogin login);

	void onLoginFail(String msg);

	void onLoginCancel();

	void onNoticeGameToSwitchAccount();

	void onSwitchAccountSuccess(SuperLogin login);
}
