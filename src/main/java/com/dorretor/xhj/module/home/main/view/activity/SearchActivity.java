/*
 * Reads a list of house addresses from the launching intent, joins them with commas into the tips
 * text of its layout, and lets the back button close the screen. It reuses the house-change title
 * and tips strings. makeRouterBuilder produces a postcard that carries such a list, and onCreate
 * must inflate the binding before initIntent fills it.
 */
package com.dorretor.xhj.module.home.main.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainHomeSearchActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    protected static final String TAG = "SearchActivity";

    public static final String HOUSE_ADDRESS = "HOUSE_ADDRESS";

    MainHomeSearchActivityBinding mBind;

    List<String> addressList;
    String address = "";
    /**
     * The postcard targets the route path /home/main/HouseChangeTipsActivity and stores the list
     * under HOUSE_ADDRESS, the same key initIntent reads.
     */
    public static Postcard makeRouterBuilder(ArrayList<String> addressList) {
        return ARouter.getInstance().build("/home/main/HouseChangeTipsActivity")
                .withStringArrayList(HOUSE_ADDRESS, addressList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_search_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_house_change_title_text));

        initIntent();
        initUI();
    }

    private void initIntent() {
        addressList = getIntent().getStringArrayListExtra(HOUSE_ADDRESS);
        // Same join as the tips screen: ["A", "B"] builds "A,B,", and the trailing comma is cut
        // off before formatting.
        for (String address : addressList) {
            this.address += address + ",";
        }
        mBind.tvAddress.setText(String.format(getString(R.string.main_home_house_change_tips_text),
                this.address.substring(0, (this.address.length()-1))));
        mBind.tvRebind.setOnClickListener(v -> {
        });
        mBind.tvBackHome.setOnClickListener(v -> {
            // finish closes this activity and returns to whatever started it.
            finish();
        });
    }

    private void initUI() {
    }

}
