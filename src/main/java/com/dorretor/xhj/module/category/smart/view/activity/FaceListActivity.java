/*
 * Lists the face-access members of a room and lets the user switch rooms. On start it shows the
 * intent's address, requests members for the intent's room and, separately, the user's house list;
 * a non-empty house list builds a bottom sheet that tvLocation opens. Picking a house stores its
 * commId and roomId, relabels tvLocation and asks for the open status, and an open status triggers
 * a fresh member request for that room. Replies arrive as main-thread event-bus events filtered by
 * TAG, except the refresh event, which refetches for the current roomId.
 */
package com.dorretor.xhj.module.category.smart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.CategoryFaceListActivityBinding;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;
import com.dorretor.xhj.module.category.smart.bean.FaceStatusBean;
import com.dorretor.xhj.module.category.smart.event.FefreshFaceMemberEvent;
import com.dorretor.xhj.module.category.smart.event.GetFaceMemberEvent;
import com.dorretor.xhj.module.category.smart.event.GetOpenStatusEvent;
import com.dorretor.xhj.module.category.smart.model.FaceModel;
import com.dorretor.xhj.module.category.smart.view.adapter.FaceMemberAdapter;
import com.dorretor.xhj.module.category.smart.view.adapter.HouseSheetAdapter;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.module.home.binding.event.GetHouseListEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceListActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = FaceListActivity.class.getSimpleName();
    public static final String COMM_ID = "COMM_ID";
    public static final String ROOM_ID = "ROOM_ID";
    public static final String ADDRESS = "ADDRESS";
    public static final String SHOW_LIST = "SHOW_LIST";
    CategoryFaceListActivityBinding mBind;
    BottomSheetDialog bottomSheetDialog;
    FaceModel faceModel;
    BindingModel bindingModel;
    HouseStatusBean houseStatusBean;
    HouseSheetAdapter houseSheetAdapter;
    /**
     * These start from the intent and are overwritten when a house is picked in the sheet; later
     * member requests and item clicks use whatever values are current then.
     */
    String commId;
    String roomId;
    String intentAddress;
    /**
     * Replaced wholesale by each successful member reply and handed to the adapter through
     * setNewData; the initial empty list is only what the adapter starts with.
     */
    List<FaceMemberBean> faceMemberBeanList = new ArrayList<>();
    FaceMemberAdapter faceMemberAdapter;
    boolean isShowList = false;

    public static Intent makeRouterBuilder(String commId, String roomId, String address) {
        Intent intent = getIntent(FaceListActivity.class);
        intent.putExtra(COMM_ID, commId);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(ADDRESS, address);
        return intent;
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        mBind = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.category_face_list_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.category_smart_face_list_title_text));
        initIntent();
        initUI();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        commId = intent.getStringExtra(COMM_ID);
        roomId = intent.getStringExtra(ROOM_ID);
        intentAddress = intent.getStringExtra(ADDRESS);
    }

    private void initUI() {
        mBind.tvLocation.setOnClickListener(this);
        mBind.tvFaceHint.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(layoutManager);
        faceMemberAdapter = new FaceMemberAdapter(mContext, faceMemberBeanList);
        mBind.recyclerView.setAdapter(faceMemberAdapter);
        // The clicked view's tag must hold a FaceMemberBean, or the click is ignored; members
        // without face set up go to FaceSetupTipsActivity, the rest to FaceDetailActivity, both
        // with the room currently selected.
        faceMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = view.getTag();
            if (object != null && object instanceof FaceMemberBean) {
                FaceMemberBean faceMemberBean = (FaceMemberBean) object;
                if (!faceMemberBean.isSetFaceOpen()) {
                    //未设置人脸
                    jumpActivity(FaceSetupTipsActivity.makeRouterBuilder((FaceMemberBean) object, roomId));
                } else {
                    //已经设置人脸
                    jumpActivity(FaceDetailActivity.makeRouterBuilder((FaceMemberBean) object, roomId));
                }
            }
        });
    }

    private void initData() {
        // The loading indicator is hidden only by a member reply, either what 2 or 3, so it stays
        // up until the member request answers even if the house list arrives first.
        showLoading();
        mBind.tvLocation.setText(intentAddress);
        mBind.ivArrow.setVisibility(View.GONE);
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        if (faceModel == null) {
            faceModel = new FaceModel(mContext.getApplicationContext());
        }
        // The two requests run independently and their replies may arrive in either order; neither
        // handler relies on the other having run.
        faceModel.getFaceMember(roomId, TAG);
        // The houses for the sheet that tvLocation opens.
        bindingModel.getHouseList(TAG);
    }

    @Override
    public void onClick(View v) {
        // Before a non-empty house list has arrived the sheet does not exist, so a tvLocation
        // click does nothing.
        switch (v.getId()) {
            case R.id.tvLocation:
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
                break;
        }
    }

    /**
     * Builds a new dialog and adapter on each call, replacing earlier ones; the RecyclerView can
     * only be found after setContentView has attached the inflated sheet layout. A pick copies
     * that house's commId and roomId and shows region name followed by room name, so region "A"
     * and room "101" give "A101". It then requests the open status and closes the sheet.
     */
    private void initRelationshipSheet(List<HouseBean> houseList) {
        houseSheetAdapter = new HouseSheetAdapter(mContext, houseList);
        houseSheetAdapter.setListCount(houseList.size());
        bottomSheetDialog = new BottomSheetDialog(mContext);
        View view = View.inflate(mContext, R.layout.main_category_smart_traffic_bottom_sheet_layout, null);
        bottomSheetDialog.setContentView(view);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(houseSheetAdapter);
        houseSheetAdapter.setOnItemClickListener((adapter, view1, position) -> {
            commId = houseList.get(position).getCommId();
            roomId = houseList.get(position).getRoomId();
            mBind.tvLocation.setText(houseList.get(position).getRegionName() + houseList.get(position).getRoomName());
            faceModel.getOpenStatus(commId, roomId, TAG);
            bottomSheetDialog.cancel();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    HouseStatusBean houseStatusBean = event.getData();
                    this.houseStatusBean = houseStatusBean;
                    // An empty room list leaves bottomSheetDialog as it was, so the location stays
                    // unclickable if no sheet was built before.
                    if (houseStatusBean.getRoomList().size() > 0) {
                        //有绑定房屋
                        initRelationshipSheet(houseStatusBean.getRoomList());
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenStatusEvent(GetOpenStatusEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    FaceStatusBean faceStatusBean = event.getData();
                    // Status 0 replaces the list with llFace showing the status's brief in the
                    // hint colour, with the hint disabled and its arrow hidden but still taking
                    // space. Status 1 shows the list and reloads members for the new roomId, and
                    // any other status changes nothing.
                    if (faceStatusBean.getStatus() == 0) {
                        //未开通
                        mBind.llFace.setVisibility(View.VISIBLE);
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.tvFaceHint.setText(faceStatusBean.getBrief());
                        mBind.tvFaceHint.setTextColor(ContextCompat.getColor(mContext, R.color.category_smart_traffic_face_hint_text_color));
                        mBind.tvFaceHint.setEnabled(false);
                        mBind.ivFaceArrow.setVisibility(View.INVISIBLE);
                    } else if (faceStatusBean.getStatus() == 1) {
                        //已开通，获取门禁所有成员
                        mBind.llFace.setVisibility(View.GONE);
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        faceModel.getFaceMember(roomId, TAG);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFaceMemberEvent(GetFaceMemberEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    // A successful reply always switches back to the list view, undoing a status-0
                    // layout, before swapping in the new data.
                    mBind.llFace.setVisibility(View.GONE);
                    mBind.recyclerView.setVisibility(View.VISIBLE);
                    faceMemberBeanList = event.getData();
                    faceMemberAdapter.setNewData(faceMemberBeanList);
                    break;
                case 3:
                    hideLoading();
                    ToastUtils.showLong(mContext, event.getMessage());
                    break;
            }
        }
    }

    /**
     * Not filtered by tag: any FefreshFaceMemberEvent posted anywhere refetches members for the
     * current roomId, and the result then comes through the tagged handler above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFaceMemberEvent(FefreshFaceMemberEvent event) {
        faceModel.getFaceMember(roomId, TAG);
    }
}
