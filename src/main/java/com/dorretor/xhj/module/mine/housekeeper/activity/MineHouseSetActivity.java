package com.dorretor.xhj.module.mine.housekeeper.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.router.RouterMap;
import com.dorretor.xhj.module.home.housekeeper.been.HouseKeeperBean;

/**
 * The housekeeper page's route (RouterMap.MAIN_HOME_HOUSEKEEPER_ACTIVITY); the screen itself is
 * not in the tree, so no activity answers this path.
 */
public class MineHouseSetActivity {
    public static final String House_KeeperBean = "House_KeeperBean";

    public static Postcard makeRouterBuilder(HouseKeeperBean data) {
        return ARouter.getInstance().build(RouterMap.MAIN_HOME_HOUSEKEEPER_ACTIVITY)
                .withSerializable(House_KeeperBean, data);
    }
}
