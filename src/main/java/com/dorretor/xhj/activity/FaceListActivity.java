/*
 * Lists the face-recognition members of one room and lets the user switch rooms. onCreate reads
 * commId, roomId and address, sets up the list, then requests the room's members and the user's
 * rooms; the replies arrive as EventBus events tagged TAG on the main thread. Picking a room in
 * the bottom sheet requests that room's face status: status 0 replaces the list with a brief text,
 * and status 1 reloads the members. Tapping a member opens setup tips when its face feature isn't
 * open, and the detail screen otherwise.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.FaceMemberBean;
import com.dorretor.xhj.bean.FaceStatusBean;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.http.modle.FaceModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import com.dorretor.xhj.module.category.smart.view.adapter.FaceMemberAdapter;
import com.dorretor.xhj.module.category.smart.view.adapter.HouseSheetAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.binding.IconGridBaseBinding;

import event.FaceAddedEvent;
import event.RoomListEvent;
import events.FaceMembersEvent;
import events.FaceStatusEvent;

import org.greenrobot.eventbus.Subscribe;

public class FaceListActivity extends BaseActivity implements View.OnClickListener {
    protected final static String TAG = FaceListActivity.class.getSimpleName();
    public final static String COMM_ID = "COMM_ID";
    public final static String ROOM_ID = "ROOM_ID";
    public final static String ADDRESS = "ADDRESS";
    String commId;
    String roomId;
    IconGridBaseBinding binding;
    /**
     * This raw list is shared with faceAdapter at first; a members reply replaces both the
     * reference and the adapter data.
     */
    List faces = new ArrayList();
    FaceMemberAdapter faceAdapter;
    BindingModel bindingModel;
    FaceModel faceModel;
    String address;
    HouseStatusBean houseStatus;
    /**
     * Null until a room list with at least one room arrives; until then a tvLocation click does
     * nothing.
     */
    BottomSheetDialog houseDialog;
    HouseSheetAdapter houseAdapter;
    public final static String SHOW_LIST = "SHOW_LIST";
    boolean dialogShown = false;

    /**
     * The models are created lazily here, so onHouseSelected and the event handlers need this to
     * have run first.
     */
    private void loadFaceMembers() {
        showLoading();
        binding.labelTwo.setText(address);
        binding.firstIcon.setVisibility(View.GONE);
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        if (faceModel == null) {
            faceModel = new FaceModel(mContext.getApplicationContext());
        }
        faceModel.getRoomFaceMembers(roomId, TAG);
        // The rooms for the picker that label_two opens.
        bindingModel.getHouseStatus(TAG);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        commId = intent.getStringExtra(COMM_ID);
        roomId = intent.getStringExtra(ROOM_ID);
        address = intent.getStringExtra(ADDRESS);
    }

    /**
     * Builds a new adapter and sheet each time a room list arrives, replacing the old ones; the
     * sheet is not shown until onClick.
     */
    private void showHouseDialog(List list) {
        houseAdapter = new HouseSheetAdapter(mContext, list);
        houseAdapter.setListCount(list.size());
        houseDialog = new BottomSheetDialog(mContext);
        View view = View.inflate(mContext, R.layout.recycleview_child_base, null);
        houseDialog.setContentView(view);
        // Looked up through the dialog, which works only after setContentView has attached the
        // inflated layout.
        RecyclerView rView = houseDialog.findViewById(R.id.recyclerview_two);
        rView.setLayoutManager(new LinearLayoutManager(mContext));
        rView.setHasFixedSize(true);
        rView.setAdapter(houseAdapter);
        houseAdapter.setOnItemClickListener((adapter, view1, position) -> onHouseSelected(list, adapter, view1, position));
    }

    /**
     * The adapter starts on the empty faces list, and the first members reply fills it.
     */
    private void initViews() {
        binding.labelTwo.setOnClickListener(this);
        binding.labelOne.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.itemList.setLayoutManager(layoutManager);
        faceAdapter = new FaceMemberAdapter(mContext, faces);
        binding.itemList.setAdapter(faceAdapter);
        faceAdapter.setOnItemClickListener((adapter, view, position) -> onFaceMemberClick(adapter, view, position));
    }

    /**
     * Switches the screen to the chosen room: both ids are replaced, the label shows the region
     * name followed by the room name, and the status reply decides whether members are reloaded.
     */
    private void onHouseSelected(List list, BaseQuickAdapter adapter, View view, int position) {
        commId = ((HouseBean)list.get(position)).getCommId();
        roomId = ((HouseBean)list.get(position)).getRoomId();
        binding.labelTwo.setText(((HouseBean)list.get(position)).getRegionName() + ((HouseBean)list.get(position)).getRoomName());
        faceModel.getFaceStatus(commId, roomId, TAG);
        houseDialog.cancel();
    }

    /**
     * Uses the row view's tag rather than the position; a null tag, or one that is not a
     * FaceMemberBean, is ignored.
     */
    private void onFaceMemberClick(BaseQuickAdapter adapter, View view, int position) {
        Object target = view.getTag();
        if (target != null)
        {
            if (target instanceof FaceMemberBean) {
                FaceMemberBean member = (FaceMemberBean)target;
                if (!member.isSetFaceOpen())
                {
                    jumpActivity(FaceSetupTipsActivity.makeRouterBuilder(member, roomId));
                }
                else
                {
                    jumpActivity(FaceDetailActivity.makeRouterBuilder(member, roomId));
                }
            }
        }
    }

    /**
     * The extras are read back by readIntentExtras under the same keys.
     */
    public static Intent makeRouterBuilder(String commId, String roomId, String address) {
        Intent intent = createIntent(FaceListActivity.class);
        intent.putExtra(COMM_ID, commId);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(ADDRESS, address);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用DataBinding加载视图
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_face_list_activity, null, false);
        setCenterView(binding.getRoot(), getString(R.string.label_face_story));

        readIntentExtras();
        initViews();
        loadFaceMembers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFaceMemberEvent(FaceMembersEvent event) {
        // A success hides the status row and shows the list with the new members; a failure only
        // hides loading and toasts the info text.
        if (event.getTag().equals(TAG)) {
            switch (event.getReturnFlag()) {
                case 2:
                    hideLoading();
                    binding.firstRow.setVisibility(View.GONE);
                    binding.itemList.setVisibility(View.VISIBLE);
                    faces = event.getObject();
                    faceAdapter.setNewData(faces);
                    break;
                case 3:
                    hideLoading();
                    ToastUtil.showToast(mContext, event.getInfo());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenStatusEvent(FaceStatusEvent event) {
        if (event.getTag().equals(TAG)) {
            switch (event.getReturnFlag()) {
                case 2:
                    FaceStatusBean faceStatus = event.getObject();
                    // Status 0 shows the brief instead of the list: the list is hidden, labelOne
                    // is greyed out and disabled, and thirdIcon is hidden. Any status other than 0
                    // or 1 changes nothing.
                    if (faceStatus.getStatus() == 0)
                    {
                        binding.firstRow.setVisibility(View.VISIBLE);
                        binding.itemList.setVisibility(View.GONE);
                        binding.labelOne.setText(faceStatus.getBrief());
                        binding.labelOne.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
                        binding.labelOne.setEnabled(false);
                        binding.thirdIcon.setVisibility(View.INVISIBLE);
                    }
                    else if (faceStatus.getStatus() == 1)
                    {
                        binding.firstRow.setVisibility(View.GONE);
                        binding.itemList.setVisibility(View.VISIBLE);
                        // Loading is not shown for this reload, but the members handler still
                        // calls hideLoading.
                        faceModel.getRoomFaceMembers(roomId, TAG);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(RoomListEvent event) {
        if (event.getTag().equals(TAG)) {
            switch (event.getReturnFlag()) {
                case 2:
                    houseStatus = event.getObject();
                    // An empty room list builds no sheet, so any earlier sheet stays in place.
                    if (houseStatus.getRoomList().size() > 0) {
                        showHouseDialog(houseStatus.getRoomList());
                    }
                    break;
            }
        }
    }

    /**
     * There is no tag check here: any FaceAddedEvent reloads the members of the current roomId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFaceMemberEvent(FaceAddedEvent event) {
        faceModel.getRoomFaceMembers(roomId, TAG);
    }

    @Override
    public void onClick(View view) {
        // Only a click from a view whose id is tvLocation opens the room sheet, and only once the
        // sheet exists; other ids do nothing.
        switch (view.getId())
        {
            case (R.id.tvLocation):
                if (houseDialog != null) {
                    houseDialog.show();
                }
                break;
        }
    }
}
