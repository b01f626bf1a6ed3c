/*
 * Shows and edits the signed-in user's profile on one screen. Profile rows are filled from the
 * account held in AccountCache. Three requests then go out through the models (bound people for
 * the current house, the house list and the car list), and EventBus handlers on the main thread
 * fill the remaining rows as replies arrive. Edits made in PersonalEditActivity come back through
 * onActivityResult and reload everything. Avatar and gender changes run as event chains: picker,
 * then upload, then set header, or sheet, then set gender. Each chain ends by updating the row,
 * the in-memory account and the cache.
 */
package com.dorretor.xhj.module.mine.personal.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.framework.commonutils.SystemUtil;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MineMainPersonalActivityBinding;
import popup.ImageSelectDialog;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import event.UploadImageEvent;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraUtils;
import com.dorretor.xhj.http.modle.CommunalModel;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.module.home.binding.event.BingHouseKeeperEvent;
import com.dorretor.xhj.module.home.binding.event.GetHouseListEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.mine.MineFragment;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.http.modle.AccountModel;
import app.menu.AccountCache;
import com.dorretor.xhj.module.mine.car.view.activity.MineCarActivity;
import com.dorretor.xhj.module.mine.house.view.activity.MineHouseActivity;
import com.dorretor.xhj.module.mine.house.view.activity.MineHouseBingActivity;
import com.dorretor.xhj.module.mine.house.view.bean.OurHouseKeeperBean;
import com.dorretor.xhj.module.mine.personal.bean.CarBean;
import com.dorretor.xhj.module.mine.personal.event.GetCarEvent;
import com.dorretor.xhj.module.mine.personal.event.SetGenderEvent;
import com.dorretor.xhj.module.mine.personal.event.SetHeaderEvent;
import com.dorretor.xhj.module.mine.personal.model.PersonalModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/personal/PersonalActivity")
public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used both as the log tag and as the request tag; onUploadImageEvent and onGetHouseListEvent
     * compare replies against it, so only replies to requests sent with this tag are handled
     * there.
     */
    protected static final String TAG = PersonalActivity.class.getSimpleName();
    /**
     * Extra key written by makeRouterBuilder; initData reads it but discards the value.
     */
    public static final String LIVE_TYPE = "liveType";
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18;
    private static final int REQUEST_CODE_FACE = 17;
    /**
     * Built in initUI and handed to ImageSelectDialog the first time the avatar picker is shown.
     */
    private OnResultCallbackListener<LocalMedia> mPictureSelectListener;
    /**
     * Created lazily by showGenderBottomSheet and reused afterwards; each gender option closes it
     * through onClick.
     */
    BottomSheetDialog genderBottomSheetDialog;
    AccountModel accountModel;
    PersonalModel personalModel;
    CommunalModel communalModel;
    MineMainPersonalActivityBinding mBind;
    /**
     * Working copy of the cached account; the gender and header handlers change it and write it
     * back with AccountCache.saveAccount, so the cache follows what the server returned.
     */
    AccountBean accountBean;
    BindingModel bindingModel;
    HouseBean currentHouseBean;
    /**
     * Set only when the house list reply holds at least one room; otherwise it keeps its previous
     * value or stays null.
     */
    List<HouseBean> houseBeanList;
    private ImageSelectDialog mSelectImageDialog;

    //编辑页面返回成功后刷新数据的请求码
    public static final int REQUEST_CODE_REFRESH = 27138;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and handed to setCenterView together with the page title, so
        // the base activity hosts this layout.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_main_personal_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.mine_main_personal_text));
        // Each model gets the application context rather than the activity.
        accountModel = new AccountModel(mContext.getApplicationContext());
        personalModel = new PersonalModel(mContext.getApplicationContext());
        communalModel = new CommunalModel(mContext.getApplicationContext());
        bindingModel = new BindingModel(mContext.getApplicationContext());
        // initData runs before initUI; it fills the bound views and sends the requests, while
        // initUI only attaches listeners.
        initData();
        initUI();
    }

    /**
     * Filled by onGetCarEvent; only its size is shown.
     */
    List<CarBean> carBeanList;

    /**
     * Also called from onActivityResult, so each successful edit re-reads the cache and sends all
     * three requests again.
     */
    private void initData() {
        getIntent().getStringExtra(LIVE_TYPE);
        accountBean = AccountCache.loadAccount();
        // With no photo the load is skipped and the header image keeps whatever it already shows.
        if (!TextUtils.isEmpty(accountBean.getPhoto()))
            GlideUtil.loadCircleImage(mContext, accountBean.getPhoto(), mBind.ivHeader);
        mBind.tvNickName.setText(TextUtils.isEmpty(accountBean.getNickName()) ? "" : accountBean.getNickName());

        // Gender "1" shows 男 and "2" shows 女; any other non-empty value is shown as is; an empty
        // value leaves the text untouched, even on a reload.
        if (!TextUtils.isEmpty(accountBean.getGender())) {
            if (accountBean.getGender().equals("1"))
                mBind.tvGender.setText("男");
            else if (accountBean.getGender().equals("2"))
                mBind.tvGender.setText("女");
            else mBind.tvGender.setText(accountBean.getGender());
        }
        String phone = accountBean.getPhone();
        // The raw phone is not shown directly; the displayed text is whatever
        // SystemUtil.getXingXingPhone returns for it.
        mBind.tvPhone.setText(SystemUtil.getXingXingPhone(phone));
        mBind.tvEmail.setText(TextUtils.isEmpty(accountBean.getEmail()) ? "" : accountBean.getEmail());
        mBind.tvPaperCode.setText(TextUtils.isEmpty(accountBean.getPaperCode()) ? "" : accountBean.getPaperCode());

        // The house stored in HouseUsingMMKV decides which room's bound people are requested.
        currentHouseBean = HouseUsingMMKV.getHouse();
        bindingModel.getHouseBingPerson(currentHouseBean.getRoomId());
        // Sent with TAG so onGetHouseListEvent can pick out this reply.
        bindingModel.getHouseList(TAG);
        personalModel.getCarList();
    }

    private void initUI() {
        mBind.rlHeader.setOnClickListener(this);
        mBind.rlNickName.setOnClickListener(this);
        mBind.rlGender.setOnClickListener(this);
        mBind.rlPhone.setOnClickListener(this);
        mBind.rlEmail.setOnClickListener(this);
        mBind.rlPaperCode.setOnClickListener(this);
        mBind.rlHouseBing.setOnClickListener(this);
        mBind.rlMyCar.setOnClickListener(this);
        mBind.rlMyHouse.setOnClickListener(this);
        mBind.rlLogOut.setOnClickListener(this);
        //头像选择图片回调
        mPictureSelectListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                Logger.t(TAG).i("返回图片信息: " + result);
                List<String> list = CameraUtils.getPictureSelectorPaths(result);
                if (!list.isEmpty()) {
                    showLoading();
                    communalModel.uploadImages(list, TAG);
                } else {
                    showToastyFail("未选择图片");
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * 静态路由
     */
    public static Postcard makeRouterBuilder(String liveType) {
        // Same path as the @Route annotation on this class, so the built Postcard opens this
        // activity.
        return ARouter.getInstance().build("/mine/personal/PersonalActivity")
                .withString(LIVE_TYPE, liveType);
    }

    @Override
    public void onClick(View view) {
        // One handler serves both the page rows and the views in the gender sheet, because
        // showGenderBottomSheet registers this activity as their listener too.
        switch (view.getId()) {
            case R.id.rlHeader:
                showHeaderBottomSheet();
                MobclickAgent.onEvent(mContext, "click_user_info_photo");
                break;
            case R.id.rlNickName:
                // The nickname, phone, email and paper code rows each pass their current text and
                // a fixed number to PersonalEditActivity, under REQUEST_CODE_REFRESH so a
                // RESULT_OK return reloads the page.
                jumpActivity(PersonalEditActivity.makeRouterBuilder(mBind.tvNickName.getText().toString(), 3281187), REQUEST_CODE_REFRESH);
                MobclickAgent.onEvent(mContext, "click_user_info_nick_name");
                break;
            case R.id.rlGender:
                showGenderBottomSheet();
                MobclickAgent.onEvent(mContext, "click_user_info_sex");
                break;
            case R.id.rlPhone:
                jumpActivity(PersonalEditActivity.makeRouterBuilder(mBind.tvPhone.getText().toString(), 2311254), REQUEST_CODE_REFRESH);
                MobclickAgent.onEvent(mContext, "click_user_info_phone");
                break;
            case R.id.rlEmail:
                jumpActivity(PersonalEditActivity.makeRouterBuilder(mBind.tvEmail.getText().toString(), 5666697), REQUEST_CODE_REFRESH);
                MobclickAgent.onEvent(mContext, "click_user_info_email");
                break;
            case R.id.rlPaperCode:
                jumpActivity(PersonalEditActivity.makeRouterBuilder(mBind.tvPaperCode.getText().toString(), 8978450), REQUEST_CODE_REFRESH);
                MobclickAgent.onEvent(mContext, "click_user_info_paper_code");
                break;
            case R.id.rlHouseBing:
                //进入到房屋绑定
                jumpActivity(MineHouseBingActivity.makeRouterBuilder());
                break;
            case R.id.rlMyCar:
                //进入到车辆列表页面
                jumpActivity(MineCarActivity.makeRouterBuilder());
                break;
            case R.id.rlMyHouse:
                //房屋列表
                jumpActivity(MineHouseActivity.makeRouterBuilder());
                break;
            case R.id.rlLogOut:
                showLogoutDialog();
                MobclickAgent.onEvent(mContext, "click_unbind");
                break;
            case R.id.tvGenderCancel:
                genderBottomSheetDialog.cancel();
                break;
            case R.id.tvMale:
                // The codes 1 and 2 match those mapped in initData and onSetGenderEvent. The sheet
                // closes at once, and the result arrives later as a SetGenderEvent.
                personalModel.setGender(1);
                genderBottomSheetDialog.cancel();
                break;
            case R.id.tvFemale:
                personalModel.setGender(2);
                genderBottomSheetDialog.cancel();
                break;


        }
    }

    /**
     * 弹出选择头像框
     */
    private void showHeaderBottomSheet() {
        // Built once with cropping on and a limit of one image, then reused; the isShowing check
        // keeps a second tap from showing it again.
        if (mSelectImageDialog == null) {
            mSelectImageDialog = new ImageSelectDialog(this);
            mSelectImageDialog.setPictureSelectListener(mPictureSelectListener);
            mSelectImageDialog.setCropEnabled(true);
            mSelectImageDialog.setMaxSelect(1);
        }
        if (!mSelectImageDialog.isShowing()) mSelectImageDialog.show();
    }

    /**
     * 弹出性别选择框
     */
    private void showGenderBottomSheet() {
        // The sheet and its view are inflated only on the first call; later calls just show it
        // again.
        if (genderBottomSheetDialog == null) {
            genderBottomSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.common_gender_select_bottom_sheet_dialog, null);
            genderBottomSheetDialog.setContentView(view);
            TextView tvMale = view.findViewById(R.id.tvMale);
            TextView tvFemale = view.findViewById(R.id.tvFemale);
            TextView tvCancel = view.findViewById(R.id.tvGenderCancel);

            tvMale.setOnClickListener(this);
            tvFemale.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
        }
        genderBottomSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("====request" + requestCode + "===resultCode" + resultCode);
        // Only RESULT_OK under REQUEST_CODE_REFRESH reloads the data; every other result is
        // ignored apart from the log line.
        if (resultCode == Activity.RESULT_OK) {//修改成功重新获取数据
            if (requestCode == REQUEST_CODE_REFRESH) {
                initData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts an ActionRefreshEvent carrying MineFragment.TAG after the back press is handled.
        // The logout path ends with finish() and does not post it.
        EventBus.getDefault().post(new ActionRefreshEvent(MineFragment.TAG));
    }

    /**
     * 上传图片结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImageEvent(UploadImageEvent event) {
        // Status 2 hides the loading and, if at least one file came back, sets the header from the
        // first file's URL. That result arrives as a SetHeaderEvent. Status 3 only hides the
        // loading.
        if (event.getTag().equals(TAG)) {
            switch (event.getStatus()) {
                case 1:
                    break;
                case 2:
                    hideLoading();
                    Log.d("---头像-", "" + event.getData());
                    if (event.getData().size() > 0)
                        personalModel.setHeader(event.getData().get(0).getFileUrl());

                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    }

    /**
     * 设置头像回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetHeaderEvent(SetHeaderEvent event) {
        // Not filtered by tag, unlike the upload handler. On success the cache and the image
        // change only when a non-empty photo came back, but the success toast is shown either way.
        switch (event.getWhat()) {
            case 1:
                break;
            case 2:
                hideLoading();
                if (!TextUtils.isEmpty(event.getData().getPhoto())) {
                    //修改本地数据
                    accountBean.setPhoto(event.getData().getPhoto());
                    AccountCache.saveAccount(accountBean);
                    GlideUtil.loadCircleImage(mContext, event.getData().getPhoto(), mBind.ivHeader);
                }
                showToastySuccess(event.getMessage());
                break;
            case 3:
                hideLoading();
                showToastyFail(event.getMessage());

                break;
        }
    }

    /**
     * 设置性别
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetGenderEvent(SetGenderEvent event) {
        // What 1 shows the loading. On success only "1" or "2" change the row and the account, yet
        // the account is saved and the toast shown for any returned value.
        switch (event.getWhat()) {
            case 1:
                showLoading();
                break;
            case 2:
                hideLoading();
                //修改本地数据
                if (event.getData().getGender().equals("1")) {
                    accountBean.setGender("1");
                    mBind.tvGender.setText("男");
                } else if (event.getData().getGender().equals("2")) {
                    accountBean.setGender("2");
                    mBind.tvGender.setText("女");
                }
                AccountCache.saveAccount(accountBean);
                showToastySuccess(event.getMessage());

                break;
            case 3:
                hideLoading();
                showToastyFail(event.getMessage());
                break;
        }
    }


    /**
     * 登出
     */
    private void showLogoutDialog() {
        // Confirming calls accountModel.logout with TAG, then dismisses the dialog and finishes
        // without waiting for the logout result. Cancel or a tap outside only dismisses it.
        new TipDialog.Builder(this)
                .setCancelText(getString(R.string.common_dialog_cancel_text))
                .setEnsureText(getString(R.string.common_dialog_ok_text))
                .setMessage(getString(R.string.mine_setting_logout_tips_text))
                .setCanCancelOutside(true)
                .setCancelCickListener(new TipDialog.CancelListener() {
                    @Override
                    public void onClick(TipDialog dialog) {
                        dialog.dismiss();
                    }
                }).setEnsureClickListener(new TipDialog.EnsureListener() {
            @Override
            public void onClick(TipDialog dialog) {
                accountModel.logout(TAG);
                dialog.dismiss();
                finish();
            }
        })
                .build()
                .show();
    }

    /**
     * Holds the bound people for the current house from the latest successful reply.
     */
    private List<OurHouseKeeperBean> houseBean;

    /**
     * 获取房屋绑定
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseBingEvent(BingHouseKeeperEvent event) {
        // On success the row shows the number of bound people, for example three entries give
        // 已绑定3人. A failure is only logged.
        switch (event.getWhat()) {
            case 1:

                break;
            case 2:
                houseBean = event.getData();
                mBind.tvHouseBing.setText("已绑定" + houseBean.size() + "人");
                Log.e(TAG, "houseBean: " + houseBean);
                break;
            case 3:
                Log.e(TAG, "houseBean--: " + event.getMessage());
                break;
        }
    }

    /**
     * 获取房屋列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        // A non-empty room list is stored, followed by a request for the house in use (TAG,
        // false). The row shows the first room's region, building and room names joined with no
        // separator. An empty list or a failure only hides the loading.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    break;
                case 2:
                    if (event.getData().getRoomList().size() > 0) {
                        houseBeanList = event.getData().getRoomList();
                        bindingModel.getUsingHouse(TAG, false);

                        mBind.tvMyHouse.setText(houseBeanList.get(0).getRegionName() + houseBeanList.get(0).getBuildName() + houseBeanList.get(0).getRoomName());

                    } else {
                        hideLoading();

                    }
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    }

    /**
 * 获取车辆列表
 *
 * @param event
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onGetCarEvent(GetCarEvent event) {
    // On success the row shows the number of cars, for example two give 已绑定2辆. A failure only
    // hides the loading.
    switch (event.getWhat()) {
        case 1:

            break;
        case 2:
            hideLoading();
            carBeanList = event.getData();

            mBind.tvMyCar.setText("已绑定" + carBeanList.size() + "辆");
            break;
        case 3:
            hideLoading();

            break;
    }
}
}
