/*
 * Shows a record screen with one tab and one pager page per record type fetched from the server.
 * onCreate builds an empty pager, then initData loads the saved house. If that house has no
 * community id, the in-use house is requested first, and its EventBus reply starts the record-type
 * request; otherwise the types are requested at once. When the types arrive, initUI runs again to
 * rebuild the adapter, the tab mediator and the page callback around the new list, and it selects
 * the tab whose index came in the PAYMENT_BILL extra. A failure in either request hides the pager
 * and shows the empty view.
 */
package com.dorretor.xhj.module.mine.record.view.activity;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import helper.DensityUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MineRecordServerRecordActivityBinding;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.event.GetUsingHouseEvent;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.mine.record.bean.RecordTypeBean;
import com.dorretor.xhj.module.mine.record.event.GetRecordTypeEvent;
import com.dorretor.xhj.module.mine.record.model.RecordModel;
import com.dorretor.xhj.module.mine.record.view.fragment.ServerRecordFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务记录
 */
@Route(path = "/mine/record/ServerRecordActivity")
public class ServerRecordActivity extends BaseActivity
{
    protected static final String TAG = "ServerRecordActivity";
    private MineRecordServerRecordActivityBinding mBind;

    private HouseBean mHouseBean;

    /**
     * Both models are created lazily in initData with the application context; their results come
     * back as EventBus events tagged with TAG.
     */
    private BindingModel mBindingModel;
    private RecordModel mRecordModel;
    /**
     * Kept so that a later initUI can detach the previous mediator before a new one is attached to
     * the same tab layout and pager.
     */
    private TabLayoutMediator mTabLayoutMediator;
    /**
     * Starts empty so that the first initUI, which runs before any data arrives, builds a pager
     * with zero pages instead of failing; the record-type reply replaces the whole list.
     */
    private List<RecordTypeBean> mRecordTypeBeans = new ArrayList<>();
    /**
     * Intent extra key that holds the index of the tab to open; when the extra is missing, initUI
     * falls back to 0, the first tab.
     */
    public static final String PAYMENT_BILL = "PAYMENT_BILL";

    public static Postcard makeRouterBuilder()
    {
        return ARouter.getInstance()
                .build("/mine/record/ServerRecordActivity");
    }

    /**
     * The int is read back in initUI as a tab index, e.g. type 2 opens the third tab once the
     * types have loaded.
     */
    public static Postcard makeRouterBuilder(int type)
    {
        return ARouter.getInstance()
                .build("/mine/record/ServerRecordActivity").withInt(PAYMENT_BILL,type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_record_server_record_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.mine_record_server_title_text));
        // initUI runs here with the type list still empty, and again from onGetRecordTypeEvent
        // once the list is known.
        initUI();
        initData();
    }



    private void initUI()
    {
        int recordType=getIntent().getIntExtra(PAYMENT_BILL,0);
        // Each page is built from the type at the same index in mRecordTypeBeans, so pages and
        // tabs line up by position.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(getSupportFragmentManager(),getLifecycle()){
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return ServerRecordFragment.newInstance(mRecordTypeBeans.get(position).getType());
            }

            @Override
            public int getItemCount() {
                return mRecordTypeBeans.size();
            }
        };
        mBind.viewpager.setAdapter(fragmentStateAdapter);
        // Removing the callback before adding it keeps a single registration when initUI runs
        // twice; changeCallback is a field initializer, so it already exists by the time onCreate
        // reaches this line.
        mBind.viewpager.unregisterOnPageChangeCallback(changeCallback);
        // The limit below keeps every other page alive: 4 types give a limit of 3, while with 0 or
        // 1 type size - 1 would fall below 1, so the default is used.
        mBind.viewpager.registerOnPageChangeCallback(changeCallback);
        // 限制值必须大于 0 或为默认值
        mBind.viewpager.setOffscreenPageLimit(mRecordTypeBeans.size() > 1
                ? mRecordTypeBeans.size() - 1 : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);

        // Detaching the previous mediator unhooks it from the pager and the tab layout, so two
        // mediators never rebuild the same tabs.
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
        }
        // Each tab gets a TextView as its custom view, and onPageSelected reads it back and casts
        // it, so the custom view must stay a TextView; the color list picks the deep color when
        // selected and dark gray otherwise, until onPageSelected sets fixed colors.
        mTabLayoutMediator = new TabLayoutMediator(mBind.tabLayout, mBind.viewpager, (tab, position) -> {
            TextView textView = new TextView(mContext);
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected}, // 选中状态
                    new int[]{},
            };
            int[] colors = new int[]{
                    ContextCompat.getColor(mContext, R.color.main_deep_color),
                    ContextCompat.getColor(mContext, R.color.main_dark_gray_color),
            };
            ColorStateList csl = new ColorStateList(states, colors);
            textView.setText(mRecordTypeBeans.get(position).getName());
            textView.setTextSize(14);
            textView.setTextColor(csl);
            tab.setCustomView(textView);
        });
        mTabLayoutMediator.attach();
        // On the first call the type list is still empty, so no tab exists and getTabAt returns
        // null.
        mBind.tabLayout.selectTab(mBind.tabLayout.getTabAt(recordType));
    }

    /**
     * Restyles every tab on each page change: all tabs get a fixed 72 x 28 dp size and centered
     * 14sp text, the selected one white on the selected background and the others dark gray on the
     * unselected background.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = mBind.tabLayout.getTabCount();
            LinearLayout.LayoutParams params;
            TabLayout.Tab item;
            int height = DensityUtil.dp2px(ServerRecordActivity.this, 28);
            int width = DensityUtil.dp2px(ServerRecordActivity.this, 72);
            for (int index = 0; index < tabCount; index++) {
                item = mBind.tabLayout.getTabAt(index);
                TextView tabView = (TextView) item.getCustomView();
                params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.height = height;
                tabView.setLayoutParams(params);
                if (item.getPosition() == position) {
                    tabView.setTextSize(14);
                    tabView.setGravity(Gravity.CENTER);
                    tabView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    tabView.setBackgroundResource(R.drawable.mine_server_tablayout_select_background_sharp);
                } else {
                    tabView.setTextSize(14);
                    tabView.setTypeface(Typeface.DEFAULT);
                    tabView.setGravity(Gravity.CENTER);
                    tabView.setTextColor(ContextCompat.getColor(mContext,R.color.main_dark_gray_color));
                    tabView.setBackgroundResource(R.drawable.mine_server_tablayout_un_select_background_sharp);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };


    private void initData()
    {
        mHouseBean = HouseUsingMMKV.getHouse();
        // The loading indicator is hidden only by a what 2 or 3 reply in onGetRecordTypeEvent, or
        // by a what 3 reply in onGetUsingHouseEvent.
        showLoading();
        if (mBindingModel == null)
        {
            mBindingModel = new BindingModel(mContext.getApplicationContext());
        }
        if (mRecordModel == null)
        {
            mRecordModel = new RecordModel(mContext.getApplicationContext());
        }
        // Without a community id the in-use house is fetched first, and the type request follows
        // in onGetUsingHouseEvent; otherwise the types are requested at once.
        if (TextUtils.isEmpty(mHouseBean.getCommId())) {
            mBindingModel.getUsingHouse(TAG, false);
        } else {
            mRecordModel.getRecordType(TAG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        /**
         * 统计页面停留耗时
         */
        MobclickAgent.onPageStart("duration_all_record");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the timer that onResume started; the page name must match the one passed to
        // onPageStart.
        MobclickAgent.onPageEnd("duration_all_record");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When isFastDoubleClick reports a rapid repeat, the down event is consumed here and never
        // reaches the views, so the whole tap is dropped; other actions pass through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUsingHouseEvent(GetUsingHouseEvent event)
    {
        // Only replies to requests made with this screen's TAG are handled; events for other
        // requesters are ignored.
        if (event.getRequestTag().equals(TAG))
        {
            // what == 2 goes on to the types; a failure (3) ends the loading with the empty view.
            switch (event.getWhat()) {
                case 2:
                    mHouseBean = event.getData();
                    // The loading indicator stays visible here and is hidden when the record-type
                    // reply arrives.
                    mRecordModel.getRecordType(TAG);
                    break;
                case 3:
                    hideLoading();
                    mBind.viewpager.setVisibility(View.GONE);
                    mBind.llEmpty.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecordTypeEvent(GetRecordTypeEvent event) {
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    // The list from the event replaces the field, and initUI then rebuilds the
                    // pager, tabs and callback around it before selecting the requested tab.
                    mRecordTypeBeans = event.getData();
                    initUI();
                    break;
                case 3:
                    hideLoading();
                    mBind.viewpager.setVisibility(View.GONE);
                    mBind.llEmpty.setVisibility(View.VISIBLE);
                    break;
                // Any other what value is ignored and leaves the loading indicator showing.
                default:
                    break;
            }
        }
    }



}
