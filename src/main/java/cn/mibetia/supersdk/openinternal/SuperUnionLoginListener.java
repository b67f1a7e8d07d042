package cn.mibetia.supersdk.openinternal;

import cn.mibetia.supersdk.open.SuperLogin;

/**
 * Answers of the SDK's own login screen.
 */
public interface SuperUnionLoginListener {

	void onFail(String msg);

	void onSuccess(SuperLogin login);
}
