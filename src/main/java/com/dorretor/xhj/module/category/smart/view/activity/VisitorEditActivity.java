/*
 * Collects a visitor's name, phone and plate number, a house chosen from a bottom sheet, and a
 * visit date picked from the list that DateUtils.get30DayDate returns. It then builds a
 * VisitorBean and sends it with FaceModel.addVisitor. Any of the first three fields can be
 * prefilled from intent extras. Responses come back to main-thread @Subscribe handlers and are
 * filtered by TAG: the house list builds the house sheet, and the add-visitor result shows a
 * loading state, a failure toast or a success dialog with SMS and Wechat sharing. A custom plate
 * keyboard replaces the system keyboard on the plate field, and the back key closes it first.
 */
package com.dorretor.xhj.module.category.smart.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.wechat.Wechat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dorretor.business.utils.DateUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.widget.keyboard.keyboard.HphmKeyboard;
import com.dorretor.xhj.common.widget.wheel.lasted.SinglePicker;
import com.dorretor.xhj.common.widget.wheel.lasted.SinglePickerDialog;
import com.dorretor.xhj.common.widget.wheel.model.Data;
import com.dorretor.xhj.common.widget.wheel.model.StringData;
import com.dorretor.xhj.databinding.MainCategoryVisitorEditActivityBinding;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;
import com.dorretor.xhj.module.category.smart.event.AddVisitorEvent;
import com.dorretor.xhj.http.modle.FaceModel;
import com.dorretor.xhj.module.category.smart.view.adapter.HouseSheetAdapter;
import com.dorretor.xhj.module.category.smart.view.widget.dialog.VisitorAddSuccessDialog;
import app.menu.JShareAuthManager;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.module.home.binding.event.GetHouseListEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/category/VisitorEditActivity")
public class VisitorEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TAG is also passed as the request tag to every model call, and both event handlers ignore
     * events whose tag differs, so only responses to this screen's own requests are handled.
     */
    protected static final String TAG = "VisitorEditActivity";

    String SENT_SMS_ACTION = "SENT_SMS_ACTION";
    String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
    /**
     * makeRouterBuilder uses these constants as extra keys, but initIntent and onNewIntent read
     * the extras through string literals with the same text. Renaming a constant's value alone
     * would therefore stop the fields from being prefilled.
     */
    public static final String VISITOR_NAME = "VISITOR_NAME";
    public static final String MOBILE = "MOBILE";
    public static final String CAR_NUMBER = "CAR_NUMBER";
    private static final int REQUEST_CODE_FACE = 17;
    private static final int REQUEST_CODE_NATIONAL = 18;
    private static final int REQUEST_CODE_CERTIFICATE = 19;
    MainCategoryVisitorEditActivityBinding mBind;
    /**
     * Holds the id of the chosen date. It starts as the first entry of timeList and sets the
     * picker's default position each time the picker opens.
     */
    String selectId;
    /**
     * Picker items, one StringData for each entry of timeList, in the same order, filled once in
     * initUI.
     */
    private List<StringData> stringData = new ArrayList<>();
    SinglePickerDialog singlePickerDialog;
    BottomSheetDialog bottomSheetDialog;
    HouseSheetAdapter houseSheetAdapter;
    HouseStatusBean houseStatusBean;
    BindingModel bindingModel;
    HphmKeyboard hphmKeyboard;
    HouseBean houseBean;
    FaceModel faceModel;
    /**
     * Starts as the saved house's room id and changes when a row is picked in the house sheet;
     * addVisitor sends whichever value it holds at submit time.
     */
    String currentRoomId;
    String currentCommId;
    VisitorAddSuccessDialog visitorAddSuccessDialog;

    String visitDate;
    String phone;
    String applyName;
    String plateNo;
    List<String> timeList;

    /**
     * The parameter names shadow the key constants, so the constants are qualified with the class
     * name to serve as keys while the parameters supply the values.
     */
    public static Postcard makeRouterBuilder(String MOBILE, String VISITOR_NAME, String CAR_NUMBER) {
        return ARouter.getInstance().build("/category/VisitorEditActivity")
                .withString(VisitorEditActivity.MOBILE, MOBILE)
                .withString(VisitorEditActivity.VISITOR_NAME, VISITOR_NAME)
                .withString(VisitorEditActivity.CAR_NUMBER, CAR_NUMBER);
    }

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/category/VisitorEditActivity");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused with a new intent, the fields are refilled from the new
        // extras. Empty extras leave the existing text as it is rather than clearing it.
        phone = intent.getStringExtra("MOBILE");
        applyName = intent.getStringExtra("VISITOR_NAME");
        plateNo = intent.getStringExtra("CAR_NUMBER");
        if (!TextUtils.isEmpty(phone)) {
            mBind.etPhone.setText(phone);
        }
        if (!TextUtils.isEmpty(applyName)) {
            mBind.etName.setText(applyName);
        }
        // The plate is skipped when empty or equal to the literal 无, so that value never reaches
        // the plate field.
        if (!TextUtils.isEmpty(plateNo) && !plateNo.equals("无")) {
            mBind.etCar.setText(plateNo);
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initIntent and initUI run, because both write into its
        // views. It is inflated without a parent and placed by setCenterView together with the
        // screen title.
        mBind = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.main_category_visitor_edit_activity, null, false);
        setCenterView(mBind.getRoot(), this.getString(R.string.main_category_visitor_title_text));
        faceModel = new FaceModel(mContext.getApplicationContext());
        initIntent();
        initUI();
    }

    private void initIntent() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("MOBILE");
        applyName = intent.getStringExtra("VISITOR_NAME");
        plateNo = intent.getStringExtra("CAR_NUMBER");
        if (!TextUtils.isEmpty(phone)) {
            mBind.etPhone.setText(phone);
        }
        if (!TextUtils.isEmpty(applyName)) {
            mBind.etName.setText(applyName);
        }
        if (!TextUtils.isEmpty(plateNo) && !plateNo.equals("无")) {
            mBind.etCar.setText(plateNo);
        }
    }

    private void hiddenKeyboard() {
        // Stops the window from showing the system keyboard. It then calls
        // EditText.setShowSoftInputOnFocus(false) on the plate field through reflection, so
        // focusing that field does not open the system keyboard over the plate keyboard. Any
        // reflection failure is only printed, and the field keeps its default behaviour.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //输入区域 默认不显示键盘
        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        try {
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(mBind.etCar, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化默认展示当前时期 日期选择
     * 选择房屋 选择日期 输入电话号码 姓名
     */
    private void initUI() {
        setHeaderRightText(getString(R.string.main_category_visitor_record_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(VisitorRecordActivity.makeRouterBuilder());
            }
        });
        // The stored house supplies the initial room id and label, which stay in use until a house
        // is picked in the sheet.
        HouseBean houseBean = HouseUsingMMKV.getHouse();

        currentRoomId = houseBean.getRoomId();
        mBind.tvHouse.setText(houseBean.getRoomName());
        // The model is created once. The house list it requests arrives in onGetHouseListEvent,
        // and until then the house row does nothing when tapped because bottomSheetDialog is still
        // null.
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        bindingModel.getHouseList(TAG);

        formatPhoneInput(mBind.etPhone);

        mBind.tvTime.setOnClickListener(this);
        mBind.rlHouse.setOnClickListener(this);
        mBind.tvCancel.setOnClickListener(this);
        mBind.tvSubmit.setOnClickListener(this);

        // The first date becomes the default visit date unless selectId is already set.
        timeList = DateUtils.get30DayDate();
        if (TextUtils.isEmpty(selectId)) {
            selectId = timeList.get(0);
            mBind.tvTime.setText(selectId);
        }
        for (String s : timeList) {
            stringData.add(new StringData(s));
        }

        hphmKeyboard = new HphmKeyboard(mContext, mBind.customKeyboardHphm, mBind.etCar);

        // Touching the plate field hides the system keyboard and shows the plate keyboard.
        // Returning false lets the EditText still take focus and place the cursor. Touching the
        // name or phone field hides the plate keyboard, so the two keyboards are not shown
        // together.
        mBind.etCar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenKeyboard();

                KeyboardUtils.hideSoftInput(VisitorEditActivity.this);
                hphmKeyboard.showKeyboard();
                return false;
            }
        });

        mBind.etName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hphmKeyboard.hideKeyboard();
                return false;
            }
        });

        mBind.etPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hphmKeyboard.hideKeyboard();
                return false;
            }
        });
    }

    /**
     * 格式化手机号码显示
     */
    public void formatPhoneInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 空值判断,否则在某些特殊情况下会报StringIndexOutOfBoundsException
                if (null == s || s.length() == 0)
                    return;
                // Worked example: typing 1, 3, 8 gives "138", and with before 0 at length 3 a
                // space is appended, giving "138 ". Likewise "138 1234" becomes "138 1234 ", so
                // input follows the 3-4-4 pattern "138 1234 5678". Deletions have before > 0, so
                // no space is appended and a trailing space can be deleted.
                StringBuilder sb = new StringBuilder(s.toString());
                // 只允许在第四位和第九位填入空格
                if (before == 0 && (sb.length() == 3 || sb.length() == 8)) {
                    sb.append(' ');
                }
                // Covers text that reaches length 4 or 9 without a trailing space. For example,
                // pasting "1381" becomes "138 1".
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ')
                    sb.insert(sb.length() - 1, ' ');

                // 修改结束判断,否则会出现死循环
                if (!sb.toString().equals(s.toString())) {
                    editText.setText(sb.toString());
                    editText.setSelection(sb.toString().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTime:
                showSingleLastedDialog();
                break;
            case R.id.rlHouse:
                // The sheet exists only after a non-empty house list has arrived, so taps before
                // that are ignored.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
                break;
            case R.id.tvCancel:
                mBind.llHint.setVisibility(View.GONE);
                break;
            case R.id.tvSubmit:
                actionSubmit();
                break;

        }
    }

    /**
     * 时间选择器控件初始化
     */
    private void showSingleLastedDialog() {
        // The picker is built once from stringData. On each opening it is positioned on selectId.
        // A pick stores the item's id in selectId and its text in tvTime, and actionSubmit later
        // reads tvTime as the visit date.
        if (singlePickerDialog == null) {
            singlePickerDialog = new SinglePickerDialog.SingleBuilder(this)
                    .setData(stringData)
                    .setTitle("")
                    .setItemSpace(getResources().getDimensionPixelOffset(R.dimen.wp_item_text_size))
                    .setItemTextSize(26)
                    .setOnChangedListener((picker, data) -> {

                    })
                    .setOnPickListener(new SinglePickerDialog.OnPickListener() {
                        @Override
                        public void onPicked(SinglePicker picker, Data data) {
                            selectId = data.getId();
                            mBind.tvTime.setText(data.getText());
                        }
                    }).build();
        }
        singlePickerDialog.setDefaultById(selectId);
        singlePickerDialog.show();
    }


    private void actionSubmit() {
        // Fields are checked in this order: date, phone, name. The first empty one shows its
        // failure toast and stops the submit. The plate may be empty.
        visitDate = mBind.tvTime.getText().toString();
        if (TextUtils.isEmpty(visitDate)) {
            showToastyFail(getString(R.string.main_category_visitor_time_hint_text));
            return;
        }

        // Spaces added by formatPhoneInput are removed, so "138 1234 5678" is sent as
        // "13812345678".
        phone = mBind.etPhone.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_phone_hint_text));
            return;
        }
        applyName = mBind.etName.getText().toString();
        if (TextUtils.isEmpty(applyName)) {
            showToastyFail(getString(R.string.main_home_binding_manual_review_name_hint_text));
            return;
        }
        plateNo = mBind.etCar.getText().toString();

        VisitorBean visitorBean = new VisitorBean();
        visitorBean.setVisitorName(applyName);
        visitorBean.setVisitorPhoneNo(phone);
        visitorBean.setVisitorPlateNo(plateNo);
        visitorBean.setVisitDate(visitDate);
        // This only starts the request; loading, failure and success are handled in
        // onAddVisitorEvent.
        faceModel.addVisitor(currentRoomId, visitorBean, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading indicator is hidden for every result. Only RESULT_OK with request code 10010
        // passes RESULT_OK back and closes the screen.
        hideLoading();
        if (resultCode == RESULT_OK) {
            if (requestCode == 10010) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void initRelationshipSheet(List<HouseBean> roomList) {
        // A new adapter and sheet are built each time a non-empty house list arrives, replacing
        // any earlier ones.
        houseSheetAdapter = new HouseSheetAdapter(mContext, roomList);
        houseSheetAdapter.setListCount(roomList.size());
        bottomSheetDialog = new BottomSheetDialog(mContext);
        View view = View.inflate(mContext, R.layout.main_category_smart_traffic_bottom_sheet_layout, null);
        bottomSheetDialog.setContentView(view);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(houseSheetAdapter);
        // The lambda captures roomList, so position indexes the same list the adapter shows. A
        // pick replaces both ids, updates the label, requests the face status for the new house,
        // then closes the sheet.
        houseSheetAdapter.setOnItemClickListener((adapter, view1, position) -> {
            currentCommId = roomList.get(position).getCommId();
            currentRoomId = roomList.get(position).getRoomId();
            mBind.tvHouse.setText(roomList.get(position).getRoomName());
            faceModel.getFaceStatus(currentCommId, currentRoomId, TAG);//开通状态
            bottomSheetDialog.cancel();
        });
    }

    private void initVisitorAddSuccessDialog(VisitorBean bean) {
        // The cancel button resets the form for another visitor: it clears phone, name and plate
        // and restores the first date in timeList.
        visitorAddSuccessDialog = new VisitorAddSuccessDialog.Builder(mContext).setVisitorBean(bean).setCanCancelOutside(false)
                .setCancelCickListener(v -> {
                    visitorAddSuccessDialog.dismiss();
                    mBind.etPhone.setText("");
                    mBind.etName.setText("");
                    mBind.etCar.setText("");
                    selectId = timeList.get(0);
                    mBind.tvTime.setText(selectId);
                })
                .setSmsClickListener(v -> {
                    // The SMS app opens only when isGlobalPhoneNumber accepts the visitor's
                    // number; otherwise the tap does nothing. The smsto: URI and the sms_body
                    // extra prefill the recipient and the text.
                    if (PhoneNumberUtils.isGlobalPhoneNumber(bean.getVisitorPhoneNo())) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + bean.getVisitorPhoneNo()));
                        intent.putExtra("sms_body", bean.getSmsContent());
                        startActivity(intent);
                    }
                })
                .setWechatClickListener(v -> {
                    // The share text is cut to its first 512 characters. For example, a
                    // 600-character message loses its last 88. The cut text is written back into
                    // the bean, so later SMS or Wechat taps use the shortened text.
                    if (bean.getSmsContent().length() > 512) {
                        bean.setSmsContent(bean.getSmsContent().substring(0, 512));
                    }
                    JShareAuthManager.getInstance(mContext).share(Wechat.Name, getString(R.string.main_category_visitor_title_text), bean.getSmsContent(), bean.getShareH5Url(), "", null);
                })
                .build();
        visitorAddSuccessDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent getHouseListEvent) {
        // Value 2 carries the house status, and the sheet is built only when its room list is
        // non-empty, so with zero rooms the house row stays inert. Value 3 shows the event's
        // message as a failure toast. Other values are ignored.
        if (getHouseListEvent.getRequestTag().equals(TAG)) {
            switch (getHouseListEvent.getWhat()) {
                case 2:
                    houseStatusBean = getHouseListEvent.getData();
                    List<HouseBean> roomList = houseStatusBean.getRoomList();
                    if (roomList.size() > 0) {
                        initRelationshipSheet(houseStatusBean.getRoomList());
                    }
                    break;
                case 3:
                    showToastyFail(getHouseListEvent.getMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddVisitorEvent(AddVisitorEvent addVisitorEvent) {
        // Value 1 shows loading, 3 hides it and toasts the message, and 2 hides it and opens the
        // success dialog for the returned VisitorBean, whose phone, message text and share URL the
        // dialog buttons use.
        if (addVisitorEvent.getRequestTag().equals(TAG)) {
            switch (addVisitorEvent.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(addVisitorEvent.getMessage());
                    break;
                case 2:
                    hideLoading();
                    initVisitorAddSuccessDialog(addVisitorEvent.getData());
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the plate keyboard is showing, back only hides it and the screen stays open; the
        // next back press leaves normally.
        dismissSoftKeyboard(this);
        if (hphmKeyboard.isShowing()) {
            hphmKeyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }
}
