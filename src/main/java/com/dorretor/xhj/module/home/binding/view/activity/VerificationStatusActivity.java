/*
 * Shows the outcome of a house verification or membership audit and offers follow-up actions.
 * Status, message and address come from the intent. When ARouter injects an audit id under ID,
 * initData also calls houseSecondApply, and the reply, delivered as HouseApplyEvent, replaces
 * status, message and title before switchStatus redraws. Buttons close the binding flow by posting
 * BindingFinishEvent, open ManualReviewActivity or send houseApply, or undo the audit through
 * ResidentViewModel; a RESULT_OK from ManualReviewActivity (request 10010) finishes this screen
 * with RESULT_OK.
 */
package com.dorretor.xhj.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.business.base.ViewModelProviders;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainHomeBindingVerificationStatusActivityBinding;
import com.dorretor.xhj.module.home.binding.bean.HouseApplyBean;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.event.BindingFinishEvent;
import com.dorretor.xhj.module.home.binding.event.HouseApplyEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseVerificationMMKV;
import com.dorretor.xhj.module.resident.vm.ResidentViewModel;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/binding/VerificationStatusActivity")
public class VerificationStatusActivity extends BaseActivity implements View.OnClickListener {

    MainHomeBindingVerificationStatusActivityBinding mBind;

    /**
     * -1 means no audit id. It changes only by injection or by a HouseApplyEvent code 5 or 6, and
     * it decides the title and whether initData sends a request.
     */
    @Autowired(name = ID)
    int auditId = -1;

    /**
     * Holds one of the EXAMINE_* values or MOBILE_ERR; switchStatus maps it to icon, text and
     * buttons.
     */
    int status;

    /**
     * Shown in tvMessage; replaced by the reason from a HouseApplyEvent unless that event's code
     * is -1.
     */
    String message;

    String address;

    /**
     * Stored house from the binding flow; its room id is the argument of houseApply.
     */
    HouseBean houseBean;
    BindingModel bindingModel;

    private ResidentViewModel viewModel;

    /**
     * Equals the code PropertyVerificationActivity parses from a "413" failure and passes as
     * STATUS.
     */
    public static final int MOBILE_ERR = 413;//手机号不一致
    public static final String ID = "ID";
    protected static final String TAG = "VerificationStatusActivity";

    public static final String ADDRESS = "ADDRESS";
    public static final String STATUS = "STATUS";
    public static final String MESSAGE = "MESSAGE";

    /**
     * switchStatus has cases for every value here except EXAMINE_NO_SUBMIT and EXAMINE_SUCCESS;
     * those leave button visibility as the layout sets it.
     */
    public static final int EXAMINE_NO_SUBMIT = -1;
    public static final int EXAMINE_ING = 0;
    public static final int EXAMINE_SUCCESS = 1;
    public static final int EXAMINE_FAIL_CAN_RE = 2;
    public static final int EXAMINE_FAIL = 3;
    public static final int EXAMINE_ING_MEMBER = 5;
    public static final int EXAMINE_ING_SECOND = 6;

    /**
     * No ID extra is added, so a screen opened through this builder keeps auditId at -1 and skips
     * houseSecondApply.
     */
    public static Postcard makeRouterBuilder(String address, int state, String message) {
        Postcard postcard = ARouter.getInstance().build("/home/binding/VerificationStatusActivity")
                .withString(ADDRESS, address)
                .withInt(STATUS, state)
                .withString(MESSAGE, message);
        return postcard;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before auditId is read for the title and in initData.
        ARouter.getInstance().inject(this);

        viewModel = ViewModelProviders.of(this).get(ResidentViewModel.class);

        // Inflation comes before initIntent because switchStatus writes into mBind.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_binding_verification_status_activity, null, false);
        setCenterView(mBind.getRoot());

        bindingModel = new BindingModel(mContext.getApplicationContext());

        initIntent();

        // With an audit id the audit title is used, otherwise the verification title.
        setHeaderTitle(getString(auditId == -1 ? R.string.main_home_binding_verification_status_title_text : R.string.resident_members_member_apply_audit_text));

        initUI();
        initData();
    }

    private void initData() {
        // Only the audit path fetches; its reply arrives as HouseApplyEvent.
        if (auditId != -1) bindingModel.houseSecondApply(auditId);
    }

    private void initIntent() {

        Intent intent = getIntent();
        // A missing STATUS defaults to 0, which is EXAMINE_ING.
        status = intent.getIntExtra(STATUS, 0);
        message = intent.getStringExtra(MESSAGE);
        address = intent.getStringExtra(ADDRESS);

        houseBean = HouseVerificationMMKV.getHouseVerification();

        switchStatus();

    }

    private void switchStatus() {

        // Only status 0 gets the warning icon and colour; every other value, including the
        // in-progress 5 and 6, gets the fail style.
        if (status == 0) {
            mBind.ivStatus.setBackgroundResource(R.mipmap.main_home_house_binding_warning);
            mBind.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.main_home_binding_verification_status_warning_color));
        } else {
            mBind.ivStatus.setBackgroundResource(R.mipmap.main_home_house_binding_fail);
            mBind.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.main_home_binding_verification_status_fail_color));
        }

        switch (status) {
            case EXAMINE_FAIL_CAN_RE://审核失败可重新审核
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_back_text));
                mBind.tvReVerification.setVisibility(View.GONE);
                mBind.tvManualReview.setVisibility(View.VISIBLE);
                mBind.tvBackHome.setVisibility(View.VISIBLE);
                mBind.tvUndo.setVisibility(View.GONE);
                break;
            case EXAMINE_ING:
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_ing_text));
                mBind.tvReVerification.setVisibility(View.GONE);
                mBind.tvManualReview.setVisibility(View.GONE);
                mBind.tvBackHome.setVisibility(View.VISIBLE);
                mBind.tvUndo.setVisibility(View.GONE);
                break;

            // Statuses 5 and 6 differ from EXAMINE_ING only by showing the undo button.
            case EXAMINE_ING_SECOND:
            case EXAMINE_ING_MEMBER:
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_ing_text));
                mBind.tvReVerification.setVisibility(View.GONE);
                mBind.tvManualReview.setVisibility(View.GONE);
                mBind.tvBackHome.setVisibility(View.VISIBLE);
                mBind.tvUndo.setVisibility(View.VISIBLE);
                break;

            case EXAMINE_FAIL://审核失败不可重新审核
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_fail_text));
                mBind.tvReVerification.setVisibility(View.GONE);
                mBind.tvManualReview.setVisibility(View.GONE);
                mBind.tvBackHome.setVisibility(View.VISIBLE);
                mBind.tvUndo.setVisibility(View.GONE);
                break;
            // MOBILE_ERR is the only status that shows tvReVerification.
            case MOBILE_ERR://手机号码不一致，可重新认证，可申请人工审核
                mBind.tvStatus.setText(getString(R.string.main_home_binding_verification_auth_fail_text));
                mBind.tvReVerification.setVisibility(View.VISIBLE);
                mBind.tvManualReview.setVisibility(View.VISIBLE);
                mBind.tvBackHome.setVisibility(View.VISIBLE);
                mBind.tvUndo.setVisibility(View.GONE);
                break;
            default:
                break;

        }

        // Set after the switch in every case, including the default.
        mBind.tvMessage.setText(message);
    }

    private void initUI() {
        mBind.tvReVerification.setOnClickListener(this);
        mBind.tvManualReview.setOnClickListener(this);
        mBind.tvBackHome.setOnClickListener(this);
        mBind.tvUndo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReVerification:
                // Both this screen and PropertyVerificationActivity finish on any
                // BindingFinishEvent, so this closes both and returns the user to the earlier
                // binding step.
                EventBus.getDefault().post(new BindingFinishEvent(true));
                finish();
                break;
            case R.id.tvManualReview:
                // EXAMINE_FAIL_CAN_RE goes straight to manual review; any other status sends
                // houseApply, whose reply is handled in onHouseApplyEvent.
                if (status == EXAMINE_FAIL_CAN_RE) {
                    jumpActivity(ManualReviewActivity.makeRouterBuilder(address), 10010);
                } else {
                    bindingModel.houseApply(houseBean.getRoomId(), null);
                }
                // The analytics event is logged for either branch.
                MobclickAgent.onEvent(mContext, "click_apply_manual_audit");
                break;
            case R.id.tvBackHome:
                // Same closing path as re-verify, posted with false.
                EventBus.getDefault().post(new BindingFinishEvent(false));
                finish();
                break;
            case R.id.tvUndo:
                showUnDoDialog();
                break;
            default:
                break;
        }
    }

    private void showUnDoDialog() {
        new TipDialog.Builder(mContext)
                .setCancelText(getString(R.string.common_dialog_cancel_text))
                .setEnsureText(getString(R.string.common_dialog_ok_text))
                .setMessage(getString(R.string.mine_house_repeal_tips_text))
                .setCanCancelOutside(true)
                .setCancelCickListener(dialog -> {
                    dialog.dismiss();
                })
                .setEnsureClickListener(dialog -> {
                    dialog.dismiss();
                    // Observed with this activity as lifecycle owner. A non-null data field counts
                    // as success and returns RESULT_OK; otherwise the server message is shown.
                    viewModel.undoAudit(auditId, 4).observe(this, data -> {
                        if (data.getData() != null) {
                            showToastySuccess(getResources().getString(R.string.main_home_binding_verification_undo_success_text));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToastyFail(data.getMessage());
                        }
                    });
                }).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 matches the request code used to open ManualReviewActivity.
        if (resultCode == RESULT_OK && requestCode == 10010) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(BindingFinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseApplyEvent(HouseApplyEvent event) {
        // what 1 shows loading, 2 carries the reply, 3 shows a warning; 2 and 3 both hide loading.
        switch (event.getWhat()) {
            case 1:
                showLoading();
                break;
            case 2:
                hideLoading();
                HouseApplyBean data = event.getData();
                if (data != null) {
                    // Code -1 keeps the old message because that case moves on to
                    // ManualReviewActivity instead.
                    if (data.getCode() != -1) {
                        message = data.getReason();
                    }
                    // The title is reset first; codes 5 and 6 may replace it below.
                    setHeaderTitle(getString(R.string.main_home_binding_verification_status_title_text));
                    switch (data.getCode()) {
                        // status is not changed here, yet switchStatus still redraws with the
                        // current value.
                        case -1:
                            jumpActivity(ManualReviewActivity.makeRouterBuilder(address), 10010);
                            break;
                        case 0:
                            status = EXAMINE_ING;
                            break;
                        case 2:
                            // For example code 2 gives EXAMINE_FAIL_CAN_RE, and switchStatus then
                            // shows the manual-review and back-home buttons.
                            status = EXAMINE_FAIL_CAN_RE;
                            break;
                        case 3:
                            status = EXAMINE_FAIL;
                            break;
                        case 5:
                            status = EXAMINE_ING_MEMBER;
                            // The member title is used only when the screen was opened without an
                            // audit id; the id from the reply is then stored so a later undo uses
                            // it.
                            if (auditId == -1) {
                                setHeaderTitle(getString(R.string.resident_members_member_manual_apply_audit_text));
                            }
                            auditId = data.getAuditId();
                            break;
                        case 6:
                            status = EXAMINE_ING_SECOND;
                            if (auditId == -1) {
                                setHeaderTitle(getString(R.string.resident_members_member_manual_apply_audit_text));
                            }
                            auditId = data.getAuditId();
                            break;
                        default:
                            break;
                    }
                    // Redraws icon, text, buttons and message from the updated status and message.
                    switchStatus();
                }
                break;
            case 3:
                hideLoading();
                showToastyWarning(event.getMessage());
                break;
            default:
                break;
        }
    }
}
