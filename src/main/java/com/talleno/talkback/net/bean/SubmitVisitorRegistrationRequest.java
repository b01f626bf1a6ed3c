/*
 * Request bean for a visitor registration. It extends BaseModel, so toJson can serialize it with
 * Gson. It carries an opening time window as two longs, the visitor's face image, ID number,
 * telephone and name, the visited household id, a uid, a unit id and a registration record id.
 */
package com.talleno.talkback.net.bean;

public class SubmitVisitorRegistrationRequest extends BaseModel {

	/**
	 * The code sets no unit for beginTime and endTime. They are set independently, and nothing
	 * checks that begin comes before end.
	 */
	private long beginTime;//开门始时间
	private long endTime;//开门结束时间
	private String faceImage;//人脸图像
	private String idCode;// 身份证号码
	private String telephone;
	private String uid;
	private int unitId;
	private String userId;//被访人户编号  可能是房间编码 或者唯一id .
	/**
	 * Stays null until set. A Gson instance built without serializeNulls, as in toJson, leaves
	 * null fields out of the JSON.
	 */
	private String vid = null;//登记记录id  由于是字符串 所以使用null .

	private String visitorName;

	public long getBeginTime() {
		return beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getFaceImage() {
		return faceImage;
	}

	public String getIdCode() {
		return idCode;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getUid() {
		return uid;
	}

	public int getUnitId() {
		return unitId;
	}

	public String getUserId() {
		return userId;
	}

	public String getVid() {
		return vid;
	}

	public String getVisitorName() {
		return visitorName;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setFaceImage(String faceImage) {
		this.faceImage = faceImage;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnitId(int unitId) {
		this.unitId = unitId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVisitorName(String visitorName) {
		this.visitorName = visitorName;
	}
	@Override
	public String toString() {
		return "SubmitVisitorRegistrationRequest{" +
				"uid='" + uid + '\'' +
				", vid=" + vid +
				", unitId=" + unitId +
				", visitorName='" + visitorName + '\'' +
				", userId='" + userId + '\'' +
				", telephone='" + telephone + '\'' +
				", faceImage='" + faceImage + '\'' +
				", beginTime=" + beginTime +
				", endTime=" + endTime +
				", idCode='" + idCode + '\'' +
				'}';
	}
}
