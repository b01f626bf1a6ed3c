package com.dorretor.xhj.activity;

import android.content.Intent;

import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;

/**
 * The house switcher the convenience numbers open, given the house in use; its answer comes back
 * as EventSwitchHouse or, for its request, a GetUsingHouseEvent tagged TAG. Only what its callers
 * use is here.
 */
public class SwitchHouseActivity extends BaseActivity {
    public static final String TAG = SwitchHouseActivity.class.getSimpleName();

    public static Intent makeRouterBuilder(HouseBean house) {
        Intent intent = createIntent(SwitchHouseActivity.class);
        intent.putExtra("house", house);
        return intent;
    }
}
