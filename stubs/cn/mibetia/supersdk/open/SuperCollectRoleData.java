/*
 * Part of the stand-in for the login and payment SDK's facade, a sign-in and billing service that
 * is not part of this project: the kinds of role event that collectData reports.
 */
package cn.mibetia.supersdk.open;

public enum SuperCollectRoleData {
	createRole, loginRole, lvUpRole, exitRole;

	/**
	 * The number the SDK reports the event under, from 1 for createRole to 4 for exitRole.
	 */
	public static int getCollectRoleDataType(SuperCollectRoleData data) {
		return data.ordinal() + 1;
	}
}
