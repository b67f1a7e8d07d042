/*
 * Part of the stand-in for the login and payment SDK's facade, a sign-in and billing service that
 * is not part of this project: the SDK's answers to logout.
 */
package cn.mibetia.supersdk.open;

public interface SuperLogoutListener {
	void onGamePopExitDialog();

	void onGameExit();
}
