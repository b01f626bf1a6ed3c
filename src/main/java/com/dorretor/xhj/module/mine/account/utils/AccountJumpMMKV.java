/*
 * Stores a pending jump target in the MMKV instance "mmkv_jump", reads it back into a new bean,
 * and wipes it. The target holds a menu id, target activity, client type, title, H5 URL, extra
 * parameter and a bind-house flag. Each method reopens that instance by ID in single-process mode,
 * so the three calls share state only through storage.
 */
package com.dorretor.xhj.module.mine.account.utils;

import com.dorretor.xhj.module.mine.account.bean.AccountJumpBean;
import com.tencent.mmkv.MMKV;

public class AccountJumpMMKV {
    public static final String MMKV_PREFERENCES = "mmkv_jump";
    public static final String MENU_ID = "menuId";
    public static final String TARGET_ACTIVITY = "targetActivity";
    public static final String TITLE = "title";
    public static final String CLIENT_TYPE = "clientType";
    public static final String H5_URL = "h5Url";
    public static final String EXTRA_PARAMETER = "extraParameter";
    public static final String NEED_BIND_HOUSE = "needBindHouse";
    /**
     * A null bean is ignored and leaves the values stored earlier in place; otherwise all seven
     * keys are overwritten.
     */
    public static void saveAccountJump(AccountJumpBean data) {
        if (data == null) {
            return;
        }
        MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        kv.encode(MENU_ID, data.getMenuId());
        kv.encode(TARGET_ACTIVITY, data.getTargetActivity());
        kv.encode(CLIENT_TYPE, data.getClientType());
        kv.encode(TITLE, data.getTitle());
        kv.encode(H5_URL, data.getH5Url());
        kv.encode(EXTRA_PARAMETER, data.getExtraParameter());
        kv.encode(NEED_BIND_HOUSE, data.isNeedBindHouse());
    }

    /**
     * Always returns a new bean. Keys never saved decode to null strings and a false bind-house
     * flag, so an empty store gives an all-null target rather than null.
     */
    public static AccountJumpBean getAccountJump() {
        MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        AccountJumpBean result = new AccountJumpBean();
        result.setMenuId(kv.decodeString(MENU_ID));
        result.setTargetActivity(kv.decodeString(TARGET_ACTIVITY));
        result.setClientType(kv.decodeString(CLIENT_TYPE));
        result.setTitle(kv.decodeString(TITLE));
        result.setH5Url(kv.decodeString(H5_URL));
        result.setExtraParameter(kv.decodeString(EXTRA_PARAMETER));
        result.setNeedBindHouse(kv.decodeBool(NEED_BIND_HOUSE));
        return result;
    }

    public static void clean() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        mmkv.clear();
    }
}
