/*
 * Holds a uid, a unit id and a visitor name. The three-argument constructor fills all three at
 * once. The empty one leaves the strings null and unitId at 0 until the setters are called.
 */
package com.talleno.talkback.net.bean;

public class CheckVisitorSameNameRequest {
	private String uid;
	private int unitId;

	private String visitorName;

	public CheckVisitorSameNameRequest() {

	}

	public CheckVisitorSameNameRequest(String uid, int unitId, String visitorName) {
		this.uid = uid;
		this.unitId = unitId;
		this.visitorName = visitorName;
	}

	public String getUid() {
		return uid;
	}

	public int getUnitId() {
		return unitId;
	}

	public String getVisitorName() {
		return visitorName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnitId(int unitId) {
		this.unitId = unitId;
	}

	public void setVisitorName(String visitorName) {
		this.visitorName = visitorName;
	}

}
