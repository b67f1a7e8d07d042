/*
 * Part of the stand-in for the login and payment SDK's facade, a sign-in and billing service that
 * is not part of this project: the role that bindRole and checkBindValid are asked about.
 */
package cn.mibetia.supersdk.open;

public class SuperRoleBindInfo {
	final String roleName;
	final String roleLevel;
	final String serverId;
	final String customInfo;

	public SuperRoleBindInfo(String roleName, String roleLevel, String serverId, String customInfo) {
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.customInfo = customInfo;
	}
}
