/*
 * Keeps the signed-in user's account fields, including the access token, in the MMKV instance
 * "mmkv_account". saveAccount copies a bean's fields into it and getAccount builds a fresh bean
 * from it. isLogin works out login state from that read, and clean empties the store, which drops
 * the token too.
 */
package com.dorretor.xhj.module.mine.account.utils;

import com.dorretor.xhj.bean.AccountBean;
import com.tencent.mmkv.MMKV;

public class AccountMMKV {
    public static final String MMKV_PREFERENCES = "mmkv_account";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String NICKNAME = "nickName";
    public static final String PHOTO = "photo";
    public static final String GENDER = "gender";
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";
    public static final String USER_ID = "id";
    public static final String USER_ACCOUNT = "account";
    public static final String USER_UNION_ID = "unionId";
    public static final String USER_OPEN_ID = "open_id";
    public static final String PAPERCODE = "paperCode";

    /**
     * Null input does nothing. Otherwise every listed key is rewritten, so a caller that changes
     * one field, such as the phone, reads the whole bean first and saves it back.
     */
    public static void saveAccount(AccountBean data) {
        if (data == null) {
            return;
        }
        MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        kv.encode(ACCESS_TOKEN, data.getAccessToken());
        kv.encode(NICKNAME, data.getNickName());
        kv.encode(PHOTO, data.getPhoto());
        kv.encode(GENDER, data.getGender());
        kv.encode(PHONE, data.getPhone());
        kv.encode(EMAIL, data.getEmail());
        kv.encode(USER_ID, data.getId());
        kv.encode(USER_ACCOUNT, data.getAccount());
        kv.encode(USER_UNION_ID, data.getUnionId());
        kv.encode(PAPERCODE, data.getPaperCode());
        kv.encode(USER_OPEN_ID,data.getOpenId());
    }

    public static AccountBean getAccount() {
        MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        AccountBean result = new AccountBean();
        result.setAccessToken(kv.decodeString(ACCESS_TOKEN));
        result.setNickName(kv.decodeString(NICKNAME));
        result.setPhoto(kv.decodeString(PHOTO));
        result.setGender(kv.decodeString(GENDER));
        result.setPhone(kv.decodeString(PHONE));
        result.setEmail(kv.decodeString(EMAIL));
        result.setPaperCode(kv.decodeString(PAPERCODE));
        // Only the id is read as a long; the other fields come back as strings, null when absent.
        result.setId(kv.decodeLong(USER_ID));
        result.setAccount(kv.decodeString(USER_ACCOUNT));
        result.setUnionId((kv.decodeString(USER_UNION_ID)));
        result.setOpenId(kv.decodeString(USER_OPEN_ID));
        return result;
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        // Reads the whole stored account on every call and leaves the answer to the bean's own
        // token check, so after clean the check runs on a bean with no stored token.
        return getAccount().isExistToken();
    }

    public static void clean() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        mmkv.clear();
    }
}
