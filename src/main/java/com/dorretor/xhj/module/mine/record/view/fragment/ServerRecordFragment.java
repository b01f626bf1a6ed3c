/*
 * Shows a paged, pull-to-refresh list of one type of service record for the current house;
 * RecordModel fetches each page and the result comes back through EventBus. onCreateView registers
 * for events and inflates the binding, then onActivityCreated reads the type argument and the
 * stored house before initUI wires the listeners and adapter and starts an automatic refresh. Each
 * request carries a tag built from TAG and the record type, so the event handler ignores responses
 * meant for other instances. endRow is the paging cursor: "0" means the next response replaces the
 * list, and any other value means it is appended.
 */
package com.dorretor.xhj.module.mine.record.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MineRecordServerRecordFragmentBinding;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.message.event.SetReadEvent;
import com.dorretor.xhj.module.mine.record.bean.RecordBean;
import com.dorretor.xhj.module.mine.record.bean.RecordListBean;
import com.dorretor.xhj.module.mine.record.event.ActionGoBackRefreshEvent;
import com.dorretor.xhj.module.mine.record.event.GetRecordListEvent;
import com.dorretor.xhj.module.mine.record.model.RecordModel;
import com.dorretor.xhj.module.mine.record.view.adapter.ServerRecordAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerRecordFragment extends Fragment {

    public final static String TAG = ServerRecordFragment.class.getSimpleName();
    public final static String BUNDLE_TYPE = "type";

    MineRecordServerRecordFragmentBinding mBind;

    RecordModel recordModel;
    HouseBean houseBean;

    RecordListBean recordListBean;
    List<RecordBean> recordBeanList;
    ServerRecordAdapter adapter;
    /**
     * Milliseconds after which the refresh and load-more indicators are closed, whether or not the
     * response has arrived.
     */
    final int REFRESH_LOAD_TIME = 1500;
    String recordType;
    private Context context;

    final String PAGE_SIZE = "20";
    /**
     * Set to the server's endRow after each non-empty page, and sent as the start of the next
     * load-more.
     */
    String endRow = "0";

    /**
     * The list is created once and the adapter keeps this same instance, so later loads change it
     * in place.
     */
    public ServerRecordFragment() {
        recordBeanList = new ArrayList<>();
    }

    /**
     * The type goes into the arguments so that onActivityCreated can read it back, which means the
     * fragment must be built through this method.
     */
    public static ServerRecordFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TYPE, type);
        ServerRecordFragment mFragment = new ServerRecordFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView unregisters, so the check stops a second register call when the view is
        // created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mBind = DataBindingUtil.inflate(inflater, R.layout.mine_record_server_record_fragment, container, false);
        context = mBind.getRoot().getContext();
        // The model gets the application context, so it does not hold on to the view's context.
        recordModel = new RecordModel(context.getApplicationContext());

        return mBind.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recordType = getArguments().getString(BUNDLE_TYPE);
        // The house is read once, and initData later takes its room id, so every request uses the
        // house that is current at this point.
        houseBean = HouseUsingMMKV.getHouse();

        initUI();

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initUI() {

        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(getContext())), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the response handler clear the old items before it
                // adds the first page.
                endRow = "0";
                initData(endRow);

                // The indicator closes after a fixed delay instead of when data arrives.
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);

            }
        });

        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), REFRESH_LOAD_TIME);
                // Sends the cursor left by the last non-empty page, so an empty reply leaves it
                // unchanged and the next load-more asks for the same rows again.
                initData(endRow);
            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ServerRecordAdapter(context, recordBeanList, recordType);
        mBind.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The record is read from the clicked view's tag, and the click is ignored when the
            // tag is missing or is not a RecordBean.
            Object tag = view.getTag();
            if (tag == null || !(tag instanceof RecordBean)) {
                return;
            }
            RecordBean bean = (RecordBean) tag;

            String title = null;
            // Types "4" and "5" share the bill title. Any other type takes its title from
            // evaluate, and if evaluate is empty the title stays null.
            switch (bean.getType()) {
                case "4":
                case "5":
                    title = context.getString(R.string.mine_record_server_bill_text);
                    break;
                case "2":
                    title = context.getString(R.string.mine_record_server_repair_text);
                    break;
                case "3":
                    title = context.getString(R.string.mine_record_server_complaint_text);
                    break;
                case "1":
                    title = context.getString(R.string.mine_record_server_report_text);
                    break;
                default:
                    if (!TextUtils.isEmpty(bean.getEvaluate())) {
                        if (bean.getEvaluate().equals("1")) {
                            title = context.getString(R.string.mine_record_server_finish_server_evaluate_text);
                        } else {
                            title = context.getString(R.string.mine_record_server_finish_server_detail_text);
                        }
                    }
            }

            ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(title, bean.getH5Url()));
        });
        adapter.setOnEvaluateClick((view, position) -> {
            // position indexes recordBeanList, the list the adapter was given. A status of "5"
            // opens evaluateH5Url with the evaluate title, and any other status opens h5Url with
            // the detail title.
            RecordBean bean = recordBeanList.get(position);
            boolean isEvaluate = TextUtils.equals("5", bean.getStatus());
            if (isEvaluate) {
                ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_record_server_finish_server_evaluate_text), bean.getEvaluateH5Url()));
            } else {
                ((BaseActivity) getActivity()).jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_record_server_finish_server_detail_text), bean.getH5Url()));
            }
        });

        // autoRefresh runs onRefresh, so the first page loads with endRow "0".
        mBind.refreshLayout.autoRefresh();
    }

    private void initData(String page) {
        // For type "2" the tag is "ServerRecordFragment_2", and onGetRecordListEvent compares
        // against it.
        recordModel.getRecordList(page, recordType, PAGE_SIZE, houseBean.getRoomId(), TAG + "_" + recordType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecordListEvent(GetRecordListEvent event) {
        if (event.getRequestTag().equals(TAG + "_" + recordType)) {
            // Only what == 2 is handled, and every other value leaves the list and views as they
            // are.
            if (event.getWhat() == 2) {
                recordListBean = event.getData();
                if (recordListBean != null && recordListBean.getList() != null && recordListBean.getList().size() != 0) {

                    // This check runs before endRow is replaced, so it tests the cursor that the
                    // request was sent with.
                    if (endRow.equals("0")) {
                        recordBeanList.clear();
                    }
                    endRow = recordListBean.getEndRow();
                    recordBeanList.addAll(recordListBean.getList());
                    // The count is set before the same list instance is handed back to the
                    // adapter.
                    adapter.setListCount(recordBeanList.size());
                    adapter.setNewData(recordBeanList);

                    mBind.llEmpty.setVisibility(View.GONE);
                    mBind.refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty page shows the empty view only when no items are held, so a
                    // load-more past the last page keeps the current list on screen.
                    if (recordBeanList == null || recordBeanList.size() == 0) {
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                        mBind.refreshLayout.setVisibility(View.GONE);
                    }
                }

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetReadEvent(SetReadEvent event) {
        // The value is read but nothing is done with it.
        event.getWhat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionGoBackRefreshEvent(ActionGoBackRefreshEvent event) {
        // Reloads from the first page through onRefresh.
        mBind.refreshLayout.autoRefresh();
    }
}
