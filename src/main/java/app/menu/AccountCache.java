/*
 * Persists an AccountBean field by field in the MMKV store "mmkv_account" and rebuilds it from the
 * same keys. Save and load must use matching key names and value types for a round trip. Clearing
 * empties the whole store, and the login check reloads the bean on every call.
 */
package app.menu;

import com.dorretor.xhj.bean.AccountBean;
import com.tencent.mmkv.MMKV;

public abstract class AccountCache {
    public static void saveAccount(AccountBean account) {
        // A null account writes nothing, so any earlier values stay in place.
        if(account != null) {
            MMKV mmkv = MMKV.mmkvWithID("mmkv_account", 1);
            mmkv.encode("accessToken", account.getAccessToken());
            mmkv.encode("nickName", account.getNickName());
            mmkv.encode("photo", account.getPhoto());
            mmkv.encode("gender", account.getGender());
            mmkv.encode("phone", account.getPhone());
            mmkv.encode("email", account.getEmail());
            mmkv.encode("id", account.getId());
            mmkv.encode("account", account.getAccount());
            mmkv.encode("unionId", account.getUnionId());
            mmkv.encode("paperCode", account.getPaperCode());
            mmkv.encode("open_id", account.getOpenId());
        }
    }

    public static AccountBean loadAccount() {
        MMKV mmkv = MMKV.mmkvWithID("mmkv_account", 1);
        // A fresh bean is built on every call and is never null. Keys that were never saved come
        // back as the library's default values.
        AccountBean result = new AccountBean();
        result.setAccessToken(mmkv.decodeString("accessToken"));
        result.setNickName(mmkv.decodeString("nickName"));
        result.setPhoto(mmkv.decodeString("photo"));
        result.setGender(mmkv.decodeString("gender"));
        result.setPhone(mmkv.decodeString("phone"));
        result.setEmail(mmkv.decodeString("email"));
        result.setPaperCode(mmkv.decodeString("paperCode"));
        // id is the only value read back as a long, so saveAccount must store it as one for the
        // value to survive the round trip.
        result.setId(mmkv.decodeLong("id"));
        result.setAccount(mmkv.decodeString("account"));
        result.setUnionId(mmkv.decodeString("unionId"));
        result.setOpenId(mmkv.decodeString("open_id"));
        return result;
    }

    public static void clearAccount() {
        MMKV mmkv = MMKV.mmkvWithID("mmkv_account", 1);
        mmkv.clear();
    }

    public static boolean isLoggedIn() {
        return AccountCache.loadAccount().isExistToken();
    }
}
