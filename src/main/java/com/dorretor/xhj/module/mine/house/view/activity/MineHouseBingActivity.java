/*
 * Shows the people bound to the current house, lets an owner unbind them, and shows a badge with
 * the number of pending member audits. onCreate inflates the layout. Then initData reads the
 * stored house, asks BindingModel for its bound people and requests the audit list. The
 * bound-people result arrives later as a BingHouseKeeperEvent on the main thread, which rebuilds
 * the list adapter and its unbind callback. Confirming the unbind dialog calls unBindHouse and
 * reruns initData. Returning from the audit screen with request code 101 reloads the members and
 * the audit badge.
 */
package com.dorretor.xhj.module.mine.house.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.business.base.ViewModelProviders;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.bean.BaseListBean;
import com.dorretor.xhj.databinding.ActivityMineHouseBingBinding;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.event.BingHouseKeeperEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.mine.house.view.adapter.HouseBingAdapter;
import com.dorretor.xhj.module.mine.house.view.bean.OurHouseKeeperBean;
import com.dorretor.xhj.module.resident.adapter.ResidentMembersAdapter;
import com.dorretor.xhj.module.resident.bean.MembersAuditBean;
import com.dorretor.xhj.module.resident.bean.MembersListBean;
import com.dorretor.xhj.module.resident.bean.ResidentMemberBean;
import com.dorretor.xhj.module.resident.vm.ResidentViewModel;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path is repeated literally in makeRouterBuilder, so both must change together.
 */
@Route(path = "/mine/house.view/activity/MineHouseBingActivity")
public class MineHouseBingActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMineHouseBingBinding mBind;

    protected static final String TAG = MineHouseBingActivity.class.getSimpleName();

    private List<OurHouseKeeperBean> mHouseBean;
    private HouseBingAdapter mHouseBingAdapter;
    /**
     * Row index of the last unbind tap, or -1 before any tap; the confirm handler uses it to pick
     * the user in mHouseBean.
     */
    private int currentPosition = -1;

    private TipDialog unBindDialog;
    private BindingModel mBindingModel;

    //当前房屋
    private HouseBean mCurrentHouseBean;
    private ResidentViewModel mResidentViewModel;
    /**
     * Paging cursor sent as a string: "0" means the first page, and loadListData clears the member
     * adapter before appending while it is "0". It is then replaced with the endRow the server
     * returns.
     */
    private String endRow = "0";
    private String PAGE_SIZE = "100";
    private ResidentMembersAdapter residentMembersAdapter = new ResidentMembersAdapter();

    /**
     * Gives callers a Postcard for this screen; they still have to call navigation on it to open
     * the activity.
     */
    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/mine/house.view/activity/MineHouseBingActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and handed to setCenterView together with the title string.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_mine_house_bing, null, false);

        // The view model must exist before initData runs, because initData calls updateAuditList,
        // which observes it.
        mResidentViewModel = ViewModelProviders.of(this).get(ResidentViewModel.class);
        setCenterView(mBind.getRoot(), getString(R.string.mine_personal_bing_text));
        initData();
        initListen();
    }

    private void initListen() {
        mBind.clToAudit.setOnClickListener(this);
    }

    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.rvHouseBingOwner.setLayoutManager(linearLayoutManager);
        Logger.t(TAG).i("initUI: "+mHouseBean);
        // A new layout manager and adapter are built on every list event, so the RecyclerView
        // shows the latest list. The adapter is built from mHouseBean, the same list the unbind
        // confirm indexes into, so row positions line up with it.
        mHouseBingAdapter = new HouseBingAdapter(mContext, mHouseBean);
        mBind.rvHouseBingOwner.setAdapter(mHouseBingAdapter);

        mHouseBingAdapter.setOnUnbindClick((v, position) -> {
            currentPosition = position;
            showUnBindDialog(position);
        });

        residentMembersAdapter = new ResidentMembersAdapter();
    }

    private void initData() {
        if (null == mBindingModel) {
            mBindingModel = new BindingModel(mContext.getApplicationContext());
        }
        // The stored house must be non-null here, since its room id is read at once. The same
        // object's room id is reused later by onClick, loadListData and updateAuditList.
        mCurrentHouseBean = HouseUsingMMKV.getHouse();
        // Nothing is returned here; the result comes back through onGetHouseBingEvent.
        mBindingModel.getHouseBingPerson(mCurrentHouseBean.getRoomId());

        updateAuditList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseBingEvent(BingHouseKeeperEvent event) {
        // Case 2 carries the bound-people list as data and rebuilds the list, case 3 only logs the
        // message, and other values are ignored.
        switch (event.getWhat()) {
            case 2: {
                // Unchecked cast: the event's data must be a List of OurHouseKeeperBean, or later
                // reads of its items fail with ClassCastException.
                mHouseBean = (List<OurHouseKeeperBean>) event.getData();
                Log.e(TAG, "houseBean: " + mHouseBean);
                initUI();
            }
            break;
            case 3: {
                Log.e(TAG, "houseBean--: " + event.getMessage());
            }
            break;
        }
    }

    private void showUnBindDialog(int position) {
        // Built only on the first call and reused after that; cancel and tapping outside just
        // close it.
        if (null == unBindDialog) {
            unBindDialog = new TipDialog.Builder(mContext)
                    .setCancelText(getString(R.string.common_dialog_cancel_text))
                    .setEnsureText(getString(R.string.common_dialog_ok_text))
                    .setMessage("解除房屋绑定关系人？")
                    .setCanCancelOutside(true)
                    .setCancelCickListener(dialog -> dialog.dismiss())
                    .setEnsureClickListener(dialog -> {
                        if (null != mHouseBean) {
                            // The dialog is reused, so take the position of the latest click
                            mBindingModel.unBindHouse(mHouseBean.get(currentPosition).getUserId(), TAG);
                        }
                        dialog.dismiss();

                        // Re-requests the bound people and the audit badge, so the list can
                        // reflect the unbind once the new event arrives.
                        initData();
                    }).build();
        }
        unBindDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (R.id.clToAudit == v.getId()) {
            // Opens the audit list for this room with request code 101, which onActivityResult
            // matches to refresh.
            ARouter.getInstance().build("/resident/ResidentMembersAuditListActivity")
                    .withString("key_room_id_resident_member_deal", mCurrentHouseBean.roomId)
                    .navigation(MineHouseBingActivity.this, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so even a cancelled return reloads from the first page.
        if (requestCode == 101) {
            endRow = "0";
            loadListData();
        }
    }

    private void loadListData() {
        // Each call observes a new LiveData from the view model, with this activity as lifecycle
        // owner; endRow is sent as it stands at call time.
        mResidentViewModel.memberList(mCurrentHouseBean.roomId, endRow, PAGE_SIZE)
                .observe(MineHouseBingActivity.this, new Observer<MembersListBean<ResidentMemberBean>>() {
                    @Override
                    public void onChanged(MembersListBean<ResidentMemberBean> residentMemberBeans) {
                        // While endRow is still "0", the adapter's old rows are cleared first, so
                        // a reload replaces rather than appends. A null response leaves the
                        // cleared list empty and endRow unchanged.
                        if (TextUtils.equals("0", endRow)) {
                            residentMembersAdapter.getData().clear();
                        }
                        if (residentMemberBeans != null) {
                            endRow = residentMemberBeans.getEndRow();
                            residentMembersAdapter.addData(residentMemberBeans.getList());
                        }
                    }
                });
        // The audit badge is refreshed as well, since the audit screen may have changed the
        // pending count.
        updateAuditList();
    }

    private void updateAuditList() {
        // Asks for up to 100 pending audits starting at row 0, and only uses the size of the
        // returned list.
        mResidentViewModel.auditList(mCurrentHouseBean.getRoomId(), "0", "100")
                .observe(MineHouseBingActivity.this, new Observer<BaseListBean<MembersAuditBean>>() {
                    @Override
                    public void onChanged(BaseListBean<MembersAuditBean> membersAuditBeanBaseListBean) {
                        // A null response, a null list or an empty list all hide the badge; for
                        // example, 3 pending items show "3".
                        if (membersAuditBeanBaseListBean == null || membersAuditBeanBaseListBean.getList() == null || membersAuditBeanBaseListBean.getList().isEmpty()) {
                            mBind.auditNumberTv.setVisibility(View.GONE);
                        } else {
                            mBind.auditNumberTv.setVisibility(View.VISIBLE);
                            mBind.auditNumberTv.setText(membersAuditBeanBaseListBean.getList().size() + "");
                        }
                    }
                });

    }

}
