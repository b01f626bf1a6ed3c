/*
 * Shows the doors a user can open for the current house, picks one as the current door and sends
 * open-door commands for it. The work is asynchronous: loadHouseList and requestDoorList start
 * requests on BindingModel and FaceModel, and the results come back as EventBus events handled on
 * the main thread, most of them switching on a status code. A bound-house result fills commId,
 * roomId and buildName, and later door and face requests read these fields, so they must be set
 * before those requests. The door list result then builds doorItems, prefers a door remembered in
 * preferences as the current one, and shows the remaining doors in the recycler.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.adapter.DoorInfoAdapter;
import com.dorretor.xhj.module.category.smart.view.adapter.HouseSheetAdapter;

import app.binding.CategorySmartTrafficActivityBinding;
import app.menu.AccountCache;
import app.menu.SharedValues;
import app.util.GsonUtil;
import app.util.PreferenceHelper;
import util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.framework.listener.OnSingleClickListener;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.bean.CurrentDoorInfo;
import com.dorretor.xhj.bean.DoorInfo;
import com.dorretor.xhj.bean.DoorInfoItem;
import com.dorretor.xhj.bean.FaceStatusBean;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.http.modle.FaceModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;

import event.BindRoomEvent;
import event.BluetoothAuthEvent;
import event.RoomListEvent;
import events.DoorListEvent;
import events.FaceMemberEvent;
import events.FaceStatusEvent;
import events.OpenDoorEvent;

import log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorretor.xhj.dialog.SwitchDoorDialog;

public class SmartTrafficActivity extends AntiShakeActivity implements View.OnClickListener {
    /**
     * Also sent as the request tag; handlers that compare an event's tag with it ignore events
     * carrying another tag.
     */
    protected static final String logTag = SmartTrafficActivity.class.getSimpleName();
    private CategorySmartTrafficActivityBinding binding;
    /** 门列表 */
    private DoorInfoAdapter doorItemAdapter = null;
    /**
     * Every door of the current room, the current door included; rebuilt on each successful door
     * list event and handed whole to SwitchDoorDialog.
     */
    private List<DoorInfoItem> doorItems = new ArrayList();
    /** 用户当前的房屋列表 */
    private HouseStatusBean houseStatus;
    /**
     * Rebuilt on each successful room list; onClick shows it again instead of requesting a new
     * list.
     */
    private BottomSheetDialog roomDialog;
    private HouseSheetAdapter roomAdapter;
    /**
     * Both models are created in loadHouseList, which onCreate calls, so every handler that uses
     * faceModel relies on that call having run.
     */
    private BindingModel bindingModel;
    private FaceModel faceModel;
    /** 帐号 */
    private AccountBean account = null;
    /** 当前操作的门 */
    private DoorInfoItem currentDoorItem = null;
    /** 小区id */
    private String commId;
    /** 房屋id */
    private String roomId;
    /** 房屋 */
    private String roomName;
    /**
     * Building name, used as the prefix of the unit-door name built in onGetDoorListEvent.
     */
    private String buildName;

    /**
     * The loading indicator shown here is cleared by hideLoading in the tagged event handlers once
     * a success or failure arrives.
     */
    private void loadHouseList() {
        showLoading();
        if (null == bindingModel)
            bindingModel = new BindingModel(mContext.getApplicationContext());
        if (null == faceModel)
            faceModel = new FaceModel(mContext.getApplicationContext());
        bindingModel.loadRoom(logTag, false);
    }

    /**
     * Remembered current doors are kept as one JSON array under "commonly_door_info"; a missing or
     * empty string yields a new empty list. Gson builds an ArrayList from the TypeToken, so
     * callers may add and remove entries, as saveCurrentDoor does.
     */
    private List<CurrentDoorInfo> loadCommonDoors() {
        String json = PreferenceHelper.getDefault().getString("commonly_door_info");
        List<CurrentDoorInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<ArrayList<CurrentDoorInfo>>() {
            }.getType();
            list = GsonUtil.getDefaultGson().fromJson(json, type);
        }
        return list;
    }

    /**
     * Builds a new adapter and bottom sheet on each call and replaces roomDialog; with needShow
     * false the sheet is built but not shown. The click lambda captures beans, so a position
     * indexes the same list the adapter shows.
     */
    private void showRoomPicker(List<HouseBean> beans, boolean needShow) {
        roomAdapter = new HouseSheetAdapter(mContext, beans);
        roomAdapter.setListCount(beans.size());
        roomDialog = new BottomSheetDialog(mContext);
        View dialogView = View.inflate(mContext, R.layout.item_bottom_list, null);
        roomDialog.setContentView(dialogView);
        // The dialog only finds the list view after setContentView has given it the inflated
        // layout.
        RecyclerView rvDialogList = roomDialog.findViewById(R.id.id_rv_list);
        rvDialogList.setLayoutManager(new LinearLayoutManager(mContext));
        rvDialogList.setHasFixedSize(true);
        rvDialogList.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener((adapter, view, position) -> onRoomSelected(beans, adapter, view, position));
        if (needShow) {
            roomDialog.show();
        }
    }

    /**
     * rlHead, tvHouse, tvFaceStatus and rlFace go to onClick; ivDevAdd and rlShow go to
     * clickListener, and their ids are the ones onAntiShakeClick switches on.
     */
    private void bindClickListeners() {
        binding.rlHead.setOnClickListener(this);
        binding.tvHouse.setOnClickListener(this);
        binding.tvFaceStatus.setOnClickListener(this);
        binding.rlFace.setOnClickListener(this);
        binding.ivDevAdd.setOnClickListener(clickListener);
        binding.rlShow.setOnClickListener(clickListener);
    }

    /**
     * A null house stops here with a toast and leaves the fields, lists and buttons untouched.
     */
    private void applyHouseInfo(HouseBean houseBean) {
        if (null == houseBean) {
            showToastyFail("获取房屋信息失败，请退出界面重试");
            return;
        }
        binding.tvHouse.setText(houseBean.getRoomName());
        commId = houseBean.getCommId();
        roomId = houseBean.getRoomId();
        roomName = houseBean.getRoomName();
        buildName = houseBean.getBuildName();
        // A new empty list and adapter are bound before the door request, so the previous room's
        // doors disappear right away.
        doorItems = new ArrayList<>();
        doorItemAdapter = new DoorInfoAdapter(doorItems);
        doorItemAdapter.bindToRecyclerView(binding.rvDoors);
        // Only the icon and the enabled state of ivOpenDoor depend on SharedValues.unsetCode; a
        // value other than 0 or 1 leaves them unchanged.
        if (SharedValues.unsetCode == 1) {
            binding.ivOpenDoor.setImageResource(R.drawable.ic_circle_bg_open_door);
            binding.ivOpenDoor.setEnabled(true);
            binding.rlShow.setEnabled(true);
        } else if (SharedValues.unsetCode == 0) {
            binding.ivOpenDoor.setImageResource(R.drawable.ic_circle_bg_disenable);
            binding.tvDoorName.setText(R.string.none);
            binding.ivOpenDoor.setEnabled(false);
            binding.rlShow.setEnabled(false);
        }
        // Whichever branch ran, rlShow stays disabled until saveCurrentDoor enables it for a
        // chosen door.
        binding.rlShow.setEnabled(false);
        requestDoorList(roomId);
        // After refreshDoorList the adapter holds only the non-current doors, so a tap opens that
        // door directly without making it the current one.
        doorItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDoor((DoorInfoItem) adapter.getData().get(position));
            }
        });
    }

    /**
     * The fields are copied before requestDoorList, which reads commId. The dialog is cancelled,
     * not dropped, so onClick can show it again.
     */
    private void onRoomSelected(List<HouseBean> beans, BaseQuickAdapter adapter, View view, int position) {
        commId = beans.get(position).getCommId();
        roomId = beans.get(position).getRoomId();
        roomName = beans.get(position).getRoomName();
        buildName = beans.get(position).getBuildName();
        binding.tvHouse.setText(beans.get(position).getRoomName());
        roomDialog.cancel();
        requestDoorList(roomId);
    }

    /**
     * 请求门列表
     */
    private void requestDoorList(String roomId) {
        // The face status request reads the commId field, while the door list uses the roomId
        // argument; callers pass the roomId field, so both requests target the same room.
        Logger.tag(logTag).info("getDoorListInfo roomId: " + roomId);
        faceModel.getFaceStatus(commId, roomId, logTag);
        faceModel.getDoorList(roomId);
    }

    @Override
    public void onAntiShakeClick(View v) {
        switch (v.getId()) {
            // The chosen door becomes current through refreshDoorList, which also moves the
            // previous current door back into the recycler.
            case R.id.id_iv_dev_add:
                new SwitchDoorDialog.Companion.Builder(this, doorItems)
                        .setItemListener(new SwitchDoorDialog.OnClickItemListener() {
                            @Override
                            public void onClickItem(DoorInfoItem item) {
                                refreshDoorList(item);
                            }
                        })
                        .show();
                break;
            case R.id.id_rl_show:
                openDoor(currentDoorItem);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_rl_head:
            case R.id.id_tv_house:
                // Shows the existing picker when one was built; otherwise it asks bindingModel for
                // the house status.
                if (roomDialog != null)
                    roomDialog.show();
                else
                    bindingModel.getHouseStatus(logTag);
                break;
            case R.id.rl_face:
            case R.id.id_iv_face:
                // The house label passed on is the text currently shown in tvHouse.
                jumpActivity(FaceListActivity.makeRouterBuilder(commId, roomId, binding.tvHouse.getText().toString()));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDoorListEvent(DoorListEvent event) {
        // status: 1 started, 2 succeeded, 3 failed
        switch (event.getStatus()) {
            case 3:
                Logger.tag(logTag).info("获取可开门的列表失败. error: " + event.getMessage());
                ToastUtil.show(mContext, event.getMessage());
                break;
            case 2:
                DoorInfo doorInfo = (DoorInfo) event.getData();
                Logger.tag(logTag).info("可开门的列表：" + event.getData());
                doorItems.clear();
                // Status 1 adds a unit door of type 0 ahead of the app doors; for example,
                // buildName "B3" and unit code "2" give the name "B32单元".
                if (doorInfo.getStatus() == 1) {
                    DoorInfoItem item = new DoorInfoItem();
                    item.setDoorType(0);
                    item.setRoomId(roomId);
                    item.setDoorName(buildName + doorInfo.getUnitCode() + "单元");
                    doorItems.add(item);
                }
                if (null != doorInfo.getAppDoors()) {
                    // Each app door is given roomId, which the remembered-door match below
                    // compares.
                    for (DoorInfoItem item : doorInfo.getAppDoors()) {
                        item.setRoomId(roomId);
                    }
                    doorItems.addAll(doorInfo.getAppDoors());
                }
                // With no doors, the current door is cleared, the open button is disabled, the
                // recycler is hidden, and the record header is not added.
                if (doorItems.isEmpty()) {
                    saveCurrentDoor(null);
                    refreshDoorList(null);
                    return;
                }
                // The open-record header link is added only when at least one door exists.
                setHeaderRightText("开门记录", new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        jumpActivity(DoorOpenRecordActivity.Companion.createIntent());
                    }
                });
                // The switch button appears only when there is a second door to switch to.
                if (doorItems.size() > 1)
                    binding.ivDevAdd.setVisibility(View.VISIBLE);
                else
                    binding.ivDevAdd.setVisibility(View.GONE);
                // Restores the remembered door. An entry matches when its commId and phone equal
                // the current ones and a door's id, name, type and roomId equal the entry's; the
                // first match becomes current and the handler returns.
                List<CurrentDoorInfo> infos = loadCommonDoors();
                if (infos != null && !infos.isEmpty()) {
                    // The account is loaded once from AccountCache and then kept; the phone falls
                    // back to "" when the account has none.
                    if (null == account) {
                        account = AccountCache.loadAccount();
                    }
                    String phone = "";
                    if (!TextUtils.isEmpty(account.getPhone())) {
                        phone = account.getPhone();
                    }
                    for (CurrentDoorInfo currentDoorInfo : infos) {
                        for (DoorInfoItem item : doorItems) {
                            if (currentDoorInfo.getCurrentCommId().equals(commId) &&
                                    currentDoorInfo.getPhone().equals(phone) &&
                                    item.getDoorId() == currentDoorInfo.getDoorId() &&
                                    item.getDoorName().equals(currentDoorInfo.getDoorName()) &&
                                    item.getDoorType() == currentDoorInfo.getDoorType() &&
                                    item.getRoomId().equals(currentDoorInfo.getRoomId())) {
                                refreshDoorList(item);
                                return;
                            }
                        }
                    }
                }
                // With no remembered match, the first door becomes current, which is the unit door
                // when one was added.
                refreshDoorList(doorItems.get(0));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDoorEvent(OpenDoorEvent event) {
        switch (event.getStatus()) {
            case 3:
                // On failure the retry dialog sends the door item carried by the event again, then
                // dismisses itself.
                Logger.tag(logTag).info("开门失败. error: " + event.getMessage());
                new TipDialog.Builder(this)
                        .setContent("开门指令下发失败\n点击重试")
                        .setCancelText("取消").setEnsureText("确认重试").setEnsureListener(new TipDialog.EnsureListener() {
                    @Override
                    public void onClick(TipDialog dialog) {
                        faceModel.openDoor(event.getDoorItem());
                        dialog.dismiss();
                    }
                }).create().show();
                hideLoading();
                break;
            case 2:
                showToastySuccess("指令下发成功\n如未开门请与管家取得联系");
                hideLoading();
                break;
            case 1:
                // Loading stays on screen until a status 2 or 3 event for the command arrives.
                showLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(RoomListEvent event) {
        // An empty room list shows nothing and leaves any earlier roomDialog in place.
        if (event.getTag().equals(logTag))
            switch (event.getStatus()) {
                case 1:
                    showLoading();
                    break;
                case 2:
                    hideLoading();
                    houseStatus = (HouseStatusBean) event.getData();
                    if (houseStatus.getRoomList().size() > 0)
                        showRoomPicker(houseStatus.getRoomList(), true);
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(BindRoomEvent event) {
        event.getFlag();
        if (event.getTag().equals(logTag)) {
            // Status 1 is not handled here, so the loading shown by loadHouseList remains until
            // status 2 or 3.
            switch (event.getStatus()) {
                case 2:
                    hideLoading();
                    applyHouseInfo((HouseBean) event.getData());
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFaceMemberEvent(FaceMemberEvent event) {
        // Any face member event, with no tag check, requests the face status again for the current
        // commId and roomId.
        faceModel.getFaceStatus(commId, roomId, logTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenStatusEvent(FaceStatusEvent event) {
        if (event.getTag().equals(logTag)) {
            FaceStatusBean bean;
            switch (event.getStatus()) {
                case 2:
                    hideLoading();
                    // layoutFace becomes visible on any success; a status other than 0 or 1 keeps
                    // the previous text and enabled states.
                    binding.layoutFace.setVisibility(View.VISIBLE);
                    bean = (FaceStatusBean) event.getData();
                    if (bean.getStatus() == 0) {
                        binding.tvFaceStatus.setText(R.string.no_binding);
                        binding.tvFaceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        binding.tvFaceStatus.setEnabled(false);
                        binding.rlFace.setEnabled(false);
                        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout
                        // does not shift.
                        binding.ivFaceArrow.setVisibility(View.INVISIBLE);
                    } else if (bean.getStatus() == 1) {
                        binding.tvFaceStatus.setText(bean.getBrief());
                        binding.tvFaceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_4d4d4d));
                        binding.tvFaceStatus.setEnabled(true);
                        binding.rlFace.setEnabled(true);
                        binding.ivFaceArrow.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    hideLoading();
                    ToastUtil.show(mContext, event.getMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBluetoothAuthEvent(BluetoothAuthEvent event) {
        // Only clears the loading indicator or shows the error; no screen state changes.
        if (event.getTag().equals(logTag)) {
            switch (event.getStatus()) {
                case 2:
                    hideLoading();
                    break;
                case 3:
                    hideLoading();
                    ToastUtil.show(mContext, event.getMessage());
                    break;
            }
        }
    }

    private void openDoor(DoorInfoItem doorItem) {
        // Progress and result of the command come back through openDoorEvent.
        faceModel.openDoor(doorItem);
    }

    private void saveCommonDoors(List<CurrentDoorInfo> infoList) {
        // The whole stored list is replaced with its JSON form each time.
        String json = GsonUtil.toJson(infoList);
        PreferenceHelper.getDefault().putString("commonly_door_info", json);
    }

    /**
     * Sets currentDoorItem and, for a door, records it in preferences and enables the open button;
     * null disables the button and clears the name but leaves the stored entries.
     */
    private void saveCurrentDoor(DoorInfoItem item) {
        currentDoorItem = item;
        if (item != null) {
            if (null == account) {
                account = AccountCache.loadAccount();
            }
            CurrentDoorInfo currentDoorInfo = new CurrentDoorInfo();
            currentDoorInfo.setDoorName(item.getDoorName());
            currentDoorInfo.setDoorType(item.getDoorType());
            currentDoorInfo.setDoorId(item.getDoorId());
            currentDoorInfo.setCurrentCommId(commId);
            if (account != null && account.getPhone() != null) {
                currentDoorInfo.setPhone(account.getPhone());
            }
            currentDoorInfo.setRoomId(roomId);
            // The stored list holds at most one entry per phone, commId and roomId: an old entry
            // is removed and the new one appended at the end. Breaking right after remove avoids a
            // ConcurrentModificationException from the for-each iterator. Example: stored [R1 door
            // X, R2 door Y] for the same phone and commId, then selecting door Z in R1 gives [R2
            // door Y, R1 door Z].
            List<CurrentDoorInfo> infos = loadCommonDoors();
            for (CurrentDoorInfo info : infos) {
                if (info.getPhone().equals(currentDoorInfo.getPhone()) &&
                        info.getCurrentCommId().equals(currentDoorInfo.getCurrentCommId()) &&
                        info.getRoomId().equals(currentDoorInfo.getRoomId())) {
                    infos.remove(info);
                    break;
                }
            }
            infos.add(currentDoorInfo);
            saveCommonDoors(infos);
            // Door type 1 gets the wlan icon; every other type gets the plain open icon.
            if (currentDoorItem.getDoorType() == 1) {
                binding.ivOpenDoor.setImageResource(R.drawable.ic_circle_bg_open_door_wlan);
            } else {
                binding.ivOpenDoor.setImageResource(R.drawable.ic_circle_bg_open_door);
            }
            binding.ivOpenDoor.setEnabled(true);
            binding.rlShow.setEnabled(true);
            binding.tvDoorName.setText(currentDoorItem.getDoorName());
        } else {
            binding.ivOpenDoor.setImageResource(R.drawable.ic_circle_bg_disenable);
            binding.ivOpenDoor.setEnabled(false);
            binding.rlShow.setEnabled(false);
            binding.tvDoorName.setText(R.string.none);
        }
    }

    /**
     * With doors, this makes the given item current and shows the rest; the copy keeps doorItems
     * intact. Example: doors [A, B, C] with B current show [A, C], and a single current door
     * leaves the list empty and hides the recycler. With no doors, saveCurrentDoor is skipped, so
     * the caller must clear the current door itself, as onGetDoorListEvent does.
     */
    private void refreshDoorList(DoorInfoItem doorInfoItem) {
        if (doorItems.isEmpty()) {
            binding.rvDoors.setVisibility(View.GONE);
        } else {
            saveCurrentDoor(doorInfoItem);
            List<DoorInfoItem> list = new ArrayList<>();
            list.addAll(doorItems);
            // remove drops only the first element equal to the item; null removes nothing when the
            // list holds no null.
            list.remove(doorInfoItem);
            if (!list.isEmpty()) {
                binding.rvDoors.setVisibility(View.VISIBLE);
                // The adapter is normally created in applyHouseInfo; it is created here only if
                // that has not happened.
                if (doorItemAdapter == null) {
                    doorItemAdapter = new DoorInfoAdapter(list);
                    doorItemAdapter.bindToRecyclerView(binding.rvDoors);
                    doorItemAdapter.setOnItemClickListener((adapter, view, position) -> openDoor((DoorInfoItem) adapter.getData().get(position)));
                }
                doorItemAdapter.setNewData(list);
            } else {
                binding.rvDoors.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated unattached and handed to setCenterView with the screen title.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_smart_traffic_activity, null, false);
        setCenterView(binding.getRoot(), getString(R.string.smart_traffic));
        bindClickListeners();
        // Besides requesting the houses, this creates the models that the click and event handlers
        // use.
        loadHouseList();
    }

    public static Intent makeRouterBuilder() {
        return BaseActivity.createIntent(SmartTrafficActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
