/*
 * Part of the stand-in for the login and payment SDK's facade, a sign-in and billing service that
 * is not part of this project: the SDK's answers to init.
 */
package cn.mibetia.supersdk.open;

public interface SuperInitListener {
	void onSuccess();

	void onFail(String msg);
}
