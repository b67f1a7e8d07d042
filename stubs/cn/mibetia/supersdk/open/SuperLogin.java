/*
 * Part of the stand-in for the login and payment SDK's facade, a sign-in and billing service that
 * is not part of this project: the session of a signed-in player.
 */
package cn.mibetia.supersdk.open;

public class SuperLogin {
	private final String openid;
	private final String token;
	private final String sign;
	private final String areaId;

	public SuperLogin(String openid, String token, String sign, String areaId) {
		this.openid = openid;
		this.token = token;
		this.sign = sign;
		this.areaId = areaId;
	}

	public String getOpenid() {
		return openid;
	}

	public String getToken() {
		return token;
	}

	public String getSign() {
		return sign;
	}

	public String getAreaId() {
		return areaId;
	}
}
