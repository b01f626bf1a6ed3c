/*
 * Collects a mobile number and SMS code to confirm ownership of a house chosen earlier, then
 * submits a binding request. The house fields are read once from HouseVerificationMMKV in
 * initIntent and passed to BindingModel.bindHouse on submit, after the phone is written back into
 * the same stored bean. Results arrive later as EventBus events, filtered by TAG: GetCodeEvent for
 * the code request and BindHouseEvent for the binding. A "413" binding failure opens
 * VerificationStatusActivity with request code 10010; a RESULT_OK from it, or any
 * BindingFinishEvent, closes this screen.
 */
package com.dorretor.xhj.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainHomeBindingPropertyVerificationActivityBinding;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.event.BindHouseEvent;
import com.dorretor.xhj.module.home.binding.event.BindingFinishEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseVerificationMMKV;
import com.dorretor.xhj.http.modle.AccountModel;

import event.GetCodeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path must stay equal to the string built in makeRouterBuilder, or navigation through
 * that builder finds no target.
 */
@Route(path = "/home/binding/PropertyVerificationActivity")
public class PropertyVerificationActivity extends BaseActivity implements View.OnClickListener {

    MainHomeBindingPropertyVerificationActivityBinding mBind;

    AccountModel accountModel;
    BindingModel bindingModel;

    /**
     * Bean loaded from HouseVerificationMMKV; the same object is given the phone number and saved
     * back on submit.
     */
    HouseBean houseBean;

    /**
     * A new timer is made for each code request; onDestroy cancels the latest one so no tick
     * touches the views afterwards.
     */
    private CountDownTimer timer;

    /**
     * Only shown in the subtitle and forwarded to VerificationStatusActivity on a "413" failure.
     */
    String address;

    /**
     * Number as sent to the server, with the display spaces removed.
     */
    String phone;

    /**
     * House identity fields copied from houseBean; if nothing is stored they stay null and are
     * passed to bindHouse as null.
     */
    String commId;
    String commName;
    String city;

    String regionId;
    String regionSnum;
    String regionName;

    String buildId;
    String buildNum;
    String buildName;

    String roomId;
    String roomName;

    /**
     * Sent with each request and compared in the event handlers, so events answering other
     * screens' requests are ignored.
     */
    protected static final String TAG = "PropertyVerificationActivity";

    /**
     * Tick period, also used as the divisor that turns remaining milliseconds into whole seconds
     * for the label.
     */
    private final int INTERVAL = 1000;//1s
    private final int SMS_TIME = 60000;//60s

    public static final int REQUEST_CODE = 111;
    public static final String ADDRESS = "ADDRESS";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";

    public static final String COMM_ID = "COMM_ID";
    public static final String COMM_NAME = "COMM_NAME";
    public static final String CITY = "CITY";

    public static final String REGION_ID = "REGION_ID";
    public static final String REGION_SNUM = "REGION_SNUM";
    public static final String REGION_NAME = "REGION_NAME";

    public static final String BUILD_ID = "BUILD_ID";
    public static final String BUILD_NUM = "BUILD_NUM";
    public static final String BUILD_NAME = "BUILD_NAME";

    public static final String ROOM_ID = "ROOM_ID";
    public static final String ROOM_NAME = "ROOM_NAME";

    /**
     * Only the address travels in the route; the house fields are read from HouseVerificationMMKV
     * instead of the intent.
     */
    public static Postcard makeRouterBuilder(String address) {
        Postcard postcard = ARouter.getInstance().build("/home/binding/PropertyVerificationActivity")
                .withString(ADDRESS, address);
        return postcard;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated detached and handed to setCenterView; it must exist before
        // initIntent, which writes the subtitle into it.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_property_verification_activity, null, false);
        setCenterView(mBind.getRoot());

        // accountModel is made here for code requests; bindingModel is made lazily on the first
        // submit.
        accountModel = new AccountModel(mContext.getApplicationContext());

        initIntent();
        initUI();
    }

    private void initIntent() {
        address = getIntent().getStringExtra(ADDRESS);
        // The address is inserted into the formatted subtitle string.
        mBind.tvVerificationSubHint.setText(String.format(getString(R.string.main_home_binding_property_verification_title_sub_text), address));
        houseBean = HouseVerificationMMKV.getHouseVerification();
        if (houseBean != null) {
            commId = houseBean.getCommId();
            commName = houseBean.getCommName();
            city = houseBean.getCity();

            regionId = houseBean.getRegionId();
            regionSnum = houseBean.getRegionNum();
            regionName = houseBean.getRegionName();

            buildId = houseBean.getBuildId();
            buildNum = houseBean.getBuildSNum();
            buildName = houseBean.getBuildName();

            roomId = houseBean.getRoomId();
            roomName = houseBean.getRoomName();
        }

    }

    private void initUI() {

        formatPhoneInput(mBind.etMobile);
        mBind.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only once the code field holds at least 6 characters; deleting
                // below 6 disables it and swaps back to the light background.
                if (mBind.etCode.length() >= 6) {
                    mBind.tvBindSubmit.setEnabled(true);
                    mBind.tvBindSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape);
                } else {
                    mBind.tvBindSubmit.setEnabled(false);
                    mBind.tvBindSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both clicks go to onClick, which branches on the view id.
        mBind.tvCountDown.setOnClickListener(this);
        mBind.tvBindSubmit.setOnClickListener(this);

    }

    public void getVerificationCode() {
        // Spaces added by formatPhoneInput are stripped, so "138 1234 5678" is sent as
        // "13812345678"; an empty field only shows a toast.
        phone = mBind.etMobile.getText().toString().trim().replace(" ", "");
        if (!TextUtils.isEmpty(phone)) {
            // The send result comes back later as a GetCodeEvent tagged TAG.
            accountModel.sendCode(phone, TAG);

            // The button is grayed and the countdown started without waiting for GetCodeEvent.
            mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape);

            actionCountDown();
        } else {
            showToastyFail(getString(R.string.main_home_binding_property_verification_phone_empty_text));
        }
    }

    private void actionCountDown() {
        timer = new CountDownTimer(SMS_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clickability is switched off on every tick, so taps are ignored until onFinish
                // restores it.
                mBind.tvCountDown.setClickable(false);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
                // Integer division gives whole seconds: 45300 ms left shows 45.
                mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), (millisUntilFinished / INTERVAL) + ""));
            }

            @Override
            public void onFinish() {
                // Restores clickability, colour, text and the blue background, so a new code can
                // be requested.
                mBind.tvCountDown.setClickable(true);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
                mBind.tvCountDown.setText(getString(R.string.mine_account_verification_get_code_text));
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
            }
        };
        timer.start();
    }

    /**
     * 格式化手机号码
     */
    public void formatPhoneInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is returned from early, so clearing the field never triggers
                // formatting.
                if (s == null || s.length() == 0) return;
                StringBuilder builder = new StringBuilder(s.toString());
                // before == 0 means pure insertion; only then is a space appended after the 3rd or
                // 8th character, giving 3-4-4 groups such as "138 1234 5678".
                if (before == 0) {
                    if (builder.length() == 3 || builder.length() == 8) {
                        builder.append(' ');
                    }
                }
                // Covers a character landing at position 4 or 9 with no separator before it, for
                // example "1381" becomes "138 1".
                if (builder.length() == 4 || builder.length() == 9) {
                    if (builder.charAt(builder.length() - 1) != ' ') {
                        builder.insert(builder.length() - 1, ' ');
                    }
                }
                // setText re-enters this watcher; the text is then already formatted, so the
                // equality check ends the recursion. The cursor is moved to the end.
                if (!builder.toString().equals(s.toString())) {
                    editText.setText(builder.toString());
                    editText.setSelection(builder.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCountDown://获取验证码
                getVerificationCode();
                break;
            case R.id.tvBindSubmit:// 绑定
                // The loading view stays up until onBindHouseEvent hides it.
                showLoading();

                phone = mBind.etMobile.getText().toString().trim().replace(" ", "");
                String code = mBind.etCode.getText().toString().trim();

                if (bindingModel == null) {
                    bindingModel = new BindingModel(mContext.getApplicationContext());
                }

                // The stored bean gets the phone so later screens reading HouseVerificationMMKV
                // see the number that was submitted.
                houseBean.setPhone(phone);
                HouseVerificationMMKV.saveHouseVerification(houseBean);

                // The outcome arrives as a BindHouseEvent carrying TAG.
                bindingModel.bindHouse(phone, code, commId, commName, city, regionId, regionSnum, regionName, buildId,
                        buildNum, buildName, roomId, roomName, TAG);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 is the request code used when opening VerificationStatusActivity; its RESULT_OK is
        // passed on to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 10010) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Any BindingFinishEvent closes this screen, whatever its flag holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(BindingFinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCodeEvent(GetCodeEvent event) {
        // Status 2 shows a fixed success toast and 3 shows the server message; other statuses do
        // nothing.
        if (event.getTag().equals(TAG)) {
            switch (event.getStatus()) {
                case 2:
                    showToastySuccess("发送成功");
                    break;
                case 3:
                    showToastyFail(event.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindHouseEvent(BindHouseEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                // On success the keyboard is dismissed and the screen waits 800 ms before
                // returning RESULT_OK and finishing.
                case 2:
                    hideLoading();
                    showToastySuccess(event.getMessage());
                    dismissSoftKeyboard(PropertyVerificationActivity.this);
                    new Handler().postDelayed(() -> {
                        setResult(RESULT_OK);
                        finish();
                    }, 800);
                    break;
                case 3:
                    hideLoading();
                    // "413" is parsed to 413 and passed as STATUS, which matches
                    // VerificationStatusActivity.MOBILE_ERR, so that screen shows the re-verify
                    // and manual-review buttons.
                    if ("413".equals(event.getCode())) {
                        jumpActivity(VerificationStatusActivity.makeRouterBuilder(address, Integer.parseInt(event.getCode()), event.getMessage()),
                                10010);
                    } else {
                        showToastyFail(event.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
