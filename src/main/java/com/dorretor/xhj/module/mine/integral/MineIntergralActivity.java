/*
 * Shows the user's points balance and a paged, pull-to-refresh list of point records, and lets the
 * user give points to another person bound to the same house. Requests go through IntegralModel,
 * and results come back as EventBus events handled on the main thread. List events append pages
 * and move the end-row cursor, donee events fill the recipient list, and give-confirmation events
 * start a fresh refresh. Popups built with PopupWindowUtils call back into getChildView, which
 * wires each popup's controls by layout id. The chosen recipient lives in mIntergralBean, with its
 * name shown in mEdname.
 */
package com.dorretor.xhj.module.mine.integral;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.databinding.ActivityMineIntergralBinding;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.module.mine.integral.bean.IntergralListBean;
import com.dorretor.xhj.module.mine.integral.bean.SelectDoneeBean;
import com.dorretor.xhj.module.mine.integral.event.AffirDoneeEvent;
import com.dorretor.xhj.module.mine.integral.event.IntergralListEvent;
import com.dorretor.xhj.module.mine.integral.event.SelectDoneeEvent;
import com.dorretor.xhj.module.mine.integral.model.IntegralModel;
import com.dorretor.xhj.module.mine.integral.view.PopupWindowUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This path must match the one built in makeRouterBuilder, or navigation through that builder
 * finds no target.
 */
@Route(path = "/resident/MineIntergralActivity")
public class MineIntergralActivity extends BaseActivity implements View.OnClickListener, PopupWindowUtils.ViewInterface {
    private ActivityMineIntergralBinding mBinding;
    /**
     * mPopupWindow holds whichever of the give or gain popups was created last, so their isShowing
     * guards keep only one of the two open at a time; mPopupWindow1 holds the donor popup.
     */
    private PopupWindow             mPopupWindow,mPopupWindow1;
    /**
     * Set only when the give popup's views are wired in getChildView; both donor-selection
     * handlers write the chosen name into it, so a recipient can be picked only after the give
     * popup exists.
     */
    private EditText                mEdname;
    private Dialog                  mDialog;
    /**
     * Starts from the "UsableIntegral" extra and is replaced by the balance of the newest record
     * whenever a first page arrives; the give check compares the entered amount against it.
     */
    private int                     mIntegral;
    private IntegralModel           mIntegralModel;
    /**
     * 1500 ms; the refresh and load-more indicators are closed after this delay whether or not a
     * response has arrived.
     */
    private final   int REFRESH_LOAD_TIME = 500+1000;
    private DonorAdapter            mDonorAdapter;
    private IntergalRecordAdapter   mRecordAdapter;
    /**
     * Recipients cached after the first successful fetch, so later taps on the recipient row
     * reopen the dialog without a new request.
     */
    private List<SelectDoneeBean.ListBean> mBoneeList = new ArrayList<>();
    private List<IntergralListBean.ListBean> mListBean = new ArrayList<>();
    private IntergralListBean       mInterBean = new IntergralListBean();
    /**
     * Starts as an empty bean; its id, name and phone are what the give request sends once a
     * recipient is picked.
     */
    private SelectDoneeBean.ListBean mIntergralBean = new SelectDoneeBean.ListBean();
    private SelectDoneeBean         mDonBean;
    private int mPageSize = 10;
    /**
     * Paging cursor sent with each request: 0 means first page, after which it holds the end row
     * the server reported.
     */
    private int mEndRow = 0;
    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/resident/MineIntergralActivity");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and handed to setCenterView, which places it as the screen
        // content under the given title.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_mine_intergral, null, false);
        setCenterView(mBinding.getRoot(), "我的积分");
        setHeaderRightText("积分规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(
                        WebViewActivity.makeRouterBuilder(
                                getResources().getString(R.string.mine_setting_rule_text),
                                HttpApiParams.JIFEN_RULE));
            }
        });
        initView();
    }

    private void initView() {
        // Without extras mIntegral stays 0 until the first page of records supplies a balance.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            mIntegral = extras.getInt("UsableIntegral");
        }
        // Concatenating with "" passes a string; passing the int directly would call setText with
        // a resource id.
        mBinding.tvCur.setText(""+mIntegral);
        mIntegralModel = new IntegralModel(mContext.getApplicationContext());
        mBinding.jifenGive.setOnClickListener(this);
        mBinding.gainjifen.setOnClickListener(this);
        mRecordAdapter = new IntergalRecordAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mRecordAdapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mBinding.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(getApplicationContext())), -1, -2);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showLoading();
                // Resetting to 0 tells onIntergralListEvent to clear the old records and refresh
                // the balance when the reply arrives.
                mEndRow = 0;
                mIntegralModel.getIntergarlList(mPageSize, mEndRow);
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                showLoading();
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), REFRESH_LOAD_TIME);
                // Sends the cursor left by the last successful page, so the server continues after
                // the rows already shown.
                mIntegralModel.getIntergarlList(mPageSize, mEndRow);
            }
        });
        showLoading();
        mIntegralModel.getIntergarlList(mPageSize, mEndRow);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntergralListEvent(IntergralListEvent event){
        // Per the existing comments, 2 is success and 3 is error; other codes are ignored.
        switch (event.getWhat()){
            case 2: // success
                hideLoading();
                mInterBean = event.getData();
                if(mInterBean!=null && mInterBean.getList()!=null && mInterBean.getList().size()!=0 ){
                    mBinding.rlNull.setVisibility(View.GONE);
                    mBinding.li.setVisibility(View.VISIBLE);
                    // Example: a refresh sends 0, the reply brings 10 records with end row "10",
                    // the list is cleared and refilled, and the next load-more sends 10 and
                    // appends.
                    if(mEndRow==0){
                        mListBean.clear();
                        //如果是第一页显示最新积分
                        mIntegral = mInterBean.getList().get(0).getBalance();
                        mBinding.tvCur.setText(""+mIntegral);
                    }
                    // Expects the end row as a decimal integer string.
                    mEndRow = Integer.parseInt(mInterBean.getEndRow());
                    mListBean.addAll(mInterBean.getList());
                    // The same accumulated list is passed each time, so the adapter shows every
                    // page loaded so far.
                    mRecordAdapter.setNewData(mListBean);
                }else {
                    // An empty reply shows the empty state only when nothing has been loaded; an
                    // empty later page leaves existing records visible.
                    if(mListBean.size()<=0 || mListBean ==null){
                        mBinding.rlNull.setVisibility(View.VISIBLE);
                        mBinding.li.setVisibility(View.GONE);
                        mBinding.liTop.setVisibility(View.GONE);
                    }
                }


                break;
            case 3: // error
                // On error the list, cursor and balance stay as they were.
                hideLoading();
                break;
            default:
                break;
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDoneeEvent(SelectDoneeEvent event){
        switch (event.getWhat()){
            case 2: // success
                hideLoading();
                // A null reply keeps whatever recipient list was cached before.
                if(event.getData()!=null && event.getData().getList()!=null){
                    mBoneeList = event.getData().getList();
                }
                if(mBoneeList==null || mBoneeList.isEmpty()){
                    showToastyWarning("该房屋下无其他绑定人员，无法进行积分赠送");
                }else {
                    // Opens the bottom-sheet dialog; mEdname must already exist, which holds when
                    // this was reached from the give popup's recipient row.
                    initDialogDonor();
                }
                break;
            case 3: // error
                hideLoading();
                showToastyFail(event.getMessage());
                break;
            default:
                break;
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAffirDoneeEvent(AffirDoneeEvent event){
        switch (event.getWhat()){
            case 2: // success
                hideLoading();
                showToastySuccess(event.getMessage());
                // autoRefresh runs the refresh listener, which resets the cursor to 0 and reloads
                // the first page, updating the balance after the gift.
                mBinding.refreshLayout.autoRefresh();

                break;
            case 3: // error
                hideLoading();
                showToastyFail(event.getMessage());
                break;
            default:
                break;
        }

    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.jifen_give:
                getGiveJifen();
                break;
            case R.id.gainjifen:
                getGain();
                break;
            default:break;
        }
    }

    private void getGiveJifen() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        // This view serves only as the parent argument to showAtLocation; the popup content comes
        // from the layout id given to the builder.
        View layoutView = View.inflate(this, R.layout.give_jifen_pop_layout, null);
        // The builder calls back into getChildView with the give layout; outside touches are off,
        // so the popup closes only through its close icon or a valid confirm.
        mPopupWindow = new PopupWindowUtils.Builder(this)
                .setView(R.layout.give_jifen_pop_layout)
                .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(.3f)//取值0.0~1f  1f不透明
                .setAnimationStyle(R.style.dialog_style)//设置动画效果
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)//设置除自身以外触摸是否有效
                .setFocusable(true)//是否获取焦点
                .create();

        mPopupWindow.showAtLocation(layoutView, Gravity.CENTER, 0, 0);//设置依附的view以及位置

    }
    private void getGain() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        View layoutView = View.inflate(this, R.layout.gain_jifen_dialog_layout, null);
        // Same pattern as the give popup, but with a lighter background level and outside touches
        // allowed to dismiss it.
        mPopupWindow = new PopupWindowUtils.Builder(this)
                .setView(R.layout.gain_jifen_dialog_layout)
                .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(.1f)//取值0.0~1f  1f不透明
                .setAnimationStyle(R.style.dialog_style)//设置动画效果
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)//设置除自身以外触摸是否有效
                .setFocusable(true)//是否获取焦点
                .create();

        mPopupWindow.showAtLocation(layoutView, Gravity.CENTER, 0, 0);//设置依附的view以及位置

    }
    /**
     * 改变窗口透明度
     */
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not just a popup; the donor popup sets
        // it to 0.8f after a pick.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
    @Override
    public void getChildView(View view, int layoutResId) {
        // Runs once per popup creation, wiring the controls of the layout the builder just
        // inflated.
        switch (layoutResId) {
            case R.layout.give_jifen_pop_layout:
                ImageView giveDonor = view.findViewById(R.id.give_donor);
                TextView giveConfirm = view.findViewById(R.id.give_confrim);
                TextView txtGive = view.findViewById(R.id.txt_give);
                ImageView noImg = view.findViewById(R.id.no_img);
                // Kept in a field because the donor handlers, which run later, write the chosen
                // name here.
                mEdname = view.findViewById(R.id.ed_name);
                TextView curJifen = view.findViewById(R.id.cur_jifen);
                EditText edNumJifen = view.findViewById(R.id.ed_numJifen);
                LinearLayout layout = view.findViewById(R.id.give_li);
                // Shows the balance as of opening the popup; a later refresh does not update this
                // text.
                curJifen.setText("当前积分："+mIntegral);
                txtGive.setText("赠送给 \t\t");
                noImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        // The close icon also closes the donor popup if one was created.
                        if(mPopupWindow1!=null){
                            mPopupWindow1.dismiss();
                        }

                    }
                });
                giveConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String trim = edNumJifen.getText().toString().trim();
                        String name = mEdname.getText().toString().trim();
                        // Example with a balance of 30: empty or "0" is rejected as invalid, "50"
                        // exceeds the balance, "20" with no recipient asks for one, and "20" with
                        // a recipient sends the request.
                        if(trim.isEmpty() || Integer.parseInt(trim)<=0){
                            ToastUtils.showShort(MineIntergralActivity.this,"您输入的积分值无效");
                        }else {
                            if(Integer.parseInt(trim)>mIntegral ){
                                ToastUtils.showShort(MineIntergralActivity.this,"您输入的积分值超出您的积分余额无法完成赠送");
                            }else if(name.isEmpty()){
                                ToastUtils.showShort(MineIntergralActivity.this,"请选择受赠人");
                            }else {
                                showLoading();
                                // The popup closes right away; success or failure comes back
                                // through onAffirDoneeEvent.
                                mIntegralModel.getAffirDonee(""+mIntergralBean.getPersonId(), mIntergralBean.getCustName(),mIntergralBean.getPhone(), Integer.parseInt(trim));
                                mPopupWindow.dismiss();
                            }
                        }

                    }
                });
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First tap fetches up to mPageSize recipients from row 0, and the dialog
                        // opens in onSelectDoneeEvent; later taps reuse the cached list.
                        if(mBoneeList==null || mBoneeList.isEmpty()){
                            showLoading();
                            mIntegralModel.getSelectDonee(mPageSize, 0);
                        }else {
                            initDialogDonor();
                        }


                    }
                });
                break;
            case R.layout.donor_jifen_pop_layout:
                // Wiring for the donor popup built in initDonor: picking a recipient records it,
                // fills the name field, closes mPopupWindow1 and sets the window alpha to 0.8f.
                mDonorAdapter = new DonorAdapter(MineIntergralActivity.this);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(mDonorAdapter);
                mDonorAdapter.setNewData(mBoneeList);
                mDonorAdapter.setOnItemClickListener(new DonorAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(SelectDoneeBean.ListBean bean) {
                        mIntergralBean = bean;
                        mEdname.setText(bean.getCustName());
                        mPopupWindow1.dismiss();
                        backgroundAlpha(0.8f);
                    }
                });
                break;
            case R.layout.gain_jifen_dialog_layout:
                ImageView dismiss = view.findViewById(R.id.no_img);
                dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void initDialogDonor() {
        // A bottom-sheet Dialog with a fresh adapter on each call, filled from the cached
        // recipient list.
        mDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View layoutView = View.inflate(this, R.layout.donor_jifen_pop_layout, null);
        RecyclerView recyclerView = layoutView.findViewById(R.id.recyclerView);
        mDonorAdapter = new DonorAdapter(MineIntergralActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mDonorAdapter);
        mDonorAdapter.setNewData(mBoneeList);
        mDialog.setContentView(layoutView);//加载dialog的布局
        Window window = mDialog.getWindow();//获取window对象
        // Without a window the method returns before show, so no dialog appears.
        if(window == null){
            return;
        }
        window.setGravity(Gravity.BOTTOM);//设置居于底部
        WindowManager.LayoutParams layoutParams = window.getAttributes();//获取窗口的属性
        layoutParams.gravity = Gravity.BOTTOM;//设置属性
        // Full screen width, anchored to the bottom edge.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度全屏
        window.setAttributes(layoutParams);
        mDialog.show();//显示dilog
        // Picking a row records the recipient for the give request, shows its name in the give
        // popup, and closes the dialog.
        mDonorAdapter.setOnItemClickListener(new DonorAdapter.OnItemClickListener() {
            @Override
            public void onClick(SelectDoneeBean.ListBean bean) {
                mIntergralBean = bean;
                mEdname.setText(bean.getCustName());
                mDialog.dismiss();
            }
        });
    }

    private void initDonor() {
        // Ignores repeat calls while the donor popup is showing; its rows are wired by the donor
        // case of getChildView.
        if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.donor_jifen_pop_layout, null);
        mPopupWindow1 = new PopupWindowUtils.Builder(this)
                .setView(R.layout.donor_jifen_pop_layout)
                .setWidthAndHeight((int)LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(.3f)//取值0.0~1f  1f不透明
                .setAnimationStyle(R.style.dialog_style)//设置动画效果
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)//设置除自身以外触摸是否有效
                .setFocusable(true)//是否获取焦点
                .create();

        mPopupWindow1.showAtLocation(view, Gravity.BOTTOM, 0, 0);//设置依附的view以及位置
    }
}
