/*
 * Stores an AccountJumpBean field by field in the MMKV store "mmkv_jump" and rebuilds one from the
 * same seven keys, while clean wipes the store. Key names and value types must match between save
 * and load; needBindHouse is the only boolean.
 */
package app.menu;

import com.dorretor.xhj.bean.AccountJumpBean;
import com.tencent.mmkv.MMKV;

public abstract class JumpCache {
    public static void saveJumpInfo(AccountJumpBean info) {
        // A null bean writes nothing, so earlier values stay.
        if(info != null) {
            MMKV mmkv = MMKV.mmkvWithID("mmkv_jump", 1);
            mmkv.encode("menuId", info.getMenuId());
            mmkv.encode("targetActivity", info.getTargetActivity());
            mmkv.encode("clientType", info.getClientType());
            mmkv.encode("title", info.getTitle());
            mmkv.encode("h5Url", info.getH5Url());
            mmkv.encode("extraParameter", info.getExtraParameter());
            mmkv.encode("needBindHouse", info.isNeedBindHouse());
        }
    }

    /** Moved from module AccountJumpMMKV (same store): the saved jump, never null. */
    public static AccountJumpBean getAccountJump() {
        // Keys that were never saved come back as the library's defaults, so a store emptied by
        // clean yields a bean holding only default values.
        MMKV kv = MMKV.mmkvWithID("mmkv_jump", 1);
        AccountJumpBean result = new AccountJumpBean();
        result.setMenuId(kv.decodeString("menuId"));
        result.setTargetActivity(kv.decodeString("targetActivity"));
        result.setClientType(kv.decodeString("clientType"));
        result.setTitle(kv.decodeString("title"));
        result.setH5Url(kv.decodeString("h5Url"));
        result.setExtraParameter(kv.decodeString("extraParameter"));
        result.setNeedBindHouse(kv.decodeBool("needBindHouse"));
        return result;
    }

    /** Moved from module AccountJumpMMKV: wipes every key of the store. */
    public static void clean() {
        MMKV.mmkvWithID("mmkv_jump", 1).clear();
    }
}
