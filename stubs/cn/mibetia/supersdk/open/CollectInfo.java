/*
 * Part of the stand-in for the login and payment SDK's facade, a sign-in and billing service that
 * is not part of this project: one role event handed to collectData.
 */
package cn.mibetia.supersdk.open;

import java.util.Map;

public class CollectInfo {
	private final int type;
	private final String serverId;
	private final String serverName;
	private final String roleId;
	private final String roleName;
	private final int roleLevel;
	private final String description;
	private final Map<String, String> extra;

	public CollectInfo(int type, String serverId, String serverName, String roleId,
			String roleName, int roleLevel, String description, Map<String, String> extra) {
		this.type = type;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.description = description;
		this.extra = extra;
	}

	public int getType() {
		return type;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getDescription() {
		return description;
	}

	public Map<String, String> getExtra() {
		return extra;
	}
}
