/*
 * Holds process-wide session and configuration values (app key and secret, token, phone, selected
 * community, shop and emergency URLs, an auth status and a duration key) as mutable static fields
 * that any code can read or replace. Each field has a public static getter and setter that only
 * read or assign that same field, so writing the field directly and calling the setter have the
 * same effect. Nothing here persists or synchronizes the values: they last only as long as the
 * process and are shared by every thread.
 */
package com.dorretor.xhj.module.communal.utils;

public class CommunalConstants {

    //App的唯一标识
    public static String mAppKey;
    //App的秘钥
    public static String mAppSecret;

    //token
    public static String mToken;

    //手机号码
    public static String phone;

    // Emergency Call切换小区的id
    public static int communityId=-1;

    //社区服务商城
    public static String shopAddressUrl="";
    /**
     * Defaults to false until set. mAppKey, mAppSecret, mToken and phone above start as null.
     * shopAddressUrl, emergencyUrl and duration_key start as empty strings, so their getters
     * return "" rather than null before anything is stored.
     */
    public static boolean isShowShopUrl;

    // Emergency Call地址
    public static String emergencyUrl="";

    public static String duration_key="";

    /**
     * Starts at -1, like communityId, so -1 is what the getter returns until a setter stores
     * another value.
     */
    public static int authStatus = -1;

    /**
     * Getter and setter names keep the field names as written, including the m prefix and the
     * underscore, e.g. getmToken and getDuration_key.
     */
    public static String getDuration_key() {
        return duration_key;
    }

    public static void setDuration_key(String duration_key) {
        CommunalConstants.duration_key = duration_key;
    }

    public static boolean isIsShowShopUrl() {
        return isShowShopUrl;
    }

    public static void setIsShowShopUrl(boolean isShowShopUrl) {
        CommunalConstants.isShowShopUrl = isShowShopUrl;
    }

    public static String getShopAddressUrl() {
        return shopAddressUrl;
    }

    public static void setShopAddressUrl(final String shopAddressUrl) {
        CommunalConstants.shopAddressUrl = shopAddressUrl;
    }

    public static String getEmergencyUrl() {
        return emergencyUrl;
    }

    public static void setEmergencyUrl(final String emergencyUrl) {
        CommunalConstants.emergencyUrl = emergencyUrl;
    }

    public static int getCommunityId() {
        return communityId;
    }

    public static void setCommunityId(final int communityId) {
        CommunalConstants.communityId = communityId;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(final String phone) {
        CommunalConstants.phone = phone;
    }

    public static String getmToken() {
        return mToken;
    }

    public static void setmToken(final String mToken) {
        CommunalConstants.mToken = mToken;
    }

    public static String getmAppKey() {
        return mAppKey;
    }

    public static void setmAppKey(final String mAppKey) {
        CommunalConstants.mAppKey = mAppKey;
    }

    public static String getmAppSecret() {
        return mAppSecret;
    }

    public static void setmAppSecret(final String mAppSecret) {
        CommunalConstants.mAppSecret = mAppSecret;
    }

    public static int getAuthStatus() {
        return authStatus;
    }

    public static void setAuthStatus(int authStatus) {
        CommunalConstants.authStatus = authStatus;
    }

    //是否阅读了隐私政策
    public static final String IS_AGREE_PRIVACY = "IS_AGREE_PRIVACY";
    
   //h5跳转原生 客户端类型h5 native
    public static final String CLIENT_TYPE_H5 = "h5";
    /**
     * Paired with CLIENT_TYPE_H5. Both are fixed values, unlike the mutable fields above, and
     * IS_AGREE_PRIVACY is likewise a constant key string.
     */
    public static final String CLIENT_TYPE_NATIVE = "native";

}
