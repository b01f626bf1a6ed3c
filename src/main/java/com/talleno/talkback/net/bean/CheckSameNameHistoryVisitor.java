/*
 * Bean for a visitor record: id, user id, name, telephone, face image, visit status and a
 * real-name flag. It can be built empty and filled through setters, or rebuilt from an Android
 * Parcel.
 */
package com.talleno.talkback.net.bean;

import android.os.Parcel;

public class CheckSameNameHistoryVisitor extends BaseModel {

	private String faceImage;
	private String telephone;
	private String userId;
	private int vid;
	private int visitStatus;
	private String visitorName;
	private boolean realnameAuth;

	public CheckSameNameHistoryVisitor() {

	}

	/**
	 * Fields are read in a fixed order: vid, userId, visitorName, telephone, faceImage,
	 * visitStatus, then the flag. The writer must use the same order and types, or every later
	 * value shifts.
	 */
	public CheckSameNameHistoryVisitor(Parcel in) {
		vid = in.readInt();
		userId = in.readString();
		visitorName = in.readString();
		telephone = in.readString();
		faceImage = in.readString();
		visitStatus = in.readInt();
		// readBooleanArray needs the array length to match the written one, so the flag must have
		// been written as a one-element boolean array.
		boolean[] modifieds = new boolean[1];
		in.readBooleanArray(modifieds);
		realnameAuth = modifieds[0];
	}

	public String getFaceImage() {
		return faceImage;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getUserId() {
		return userId;
	}

	public int getVid() {
		return vid;
	}

	public int getVisitStatus() {
		return visitStatus;
	}

	public String getVisitorName() {
		return visitorName;
	}

	public boolean isRealnameAuth() {
		return realnameAuth;
	}

	public void setFaceImage(String faceImage) {
		this.faceImage = faceImage;
	}

	public void setRealnameAuth(boolean realnameAuth) {
		this.realnameAuth = realnameAuth;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public void setVisitStatus(int visitStatus) {
		this.visitStatus = visitStatus;
	}

	public void setVisitorName(String visitorName) {
		this.visitorName = visitorName;
	}

}
