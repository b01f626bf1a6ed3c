/*
 * Shows the user's bound houses and the houses awaiting review, and lets the user switch the house
 * in use, unbind several houses at once, or withdraw a pending application. Each onResume calls
 * initData, which asks BindingModel for the house list. The list event fills the review adapter
 * and, if there are rooms, requests the house in use, whose event calls fillData to put that house
 * first. Change, unbind and withdraw requests go through BindingModel and come back as EventBus
 * events handled on the main thread, and successful ones reload through initData. An unbind mode,
 * switched by updateButtonStatus, turns row taps into selection toggles.
 */
package com.dorretor.xhj.module.mine.house.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.framework.listener.OnClickFastListener;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MineHouseActivityBinding;
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.bean.HouseStatusBean;
import com.dorretor.xhj.module.home.binding.event.BindingFinishEvent;
import com.dorretor.xhj.module.home.binding.event.ChangeHouseEvent;
import com.dorretor.xhj.module.home.binding.event.GetHouseListEvent;
import com.dorretor.xhj.module.home.binding.event.GetUsingHouseEvent;
import com.dorretor.xhj.module.home.binding.event.RoomCancelBindingEvent;
import com.dorretor.xhj.module.home.binding.event.RoomUnbindsEvent;
import com.dorretor.xhj.module.home.binding.event.UnBindHouseEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.binding.view.activity.EstateSelectActivity;
import com.dorretor.xhj.module.main.MainActivity;
import com.dorretor.xhj.module.mine.house.view.adapter.HouseAdapter;
import com.dorretor.xhj.module.mine.house.view.adapter.HouseAuditRoomAdapter;
import com.dorretor.xhj.module.resident.activity.ResidentMembersActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 我的--选择房屋
@Route(path = "/mine/house/MineHouseActivity")
public class MineHouseActivity extends BaseActivity {
    /**
     * Passed as the request tag to BindingModel calls here, so the tag-checking handlers can
     * ignore events meant for other screens.
     */
    public static final String TAG = MineHouseActivity.class.getSimpleName();
    MineHouseActivityBinding mBind;

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/mine/house/MineHouseActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and handed to setCenterView together with the title string, so
        // the base activity hosts the layout.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_house_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.mine_house_title_text));
        // initUI must run before any data event arrives, since the event handlers call setNewData
        // on both adapters.
        initUI();
    }

    private HouseAuditRoomAdapter mAuditRoomAdapter;
    private HouseAdapter mHouseAdapter;
    private void initUI() {
        // Pending rows start empty and are replaced on each house-list event.
        mAuditRoomAdapter = new HouseAuditRoomAdapter(new ArrayList<>());
        mBind.waitingReviewRv.setAdapter(mAuditRoomAdapter);
        mAuditRoomAdapter.bindToRecyclerView(mBind.waitingReviewRv);

        // Starts on finalHouseBeanList, which fillData later clears, refills and passes back
        // through setNewData.
        mHouseAdapter = new HouseAdapter(mContext, finalHouseBeanList);
        mBind.recyclerView.setAdapter(mHouseAdapter);
        mHouseAdapter.bindToRecyclerView(mBind.recyclerView);

        mHouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the members screen only outside unbind mode and only when
                // HouseAdapter.isYezhu accepts the tapped row.
                if (view.getId() == R.id.zhuhuLayout) {
//                列表和明细
                    if (!mHouseAdapter.isUnbind() && HouseAdapter.isYezhu(mHouseAdapter.getData().get(position))) {
                        jumpActivity(ResidentMembersActivity.makeRouterBuilder(mHouseAdapter.getData().get(position)));
                    }
                } else if (view.getId() == R.id.switchHouseView) {
//                switchHouse
                    if (((HouseAdapter) adapter).isUnbind()) {
                        // 解绑模式下切换选中状态
                        mHouseAdapter.getData().get(position).setSelected(!mHouseAdapter.getData().get(position).isSelected());
                        // A full refresh redraws the row with its new selected state; the confirm
                        // button later collects the selected ids.
                        mHouseAdapter.notifyDataSetChanged();
                    } else {
                        // 切换使用中的房屋，第一项即为当前使用中的房屋
                        if (position == 0) {
                            // After fillData, row 0 holds the house in use, so switching to it
                            // would send a needless request.
                            return;
                        }
                        HouseBean houseBean = (HouseBean) mHouseAdapter.getItem(position);
                        showLoading();
                        // The id is sent as a string; onChangeHouseEvent handles events carrying
                        // this TAG.
                        bindingModel.changeHouse(houseBean.getId() + "", TAG);
                    }
                }
            }
        });

        mAuditRoomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.waitingBindingTv) {
                    // Asks for confirmation before the withdraw request is sent for this pending
                    // row.
                    showCancelBinding((HouseBean) adapter.getItem(position));
                }
            }
        });

        mBind.houseAddTv.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Starts the binding flow; a BindingFinishEvent later closes this screen.
                jumpActivity(EstateSelectActivity.makeRouterBuilder(""));
            }
        });

        mBind.unbindTv.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Unbind mode is entered only when the adapter has rows; otherwise a toast is
                // shown.
                if (mHouseAdapter.getItemCount() > 0) {
                    String unbindText = mBind.unbindTv.getText().toString();
                    // The mode is read from the button label, so this literal must match the text
                    // updateButtonStatus(false) sets; the branch flips between the two modes.
                    if (unbindText.equals("房屋解绑")){
                        updateButtonStatus(true);
                    } else {
                        updateButtonStatus(false);
                    }
                    return;
                }
                showToastySuccess("暂无房屋");
            }
        });

        mBind.cancelUnbindTv.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Collects the ids of every selected row, e.g. rows with ids 5, 7 and 9 where 5
                // and 9 are selected give [5, 9].
                List<HouseBean> houseBeans = mHouseAdapter.getData();
                List<Integer> unbindingHomeIdList = new ArrayList<>();
                for (HouseBean houseBean:houseBeans) {
                    if (houseBean.isSelected()) {
                        unbindingHomeIdList.add(houseBean.getId());
                    }
                }
                // With nothing selected, no dialog opens and no request is sent.
                if (unbindingHomeIdList.isEmpty()) {
                    showToastySuccess("请选择解绑房屋");
                    return;
                }
                showUnBindDialog(unbindingHomeIdList);
            }
        });

    }

    /**
     * Switches the bottom buttons between normal mode (add and unbind) and unbind mode (confirm
     * and cancel); leaving unbind mode also clears every row's selection, so the next entry starts
     * with none selected.
     */
    private void updateButtonStatus(boolean isUnbind){
        if (isUnbind) {
            mBind.cancelUnbindTv.setVisibility(View.VISIBLE);
            mBind.houseAddTv.setVisibility(View.GONE);
            mBind.unbindTv.setText("取消操作");
        } else {
            mBind.cancelUnbindTv.setVisibility(View.GONE);
            mBind.houseAddTv.setVisibility(View.VISIBLE);
            mBind.unbindTv.setText("房屋解绑");
            for (HouseBean houseBean : mHouseAdapter.getData()) {
                houseBean.setSelected(false);
            }
        }
        // The row click handler reads this flag back through isUnbind.
        mHouseAdapter.setUnbind(isUnbind);
    }

    /**
     * Creates the model lazily on the first call; every later request in this class reuses the
     * same instance.
     */
    private void initData() {
        showLoading();
        if (bindingModel == null) {
            bindingModel = new BindingModel(mContext.getApplicationContext());
        }
        bindingModel.getHouseList(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes both lists whenever the screen becomes visible again, including
        // on return from other screens.
        initData();
    }

    List<HouseBean> finalHouseBeanList = new ArrayList<>();
    private void fillData() {
        // Rebuild order is the house in use first, then each other room in the order received,
        // skipping the one whose id equals the house in use; e.g. rooms with ids [5, 7, 9] and
        // house in use 7 give [7, 5, 9].
        finalHouseBeanList.clear();
        finalHouseBeanList.add(usingHouseBean);
        for (HouseBean houseBean: houseBeanList
        ) {
            if (houseBean.getId() != usingHouseBean.getId()) {
                finalHouseBeanList.add(houseBean);
            }
        }
        // Called only from onGetUsingHouseEvent, after the list event has already set
        // houseBeanList.
        mHouseAdapter.setNewData(finalHouseBeanList);
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(ActionRefreshEvent event) {
        // Reloads only when the event targets this screen's TAG.
        if (event.getTag().equals(TAG)) {
            initData();
        }
    }

    private List<HouseBean> mAuditRoomList = new ArrayList<>();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            // On 2 the event carries a HouseStatusBean; on 3 only the loading state ends.
            int status = event.getWhat();
            switch (status) {
                case 2:
                    mAuditRoomList = ((HouseStatusBean) event.getData()).getAuditRoomList();

                    // A null pending list is replaced with an empty one so isEmpty and setNewData
                    // work; the divider shows only when pending rows exist.
                    if (mAuditRoomList == null){
                        mAuditRoomList = new ArrayList<>();
                    }
                    if (mAuditRoomList.isEmpty()) {
                        mBind.fenggeView.setVisibility(View.GONE);
                    } else {
                        mBind.fenggeView.setVisibility(View.VISIBLE);
                    }
                    mAuditRoomAdapter.setNewData(mAuditRoomList);

                    // With rooms present, loading stays visible until the using-house request
                    // returns and fillData hides it; with none, the house list is cleared here
                    // instead.
                    if (((HouseStatusBean) event.getData()).getRoomList().size() > 0) {
                        houseBeanList = ((HouseStatusBean) event.getData()).getRoomList();
                        //得到使用中房屋
                        bindingModel.getUsingHouse(TAG, false);
                    } else {
                        hideLoading();
                        finalHouseBeanList.clear();
                        mHouseAdapter.setNewData(finalHouseBeanList);
                    }
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(GetUsingHouseEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            int status = event.getWhat();
            switch (status) {
                case 2:
                    // Stores the house in use so that fillData can reorder the list around it.
                    usingHouseBean = event.getData();
                    fillData();
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeHouseEvent(ChangeHouseEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            int status = event.getWhat();
            switch (status) {
                case 2:
                    // After switching, this screen reloads and a refresh aimed at MainActivity's
                    // tag is posted so that screen also picks up the new house.
                    initData();
                    EventBus.getDefault().post(new ActionRefreshEvent(MainActivity.TAG));
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindHouseEvent(UnBindHouseEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            int status = event.getWhat();
            switch (status) {
                case 2:
                    initData();
                    showToastySuccess(event.getMessage());
                    // When currentPosition equals 0, the row of the house in use, the cached data
                    // in HouseUsingMMKV is cleared.
                    if (currentPosition == 0) {
                        HouseUsingMMKV.clean();
                    }
                    EventBus.getDefault().post(new ActionRefreshEvent(MainActivity.TAG));
                    // 解绑 列表刷新。。。
                    break;
                case 3:
                    hideLoading();
                    showToastyFail(event.getMessage());
                    break;
            }
        }
    }

    /**
     * Any BindingFinishEvent closes this screen; there is no tag check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPropertyListEvent(BindingFinishEvent event) {
        // 绑定完成后关闭页面
        finish();
    }

    /**
     * Shared by all requests in this class; null until the first initData.
     */
    BindingModel bindingModel;

    /*
    * 删除-解绑
    * */
    List<HouseBean> houseBeanList;
    /**
     * The house in use from the last GetUsingHouseEvent; fillData places it at row 0.
     */
    HouseBean usingHouseBean;
    /**
     * Starts at -1 and is compared with 0 in onUnBindHouseEvent.
     */
    int currentPosition = -1;

    TipDialog unBindDialog;
    private void showUnBindDialog(List<Integer> uId) {
        // A new dialog is built whenever none is showing, so the ensure lambda captures the
        // current id list; while one is showing, it is kept and not shown again.
        if (unBindDialog == null || !unBindDialog.isShowing()) {
            unBindDialog = new TipDialog.Builder(mContext)
                    .setCancelText(getString(R.string.common_dialog_cancel_text))
                    .setEnsureText(getString(R.string.common_dialog_ok_text))
                    .setMessage(getString(R.string.mine_house_unbind_tips_text))
                    .setCanCancelOutside(true)
                    .setCancelCickListener(dialog -> dialog.dismiss())
                    .setEnsureClickListener(dialog -> {
                        // Sends all selected ids in one request; the RoomUnbindsEvent handler
                        // below reacts to the outcome.
                        bindingModel.roomUnbinds(uId);
                        dialog.dismiss();
                    })
                    .build();
        }
        if (!unBindDialog.isShowing()) {
            unBindDialog.show();
        }
    }


    /*
     * 等待审核 撤销申请
     * */
    TipDialog mCancelBindDialog;
    private void showCancelBinding(HouseBean houseBean) {
        // Rebuilt whenever no dialog is showing, so the lambda holds the row that was just tapped.
        if (mCancelBindDialog == null || !mCancelBindDialog.isShowing()) {
            mCancelBindDialog = new TipDialog.Builder(mContext)
                    .setCancelText(getString(R.string.common_dialog_cancel_text))
                    .setEnsureText(getString(R.string.common_dialog_ok_text))
                    .setMessage("确定撤销解绑房屋吗？")
                    .setCanCancelOutside(true)
                    .setCancelCickListener(dialog -> dialog.dismiss())
                    .setEnsureClickListener(dialog -> {
                        // No request is sent for a null row, but the dialog still closes.
                        if (houseBean != null) {
                            bindingModel.roomApplyUndo(houseBean.getId());
                        }
                        dialog.dismiss();
                    })
                    .build();
        }
        if (!mCancelBindDialog.isShowing()) {
            mCancelBindDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(RoomCancelBindingEvent event) {
        // There is no tag check, so every RoomCancelBindingEvent is handled: 1 shows loading, 2
        // reloads and shows the message, 3 hides loading and shows the failure message.
        int status = event.getWhat();
        switch (status) {
            case 1:
                showLoading();
                break;
            case 2:
                initData();
                showToastySuccess(event.getMessage());
                break;
            case 3:
                hideLoading();
                showToastyFail(event.getMessage());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRefreshEvent(RoomUnbindsEvent event) {
        // There is no tag check here either; the status codes follow the same pattern as the
        // withdraw handler above.
        int status = event.getWhat();
        switch (status) {
            case 1:
                showLoading();
                break;
            case 2:
                initData();
                showToastySuccess(event.getMessage());
                // After a successful unbind, this leaves unbind mode, restoring the buttons and
                // clearing every selection.
                updateButtonStatus(false);
                break;
            case 3:
                hideLoading();
                showToastyFail(event.getMessage());
                break;
        }
    }
}
