package app.menu;

import com.dorretor.xhj.bean.AccountJumpBean;
import com.tencent.mmkv.MMKV;

public abstract class JumpCache {
    /**
     * A null bean is ignored and leaves earlier values in place; otherwise each field overwrites
     * its key in the "mmkv_jump" store.
     */
    public static void saveJumpInfo(AccountJumpBean info) {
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

    /**
     * Wipes every key in mmkv_jump.
     */
    public static void clean() {
        MMKV.mmkvWithID("mmkv_jump", 1).clear();
    }
}
