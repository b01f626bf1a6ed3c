/*
 * Holds the signed-in account's profile and login state as a serializable object. Getters and
 * setters are mostly plain, with a few exceptions. The phone setter also derives the phone-bound
 * flag. The two picture setters write both picture fields. The token and phone checks are computed
 * on each call rather than stored.
 */
package com.dorretor.xhj.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AccountBean implements Serializable {
    /**
     * Starts at 0 and keeps that value until setId is called.
     */
    private long id = 0;

    private String accessToken;
    private String nickName;
    /**
     * setPhoto and setAvatarUrl both write this field and avatarUrl with the same value, while
     * getPhoto reads avatarUrl.
     */
    private String photo;
    private String gender;
    private String phone;
    private String email;
    private String paperCode;
    private String avatarUrl;
    /**
     * Written by setPhone and setBindedPhone, but isBindedPhone does not read it. The stored value
     * is visible only through toString.
     */
    private boolean bindedPhone;
    private boolean passwordSet;
    private String openId;
    private String account;
    private String unionId;

    public AccountBean() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        // Copies the URL into photo as well. For example, setAvatarUrl("a.png") leaves both photo
        // and avatarUrl holding "a.png".
        this.photo = avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // A null or empty phone stores false, and any other value stores true.
        this.bindedPhone = !TextUtils.isEmpty(phone);
    }

    public String getPhoto() {
        // Returns avatarUrl. This matches photo as long as both are written through setPhoto or
        // setAvatarUrl.
        return avatarUrl;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
        this.avatarUrl = photo;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public boolean isBindedPhone() {
        // Recomputed from phone on every call. After setBindedPhone(true) with a null phone, this
        // still returns false.
        return !TextUtils.isEmpty(phone);
    }

    public void setBindedPhone(boolean bindedPhone) {
        this.bindedPhone = bindedPhone;
    }

    public boolean isExistToken(){
        // True only when the token is neither null nor empty.
        return !TextUtils.isEmpty(getAccessToken());
    }

    public boolean isPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }

    @Override
    public String toString() {
        // Prints every field, including accessToken and both picture fields.
        return "AccountBean{" +
                "id=" + id +
                ", accessToken='" + accessToken + '\'' +
                ", nickName='" + nickName + '\'' +
                ", photo='" + photo + '\'' +
                ", gender='" + gender + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", paperCode='" + paperCode + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", bindedPhone=" + bindedPhone +
                ", passwordSet=" + passwordSet +
                ", openId='" + openId + '\'' +
                ", account='" + account + '\'' +
                ", unionId='" + unionId + '\'' +
                '}';
    }
}
