/*
 * Shows a paged, pull-to-refresh list of messages and marks them as read. A single message is
 * marked when it is opened, and every message can be marked at once from the header icon. Requests
 * go out through MessageModel, and results come back later as EventBus events to the two
 * @Subscribe methods on the main thread. Between a request and its reply the activity keeps the
 * paging cursor endRow, the messageList the adapter shows, and the bean and position of the last
 * opened item. A refresh resets endRow to "0" so the reply replaces the list, while load-more
 * sends the cursor from the previous reply so that reply is appended.
 */
package com.dorretor.xhj.module.home.message.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.databinding.MainHomeMessageListActivityBinding;
import com.dorretor.xhj.module.category.main.event.RefreshMessageStatusEvent;
import com.dorretor.xhj.module.home.message.bean.MessageBean;
import com.dorretor.xhj.module.home.message.bean.MessageListBean;
import com.dorretor.xhj.module.home.message.event.GetMessageListEvent;
import com.dorretor.xhj.module.home.message.event.SetReadEvent;
import com.dorretor.xhj.module.home.message.model.MessageModel;
import com.dorretor.xhj.module.home.message.view.adapter.MessageAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/message/MessageActivity")
public class MessageActivity extends BaseActivity {

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/home/message/MessageActivity");
    }

    static final String NEWS_TYPE = "NEWS_TYPE";
    static final String NEWS_TITLE = "NEWS_TITLE";

    protected static final String TAG = "MessageActivity";
    /**
     * Number of rows asked for per page, sent as a string with every list request.
     */
    final String PAGE_SIZE = "10";
    /**
     * Milliseconds after which the refresh or load-more indicator is closed, whether or not the
     * reply has arrived.
     */
    final int REFRESH_LOAD_TIME = 1500;

    /**
     * Tells onSetReadEvent what to update. -1 means the last read request covered every message.
     * Any other value is the adapter position of the item last opened, and only that row is
     * redrawn.
     */
    int currentPosition = -1;

    /**
     * Paging cursor: "0" asks for the first page, and each list reply replaces it with the value
     * it carries. It is also part of the request tag, so it decides which replies are accepted.
     */
    String endRow = "0";

    MainHomeMessageListActivityBinding mBind;

    MessageAdapter adapter;

    /**
     * Filled in place and handed to the adapter again with setNewData after each page, so the
     * adapter and the read handlers work on the same beans.
     */
    List<MessageBean> messageList = new ArrayList<>();

    MessageModel messageModel;

    TipDialog readDialog;

    MessageListBean messageListBean;

    /**
     * The bean whose single read request is pending. Its id picks the entry to flag when the reply
     * comes.
     */
    MessageBean currentMessageBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because the root view is handed to setCenterView together with
        // the title.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_home_message_list_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.main_home_message_title_text));
        messageModel = new MessageModel(mContext.getApplicationContext());
        initUI();
    }

    private void initUI() {
        // The header icon only opens the confirmation dialog. Nothing is marked read until its OK
        // button is pressed.
        setHeaderRightIcon(R.mipmap.home_message_ic_all, item -> {
            showReadDialog();
            return false;
        });
        mBind.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mBind.refreshLayout.setRefreshFooter(new RefreshFooterWrapper(new ClassicsHeader(mContext)),-1,-2);

        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes the tag TAG + "0" and makes the reply clear
                // the old list before adding rows.
                endRow = "0";
                initData(endRow);
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(), REFRESH_LOAD_TIME);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 在1500ms之后结束加载
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), REFRESH_LOAD_TIME);
                // endRow here is the cursor from the last accepted reply, so the request asks for
                // the page that follows the rows already shown.
                initData(endRow);
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new MessageAdapter(mContext, messageList);
        mBind.recyclerView.setAdapter(adapter);
        // Each item view carries its MessageBean as its tag. A click on a view without such a tag
        // does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object oTag = view.getTag();
            if (oTag != null && oTag instanceof MessageBean) {
                MessageBean messageBean = (MessageBean) oTag;
                // Navigates first, then records the bean and position and asks to mark it read.
                // The read reply is handled in onSetReadEvent using the two fields set here.
                RouterActionJump.routeAction(MessageActivity.this, null, messageBean.getAndroidActivity(), 0, messageBean.getClientType(), messageBean.getNavTitle(), messageBean.getH5Url(), true, messageBean.getExtraParameter());
                currentMessageBean = messageBean;
                currentPosition = position;
                // A single message is sent as its id with false. The "mark all" path sends id 0
                // with true instead.
                messageModel.setRead(messageBean.getId(), false);
            }
        });
        // Triggers the refresh listener above, which loads the first page.
        mBind.refreshLayout.autoRefresh();
    }

    /**
     * 分页获取消息列表
     */
    private void initData(String endRow) {
        if (messageModel == null) {
            messageModel = new MessageModel(mContext.getApplicationContext());
        }
        // The tag ties the reply to this cursor. For example, endRow "20" gives the tag
        // "MessageActivity20", and onGetMessageListEvent accepts only a reply carrying that tag
        // while endRow is still "20".
        messageModel.getMessageList(endRow, PAGE_SIZE, TAG + endRow);
    }

    private void showReadDialog() {
        // The dialog is built on first use and then reused on later taps.
        if (readDialog == null) {
            readDialog = new TipDialog.Builder(mContext)
                    .setCancelText(getString(R.string.common_dialog_cancel_text))
                    .setEnsureText(getString(R.string.common_dialog_ok_text))
                    .setContent(getString(R.string.main_home_message_dialog_text))
                    .setCanceledOnTouchOutside(true)
                    .setCancelListener(dialog -> dialog.dismiss())
                    .setEnsureListener(dialog -> {
                        // With nothing loaded, no request is sent and the dialog just closes.
                        if (messageList != null && messageList.size() > 0) {
                            // -1 makes the read reply flag every loaded item and redraw the whole
                            // list instead of one row.
                            currentPosition = -1;
                            messageModel.setRead(0, true);
                        }
                        dialog.dismiss();
                    }).create();
        }
        readDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page-duration tracking, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("duration_home_message");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("duration_home_message");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted only on the back key path. Leaving the screen any other way sends no
        // RefreshMessageStatusEvent.
        EventBus.getDefault().post(new RefreshMessageStatusEvent());
    }

    /**
     * 获取消息列表Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageListEvent(GetMessageListEvent event) {
        // Only the reply to the page asked from the current endRow belongs to this list; a reply
        // to an earlier request still pending is dropped.
        if (event.getRequestTag().equals(TAG + endRow)) {
            switch (event.getWhat()) {
                case 2:
                    messageListBean = event.getData();
                    // endRow is checked before it is overwritten below. A value of "0" means this
                    // reply answers a first-page request, so earlier rows are dropped.
                    if (endRow.equals("0")) {
                        messageList.clear();
                    }
                    // The next load-more sends whatever cursor this reply carries, and later
                    // replies are matched against it.
                    endRow = messageListBean.getEndRow();
                    messageList.addAll(messageListBean.getList());
                    adapter.setNewData(messageList);

                    if (messageList.size() == 0) {
                        //显示空视图
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
                // This case leaves the list untouched and only brings the empty view in line with
                // what is already loaded.
                case 3:
                    if (messageList.size() == 0) {
                        //显示空视图
                        mBind.recyclerView.setVisibility(View.GONE);
                        mBind.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mBind.recyclerView.setVisibility(View.VISIBLE);
                        mBind.llEmpty.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 消息标记已读Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetReadEvent(SetReadEvent event) {
        switch (event.getWhat()) {
            case 2:
                // The bean is found by id and flagged, then only the row at the recorded click
                // position is redrawn.
                if (currentPosition != -1) {
                    for (MessageBean messageBean : messageList) {
                        if (messageBean.getId() == currentMessageBean.getId()) {
                            messageBean.setReadStatus(true);
                            break;
                        }
                    }
                    adapter.notifyItemChanged(currentPosition);
                } else {
                    // Reached after "mark all", which set currentPosition to -1. Every loaded bean
                    // is flagged and the whole list redrawn.
                    for (MessageBean messageBean : messageList) {
                        messageBean.setReadStatus(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
