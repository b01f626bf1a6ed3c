/*
 * Android screen that shows the house in use, the doors the user may open over the network, and
 * the face-open status for that house. Flow is request-and-event: initData asks BindingModel for
 * the house in use, and its GetUsingHouseEvent reaches initView, which records community and room
 * ids and calls getDoorListInfo to ask FaceModel for the face status and the door list. The door
 * list event builds mDoorInfoItems and picks a top door, restored from a saved "commonly used"
 * list when one matches. updateDoorInfo then splits it from the other doors shown in the
 * RecyclerView. Door opening goes through faceModel.openDoor, and its outcome returns as
 * EventOpenDoor.
 */
package com.dorretor.xhj.module.category.smart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorretor.framework.commonutils.GsonUtils;
import com.dorretor.framework.commonutils.SPUtils;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.framework.dialog.BaseDialog;
import com.dorretor.framework.listener.OnClickFastListener;
import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.AntiShakeActivity;
import com.dorretor.xhj.activity.DoorOpenRecordActivity;
import com.dorretor.xhj.adapter.DoorInfoAdapter;
import com.dorretor.xhj.bean.CurrentDoorInfo;
import com.dorretor.xhj.bean.DoorInfo;
import com.dorretor.xhj.bean.DoorInfoItem;
import com.dorretor.xhj.databinding.CategorySmartTrafficActivityBinding;
import com.dorretor.xhj.dialog.HintDialog;
import com.dorretor.xhj.dialog.SwitchDoorDialog;
import com.dorretor.xhj.event.EventDoorListInfo;
import com.dorretor.xhj.event.EventOpenDoor;
import com.dorretor.xhj.module.category.smart.bean.BluetoothAuth;
import com.dorretor.xhj.module.category.smart.bean.FaceStatusBean;
import com.dorretor.xhj.module.category.smart.event.FefreshFaceMemberEvent;
import com.dorretor.xhj.module.category.smart.event.GetBluetoothAuthEvent;
import com.dorretor.xhj.module.category.smart.event.GetOpenStatusEvent;
import com.dorretor.xhj.module.category.smart.model.FaceModel;
import com.dorretor.xhj.module.category.smart.view.adapter.HouseSheetAdapter;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.module.home.binding.event.GetHouseListEvent;
import com.dorretor.xhj.module.home.binding.event.GetUsingHouseEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.account.utils.AccountMMKV;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The switch-door text and open-door area get mClickListener, and the location and face views get
 * this class's onClick. Each handler below treats event code 1 as start, 2 as success with data,
 * and 3 as failure with a message.
 */
public class SmartTrafficActivity extends AntiShakeActivity implements View.OnClickListener {

    /**
     * Also sent as the request tag, so handlers that check it ignore events whose requests came
     * with another tag.
     */
    protected static final String TAG = "SmartTrafficActivity";

    private CategorySmartTrafficActivityBinding mBind;

    // 蓝牙信息
    private BluetoothAuth mBluetoothAuth;

    //bindingmodel
    private BindingModel bindingModel;
    /**
     * Created lazily in initData, before any door or face request. getDoorListInfo and
     * openNetworkDoor both use it.
     */
    private FaceModel faceModel;
    /**
     * Last house list received; its room list backs the location bottom sheet.
     */
    private HouseStatusBean houseStatusBean;

    //rv
    private HouseSheetAdapter houseSheetAdapter;
    /**
     * Stays null until a non-empty house list arrives. After that, location taps reopen this same
     * sheet and make no new request.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Replaced in initView for each house in use; updateDoorInfo creates one only when this is
     * still null.
     */
    private DoorInfoAdapter mDoorInfoAdapter = null;
    // 当前是目标小区id
    private String currentCommId;
    // 当前是目标房间id
    private String currentRoomId;
    private String mCurrentRoomName;
    private String mBuildName;
    /**
     * Every door for the current room, unit door first when present. Cleared and refilled in place
     * on each door list event, and the switch-door dialog is handed this list.
     */
    private List<DoorInfoItem> mDoorInfoItems = new ArrayList<>();
    // 当前账户信息
    private AccountBean mAccount = null;
    // 当前常用门信息
    private DoorInfoItem mCommonlyDoor = null;

    /**
     * Intent for opening this screen, built by the base class's getIntent helper.
     */
    public static Intent makeRouterBuilder() {
        return getIntent(SmartTrafficActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, then handed to setCenterView together with the title.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_smart_traffic_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.category_smart_traffic_title));

        // Listeners are set before initData starts any request.
        initUI();
        initData();
    }

    @Override
    public void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.openDoorLayout:
                // openDoorLayout is enabled only after updateCommonlyDoorInfo gets a non-null door
                // while authStatus is not 0, so mCommonlyDoor is normally set here.
                openNetworkDoor(mCommonlyDoor);
                break;
            case R.id.switchDoorTv:
                // The door the user picks goes to updateDoorInfo, which makes it the top door and
                // leaves the rest in the list below.
                SwitchDoorDialog.Companion.Builder builder = new SwitchDoorDialog.Companion.Builder(this, mDoorInfoItems);
                builder.setItemListener(this::updateDoorInfo).show();
                break;
        }
    }

    private void initUI() {
        mBind.rlLocation.setOnClickListener(this);
        mBind.tvLocation.setOnClickListener(this);
        mBind.tvFaceHint.setOnClickListener(this);
        mBind.rlFaceHint.setOnClickListener(this);
        // 切换门
        mBind.switchDoorTv.setOnClickListener(mClickListener);

        mBind.openDoorLayout.setOnClickListener(mClickListener);
    }

    private void initData() {
        // Hidden again by onGetUsingHouseEvent on success or failure.
        showLoading();
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        if (faceModel == null) {
            faceModel = new FaceModel(mContext.getApplicationContext());
        }
        bindingModel.getUsingHouse(TAG, false);
    }

    /**
     * Resets this screen for the given house and starts loading its doors and face status.
     */
    private void initView(HouseBean data) {
        // A null house shows a failure toast and stops, leaving ids and the door list unset.
        if (data == null) {
            showToastyFail("获取房屋信息失败，请退出界面重试");
            return;
        }

        mBind.tvLocation.setText(data.getRoomName());

        currentCommId = data.getCommId();
        currentRoomId = data.getRoomId();
        mCurrentRoomName = data.getRoomName();
        mBuildName = data.getBuildName();
        // A new list and adapter replace the previous ones, so door rows from an earlier house are
        // dropped.
        mDoorInfoItems = new ArrayList<>();
        mDoorInfoAdapter = new DoorInfoAdapter(mDoorInfoItems);
        mDoorInfoAdapter.bindToRecyclerView(mBind.doorRv);

        // Only 1 and 0 are handled here; any other authStatus leaves the icon and text untouched.
        if (CommunalConstants.authStatus == 1) {
            mBind.ivOpenMobile.setImageResource(R.mipmap.ic_unit_door_open);
            mBind.ivOpenMobile.setEnabled(true);
            mBind.openDoorLayout.setEnabled(true);
        } else if (CommunalConstants.authStatus == 0) {
            mBind.ivOpenMobile.setImageResource(R.mipmap.category_smart_traffic_open_mobile_gray);
            mBind.tvOpenMobile.setText(R.string.category_smart_traffic_mobile_gray_tips_text);

            mBind.ivOpenMobile.setEnabled(false);
            mBind.openDoorLayout.setEnabled(false);
        }

        // Disabled regardless of authStatus. It is enabled again only when updateCommonlyDoorInfo
        // receives a non-null door once the door list arrives, and authStatus is not 0.
        mBind.openDoorLayout.setEnabled(false);
        // Fires the face status and door list requests for the house's room.
        getDoorListInfo(currentRoomId);

        // Tapping a row opens that row's door directly, without making it the top door.
        mDoorInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                DoorInfoItem item = (DoorInfoItem) adapter.getData().get(i);
                openNetworkDoor(item);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlFaceHint:
            case R.id.tvFaceHint:
                // Passes the displayed room name, which matches mCurrentRoomName after a house is
                // chosen.
                jumpActivity(FaceListActivity.makeRouterBuilder(currentCommId, currentRoomId,
                        mBind.tvLocation.getText().toString()));
                break;
            // tvLocation and rlLocation behave the same: reuse the sheet if it exists, otherwise
            // fetch the house list, whose event builds and shows the sheet.
            case R.id.tvLocation:
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.show();
                } else {
                    bindingModel.getHouseList(TAG);
                }
                break;
            case R.id.rlLocation:
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.show();
                } else {
                    bindingModel.getHouseList(TAG);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds the house picker sheet over data. The item listener captures data, so position
     * indexes into this exact list.
     */
    private void initRelationshipSheet(List<HouseBean> data, boolean showSheet) {
        houseSheetAdapter = new HouseSheetAdapter(mContext, data);
        houseSheetAdapter.setListCount(data.size());

        mBottomSheetDialog = new BottomSheetDialog(mContext);
        View sheetView = View.inflate(mContext, R.layout.main_category_smart_traffic_bottom_sheet_layout, null);
        mBottomSheetDialog.setContentView(sheetView);

        //rv
        RecyclerView recyclerView = mBottomSheetDialog.findViewById(R.id.recyclerView);
        // The RecyclerView is looked up in the dialog, so setContentView above must run first.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(houseSheetAdapter);
        //rv listener
        houseSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Choosing a house switches every current-house field and the location text, then
            // reloads doors and face status for the new room.
            currentCommId = data.get(position).getCommId();
            currentRoomId = data.get(position).getRoomId();
            mCurrentRoomName = data.get(position).getRoomName();
            mBuildName = data.get(position).getBuildName();
            mBind.tvLocation.setText(data.get(position).getRoomName());

            mBottomSheetDialog.cancel();

            getDoorListInfo(currentRoomId);
        });

        if (showSheet) {
            mBottomSheetDialog.show();
        }
    }

    // 常用门
    private void updateCommonlyDoorInfo(DoorInfoItem item) {
        // Also persists the door as the commonly used one for this phone, community and room, so
        // the door list handler can restore it on a later load.
        mCommonlyDoor = item;
        if (item != null) {
            if (mAccount == null) {
                // Account is read once and cached for later calls.
                mAccount = AccountMMKV.getAccount();
            }

            CurrentDoorInfo info = new CurrentDoorInfo();
            info.setDoorName(item.getDoorName());
            info.setDoorType(item.getDoorType());
            info.setDoorId(item.getDoorId());
            info.setCurrentCommId(currentCommId);
            // An empty or missing phone is saved as "", the same normalisation the restore check
            // uses.
            info.setPhone(TextUtils.isEmpty(mAccount.getPhone()) ? "" : mAccount.getPhone());
            info.setRoomId(currentRoomId);

            // At most one entry per phone, community and room is kept. Example: saved [phone p,
            // community c, room r, door 5]; choosing door 7 in that room removes it and appends
            // the door 7 entry.
            List<CurrentDoorInfo> infoList = getCurrentDoorInfo();
            for (CurrentDoorInfo i : infoList) {
                // 해당 객체 보유 여부 확인 (중복을 방지하기 위함)
                if (i.getPhone().equals(info.getPhone())
                        && i.getCurrentCommId().equals(info.getCurrentCommId())
                        && i.getRoomId().equals(info.getRoomId())) {
                    // Stopping right after the removal is needed, because going on with the
                    // for-each over a changed ArrayList would throw
                    // ConcurrentModificationException.
                    infoList.remove(i);
                    break;
                }
            }
            infoList.add(info);
            setCurrentDoorInfo(infoList);

            // Type 1 gets the community-door icon; every other type, including the synthetic unit
            // door with type 0, gets the unit-door icon.
            if (mCommonlyDoor.getDoorType() == 1) { // 커뮤니티 도어
                mBind.ivOpenMobile.setImageResource(R.mipmap.ic_community_door_open);
            } else { // 단위 도어
                mBind.ivOpenMobile.setImageResource(R.mipmap.ic_unit_door_open);
            }
            // An unauthorised user (authStatus 0) keeps the control greyed out.
            mBind.ivOpenMobile.setEnabled(CommunalConstants.authStatus != 0);
            mBind.openDoorLayout.setEnabled(CommunalConstants.authStatus != 0);
            mBind.tvOpenMobile.setText(mCommonlyDoor.getDoorName());
        } else {
            // With no door, the control is greyed out and shows the grey tips text.
            mBind.ivOpenMobile.setImageResource(R.mipmap.category_smart_traffic_open_mobile_gray);
            mBind.ivOpenMobile.setEnabled(false);
            mBind.openDoorLayout.setEnabled(false);
            mBind.tvOpenMobile.setText(R.string.category_smart_traffic_mobile_gray_tips_text);
        }
    }

    /**
     * 네트워크 개방
     */
    private void openNetworkDoor(DoorInfoItem item) {
        // Returns at once; progress and result come back as EventOpenDoor.
        faceModel.openDoor(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDoorEvent(EventOpenDoor event) {
        // Not filtered by request tag, so open-door events from any sender drive this screen's
        // loading and dialogs.
        switch (event.getWhat()) {
            case 1:
                showLoading();
                break;
            case 2:
                hideLoading();
                showToastySuccess("指令下发成功\n如未开门请与管家取得联系");
                break;
            case 3:
                Logger.t(TAG).i("开门失败. error: " + event.getMessage());
                new HintDialog.HintBuilder(this)
                        .setMessage("开门指令下发失败\n点击重试")
                        .setCancel("取消")
                        .setOK("确认重试")
                        .setOkClick(new HintDialog.OnClickOkListener() {
                            @Override
                            public void onClick(BaseDialog dialog) {
                                // The retry resends the door carried by the failure event, which
                                // may differ from the current top door.
                                faceModel.openDoor(event.getOpenInfoItem());
                                dialog.dismiss();
                            }
                        }).build().show();
                // Loading is hidden while the retry dialog stays up.
                hideLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    houseStatusBean = event.getData();
                    // An empty room list builds no sheet, so mBottomSheetDialog stays null and the
                    // next location tap fetches again.
                    if (houseStatusBean.getRoomList().size() > 0) {
                        // true because this request comes from a location tap, so the sheet opens
                        // right away.
                        initRelationshipSheet(houseStatusBean.getRoomList(), true);
                    }
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }

        }
    }

    /**
     * 获取人脸开门状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenStatusEvent(GetOpenStatusEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    // The face row is shown only once a status arrives. Status 0 shows the
                    // not-opened text and disables the row; status 1 shows the brief text and
                    // enables the row linking to the face list.
                    mBind.llFace.setVisibility(View.VISIBLE);
                    FaceStatusBean faceStatusBean = event.getData();
                    if (faceStatusBean.getStatus() == 0) {
                        mBind.tvFaceHint.setText(R.string.category_smart_traffic_face_un_open_text);
                        mBind.tvFaceHint.setTextColor(ContextCompat.getColor(mContext, R.color.category_smart_traffic_face_hint_text_color));
                        mBind.tvFaceHint.setEnabled(false);
                        mBind.rlFaceHint.setEnabled(false);
                        mBind.ivFaceArrow.setVisibility(View.INVISIBLE);
                    } else if (faceStatusBean.getStatus() == 1) {
                        mBind.tvFaceHint.setText(faceStatusBean.getBrief());
                        mBind.tvFaceHint.setTextColor(ContextCompat.getColor(mContext, R.color.main_deep_color));
                        mBind.tvFaceHint.setEnabled(true);
                        mBind.rlFaceHint.setEnabled(true);
                        mBind.ivFaceArrow.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    hideLoading();
                    ToastUtils.showLong(mContext, event.getMessage());

                    break;

            }
        }
    }

    /**
     * 更新人像信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFaceMemberEvent(FefreshFaceMemberEvent event) {
        // Any face member refresh re-requests the face status for the current community and room.
        faceModel.getOpenStatus(currentCommId, currentRoomId, TAG);
    }


    /**
     * The community id comes from the field, the room from the argument; every caller passes
     * currentRoomId.
     */
    private void getDoorListInfo(String roomId) {
        Logger.t(TAG).i("getDoorListInfo roomId: " + roomId);
        // 人脸开门状态请求
        faceModel.getOpenStatus(currentCommId, roomId, TAG);
        // 도어 리스트 요청
        faceModel.getDoorList(roomId);
    }

    /**
     * 可开门的列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDoorListEvent(EventDoorListInfo event) {
        switch (event.getWhat()) {
            case 2:
                DoorInfo info = event.getData();
                Logger.t(TAG).i("可开门的列表：" + event.getData());

                // Cleared in place rather than replaced, so holders of this list see the new
                // doors.
                mDoorInfoItems.clear();
                // Status 1 adds a synthetic unit door of type 0 with no door id, named build name
                // + unit code + "单元"; for example "3栋" and "2" give "3栋2单元".
                if (info != null && info.getStatus() == 1) {
                    DoorInfoItem item = new DoorInfoItem();
                    item.setDoorType(0);
                    item.setRoomId(currentRoomId);
                    item.setDoorName(mBuildName + info.getUnitCode() + "单元");
                    mDoorInfoItems.add(item);
                }
                if (info != null && info.getAppDoors() != null) {
                    for (int i = 0; i < info.getAppDoors().size(); i++) {
                        // Each server door is stamped with the current room id so the restore
                        // check below can compare room ids.
                        info.getAppDoors().get(i).setRoomId(currentRoomId);
                    }
                    mDoorInfoItems.addAll(info.getAppDoors());
                }

                // With no doors the lower list is hidden and the open-door area is cleared.
                if (mDoorInfoItems.isEmpty()) {
                    // Ends here without setting the door-record header button or changing the
                    // switch button.
                    updateDoorInfo(null);
                    return;
                }
                // 开门记录按钮
                setHeaderRightText("开门记录", new OnClickFastListener() {
                    @Override
                    public void onFastClick(View view) {
                        // Header button leading to the open-record screen, set only when at least
                        // one door exists.
                        jumpActivity(DoorOpenRecordActivity.Companion.makeRouterBuilder());
                    }
                });

                // 多个门时显示切换按钮
                if (mDoorInfoItems.size() > 1) {
                    // Switching only makes sense with two or more doors, since one becomes the top
                    // door.
                    mBind.switchDoorTv.setVisibility(View.VISIBLE);
                } else {
                    mBind.switchDoorTv.setVisibility(View.GONE);
                }

                // 恢复已保存的常用门
                List<CurrentDoorInfo> infoList = getCurrentDoorInfo();
                // Restores the saved top door: the first saved entry that matches community,
                // phone, door id, name, type and room on some current door wins and ends the
                // handler.
                if (infoList != null && !infoList.isEmpty()) {
                    if (mAccount == null) {
                        mAccount = AccountMMKV.getAccount();
                    }
                    // Normalised the same way as when saving, so an empty phone matches a saved
                    // "".
                    String phone = ((!TextUtils.isEmpty(mAccount.getPhone())) ? mAccount.getPhone() : "");
                    for (CurrentDoorInfo saveInfo : infoList) {
                        for (DoorInfoItem item : mDoorInfoItems) {
                            if (saveInfo.getCurrentCommId().equals(currentCommId)
                                    && saveInfo.getPhone().equals(phone)
                                    && item.getDoorId() == saveInfo.getDoorId()
                                    && item.getDoorName().equals(saveInfo.getDoorName())
                                    && item.getDoorType() == saveInfo.getDoorType()
                                    && item.getRoomId().equals(saveInfo.getRoomId())) {
                                updateDoorInfo(item);
                                return;
                            }
                        }
                    }
                }
                // No saved match: the first door is used, which is the unit door whenever status
                // was 1.
                updateDoorInfo(mDoorInfoItems.get(0));
                break;
            case 3:
                Logger.t(TAG).i("获取可开门的列表失败. error: " + event.getMessage());
                // On failure the existing door list and top door are left as they were.
                ToastUtils.showLong(mContext, event.getMessage());

                break;
        }
    }

    /**
     * Makes item the top door and shows every other door in the list below. With no doors at all,
     * the top control is cleared and the list hidden.
     */
    private void updateDoorInfo(DoorInfoItem item) {
        if (mDoorInfoItems.isEmpty()) {
            updateCommonlyDoorInfo(null);
            mBind.doorRv.setVisibility(View.GONE);
        } else {
            // 上位门更新
            updateCommonlyDoorInfo(item);
            // 其余门列表
            List<DoorInfoItem> list = new ArrayList<>();
            list.addAll(mDoorInfoItems);
            // remove(Object) uses DoorInfoItem equality and drops the first match only. Example:
            // doors [U, A, B] with item A leaves [U, B] in the list.
            list.remove(item);

            // 그런 다음 하부 문 정보를 새로 고침합니다
            if (!list.isEmpty()) {
                mBind.doorRv.setVisibility(View.VISIBLE);
                // Normally non-null because initView made it; the lambda here repeats initView's
                // open-on-tap behaviour.
                if (mDoorInfoAdapter == null) {
                    mDoorInfoAdapter = new DoorInfoAdapter(list);
                    mDoorInfoAdapter.bindToRecyclerView(mBind.doorRv);
                    mDoorInfoAdapter.setOnItemClickListener((adapter, view, i) -> openNetworkDoor((DoorInfoItem) adapter.getData().get(i)));
                }
                // The adapter's data is replaced by the copy, never by mDoorInfoItems itself.
                mDoorInfoAdapter.setNewData(list);
            } else {
                mBind.doorRv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 当前使用的房屋
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(GetUsingHouseEvent event) {
        event.getArg1();
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    // initView shows its own toast if the house data is null.
                    initView(event.getData());
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    /**
     * Bluetooth 권한 받기
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBluetoothAuthEvent(GetBluetoothAuthEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    // Stored for the screen; only events carrying this screen's tag are accepted.
                    mBluetoothAuth = event.getData();
                    break;
                case 3:
                    hideLoading();
                    ToastUtils.showLong(mContext, event.getMessage());
                    break;
            }
        }
    }

    // 从本地缓存读取常用门信息
    private List<CurrentDoorInfo> getCurrentDoorInfo() {
        // Shared key with setCurrentDoorInfo; an empty stored string gives a new empty list.
        String infoRes = SPUtils.getInstance().getString("commonly_door_info");
        List<CurrentDoorInfo> result = new ArrayList<>();
        if (!TextUtils.isEmpty(infoRes)) {
            Type listType = new TypeToken<ArrayList<CurrentDoorInfo>>() {
            }.getType();
            // The TypeToken keeps the generic element type, so Gson builds CurrentDoorInfo objects
            // and not plain maps.
            result = GsonUtils.getGson().fromJson(infoRes, listType);
        }

        return result;
    }

    // 将常用门信息写入本地缓存
    private void setCurrentDoorInfo(List<CurrentDoorInfo> result) {
        // The whole list is rewritten as JSON under the same key each time.
        String infoRes = GsonUtils.toJson(result);
        SPUtils.getInstance().put("commonly_door_info", infoRes);
    }

    private void openDoor() {
    }

}
