package com.dorretor.xhj.module.mine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.jiguang.share.wechat.Wechat;

import com.dorretor.business.base.ViewModelProviders;
import com.dorretor.framework.commonutils.SPUtils;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.framework.listener.OnClickFastListener;
import com.dorretor.xhj.R;
import com.dorretor.xhj.adapter.MineMoreServicesAdapter;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.base.BaseFragment;
import com.dorretor.xhj.common.bean.BaseListBean;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.databinding.MainMineFragmentBinding;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import com.dorretor.xhj.module.category.main.event.RefreshMessageStatusEvent;
import com.dorretor.xhj.module.category.smart.view.activity.VisitorRecordActivity;
import com.dorretor.xhj.common.base.NativeApi;
import com.dorretor.xhj.module.communal.event.AppShareEvent;
import com.dorretor.xhj.http.modle.CommunalModel;
import app.menu.JShareAuthManager;
import com.dorretor.xhj.activity.FullScreenWebActivity;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.event.GetUsingHouseEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseMemoryCache;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.housekeeper.been.HouseKeeperBean;
import com.dorretor.xhj.module.home.housekeeper.event.GetHouseKeeperEvent;
import com.dorretor.xhj.module.home.housekeeper.model.HouseKeeperModel;
import com.dorretor.xhj.module.home.message.event.GetUnReadCountEvent;
import com.dorretor.xhj.module.home.message.model.MessageModel;
import com.dorretor.xhj.module.home.message.view.activity.MessageActivity;
import com.dorretor.xhj.module.main.MainActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.bean.AccountJumpBean;
import com.dorretor.xhj.module.mine.account.event.LogoutEvent;
import com.dorretor.xhj.module.mine.account.event.UserInfoEvent;
import com.dorretor.xhj.http.modle.AccountModel;
import app.menu.JumpCache;
import app.menu.AccountCache;
import com.dorretor.xhj.module.mine.account.view.activity.AccountStartActivity;
import com.dorretor.xhj.module.mine.house.view.activity.MineHouseActivity;
import com.dorretor.xhj.module.mine.housekeeper.activity.MineHouseSetActivity;
import com.dorretor.xhj.module.mine.integral.event.YuanbaoInfoEvent;
import com.dorretor.xhj.module.mine.integral.model.IntegralModel;
import com.dorretor.xhj.module.mine.personal.view.activity.PersonalActivity;
import com.dorretor.xhj.module.mine.record.view.activity.ServerRecordActivity;
import com.dorretor.xhj.module.resident.bean.MembersAuditBean;
import com.dorretor.xhj.module.resident.vm.ResidentViewModel;
import app.menu.MenuJumper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import event.HouseChargesEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class MineFragment extends BaseFragment {
    public static final String TAG = "MineFragment";
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18;

    public static Fragment newInstance() {
        MineFragment oprationMainFragment = new MineFragment();
        oprationMainFragment.setArguments(new Bundle());
        return oprationMainFragment;
    }

    private MainMineFragmentBinding mBind;
    private OnClickFastListener mClickListener;
    private DWebView mWuYeWebView = null;
    BottomSheetDialog shareBottomSheetDialog;

    private MessageModel messageModel;
    private HouseKeeperModel houseKeeperModel;
    private CommunalModel communalModel;
    private BindingModel bindingModel;
    private AccountModel mAccountModel;
    AccountBean accountBean;
    private IntegralModel mIntegralModel;

    private ResidentViewModel mResidentViewModel;
    private int mUsableIntegral; // 可用元宝number
    private int mAuditNumber = 0;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_mine_fragment, container, false);
        Logger.t(TAG).i("onCreateFragmentView.");
        mClickListener = new FistClick();
        return mBind.getRoot();
    }

    @Override
    protected void loadUI() {

        mBind.ivUserInfo.setOnClickListener(mClickListener);
        mBind.llNoLoginsta.setOnClickListener(mClickListener);
        mBind.rlpropertyPayCost.setOnClickListener(mClickListener);
        mBind.rlHeatingPayment.setOnClickListener(mClickListener);
        mBind.rlMessage.setOnClickListener(mClickListener);
        mBind.rlHousekeeperMine.setOnClickListener(mClickListener);

        mBind.llRepairOrder.setOnClickListener(mClickListener);
        mBind.llWorkOrder.setOnClickListener(mClickListener);
        mBind.llComplaintWorkOrder.setOnClickListener(mClickListener);
        mBind.llVisitorRecord.setOnClickListener(mClickListener);
        mBind.llAllRecord.setOnClickListener(mClickListener);

        mBind.rlChangeHouse.setOnClickListener(mClickListener);
        mBind.rlShopOrder.setOnClickListener(mClickListener);
        mBind.rlHousekeepingOrder.setOnClickListener(mClickListener);
        mBind.tvAdressToast.setOnClickListener(mClickListener);
        mBind.tvChange.setOnClickListener(mClickListener);
        mBind.linJifen.setOnClickListener(mClickListener);

        // The header gets an image before account data is read. updateData replaces it once logged
        // in.
        updateUserHeader("");
        Logger.t(TAG).i("loadUI.");
    }

    @Override
    protected void loadNetData() {
        Logger.t(TAG).i("loadNetData.");

        // Models take the application context instead of the activity.
        messageModel = new MessageModel(mActivity.getApplicationContext());
        houseKeeperModel = new HouseKeeperModel(mActivity.getApplicationContext());
        communalModel = new CommunalModel(mActivity.getApplicationContext());
        bindingModel = new BindingModel(mActivity.getApplicationContext());
        mAccountModel = new AccountModel(mActivity.getApplicationContext());
        mResidentViewModel = ViewModelProviders.of(this).get(ResidentViewModel.class);
        mIntegralModel = new IntegralModel(mActivity.getApplicationContext());
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // updateData uses the models created above, so it must run after them.
        updateData();
    }

    /**
     * Re-reads the account from AccountMMKV, so the accountBean field always follows stored state
     * after this call. With a token it loads fee, using house, unread count, housekeeper and audit
     * data. Without one it resets the header, the badge and the fee label.
     */
    private void updateData() {
        accountBean = AccountCache.loadAccount();
        if (accountBean != null && accountBean.isExistToken()) {
            updateLoginInfo(true);
            if (!TextUtils.isEmpty(accountBean.getNickName())) {
                mBind.tvUserName.setText(accountBean.getNickName());
            }
            updateUserHeader(accountBean.getPhoto());
            // 更新物业费
            getWuyeFeiData();
            bindingModel.getUsingHouse(TAG, true);
            loadMineData();
        } else {
            updateLoginInfo(false);
            mBind.tvMessageCount.setVisibility(View.GONE);
            updateUserHeader("");
            updatePropertyPayMsg("需缴费");
        }
        // This passes false so updateHouse does not call updateData again. updateHouse(…, true)
        // ends in updateData, so true here would recurse without end.
        updateHouse(false);
    }

    /**
     * 记录我的元宝接口回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYuanbaoInfoEvent(YuanbaoInfoEvent event) {
        // In these events what 2 carries the data and what 3 reports a failure.
        switch (event.getWhat()) {
            case 2:
                if (event.getData() != null) {
                    mUsableIntegral = event.getData().getUsableGeneral();
                } else {
                    mUsableIntegral = 0;
                }
                // 更新元宝数量
                updateYuanbaoNumber(mUsableIntegral);
                break;
            case 3:
                Logger.t(TAG).i("获取元宝数量接口报错: " + event.getMessage());
                break;
        }

    }

    private void updateYuanbaoNumber(int usableIntegral) {
        mBind.tvCurIntegarl.setText("我的元宝：" + usableIntegral);
    }

    private void updateAuditList(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            // An empty roomId skips the request and keeps the previous mAuditNumber. The adapter
            // was built with this fragment, so notifyDataSetChanged makes it redraw with the new
            // count.
            mResidentViewModel.auditList(roomId, "0", "100").observe(this, new Observer<BaseListBean<MembersAuditBean>>() {
                @Override
                public void onChanged(BaseListBean<MembersAuditBean> bean) {
                    if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
                        mAuditNumber = bean.getList().size();
                    } else {
                        mAuditNumber = 0;
                    }
                    if (mBind.moreServicesRv.getAdapter() != null) {
                        mBind.moreServicesRv.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * This is the size of the last audit list received, and 0 when the list was null or empty.
     */
    public int getAuditNumber() {
        return mAuditNumber;
    }

    /**
     * The jump target is saved before the login test, so a login started from here can go on to
     * ServerRecordActivity. On a direct jump the saved target is cleared first. The type passed to
     * makeRouterBuilder is 1 for repair, 2 for work, 3 for complaint and 0 for all records. The
     * login test reads the cached accountBean field, not AccountMMKV, which is what the click
     * handlers check first.
     */
    private void checkLogin(int viewId) {

        // 提交跳转信息
        AccountJumpBean accountBean = new AccountJumpBean();
        switch (viewId) {
            case R.id.llRepairOrder:
                accountBean.setTargetActivity("ServerRecordActivity");
                break;
            case R.id.llWorkOrder:
                accountBean.setTargetActivity("ServerRecordActivity");
                break;
            case R.id.llComplaintWorkOrder:
                accountBean.setTargetActivity("ServerRecordActivity");
                break;
            case R.id.llAllRecord:
                accountBean.setTargetActivity("ServerRecordActivity");
                break;
        }
        accountBean.setClientType("native");
        accountBean.setTitle("");
        accountBean.setH5Url("");
        accountBean.setExtraParameter("");
        JumpCache.saveJumpInfo(accountBean);

        if (this.accountBean != null && this.accountBean.isExistToken()) {
            switch (viewId) {
                case R.id.llRepairOrder:
                    JumpCache.clean();
                    ((BaseActivity) mActivity).jumpActivity(ServerRecordActivity.makeRouterBuilder(1));
                    break;
                case R.id.llWorkOrder:
                    JumpCache.clean();
                    ((BaseActivity) mActivity).jumpActivity(ServerRecordActivity.makeRouterBuilder(2));
                    break;
                case R.id.llComplaintWorkOrder:
                    JumpCache.clean();
                    ((BaseActivity) mActivity).jumpActivity(ServerRecordActivity.makeRouterBuilder(3));
                    break;
                case R.id.llAllRecord:
                    JumpCache.clean();
                    ((BaseActivity) mActivity).jumpActivity(ServerRecordActivity.makeRouterBuilder(0));
                    break;
            }
        } else {
            ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
        }

    }


    /**
     * The dialog is built once and reused. Only the WeChat entry stays visible. A tap fetches the
     * share text under TAG and keeps loading shown until onAppShareEvent arrives.
     */
    public void showShareBottomSheet() {
        if (shareBottomSheetDialog == null) {
            shareBottomSheetDialog = new BottomSheetDialog(mActivity);
            // A null root is passed because setContentView supplies the parent. That is why
            // InflateParams is suppressed.
            @SuppressLint("InflateParams") View view = View.inflate(mActivity
                    , R.layout.mine_share_bottom_sheet_dialog, null);

            shareBottomSheetDialog.setContentView(view);

            TextView tvWechat = view.findViewById(R.id.tvWechat);
            tvWechat.setText(getString(R.string.mine_main_share_to_wechat));

            TextView tvShareTitle = view.findViewById(R.id.tvShareTitle);
            tvShareTitle.setVisibility(View.GONE);
            LinearLayout llMoment = view.findViewById(R.id.llMoment);
            llMoment.setVisibility(View.GONE);

            ImageView ivWechat = view.findViewById(R.id.ivWechat);
            ivWechat.setOnClickListener(view1 -> {
                showLoading();
                CommunalModel model = new CommunalModel(mActivity.getApplicationContext());
                model.appShare(TAG);
                shareBottomSheetDialog.cancel();
            });

            TextView tvShareCancel = view.findViewById(R.id.tvShareCancel);
            tvShareCancel.setOnClickListener(view1 -> {
                shareBottomSheetDialog.cancel();
            });
        }

        shareBottomSheetDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.t(TAG).i("onResume.");
        MobclickAgent.onPageStart("duration_tab_person");
        updateViewAndData(false);
        if (mWuYeWebView != null) {
            mWuYeWebView.onResume();
        }

        if (AccountCache.isLoggedIn()) {
            bindingModel.getUsingHouse(TAG, true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.t(TAG).i("onPause.");
        MobclickAgent.onPageStart("duration_tab_person");
        if (mWuYeWebView != null) {
            mWuYeWebView.onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.t(TAG).i("onHiddenChanged. hidden: " + hidden);
        if (!hidden) {
            // EventBus throws if the same subscriber registers twice, so it checks first. While
            // hidden no events arrive, so showing the tab refreshes with refresh=true to fetch
            // again what was missed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            updateViewAndData(true);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * mBind is null before the view is created. Both branches check it because onResume and
     * delayed callbacks can run before then.
     */
    private void updateViewAndData(boolean refresh) {
        if (AccountCache.isLoggedIn() && mBind != null) {
            updateLoginInfo(true);
            HouseBean house = HouseUsingMMKV.getHouse();
            if (HouseUsingMMKV.isBindHouse(house)) {
                updateHouse(house, refresh);
            } else {
                updateHouse(null, refresh);
            }
            mAccountModel.getUserInfo(TAG);
        } else if (mBind != null) {
            updateLoginInfo(false);
            updateHouse(null, refresh);
        }
    }

    /**
     * 订阅APP分享结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppShareEvent(AppShareEvent event) {
        // Share results are broadcast to everyone. Only requests made with this TAG are handled
        // here.
        if (!event.getRequestTag().equals(TAG)) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                hideLoading();
                String msg = event.getData();
                // The event data is the text sent to WeChat.
                JShareAuthManager.getInstance(mActivity).shareText(Wechat.Name, msg, null);
                break;
            case 3:
                hideLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent event) {
        // Refresh requests tagged by MainActivity or by this fragment both reload.
        if (event.getTag().equals(MainActivity.TAG) || event.getTag().equals(TAG)) {
            updateData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // The fetched account is saved to AccountMMKV so later updateData calls read the new name
        // and photo.
        if (event.getWhat() == 2) {
            Logger.t(TAG).i("获取用户信息：" + event.getData());
            accountBean = event.getData();
            AccountCache.saveAccount(accountBean);

            if (mBind != null) {
                mBind.tvUserName.setText(accountBean.getNickName());
            }
            updateUserHeader(accountBean.getPhoto());
        }
    }

    /**
     * An unbound house sends empty comm and room ids to the housekeeper request.
     */
    private void loadMineData() {
        if (null != accountBean && accountBean.isExistToken()) {
            messageModel.getUnReadCount();

            HouseBean houseBean = HouseUsingMMKV.getHouse();
            houseKeeperModel.getHouseKeeper(
                    HouseUsingMMKV.isBindHouse(houseBean) ? houseBean.getCommId() : "",
                    HouseUsingMMKV.isBindHouse(houseBean) ? houseBean.getRoomId() : ""
            );

            updateAuditList(houseBean.getRoomId());
        }
    }

    /**
     * 获取未读消息数量接口回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUnReadCountEvent(GetUnReadCountEvent event) {
        switch (event.getWhat()) {
            case 2:
                Logger.t(TAG).i("onGetUnReadCountEvent: " + event.getData());
                // The badge shows only for a count above zero. A failure hides it.
                if (event.getData() > 0) {
                    mBind.tvMessageCount.setText(event.getData().toString());
                    mBind.tvMessageCount.setVisibility(View.VISIBLE);
                } else {
                    mBind.tvMessageCount.setVisibility(View.GONE);
                }
                break;
            case 3:
                mBind.tvMessageCount.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 阅读消息刷新未读消息数量事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageStatusEvent(RefreshMessageStatusEvent event) {
        messageModel.getUnReadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseKeeperEvent(GetHouseKeeperEvent event) {
        switch (event.getWhat()) {
            case 2:
                // The bean goes into HouseMemoryCache first, because setShowHousekeeperView and
                // the rlHousekeeperMine click read it from there. When the bean has a null
                // getResultTemp(), the housekeeper views are left as they were.
                HouseMemoryCache.Companion.setHouseKeeperBean(event.getData());
                Logger.t(TAG).i("onGetHouseKeeperEvent: " + HouseMemoryCache.Companion.getHouseKeeperBean());
                if (HouseMemoryCache.Companion.getHouseKeeperBean() != null) {
                    if (HouseMemoryCache.Companion.getHouseKeeperBean().getResultTemp() != null) {
                        setShowHousekeeperView(true);
                        if (HouseMemoryCache.Companion.getHouseKeeperBean().getResultTemp().getName() != null) {
                            mBind.tvHouseKeeperName.setText(HouseMemoryCache.Companion.getHouseKeeperBean().getResultTemp().getName());
                        }
                        if (HouseMemoryCache.Companion.getHouseKeeperBean().getResultTemp().getMobile() != null) {
                            mBind.tvHouseKeeperMobile.setText("电话号码: " + HouseMemoryCache.Companion.getHouseKeeperBean().getResultTemp().getMobile());
                        }
                        if (!TextUtils.isEmpty(HouseMemoryCache.Companion.getHouseKeeperBean().getResultTemp().getPhoto())) {
                            GlideUtil.loadCircleImage(mActivity, HouseMemoryCache.Companion.getHouseKeeperBean().getResultTemp().getPhoto(), mBind.ivHousekeeperHead);
                        } else {
                            GlideUtil.loadCircleAvatarImage(mActivity, "", mBind.ivHousekeeperHead);
                        }
                        HouseBean houseUsing = HouseUsingMMKV.getHouse();
                        // Re-applies the current house so that an unbound or room-less house hides
                        // the housekeeper row just shown.
                        updateHouse(HouseUsingMMKV.isBindHouse(houseUsing) ? houseUsing : null, false);
                    }
                } else {
                    setShowHousekeeperView(false);
                }

                break;
            case 3:
                setShowHousekeeperView(false);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HouseChargesEvent event) {
        String result = event.getData();
        // An empty result, or the literal "服务错误", shows the plain label without an amount.
        if (TextUtils.isEmpty(result) || result.equals("服务错误")) {
            updatePropertyPayMsg("需缴费");
        } else {
            updatePropertyPayMsg("需缴费¥" + result);
        }
        hideLoading();
    }


    /**
     * One hidden DWebView is created lazily and reused. This class never adds it to a layout. It
     * only loads WUYE_PAY with the NativeApi bridge attached. On later calls it is resumed before
     * it reloads.
     */
    private void getWuyeFeiData() {
        if (mWuYeWebView == null) {
            mWuYeWebView = new DWebView(mActivity);//wuyefeiwebview
            mWuYeWebView.addJavascriptObject(new NativeApi((BaseActivity) mActivity), null);
            mWuYeWebView.setWebChromeClient(mWebChromeClient);
        } else {
            mWuYeWebView.onResume();
        }
        mWuYeWebView.loadUrl(HttpApiParams.WUYE_PAY);
        Logger.t(TAG).i("getWuyeFeiData: " + HttpApiParams.WUYE_PAY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        Logger.t(TAG + "-zyy").i("onLogoutEvent. 退出登录");
        switch (event.getWhat()) {
            case 2:
                // updateData reloads accountBean from AccountMMKV, so setting the field to null
                // matters only until that read.
                accountBean = null;
                updateData();
                break;
            case 3:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(GetUsingHouseEvent event) {
        event.getArg1();
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    Logger.t(TAG).i("onGetUsingHouseEvent: " + event.getData());
                    // 更新界面
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateViewAndData(false);
                        }
                    }, 100);
                    break;
                case 3:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mWuYeWebView != null) {
            mWuYeWebView.destroy();
        }

        Logger.t(TAG).i("onDestroy. ");
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        private View myView = null;
        private CustomViewCallback myCallback = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Loading is hidden 3000 ms after the page reports 100% progress.
            if (newProgress == 100) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 3000);
            }
        }

        /*** 视频播放相关的方法**/

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // If a custom view is already held, this releases it and ignores the new one instead
            // of replacing it.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }

            myView = view;
            ((ViewGroup) requireActivity().getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            myCallback = callback;
            mWebChromeClient = this;
        }

        @Override
        public void onHideCustomView() {
            if (myView != null) {
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                ((ViewGroup) requireActivity().getWindow().getDecorView()).removeView(myView);
                myView = null;
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A blank 200x200 ARGB_8888 bitmap is returned as the video poster.
            return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // An alert with the message "close" is cancelled with no dialog shown. Every other
            // alert uses the default handling.
            if (TextUtils.equals(message, "close")) {
                result.cancel();
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }

        @SuppressWarnings("unused")
        private void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg,
                                         FileChooserParams fileChooserParams) {
            return true;
        }
    };

    class FistClick extends OnClickFastListener {
        public FistClick() {
            super(1000);
        }

        @Override
        public void onFastClick(View v) {
            switch (v.getId()) {
                case R.id.tvChange:
                    jumpActivity(MineHouseActivity.makeRouterBuilder());
                    break;
                case R.id.lin_jifen:
                    jumpActivity(FullScreenWebActivity.makeRouterBuilder("会员中心", HttpApiParams.BASE_H5_URL + "/app.html#/memberCentre"));
                    break;
                case R.id.tvAdressToast:
                    ((BaseActivity) getActivity()).showBindingDialog();
                    break;
                case R.id.llVisitorRecord://到访记录
                    if (AccountCache.isLoggedIn()) {
                        if (HouseUsingMMKV.isBindHouse()) {
                            jumpActivity(VisitorRecordActivity.makeRouterBuilder());
                        } else {
                            ((BaseActivity) mActivity).showBindingDialog();
                        }
                    } else {
                        ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.ivUserInfo:
                    if (accountBean != null && accountBean.isExistToken()) {
                        ((BaseActivity) mActivity).jumpActivity(PersonalActivity.makeRouterBuilder(HouseUsingMMKV.getHouse().getLiveType()));
                        MobclickAgent.onEvent(mActivity, "click_user_info");
                    } else {
                        ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }

                    break;
                case R.id.llRepairOrder:
                    if (AccountCache.isLoggedIn()) {
                        checkLogin(R.id.llRepairOrder);
                        MobclickAgent.onEvent(mActivity, "click_repair_order");
                    } else {
                        ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.llWorkOrder:
                    if (AccountCache.isLoggedIn()) {
                        checkLogin(R.id.llWorkOrder);
                        MobclickAgent.onEvent(mActivity, "click_work_order");
                    } else {
                        ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.llComplaintWorkOrder:
                    if (AccountCache.isLoggedIn()) {
                        checkLogin(R.id.llComplaintWorkOrder);
                        MobclickAgent.onEvent(mActivity, "click_complaint_work_order");
                    } else {
                        ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.llAllRecord:
                    if (AccountCache.isLoggedIn()) {
                        checkLogin(R.id.llAllRecord);
                        MobclickAgent.onEvent(mActivity, "click_all_record");
                    } else {
                        ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.rlHousekeeperMine:
                    // A tap before any housekeeper data has arrived only shows a toast.
                    HouseKeeperBean beans = HouseMemoryCache.Companion.getHouseKeeperBean();
                    if (beans == null) {
                        ToastUtils.showShort(getContext(), "未获取到管家信息");
                        return;
                    }
                    jumpActivity(MineHouseSetActivity.makeRouterBuilder(HouseMemoryCache.Companion.getHouseKeeperBean()));
                    break;
                case R.id.llNoLoginsta:
                    if (accountBean != null && accountBean.isExistToken()) {
                        ((BaseActivity) mActivity).jumpActivity(PersonalActivity.makeRouterBuilder(HouseUsingMMKV.getHouse().getLiveType()));
                        MobclickAgent.onEvent(mActivity, "click_user_info");
                    } else {
                        ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.rlpropertyPayCost:
                    if (AccountCache.isLoggedIn()) {
                        if (HouseUsingMMKV.isBindHouse()) {
                            String name = mActivity.getString(R.string.mine_rlproperty_pay_text);
                            jumpActivity(WebViewActivity.makeRouterBuilder(name, HttpApiParams.WUYE_JIAOFEI));
                        } else {
                            ((BaseActivity) getActivity()).showBindingDialog();
                        }
                    } else {
                        ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.rlHeatingPayment:
                    if (AccountCache.isLoggedIn()) {
                        if (HouseUsingMMKV.isBindHouse()) {
                            HouseBean houseBean = HouseUsingMMKV.getHouse();
                            houseBean.getId();
                            houseBean.getRoomId();
                            // The phone comes from the "login_phone" preference, or failing that
                            // from the stored account. With no phone at all, the NativeApi dialog
                            // shows instead of the payment page.
                            String mPhone = SPUtils.getInstance().getString("login_phone");
                            if (TextUtils.isEmpty(mPhone)){
                                mPhone=AccountCache.loadAccount().getPhone();
                            }
                            if (TextUtils.isEmpty(mPhone)){
                                NativeApi api=new NativeApi((BaseActivity) mActivity);
                                api.showReloginDialog();
                            }else {
                                String name = mActivity.getString(R.string.mine_heating_pay_text);
                                jumpActivity(WebViewActivity.makeRouterBuilder(name, HttpApiParams.getNuanQiPay(mPhone)));
                            }


                        } else {
                            ((BaseActivity) getActivity()).showBindingDialog();
                        }
                    } else {
                        ((BaseActivity) mActivity).jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.rlShopOrder:
                    if (AccountCache.isLoggedIn()) {
                        MenuBean menuBean = new MenuBean();
                        menuBean.setH5Url("");
                        menuBean.setName(getString(R.string.menu_name_mall));
                        menuBean.setMenuCode("community_mall");
                        // This branch and rlHousekeepingOrder cast the host to MainActivity. The
                        // other branches need only a BaseActivity.
                        MenuJumper.instance.jumpMallOptional(menuBean, (MainActivity) getActivity(), (MainActivity) getActivity(), 3);
                    } else {
                        jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.rlHousekeepingOrder:
                    if (AccountCache.isLoggedIn()) {
                        ((MainActivity) getActivity()).getHousekeeperShopUrl(HttpApiParams.JIAZHENG_ORDER, TAG);
                    } else {
                        jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
                case R.id.rlMessage:
                    if (AccountCache.isLoggedIn()) {
                        jumpActivity(MessageActivity.makeRouterBuilder());
                        MobclickAgent.onEvent(mActivity, "click_home_message");
                    } else {
                        // 提交跳转信息
                        AccountJumpBean accountBean = new AccountJumpBean();
                        accountBean.setTargetActivity("MessageActivity");
                        accountBean.setClientType("native");
                        accountBean.setTitle("");
                        accountBean.setH5Url("");
                        accountBean.setExtraParameter("");
                        JumpCache.saveJumpInfo(accountBean);

                        jumpActivity(AccountStartActivity.makeRouterBuilder());
                    }
                    break;
            }
        }
    }

    private void updateLoginInfo(boolean isLogin) {
        if (isLogin) {
            mBind.llNoLoginsta.setVisibility(View.GONE);
            mBind.llLoginsta.setVisibility(View.VISIBLE);
        } else {
            mBind.llNoLoginsta.setVisibility(View.VISIBLE);
            mBind.llLoginsta.setVisibility(View.GONE);
        }
        // linJifen is hidden in both login states, so its click case only runs if something else
        // makes it visible.
        mBind.linJifen.setVisibility(View.GONE);
    }

    private void updatePropertyPayMsg(String msg) {
        mBind.tvpropertyPayCost.setText(msg);
    }

    private void updateUserHeader(String photoUrl) {
        GlideUtil.loadCircleAvatarImage(mActivity, photoUrl, mBind.ivUserHeader);
    }

    private void updateHouse(boolean refresh) {
        HouseBean house = HouseUsingMMKV.getHouse();
        updateHouse(HouseUsingMMKV.isBindHouse(house) ? house : null, refresh);
    }

    /**
     * Shows the given house, or the unbound state when houseBean is null. A house with a null room
     * name is treated like an unbound one: the bind prompt shows, the fee label resets and the
     * housekeeper row is hidden. refresh=true then calls updateData once, and updateData comes
     * back here with false, so it never goes deeper than one round.
     */
    private void updateHouse(HouseBean houseBean, boolean refresh) {
        boolean isYeZhu = false;
        if (houseBean != null) {
            if (TextUtils.isEmpty(houseBean.getLiveType())) {
                mBind.tvLifeType.setVisibility(View.GONE);
            } else {
                mBind.tvLifeType.setText(houseBean.getLiveType());
                mBind.tvLifeType.setVisibility(View.VISIBLE);
                // Only the live type "业主" selects the owner service list.
                isYeZhu = houseBean.getLiveType().equals("业主");
            }

            if (houseBean.getRoomName() != null) {
                mBind.tvAdress.setVisibility(View.VISIBLE);
                mBind.tvAdressToast.setVisibility(View.GONE);
                mBind.tvAdress.setText(houseBean.getCommName() + houseBean.getRegionName() + houseBean.getRoomName());
            } else {
                mBind.tvAdress.setVisibility(View.GONE);
                mBind.tvAdressToast.setVisibility(View.VISIBLE);
                mBind.tvAdressToast.setText(R.string.bind_house_prompt);
                updatePropertyPayMsg("需缴费");
                setShowHousekeeperView(false);
            }
            mBind.tvChange.setVisibility(View.VISIBLE);

            if (isYeZhu) {
                updateMoreService(true);
            } else {
                updateMoreService(false);
            }
        } else {
            mBind.tvLifeType.setVisibility(View.GONE);
            mBind.tvAdress.setVisibility(View.GONE);
            mBind.tvAdressToast.setVisibility(View.VISIBLE);
            mBind.tvAdressToast.setText(R.string.bind_house_prompt);
            mBind.tvChange.setVisibility(View.GONE);
            updateMoreService(false);
            updatePropertyPayMsg("需缴费");
            setShowHousekeeperView(false);
        }


        // 更新界面
        if (refresh) {
            updateData();
        }
    }

    /**
     * The housekeeper row shows only when isShow is true, a cached bean exists and a house is
     * bound. The show branch reads getResultTemp() without a null check, so callers must pass true
     * only after checking that getResultTemp() is non-null, as onGetHouseKeeperEvent does.
     */
    private void setShowHousekeeperView(boolean isShow) {
        HouseKeeperBean beans = HouseMemoryCache.Companion.getHouseKeeperBean();
        if (!isShow || beans == null || !HouseUsingMMKV.isBindHouse()) {
            mBind.tvHousekeeperMine.setVisibility(View.GONE);
            mBind.rlHousekeeperMine.setVisibility(View.GONE);
        } else {
            if (beans.getResultTemp().getName() != null) {
                mBind.tvHouseKeeperName.setText(beans.getResultTemp().getName());
            }
            if (beans.getResultTemp().getMobile() != null) {
                mBind.tvHouseKeeperMobile.setText("电话号码: " + beans.getResultTemp().getMobile());
            }
            mBind.tvHousekeeperMine.setVisibility(View.VISIBLE);
            mBind.rlHousekeeperMine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A new adapter is made on every call, holding this fragment so it can read getAuditNumber.
     */
    private void updateMoreService(boolean isYeZhu) {
        if (isYeZhu) {
            mBind.moreServicesRv.setAdapter(new MineMoreServicesAdapter(MineMoreServicesAdapter.Companion.getOwnerList(), MineFragment.this));
        } else {
            mBind.moreServicesRv.setAdapter(new MineMoreServicesAdapter(MineMoreServicesAdapter.Companion.getNonOwnerList(), MineFragment.this));
        }
    }
}
