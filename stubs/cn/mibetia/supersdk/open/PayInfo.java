/*
 * Part of the stand-in for the login and payment SDK's facade, a sign-in and billing service that
 * is not part of this project: one order handed to pay.
 */
package cn.mibetia.supersdk.open;

public class PayInfo {
	private int price;
	private String productName;
	private String serverId;
	private int productNumber;
	private String cutsomInfo;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public int getProductNumber() {
		return productNumber;
	}

	public void setProductNumber(int productNumber) {
		this.productNumber = productNumber;
	}

	public String getCutsomInfo() {
		return cutsomInfo;
	}

	public void setCutsomInfo(String cutsomInfo) {
		this.cutsomInfo = cutsomInfo;
	}
}
