/*
 * Stand-in for the login and payment SDK's facade, a sign-in and billing service that is not part
 * of this project. Lifecycle calls do nothing. init succeeds on the main thread's next turn, as
 * the service answers after the call returns. login signs a new player in and switchAccount
 * signs another one in, each with a fresh token and a sign over openid, token and the sign key.
 * bindRole and checkBindValid keep the roles bound. pay answers unpaid unless set to paid, which
 * only tests do. logout asks the game to show its own exit dialog. The last InitInfo, PayInfo
 * and CollectInfo are kept so that a run can read them back.
 */
package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class SuperPlatform {

	private static final SuperPlatform INSTANCE = new SuperPlatform();
	private static final String AREA_ID = "1";

	private final Set<String> boundRoles = new HashSet<String>();
	private int lastPlayerId = 10000;
	private int tpUid;
	private boolean paid;
	private SuperLoginListener loginListener;
	private InitInfo initInfo;
	private PayInfo payInfo;
	private CollectInfo collectInfo;

	public static SuperPlatform getInstance() {
		return INSTANCE;
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void init(Activity activity, InitInfo info, final SuperInitListener listener) {
		initInfo = info;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess();
			}
		});
	}

	public void login(Activity activity, SuperLoginListener listener) {
		loginListener = listener;
		listener.onLoginSuccess(signIn());
	}

	public void switchAccount(Activity activity) {
		if (loginListener != null) {
			loginListener.onSwitchAccountSuccess(signIn());
		}
	}

	public int getTpUid() {
		return tpUid;
	}

	public void bindRole(Activity activity, SuperRoleBindInfo info, SuperRoleBindListener listener) {
		if (boundRoles.add(roleKey(info))) {
			listener.bindSuccess();
		} else {
			listener.roleHasBinded();
		}
	}

	public void checkBindValid(Activity activity, SuperRoleBindInfo info,
			SuperCheckBindValidListener listener) {
		if (boundRoles.contains(roleKey(info))) {
			listener.valid();
		} else {
			listener.invalid();
		}
	}

	public void pay(Activity activity, PayInfo info, SuperPayListener listener) {
		payInfo = info;
		if (paid) {
			listener.onComplete();
		} else {
			listener.onFail("unpaid");
		}
	}

	/**
	 * Whether pay answers paid. Only tests set it.
	 */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void collectData(Activity activity, CollectInfo info) {
		collectInfo = info;
	}

	public void logout(Activity activity, SuperLogoutListener listener) {
		listener.onGamePopExitDialog();
	}

	public void exit(Activity activity) {
	}

	public InitInfo getInitInfo() {
		return initInfo;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	public CollectInfo getCollectInfo() {
		return collectInfo;
	}

	private SuperLogin signIn() {
		tpUid = ++lastPlayerId;
		String openid = "player" + tpUid;
		String token = UUID.randomUUID().toString();
		String signKey = initInfo == null ? "" : initInfo.getSignKey();
		return new SuperLogin(openid, token, md5(openid + token + signKey), AREA_ID);
	}

	private static String roleKey(SuperRoleBindInfo info) {
		return info.serverId + "|" + info.roleName;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
