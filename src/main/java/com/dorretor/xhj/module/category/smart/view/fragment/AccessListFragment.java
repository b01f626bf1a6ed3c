/*
 * Shows a paged list of access records for the house returned by HouseUsingMMKV.getHouse(), with
 * pull-to-refresh and load-more. Each request goes through FaceModel. The reply arrives as a
 * GetAccessRecordEvent on the main thread and is filtered by TAG. Its rows are appended to
 * accessList, the same list the adapter holds, and its endRow becomes the cursor for the next
 * load-more. EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.dorretor.xhj.module.category.smart.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainCategoryAccessRecordFragmentBinding;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;
import com.dorretor.xhj.module.category.smart.bean.VisitorListBean;
import com.dorretor.xhj.module.category.smart.event.GetAccessRecordEvent;
import com.dorretor.xhj.http.modle.FaceModel;
import com.dorretor.xhj.module.category.smart.view.adapter.AccessRecordAdapter;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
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

public class AccessListFragment extends Fragment {
    private Context context;
    MainCategoryAccessRecordFragmentBinding mBind;
    AccessRecordAdapter adapter;
    /**
     * TAG doubles as the request tag, so replies to other screens' requests are ignored.
     */
    public static final String TAG = AccessListFragment.class.getSimpleName();
    public static final String BUNDLE_TYPE = "type";

    String recordType;
    HouseBean houseBean;
    public static AccessListFragment newInstance() {
        Bundle bundle = new Bundle();
        AccessListFragment fragment = new AccessListFragment();
        fragment.setArguments( bundle );
        return fragment;
    }

    /**
     * Milliseconds the refresh and load-more indicators stay up. They close on this timer, not
     * when the reply arrives.
     */
    final int REFRESH_LOAD_TIME=1500;
    VisitorListBean accessListBean;
    List<VisitorBean> accessList=new ArrayList<>();
    final String PAGE_SIZE="10";
    /**
     * Paging cursor: "0" asks for the first page, and each non-empty reply replaces it with its
     * endRow.
     */
    String accessEndRow="0";
    FaceModel faceModel;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The check avoids EventBus's error on a second registration if the view is recreated
        // while still registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mBind =  DataBindingUtil.inflate(inflater, R.layout.main_category_access_record_fragment,container,false);
        context =mBind.getRoot().getContext();


        faceModel = new FaceModel(context.getApplicationContext());

        return mBind.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);
        recordType = getArguments().getString(BUNDLE_TYPE);

        // houseBean supplies the room id for every request, so it must be non-null by the time
        // initData runs.
        houseBean= HouseUsingMMKV.getHouse();

        initUI();

    }

    private void initUI(){
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(getContext())),-1,-2);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor first makes the success handler clear the old rows rather
                // than append to them.
                accessEndRow="0";
                initData(accessEndRow);
                new Handler().postDelayed(() -> {
                    refreshLayout.finishRefresh();
                },REFRESH_LOAD_TIME);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> {
                    refreshLayout.finishLoadMore();
                },REFRESH_LOAD_TIME);
                initData(accessEndRow);
            }

        });


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AccessRecordAdapter(context, accessList);
        mBind.recyclerView.setAdapter(adapter);


        // Fires the refresh listener once so the first page loads when the screen opens.
        mBind.refreshLayout.autoRefresh();

    }

    private void initData(String endRow) {

        faceModel.getAccessRecord(houseBean.getRoomId(),endRow,PAGE_SIZE,TAG);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAccessRecordEvent(GetAccessRecordEvent event){
        if(event.getRequestTag().equals(TAG)){
            int what=event.getWhat();
            // 2: success, 3: failure
            switch (what){
                case 2:
                    accessListBean=event.getData();
                    if(accessListBean!=null&&accessListBean.getList()!=null&&accessListBean.getList().size()!=0){
                        // A cursor of "0" means this reply answers a refresh, so stale rows go
                        // first; otherwise the page is appended. For example, a first page
                        // returning endRow "10" makes the next load-more send "10".
                        if(accessEndRow.equals("0")){
                            accessList.clear();
                        }
                        accessEndRow=accessListBean.getEndRow();
                        accessList.addAll(accessListBean.getList());
                        // The count is updated before setNewData so the adapter's stored size
                        // matches the list it receives.
                        adapter.setListCount(accessList.size());
                        adapter.setNewData(accessList);
                        mBind.llEmpty.setVisibility(View.GONE);
                        mBind.refreshLayout.setVisibility(View.VISIBLE);
                    }else {
                        if(accessList==null||accessList.size()==0){
                            mBind.llEmpty.setVisibility(View.VISIBLE);
                            mBind.refreshLayout.setVisibility(View.GONE);
                        }
                    }

                    break;
                case 3:
                    ((BaseActivity)getActivity()).showToastyFail(event.getMessage());
                    break;
                default:
            }

        }
    }




}
