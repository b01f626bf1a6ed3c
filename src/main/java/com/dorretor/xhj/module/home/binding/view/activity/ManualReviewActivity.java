/*
 * Runs a two-stage manual house-binding review. In the identity stage the user picks owner, family
 * member or tenant. In the submit stage they enter name, phone, SMS code, ID number and photos,
 * plus an owner relationship or lease dates depending on that choice. House fields come from
 * HouseVerificationMMKV and the address comes from the launching intent. Photo picks flow through
 * mPictureSelectListener into bindingModel.uploadPhoto, and relationship lists, upload results and
 * submission outcomes come back as EventBus events handled on the main thread. modelAction records
 * the current stage, and back navigation returns from the submit stage to the identity stage
 * before leaving.
 */
package com.dorretor.xhj.module.home.binding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import app.util.FileUtils;
import com.dorretor.framework.commonutils.TimeUtils;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.framework.utils.PictureSelectorManager;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainHomeBindingManualReviewActivityBinding;
import com.dorretor.xhj.module.category.smart.view.widget.camera.CameraUtils;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.bean.LinkOwnerBean;
import com.dorretor.xhj.module.home.binding.bean.MediaImageBean;
import com.dorretor.xhj.module.home.binding.event.BindingFinishEvent;
import com.dorretor.xhj.module.home.binding.event.OwnerRelationshipEvent;
import com.dorretor.xhj.module.home.binding.event.SubmitIdentityEvent;
import com.dorretor.xhj.module.home.binding.event.UploadPhotoEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseVerificationMMKV;
import com.dorretor.xhj.module.home.binding.view.adapter.CertificateGridAdapter;
import com.dorretor.xhj.module.home.binding.view.adapter.RelationShipAdapter;
import com.dorretor.xhj.http.modle.AccountModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity reached through this route path, which makeRouterBuilder builds with the address extra;
 * it also acts as the click listener for every button registered in initUI.
 */
@Route(path = "/home/binding/ManualReviewActivity")
public class ManualReviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the request tag to bindingModel and accountModel calls; the relationship and
     * submit event handlers drop events whose tag differs.
     */
    protected static final String TAG = "ManualReviewActivity";

    // 居住身份
    public static final String LIVE_OWNER = "0";
    public static final String LIVE_FAMILY = "1";
    public static final String LIVE_TENEMENT = "2";

    //scheme action
    public static final int MODEL_SUBMIT = 0x88887;
    /**
     * modelAction starts at 0, which matches neither constant; switchModelAnim and onBackPressed
     * treat every value other than MODEL_SUBMIT as the identity stage.
     */
    public static final int MODEL_IDENTITY = 0x88888;

    public static final int REQUEST_CODE = 111;

    /**
     * Intent extra key written by makeRouterBuilder and read by initIntent for the identity hint
     * text and for the verification status screen.
     */
    public static final String ADDRESS = "ADDRESS";
    public static final String BUILD_NUM = "BUILD_NUM";
    public static final String BUILD_NAME = "BUILD_NAME";
    public static final String BUILD_ID = "BUILD_ID";
    public static final String REGION_NAME = "REGION_NAME";
    public static final String REGION_SNUM = "REGION_SNUM";
    public static final String REGION_ID = "REGION_ID";
    public static final String CITY = "CITY";
    public static final String COMM_NAME = "COMM_NAME";
    public static final String COMM_ID = "COMM_ID";
    public static final String ROOM_NAME = "ROOM_NAME";
    public static final String ROOM_ID = "ROOM_ID";

    /**
     * Upper bound on certificate grid entries; the add tile is appended only while the list holds
     * fewer than this many entries.
     */
    private static final int MAX_IMAGE = 6;//图片 最多6 张
    /**
     * These three codes double as mSelectedType and, as decimal strings such as "17", as the keys
     * fillImageData matches.
     */
    private static final int REQUEST_CODE_FACE = 17;
    private static final int REQUEST_CODE_NATIONAL = 18;
    private static final int REQUEST_CODE_CERTIFICATE = 19;

    MainHomeBindingManualReviewActivityBinding mBind;
    BindingModel bindingModel;
    AccountModel accountModel;
    HouseBean houseBean;

    private final int INTERVAL = 1000;
    /**
     * 60 × 1000 = 60000 ms total countdown for the resend button, ticking every INTERVAL ms.
     */
    private final int SMS_TIME = INTERVAL * 60;//60s

    /**
     * Current stage, set to MODEL_SUBMIT when moving forward and MODEL_IDENTITY when going back.
     */
    int modelAction = 0;

    String address;
    String commId;
    String phone;
    String verificationCode;
    String applyName;
    String applyIdcard;
    /**
     * Front and back ID image URLs, filled only from upload results in fillImageData; both are
     * required when submitting as owner.
     */
    String ownerFrontImg;
    String ownerContraryImg;
    /**
     * Holds one of the LIVE_* strings; initUI defaults it to LIVE_OWNER and the radio listeners
     * overwrite it.
     */
    String liveType;
    /**
     * Id of the relationship entry picked in the bottom sheet; submission as a family member is
     * refused while it is empty.
     */
    String linkOwnerCode;
    String regionName;
    String buildNum;
    String buildName;
    String buildId;
    String regionSnum;
    String regionId;
    String city;
    String commName;
    String roomId;
    String roomName;
    /**
     * Copied from the tvStart and tvEnd texts at submit time and sent for every role.
     */
    String leaseStartTime;//出租屋开始时间
    String leaseEndTime;//出租屋结束时间
    /**
     * Rebuilt on each owner submission from the http URLs in certificateList.
     */
    List<String> housePapersImgList = new ArrayList<>();//房产证Img
    List<LinkOwnerBean> linkOwnerBeanList = new ArrayList<>();

    CertificateGridAdapter certificateGridAdapter;
    /**
     * Uploaded certificate URLs plus at most one add tile whose URL contains "res:"; the grid
     * adapter renders this list directly.
     */
    List<MediaImageBean> certificateList = new ArrayList<>();
    RelationShipAdapter relationShipAdapter;
    BottomSheetDialog bottomSheetDialog;

    boolean isFullImage = false;

    private OnResultCallbackListener<LocalMedia> mPictureSelectListener;
    /**
     * Set by selectImage before the picker opens, so the shared listener knows which image kind
     * the result belongs to.
     */
    private int mSelectedType = 0;//当前选择图片的类型
    private CountDownTimer countDownTimer;

    /**
     * Builds the route to this activity with the address extra that initIntent reads back.
     */
    public static Postcard makeRouterBuilder(String address) {
        Postcard postcard = ARouter.getInstance().build("/home/binding/ManualReviewActivity");
        postcard.withString(ADDRESS, address);
        return postcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout without a parent and hands the root to the base activity's
        // setCenterView.
        mBind = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.main_home_binding_manual_review_activity, null, false);
        View rootView = mBind.getRoot();
        setCenterView(rootView);
        // Both models are built on the application context rather than the activity.
        accountModel = new AccountModel(mContext.getApplicationContext());
        bindingModel = new BindingModel(mContext.getApplicationContext());

        // Shared picker callback: it hides the loading shown by selectImage, then uploads the
        // chosen paths with the type as text (19 becomes "19"); an empty pick only shows a toast.
        mPictureSelectListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                Logger.t(TAG).i("返回图片信息: " + result);
                hideLoading();
                if (mSelectedType == REQUEST_CODE_FACE
                        || mSelectedType == REQUEST_CODE_NATIONAL
                        || mSelectedType == REQUEST_CODE_CERTIFICATE) {
                    List<String> paths = CameraUtils.getPictureSelectorPaths(result);
                    if (!paths.isEmpty()) {
                        showLoading();
                        bindingModel.uploadPhoto(paths, mSelectedType + "");
                    }else {
                        showToastyFail("未选择图片");
                    }
                }
            }

            @Override
            public void onCancel() {
                hideLoading();
            }
        };

        // initIntent runs first so the address and house fields are in place before the UI is
        // wired.
        initIntent();
        initUI();
    }

    /**
     * When no house verification is stored, every house field stays null and is sent as null by
     * actionSubmit.
     */
    private void initIntent() {
        address = getIntent().getStringExtra(ADDRESS);
        mBind.tvIdentitySubHint.setText(String.format(
                getString(R.string.main_home_binding_manual_review_identity_sub_hint_text),
                address));
        houseBean = HouseVerificationMMKV.getHouseVerification();
        if (houseBean != null) {
            phone = houseBean.getPhone();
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
        //初始化起始时间
        String startTime = TimeUtils.getDefaultFormatNoTime2().format(new Date());
        String endTime = TimeUtils.getDefaultFormatNoTime2().format(new Date());
        // Both lease dates start as today's date in the same format the date picker writes.
        mBind.tvStart.setText(startTime);
        mBind.tvEnd.setText(endTime);
        // Certificates are shown three per row.
        mBind.rlGridViews.setLayoutManager(new GridLayoutManager(this, 3));
        certificateGridAdapter = new CertificateGridAdapter(mContext, certificateList);
        mBind.rlGridViews.setAdapter(certificateGridAdapter);
        // Clicking any grid cell, not only the add tile, opens the certificate picker.
        certificateGridAdapter.setOnItemClick((view, position) -> selectImage(REQUEST_CODE_CERTIFICATE));

        // The list is empty here, so it is seeded with the add tile that lets the first
        // certificate be chosen.
        if (certificateList.size() == 0) {
            MediaImageBean mediaImageBean = new MediaImageBean();
            mediaImageBean.setType(0);
            mediaImageBean.setUrl("res://mca/2131623977");
            certificateList.add(mediaImageBean);
        }
        // Deletion removes the first entry equal to the clicked one, then restores the add tile if
        // the list fell below MAX_IMAGE and no "res:" entry remains. For example, deleting one of
        // six photos leaves five, so a tile is appended and the grid again has six cells.
        certificateGridAdapter.setOnDeleteClick((view, positon) -> {
            Iterator<MediaImageBean> iterator = certificateList.iterator();
            while (iterator.hasNext()) {
                MediaImageBean mediaImageBean = iterator.next();
                if (mediaImageBean.equals(certificateList.get(positon))) {
                    iterator.remove();
                    break;
                }
            }
            //如果已经不超过最大上传数量
            if (certificateList.size() < MAX_IMAGE) {
                boolean hasAddItem = false;
                for (MediaImageBean mediaImageBean : certificateList) {
                    if (mediaImageBean.getUrl().contains("res:")) {
                        hasAddItem = true;
                    }
                }
                if (!hasAddItem) {
                    //添加一个加号
                    MediaImageBean mediaImageBean = new MediaImageBean();
                    mediaImageBean.setType(0);
                    mediaImageBean.setUrl("res://mca/2131623977");
                    certificateList.add(mediaImageBean);
                }
            }
            certificateGridAdapter.setNewData(certificateList);
        });
        // Groups the typed phone number as 3-4-4 digits with spaces; every reader strips the
        // spaces back out.
        formatPhoneInput(mBind.etMobile);
        liveType = LIVE_OWNER;
        // The three buttons form one exclusive group by hand: checking one unchecks the other two
        // and sets liveType.
        mBind.rbOwner.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                liveType = LIVE_OWNER;
                mBind.rbFamily.setChecked(false);
                mBind.rbTenement.setChecked(false);
            }
        });
        mBind.rbFamily.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                liveType = LIVE_FAMILY;
                mBind.rbOwner.setChecked(false);
                mBind.rbTenement.setChecked(false);
            }
        });
        mBind.rbTenement.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                liveType = LIVE_TENEMENT;
                mBind.rbOwner.setChecked(false);
                mBind.rbFamily.setChecked(false);
            }
        });
        mBind.tvNext.setOnClickListener(this);
        mBind.tvRelationship.setOnClickListener(this);
        mBind.tvCountDown.setOnClickListener(this);
        mBind.rlIdCardFace.setOnClickListener(this);
        mBind.rlIdCardNational.setOnClickListener(this);
        mBind.tvSubmit.setOnClickListener(this);
        mBind.tvEnd.setOnClickListener(this);
        mBind.tvStart.setOnClickListener(this);
    }

    /**
     * 格式化输入框输入手机号
     */
    public void formatPhoneInput(EditText mEditText) {
        // Keeps the text in the form "138 0013 8000" by inserting a space after the third and
        // seventh digits.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder(s.toString());
                // before == 0 means characters were added, so deleting back to "138" does not
                // re-add the trailing space.
                if (before == 0) {
                    if (sb.length() == 3 || sb.length() == 8) {
                        sb.append(' ');
                    }
                }
                // Handles a digit typed where a space belongs, e.g. "1380" becomes "138 0" by
                // inserting the space before the last character.
                if (sb.length() == 4 || sb.length() == 9) {
                    char c = sb.charAt(sb.length() - 1);
                    if (c != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                // setText fires this watcher again, so it is called only when the text actually
                // changed; otherwise the callback would recurse. The cursor is then moved to the
                // end.
                if (!sb.toString().equals(s.toString())) {
                    mEditText.setText(sb.toString());
                    mEditText.setSelection(sb.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The soft keyboard is hidden on every click before dispatching.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.tvNext:
                // A family member must first fetch the owner relationship list; the stage switch
                // happens in onOwnerRelationshipEvent once that list arrives. The other roles
                // switch to the submit stage at once.
                if (liveType == LIVE_FAMILY) {
                    bindingModel.ownerRelationship(TAG);
                }else {
                    modelAction = MODEL_SUBMIT;
                    switchModelAnim();
                }
                break;
            case R.id.tvRelationship:
                showRelationshipSheet();
                break;
            case R.id.tvCountDown:
                getVerificationCode();
                break;
            case R.id.rlIdCardFace:
                selectImage(REQUEST_CODE_FACE);
                break;
            case R.id.rlIdCardNational:
                selectImage(REQUEST_CODE_NATIONAL);
                break;
            case R.id.tvSubmit:
                actionSubmit();
                break;
            case R.id.tvStart:
                showDatePick(true, view);
                break;
            case R.id.tvEnd:
                showDatePick(false, view);
                break;
        }
    }

    /**
     * The start picker ranges from one year back to now and the end picker from now to one year
     * ahead. Only the year is shifted; the other fields stay at the current time.
     */
    private void showDatePick(boolean isStart, View view) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        int aStartYear;
        //  通过判断是否为开始时间来选择起始时间,可自定义时间区间(传入Calendar实例)
        if (isStart) {
            aStartYear = selectedDate.get(Calendar.YEAR) - 1;
        } else {
            aStartYear = selectedDate.get(Calendar.YEAR);
        }
        startDate.set(Calendar.YEAR, aStartYear);

        Calendar endDate = Calendar.getInstance();
        int aEndYear;
        //  通过判断是否为开始时间来选择结束时间,可自定义时间区间(传入Calendar实例)
        if (isStart) {
            aEndYear = selectedDate.get(Calendar.YEAR);
        } else {
            aEndYear = selectedDate.get(Calendar.YEAR) + 1;
        }
        endDate.set(Calendar.YEAR, aEndYear);
        // The chosen date is written into the clicked TextView, and actionSubmit later reads it
        // back as the lease time.
        TimePickerView aTimePickerView = new TimePickerBuilder(ManualReviewActivity.this, (date, v) -> {
            if (view instanceof TextView) {
                String aTime = TimeUtils.getDefaultFormatNoTime2().format(date);
                ((TextView) view).setText(aTime);
            }
        }).setRangDate(startDate, endDate).build();
        aTimePickerView.show();
    }

    public void getVerificationCode() {
        // Spaces added by formatPhoneInput are removed, so "138 0013 8000" is sent as
        // "13800138000".
        phone = mBind.etMobile.getText().toString().trim();
        phone = phone.replace(" ", "");
        if (!TextUtils.isEmpty(phone)) {
            accountModel.sendCode(phone, TAG);
            mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape);
            // The countdown starts as soon as the request is sent, without waiting for its result.
            actionCountDown();
        } else {
            showToastyFail(getString(R.string.main_home_binding_manual_review_verification_phone_empty_text));
        }
    }

    private void actionCountDown() {
        // Each tick disables the button and shows whole seconds left, e.g. 59999 / 1000 = 59;
        // onFinish re-enables it and restores the blue style.
        countDownTimer = new CountDownTimer(SMS_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBind.tvCountDown.setClickable(false);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_gray_color));
                mBind.tvCountDown.setText(String.format(getString(R.string.mine_account_verification_re_send_text), (millisUntilFinished / 1000) + ""));
            }

            @Override
            public void onFinish() {
                mBind.tvCountDown.setClickable(true);
                mBind.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.mine_account_verification_countdown_blue_color));
                mBind.tvCountDown.setText(getString(R.string.mine_account_verification_get_code_text));
                mBind.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape);
            }
        };
        countDownTimer.start();
    }

    /**
     * Model 切换处理
     */
    private void switchModelAnim() {
        // The submit stage's layout depends on liveType. Family shows an empty, selectable
        // relationship field. Tenant shows a fixed relationship label and the lease dates. Owner
        // shows the ID and certificate upload hints.
        if (modelAction == MODEL_SUBMIT) {
            setHeaderTitle(getString(R.string.main_home_binding_manual_review_title_text));
            mBind.rlIdentity.setVisibility(View.GONE);
            mBind.llSubmit.setVisibility(View.VISIBLE);
            if (LIVE_FAMILY.equals(liveType)) {
                mBind.rlRelationship.setVisibility(View.VISIBLE);
                mBind.tvRelationship.setEnabled(true);
                mBind.tvRelationship.setText("");
                mBind.ivRelationshipRightArrow.setVisibility(View.VISIBLE);
                mBind.rlLeaseTime.setVisibility(View.GONE);
                SpannableString identityUploadHint = new SpannableString(getString(R.string.main_home_binding_manual_review_identity_owner_upload_hint_text));
                // Colours characters 3 and 4 of the hint (start inclusive, end 5 exclusive), so
                // the string resource must be at least five characters long.
                identityUploadHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_home_binding_verification_status_warning_color)), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mBind.tvIdentityUploadHint.setText(identityUploadHint);
                mBind.tvTip.setText(getResources().getString(R.string.main_home_binding_manual_review_submit_audit_text));
                mBind.rlCertificateUploadHint.setVisibility(View.GONE);
                mBind.rlIdentityUploadHint.setVisibility(View.GONE);
                mBind.vCertificateUploadLine.setVisibility(View.GONE);
                mBind.vIdentityUploadLine.setVisibility(View.GONE);
            } else if (LIVE_TENEMENT.equals(liveType)) {
                mBind.rlRelationship.setVisibility(View.VISIBLE);
                // For tenants the relationship row only shows a fixed label and cannot open the
                // sheet.
                mBind.tvRelationship.setEnabled(false);
                mBind.ivRelationshipRightArrow.setVisibility(View.GONE);
                mBind.tvRelationship.setText(getString(R.string.manual_review_role_tenement_text));
                mBind.rlLeaseTime.setVisibility(View.VISIBLE);
                mBind.tvTip.setText(getResources().getString(R.string.main_home_binding_manual_review_submit_time_text));
                mBind.rlCertificateUploadHint.setVisibility(View.GONE);
                mBind.rlIdentityUploadHint.setVisibility(View.GONE);
                mBind.vCertificateUploadLine.setVisibility(View.GONE);
                mBind.vIdentityUploadLine.setVisibility(View.GONE);
            } else {
                mBind.rlRelationship.setVisibility(View.GONE);
                mBind.rlLeaseTime.setVisibility(View.GONE);
                mBind.tvIdentityUploadHint.setText(getString(R.string.main_home_binding_manual_review_identity_upload_hint_text));
                mBind.tvTip.setText(getResources().getString(R.string.main_home_binding_manual_review_submit_time_text));
                mBind.rlCertificateUploadHint.setVisibility(View.VISIBLE);
                mBind.rlIdentityUploadHint.setVisibility(View.VISIBLE);
                mBind.vCertificateUploadLine.setVisibility(View.VISIBLE);
                mBind.vIdentityUploadLine.setVisibility(View.VISIBLE);
            }
            // The toolbar slides in from the right for the forward move and from the left for the
            // way back.
            baseBinding.toolbar.setAnimation(AnimationUtils.makeInAnimation(this, false));
        } else {
            // Back in the identity stage the title is cleared and the submit form is hidden.
            setHeaderTitle("");
            mBind.llSubmit.setVisibility(View.GONE);
            mBind.rlIdentity.setVisibility(View.VISIBLE);
            mBind.llSubmit.setAnimation(AnimationUtils.makeOutAnimation(this, true));
            mBind.rlIdentity.setAnimation(AnimationUtils.makeInAnimation(this, true));
            baseBinding.toolbar.setAnimation(AnimationUtils.makeInAnimation(this, true));
        }
    }

    /**
     * 初始化业主下拉框
     */
    private void initRelationshipSheet(List<LinkOwnerBean> list) {
        // Builds a new bottom sheet on every successful relationship fetch, replacing the previous
        // one. Picking a row shows its role, stores its id in linkOwnerCode and closes the sheet.
        relationShipAdapter = new RelationShipAdapter(mContext, list);
        relationShipAdapter.setListCount(list.size());
        bottomSheetDialog = new BottomSheetDialog(mContext);
        View view = View.inflate(mContext, R.layout.main_home_binding_manual_review_bottom_sheet_layout, null);
        bottomSheetDialog.setContentView(view);
        RecyclerView recyclerView =
                bottomSheetDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(relationShipAdapter);
        relationShipAdapter.setOnItemClickListener((adapter, view1, i) -> {
            mBind.tvRelationship.setText(list.get(i).getApplyRole());
            linkOwnerCode = String.valueOf(list.get(i).getId());
            bottomSheetDialog.cancel();
        });
    }


    /**
     * Does nothing until initRelationshipSheet has created the dialog, which happens only on the
     * family path.
     */
    private void showRelationshipSheet() {
        if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * 图片上传
     */
    private void selectImage(int type) {
        // The loading shown here is hidden again by the picker listener's onResult or onCancel.
        showLoading();
        mSelectedType = type;
        // Each ID side takes exactly one picture.
        if (type == REQUEST_CODE_FACE || type == REQUEST_CODE_NATIONAL) {
            PictureSelectorManager.selectPhotoNoCut(
                    this,
                    1,
                    mPictureSelectListener,
                    FileUtils.convertToMimeTypes(CameraUtils.DEFAULT_IMAGE_SUFFIX));
        } else {
            // certificateList counts the add tile, so size - 1 photos are already chosen. For
            // example, size 3 (two photos and the tile) allows 6 - 2 = 4 more.
            int SELECT_PICTURE_COUNT = MAX_IMAGE;
            //允许选择的图片最大数是6张，如已选择N张，还可选6-N张。
            if (certificateList.size() > 1) {
                SELECT_PICTURE_COUNT = MAX_IMAGE - (certificateList.size() - 1);
            }
            PictureSelectorManager.selectPhotoNoCut(
                    this,
                    SELECT_PICTURE_COUNT,
                    mPictureSelectListener,
                    FileUtils.convertToMimeTypes(CameraUtils.DEFAULT_IMAGE_SUFFIX));
        }
    }

    private void actionSubmit() {
        // Fields are checked in order, and the first empty one shows its hint as a toast and stops
        // the submission.
        KeyboardUtils.hideSoftInput(this);
        applyName = mBind.etName.getText().toString();
        if (TextUtils.isEmpty(applyName)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_name_hint_text));
            return;
        }
        // Spaces from the formatter are stripped before the empty check and before sending.
        phone = mBind.etMobile.getText().toString();
        phone = phone.replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_phone_hint_text));
            return;
        }
        verificationCode = mBind.etCode.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_code_hint_text));
            return;
        }
        applyIdcard = mBind.etIdentityCode.getText().toString();
        if (TextUtils.isEmpty(applyIdcard)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_identity_code_hint_text));
            return;
        }
        // Only family members need a chosen relationship; tenants and owners skip this check.
        if (TextUtils.equals(liveType, LIVE_FAMILY) && TextUtils.isEmpty(linkOwnerCode)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_relationship_hint_text));
            return;
        }
        leaseStartTime = mBind.tvStart.getText().toString().trim();
        leaseEndTime = mBind.tvEnd.getText().toString().trim();

        //如果是业主 校验必填
        if (TextUtils.equals(liveType, LIVE_OWNER)) {
            if (TextUtils.isEmpty(ownerFrontImg)) {
                showToastyFail(getString(R.string.main_home_binding_manual_review_identity_upload_hint_text));
                return;
            }
            if (TextUtils.isEmpty(ownerContraryImg)) {
                showToastyFail(getString(R.string.main_home_binding_manual_review_national_upload_hint_text));
                return;
            }

            housePapersImgList.clear();
            for (MediaImageBean mediaImageBean : certificateList) {
                // Only http URLs count as uploaded certificates, which drops the "res:" add tile.
                if (mediaImageBean.getUrl().contains("http")) {
                    housePapersImgList.add(mediaImageBean.getUrl());//过滤非网络地址
                }
            }

            if (housePapersImgList == null || housePapersImgList.size() == 0) {
                showToastyFail(getString(R.string.main_home_binding_manual_review_certificate_upload_hint_text));
                return;
            }
        }

        // The outcome arrives asynchronously in onSubmitIdentityEvent under this TAG.
        bindingModel.submitIdentity(commId, roomName, roomId, applyName,
                verificationCode, phone, applyIdcard, liveType, linkOwnerCode, ownerFrontImg,
                ownerContraryImg, housePapersImgList, buildNum, buildName, buildId, regionName,
                regionSnum, regionId, city, commName, leaseStartTime, leaseEndTime, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideLoading();
        Logger.t(TAG).i("requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);
        // 10010 is the request code used when onSubmitIdentityEvent opens the verification status
        // screen; an OK result there passes OK on and closes this screen.
        if (resultCode == RESULT_OK && requestCode == 10010) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * @param key 判断图片该如何处理 表示是啥图片
     */
    private void fillImageData(String key, List<String> images) {
        Logger.t(TAG).i("tag: " + key + ", images: " + images);
        // Compares the request tag with the same strings selectImage's type becomes when uploaded,
        // e.g. "17" for the front of the ID.
        if (key.equals("17")) {
            //身份证正面
            ownerFrontImg = images.get(0);
            GlideUtil.loadImage(mContext, ownerFrontImg, mBind.ivIdCardFace);
        } else if (key.equals("18")) {
            //身份证反面
            ownerContraryImg = images.get(0);
            GlideUtil.loadImage(mContext, ownerContraryImg, mBind.ivIdCardNational);
        } else if (key.equals("19")) {
            // Strips every non-http entry (the add tile), appends the new URLs, then re-adds the
            // tile while under MAX_IMAGE. For example, [a, b, tile] plus two uploads gives [a, b,
            // c, d, tile].
            Iterator<MediaImageBean> iterator = certificateList.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().getUrl().contains("http")) {
                    iterator.remove();
                }
            }

            for (String path : images) {
                MediaImageBean mediaImage = new MediaImageBean();
                mediaImage.setUrl(path);
                mediaImage.setType(0);
                certificateList.add(mediaImage);
            }
            if (certificateList.size() < MAX_IMAGE) {
                MediaImageBean mediaImageBean = new MediaImageBean();
                mediaImageBean.setType(0);
                mediaImageBean.setUrl("res://mca/2131623977");
                certificateList.add(mediaImageBean);
            }
            certificateGridAdapter.setNewData(certificateList);
        }
    }

    @Override
    public void onBackPressed() {
        //隐藏loadding
        hideLoading();
        // In the submit stage, back returns to the identity stage instead of closing the activity.
        if (modelAction == MODEL_SUBMIT) {
            modelAction = MODEL_IDENTITY;
            switchModelAnim();
            dismissSoftKeyboard(this);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOwnerRelationshipEvent(OwnerRelationshipEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            // Event code 1 starts loading, 2 carries the relationship list, and 3 only ends
            // loading.
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    //用返回的关系列表初始化选择框
                    List<LinkOwnerBean> list = (List<LinkOwnerBean>) event.getData();
                    linkOwnerBeanList = list;
                    initRelationshipSheet(list);
                    modelAction = MODEL_SUBMIT;
                    switchModelAnim();
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPhotoEvent(UploadPhotoEvent event) {
        // Unlike the other handlers this one has no TAG filter, because the request tag here
        // carries the image kind that fillImageData switches on.
        switch (event.getWhat()) {
            case 1:
                showLoading();
                break;
            case 2:
                hideLoading();
                List<String> images = (List<String>) event.getData();
                fillImageData(event.getRequestTag(), images);
                break;
            case 3:
                hideLoading();
                // The warning shows the event's message after loading is hidden.
                showToastyWarning(event.getMessage());
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitIdentityEvent(SubmitIdentityEvent event) {
        // Code 2 with no data shows the success message and, after 500 ms, broadcasts
        // BindingFinishEvent and closes. With data, it opens the status screen with its code,
        // reason and audit id.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    if (event.getData() == null) {
                        showToastySuccess(event.getMessage());
                        new Handler().postDelayed(() -> {
                            EventBus.getDefault().post(new BindingFinishEvent(false));
                            finish();
                        }, 500L);
                    } else {
                        // Started with request code 10010, which onActivityResult checks.
                        jumpActivity(VerificationStatusActivity.
                                makeRouterBuilder(address, event.getData().getCode(), event.getData().getReason()).withInt(VerificationStatusActivity.ID, event.getData().getAuditId()), 10010);
                    }
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(BindingFinishEvent event) {
        // Any BindingFinishEvent closes this screen, including the one this activity posts after a
        // direct success.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from touching this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
