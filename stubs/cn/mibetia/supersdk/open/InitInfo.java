/*
 * Part of the stand-in for the login and payment SDK's facade, a sign-in and billing service that
 * is not part of this project: what the game hands to init.
 */
package cn.mibetia.supersdk.open;

public class InitInfo {
	private String appId;
	private String signKey;
	private String packetid;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getPacketid() {
		return packetid;
	}

	public void setPacketid(String packetid) {
		this.packetid = packetid;
	}
}
