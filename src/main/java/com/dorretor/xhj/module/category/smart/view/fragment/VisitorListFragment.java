/*
 * Shows a paged list of visitor records for the house returned by HouseUsingMMKV.getHouse().
 * Tapping a row's share button reopens a dialog for sending the invitation by SMS or WeChat. On
 * refresh, visitorEndRow is reset to "0" and FaceModel is asked for PAGE_SIZE rows tagged with
 * TAG. The reply comes back as a GetVisitorRecordEvent on the main thread and is appended to
 * visitorList, the list the adapter also holds. EventBus registration spans onCreateView to
 * onDestroyView, and initUI runs in onActivityCreated after the binding exists.
 */
package com.dorretor.xhj.module.category.smart.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.wechat.Wechat;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainCategoryVisitorRecordFragmentBinding;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;
import com.dorretor.xhj.module.category.smart.bean.VisitorListBean;
import com.dorretor.xhj.module.category.smart.event.GetVisitorRecordEvent;
import com.dorretor.xhj.http.modle.FaceModel;
import com.dorretor.xhj.module.category.smart.view.adapter.VisitorRecordAdapter;
import com.dorretor.xhj.module.category.smart.view.widget.dialog.VisitorAddSuccessDialog;
import app.menu.JShareAuthManager;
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

public class VisitorListFragment extends Fragment {
    private Context context;
    MainCategoryVisitorRecordFragmentBinding mBind;
    VisitorRecordAdapter adapter;
    /**
     * TAG is also the request tag, so replies to other screens' requests are ignored.
     */
    public static final String TAG = VisitorListFragment.class.getSimpleName();
    public static final String BUNDLE_TYPE = "type";

    String recordType;
    HouseBean houseBean;
    public static VisitorListFragment newInstance() {
        Bundle bundle = new Bundle();
        VisitorListFragment fragment = new VisitorListFragment();
        fragment.setArguments( bundle );
        return fragment;
    }

    /**
     * Milliseconds the header or footer indicator stays up; closing is timed, not tied to the
     * reply.
     */
    final int REFRESH_LOAD_TIME=1500;
    VisitorListBean visitorListBean;
    List<VisitorBean> visitorList=new ArrayList<>();
    final String PAGE_SIZE="10";
    /**
     * "0" requests the first page, and each non-empty reply replaces it with its own endRow.
     */
    String visitorEndRow="0";
    FaceModel faceModel;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The guard avoids EventBus's error on a second registration if the view is recreated
        // before unregistering.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mBind =  DataBindingUtil.inflate(inflater, R.layout.main_category_visitor_record_fragment,container,false);
        context =mBind.getRoot().getContext();


        faceModel = new FaceModel(context.getApplicationContext());
        return mBind.getRoot();
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);
        recordType = getArguments().getString(BUNDLE_TYPE);

        // The saved house gives the room id for every request, so it must be non-null by the time
        // initData runs.
        houseBean= HouseUsingMMKV.getHouse();

        initUI();

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initUI(){
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(getContext())),-1,-2);
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting first makes the success handler clear the old rows rather than append
                // to them.
                visitorEndRow="0";
                initData(visitorEndRow);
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
                initData(visitorEndRow);
            }

        });


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VisitorRecordAdapter(context, visitorList);
        mBind.recyclerView.setAdapter(adapter);

        // The adapter position indexes visitorList directly, which works because the adapter was
        // built on visitorList and is refreshed with it.
        adapter.setOnShareClick((view, position) -> {
            VisitorBean visitor = visitorList.get(position);
            if(visitor!=null){
                initVisitorAddSuccessDialog(visitor);
            }

        });
        // Taps on the add button are accepted but do nothing.
        adapter.setOnVisitorClick((view, position) -> {});

        // Fires the refresh listener once so the first page loads when the screen opens.
        mBind.refreshLayout.autoRefresh();

    }

    private void initData(String endRow) {

        faceModel.getVisitorRecord(houseBean.getRoomId(),endRow,PAGE_SIZE,TAG);

    }

    VisitorAddSuccessDialog visitorAddSuccessDialog;
    /**
     * The dialog ignores touches outside it. The field holds the dialog so its own cancel button
     * can dismiss it.
     */
    private void initVisitorAddSuccessDialog(VisitorBean visitorBean){
        visitorAddSuccessDialog =
                new VisitorAddSuccessDialog.Builder(getActivity())
                .setVisitorBean(visitorBean)
                .setCanCancelOutside(false)
                .setCancelCickListener(v -> {
                    visitorAddSuccessDialog.dismiss();
                })
                .setSmsClickListener(v -> {
                    // The SMS app opens only when the number passes the platform's global-number
                    // check; otherwise the tap does nothing. The smsto: URI prefills the recipient
                    // and sms_body prefills the text.
                    if(PhoneNumberUtils.isGlobalPhoneNumber(visitorBean.getVisitorPhoneNo())) {
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+visitorBean.getVisitorPhoneNo()));
                        smsIntent.putExtra("sms_body", visitorBean.getSmsContent());
                        startActivity(smsIntent);
                    }
                })
                .setWechatClickListener(v -> {
                    // Content over 512 characters is cut to its first 512, so 600 becomes 512. The
                    // bean itself is changed, so a later SMS from the same dialog sends the
                    // shortened text.
                    if(visitorBean.getSmsContent().length()>512){
                        visitorBean.setSmsContent(visitorBean.getSmsContent().substring(0,512));
                    }
                    JShareAuthManager.getInstance(getActivity()).share(Wechat.Name, getString(R.string.main_category_visitor_title_text), visitorBean.getSmsContent(), visitorBean.getShareH5Url(),"",null);
                })

                .build();
        visitorAddSuccessDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVisitorRecordEvent(GetVisitorRecordEvent event){
        if(event.getRequestTag().equals(TAG)){
            int what=event.getWhat();
            // 2: success, 3: failure
            switch (what){
                case 2:
                    visitorListBean=event.getData();
                    if(visitorListBean!=null&&visitorListBean.getList()!=null&&visitorListBean.getList().size()!=0){
                        // A cursor of "0" marks a refresh reply, so old rows go first; otherwise
                        // the page is appended. For example, a first page returning endRow "10"
                        // makes the next load-more send "10".
                        if(visitorEndRow.equals("0")){
                            visitorList.clear();
                        }
                        visitorEndRow=visitorListBean.getEndRow();
                        visitorList.addAll(visitorListBean.getList());
                        // The count is set before setNewData so the adapter's size matches the
                        // list it receives.
                        adapter.setListCount(visitorList.size());
                        adapter.setNewData(visitorList);
                        mBind.llEmpty.setVisibility(View.GONE);
                        mBind.refreshLayout.setVisibility(View.VISIBLE);
                    }else {
                        if(visitorList==null||visitorList.size()==0){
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
