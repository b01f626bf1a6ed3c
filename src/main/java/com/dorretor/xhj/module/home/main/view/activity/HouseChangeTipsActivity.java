/*
 * Shows the house addresses a user must rebind and offers two choices. A caller builds an ARouter
 * postcard with makeRouterBuilder, which carries the address list under HOUSE_ADDRESS. onCreate
 * inflates the layout into the base activity's center area. initIntent then reads that list, joins
 * it into one comma-separated string for the tips text, and wires the buttons: rebind opens estate
 * selection and back closes the screen.
 */
package com.dorretor.xhj.module.home.main.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainHomeHouseChangeTipsActivityBinding;
import com.dorretor.xhj.module.home.binding.view.activity.EstateSelectActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/main/HouseChangeTipsActivity")
public class HouseChangeTipsActivity extends BaseActivity {
    protected static final String TAG = "HouseChangeTipsActivity";

    public static final String HOUSE_ADDRESS = "HOUSE_ADDRESS";

    MainHomeHouseChangeTipsActivityBinding mBind;

    List<String> addressList;
    /**
     * Accumulates the joined addresses; it starts empty so the first append gets no leading
     * separator.
     */
    String address = "";
    /**
     * Logs every frame of the current thread's stack (class, method, line) under the "zzyyy"
     * logger tag before building the postcard, so each call of this factory records where it came
     * from.
     */
    public static Postcard makeRouterBuilder(ArrayList<String> addressList) {
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement1 : stackTraceElement) {
            Logger.t("zzyyy").i("c: " + stackTraceElement1.getClassName() + ", m: " +
                    stackTraceElement1.getMethodName() + ", l: " + stackTraceElement1.getLineNumber());
        }
        return ARouter.getInstance().build("/home/main/HouseChangeTipsActivity")
                .withStringArrayList(HOUSE_ADDRESS, addressList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_house_change_tips_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_house_change_title_text));

        // initIntent must run after the binding is assigned, since it writes to mBind.tvAddress
        // and sets the click listeners.
        initIntent();
        initUI();
    }

    private void initIntent() {
        addressList = getIntent().getStringArrayListExtra(HOUSE_ADDRESS);
        // Each address gets a trailing comma, e.g. ["A", "B"] builds "A,B,", and the substring
        // below drops the last character to give "A,B".
        for (String address : addressList) {
            this.address += address + ",";
        }
        mBind.tvAddress.setText(String.format(getString(R.string.main_home_house_change_tips_text),
                this.address.substring(0, (this.address.length()-1))));
        mBind.tvRebind.setOnClickListener(v -> {
            // Opens estate selection through the base class's jumpActivity, passing an empty
            // string argument.
            jumpActivity(EstateSelectActivity.makeRouterBuilder(""));
        });
        mBind.tvBackHome.setOnClickListener(v -> {
            finish();
        });
    }

    private void initUI() {
    }

}
