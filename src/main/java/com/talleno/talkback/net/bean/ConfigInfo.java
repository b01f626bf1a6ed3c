/*
 * Configuration bean that extends BaseModel, so it can be turned into JSON and kept in the shared
 * weak-reference registry. It groups a building length, a registration interval, a protocol,
 * addresses and ports for a VoIP server and a telephone server, two restart settings, a
 * fixed-password support value and a face-failure image upload flag. Numeric settings are 0 when
 * never set, and string settings are null.
 */
package com.talleno.talkback.net.bean;

public class ConfigInfo extends BaseModel {
	int buildingLength;
	int registTime;    //注册时间间隔
	String protocol;
	String voipServerIp;
	/**
	 * Ports are kept as strings, so callers must parse them before using them as numbers.
	 */
	String voipServerPort;
	int restartTime;
	int restartPeriod;
	String telServerHost;
	String telServerPort;
	/**
	 * Held as an int, like the other flags here. This class gives no meaning to any of its values.
	 */
	int supportFixedPwd;
	int faceFailUploadImgFlag;//人脸识别上传失败，是否上传场景图片，1为上传

	public int getBuildingLength() {
		return buildingLength;
	}

	public int getFaceFailUploadImgFlag() {
		return faceFailUploadImgFlag;
	}

	public String getProtocol() {
		return protocol;
	}

	public int getRegistTime() {
		return registTime;
	}

	public int getRestartPeriod() {
		return restartPeriod;
	}

	public int getRestartTime() {
		return restartTime;
	}

	public int getSupportFixedPwd() {
		return supportFixedPwd;
	}

	public String getTelServerHost() {
		return telServerHost;
	}

	public String getTelServerPort() {
		return telServerPort;
	}

	public String getVoipServerIp() {
		return voipServerIp;
	}

	public String getVoipServerPort() {
		return voipServerPort;
	}

	public void setBuildingLength(int buildingLength) {
		this.buildingLength = buildingLength;
	}

	public void setFaceFailUploadImgFlag(int faceFailUploadImgFlag) {
		this.faceFailUploadImgFlag = faceFailUploadImgFlag;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setRegistTime(int registTime) {
		this.registTime = registTime;
	}

	public void setRestartPeriod(int restartPeriod) {
		this.restartPeriod = restartPeriod;
	}

	public void setRestartTime(int restartTime) {
		this.restartTime = restartTime;
	}

	public void setSupportFixedPwd(int supportFixedPwd) {
		this.supportFixedPwd = supportFixedPwd;
	}

	public void setTelServerHost(String telServerHost) {
		this.telServerHost = telServerHost;
	}

	public void setTelServerPort(String telServerPort) {
		this.telServerPort = telServerPort;
	}

	public void setVoipServerIp(String voipServerIp) {
		this.voipServerIp = voipServerIp;
	}

	public void setVoipServerPort(String voipServerPort) {
		this.voipServerPort = voipServerPort;
	}

	/**
	 * Lists every field, including server hosts and ports, which is useful when logging the loaded
	 * configuration.
	 */
	@Override
	public String toString() {
		return "ConfigInfo{" +
				"buildingLength=" + buildingLength +
				", registTime=" + registTime +
				", protocol='" + protocol + '\'' +
				", voipServerIp='" + voipServerIp + '\'' +
				", voipServerPort='" + voipServerPort + '\'' +
				", restartTime=" + restartTime +
				", restartPeriod=" + restartPeriod +
				", telServerHost='" + telServerHost + '\'' +
				", telServerPort='" + telServerPort + '\'' +
				", supportFixedPwd=" + supportFixedPwd +
				", faceFailUploadImgFlag=" + faceFailUploadImgFlag +
				'}';
	}
}
