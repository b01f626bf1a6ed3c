/*
 * Shows the housekeeper card passed in the intent. makeRouterBuilder is the way in: it puts the
 * HouseKeeperBean under House_KeeperBean. onCreate reads the bean back from that extra, fills in
 * the photo, name and mobile, and makes the mobile dial when pressed.
 */
package com.dorretor.xhj.module.mine.housekeeper.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.router.RouterMap;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MineHousekeeperActivityBinding;
import com.dorretor.xhj.module.home.housekeeper.been.HouseKeeperBean;

import permission.HousekeeperCaller;

/**
 * 我的管家: the housekeeper passed under House_KeeperBean, with photo, name and mobile; a press on
 * the mobile dials it.
 */
@Route(path = RouterMap.MAIN_HOME_HOUSEKEEPER_ACTIVITY)
public class MineHouseSetActivity extends BaseActivity {
    /**
     * The one extra key, shared by makeRouterBuilder and onCreate; renaming it on one side alone
     * breaks the handover.
     */
    public static final String House_KeeperBean = "House_KeeperBean";

    MineHousekeeperActivityBinding mBind;

    public static Postcard makeRouterBuilder(HouseKeeperBean data) {
        return ARouter.getInstance().build(RouterMap.MAIN_HOME_HOUSEKEEPER_ACTIVITY)
                .withSerializable(House_KeeperBean, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then handed to the base activity's setCenterView along with
        // the title text.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_housekeeper_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.mine_housekeeper_title_text));

        // The activity must be opened with the extra, and the bean must hold a resultTemp;
        // otherwise this line throws NullPointerException.
        HouseKeeperBean.ResultTemp keeper = ((HouseKeeperBean) getIntent().getSerializableExtra(House_KeeperBean)).getResultTemp();
        // With no photo, the avatar loader is used instead of the plain circle loader.
        if (!TextUtils.isEmpty(keeper.getPhoto())) {
            GlideUtil.loadCircleImage(this, keeper.getPhoto(), mBind.ivHousekeeperHead);
        } else {
            GlideUtil.loadCircleAvatarImage(this, "", mBind.ivHousekeeperHead);
        }
        mBind.tvHouseKeeperName.setText(keeper.getName());
        String mobile = keeper.getMobile();
        // A null mobile is formatted as an empty string, so the label never shows the word null.
        mBind.tvHouseKeeperMobile.setText(getString(R.string.mine_housekeeper_mobile_text, mobile == null ? "" : mobile));
        // With no mobile, a toast is shown instead of a call.
        mBind.tvHouseKeeperMobile.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mobile)) {
                // The click uses the mobile read once in onCreate, not a fresh read from the bean.
                HousekeeperCaller.INSTANCE.callPhone(mobile, this);
            } else {
                showToastyFail(getString(R.string.mine_housekeeper_no_mobile_text));
            }
        });
    }
}
