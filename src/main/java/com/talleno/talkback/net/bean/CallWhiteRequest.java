package com.talleno.talkback.net.bean;

/**
 * Plain holder for an app key, a telephone number and a unit id, with getters and setters. It does
 * not extend BaseModel, so it has no toJson or weak-reference registry.
 */
public class CallWhiteRequest {
	
	String appKey;
	String telephone;
	int unitId;

	public String getAppKey() {
		return appKey;
	}

	public String getTelephone() {
		return telephone;
	}

	public int getUnitId() {
		return unitId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setUnitId(int unitId) {
		this.unitId = unitId;
	}

	@Override
	public String toString() {
		return "ApplayCallWhiteRequest{" +
				"unitId=" + unitId +
				", appKey='" + appKey + '\'' +
				", telephone='" + telephone + '\'' +
				'}';
	}
}
