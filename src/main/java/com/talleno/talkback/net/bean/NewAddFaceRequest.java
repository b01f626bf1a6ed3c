/*
 * Request holder for a community number, a unique id and the server URL of an image. All three are
 * set together through the single constructor and can be changed later with setters.
 */
package com.talleno.talkback.net.bean;

public class NewAddFaceRequest {
	private String area; //小区编号

	private String uid; //唯一id

	private String pic; //图片所在服务器的url

	public NewAddFaceRequest(String area, String uid, String pic) {
		this.area = area;
		this.uid = uid;
		this.pic = pic;
	}

	public String getArea() {
		return area;
	}

	public String getPic() {
		return pic;
	}

	public String getUid() {
		return uid;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "NewAddFaceRequest{" +
				"area='" + area + '\'' +
				", uid='" + uid + '\'' +
				", pic='" + pic + '\'' +
				'}';
	}
}
