/*
 * Shows a voice dialog over a blurred snapshot of the host activity and lists example phrases that
 * arrive over EventBus. Recognition runs through the SpeakUtils singleton, once automatically when
 * the dialog first shows and again each time the voice view reports speaking. The final recognised
 * text goes to SpeakModel, whose reply comes back as another EventBus event and is turned into a
 * jump to login, a web page or a routed screen. isFirstStart links the automatic first session to
 * the voice view's start and stop animation.
 */
package com.dorretor.xhj.module.speak.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import helper.DensityUtil;
import app.util.StatusBarUtil;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.databinding.MainSpeakFragmentDialogBinding;
import com.dorretor.xhj.module.communal.view.activity.LoginWebActivity;
import com.dorretor.xhj.module.communal.view.activity.WebAppActivity;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.mine.account.utils.AccountMMKV;
import com.dorretor.xhj.module.speak.bean.JumpBean;
import com.dorretor.xhj.module.speak.event.GetActionJumpEvent;
import com.dorretor.xhj.module.speak.event.GetSpeakExampleEvent;
import com.dorretor.xhj.module.speak.model.SpeakModel;
import com.dorretor.xhj.module.speak.utils.JsonParser;
import com.dorretor.xhj.module.speak.utils.SpeakUtils;
import com.dorretor.xhj.module.speak.view.adapter.SpeakKeyAdapter;
import com.dorretor.xhj.module.speak.view.widget.waterripple.VoiceSendingView;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakDialogFragment extends DialogFragment {

    public final static String TAG = SpeakDialogFragment.class.getSimpleName();

    /*****************************数据*****************************/
    //宽高
    public Integer[] mWidthAndHeight;

    /*****************************基础设置*****************************/
    //Activity
    protected Activity mActivity;
    //Window
    protected Window mWindow;
    //View
    protected View mRootView;
    MainSpeakFragmentDialogBinding mBind;

    SpeakModel speakModel;
    List<String> keywordList = new ArrayList<>();
    SpeakKeyAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity. mActivity is later also cast to BaseActivity for toasts
        // and loading.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Style，注意此处：一定要在onCreate方法中调用
        setStyle(STYLE_NORMAL, R.style.SpeakDialog);
        // The check keeps EventBus from throwing when the same subscriber would be registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);//点击外侧关闭对话框
        mWindow = dialog.getWindow();
        // The dialog's window exists by onStart, so its size is read here on each start.
        mWidthAndHeight = DensityUtil.getWidthAndHeight(mWindow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_speak_fragment_dialog, container, false);
        // Makes the status bar transparent with light icons, so the dialog content can draw behind
        // it.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false, 0.2f).init();
        // Captures the activity's content view in the background and blurs it with radius 35 and
        // sampling 5. The result is tinted with the dialog blur colour and placed in ivRoot as the
        // backdrop.
        Blurry.with(mActivity).radius(35).sampling(5).color(ContextCompat.getColor(mActivity, R.color.main_speak_dialog_blur_color)).async()
                .capture(mActivity.findViewById(android.R.id.content)).into((ImageView) mBind.getRoot().findViewById(R.id.ivRoot));
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates the recognizer before the first session, so the SDK is set up before asrSpeech
        // runs.
        SpeakUtils.getInstance(mActivity);
        initUIData();

        // Runs after the first layout pass and then removes itself, so the margin is not
        // subtracted again on later layouts.
        mBind.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBind.llRoot.getLayoutParams();
                // Pulls llRoot up behind the status bar. For example, a 24 px status bar plus 2 dp
                // (6 px at density 3) gives a top margin of -30 px.
                layoutParams.topMargin = -(statusBarHeight + DensityUtil.dp2px(mActivity,2));
                mBind.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initUIData() {
        // Kept across view re-creation, so a rebuilt view reuses the same model.
        if (speakModel == null) {
            speakModel = new SpeakModel(mActivity.getApplicationContext());
        }
        // The examples come back as a GetSpeakExampleEvent, which onGetSpeakExampleEvent handles.
        speakModel.getSpeakExample();
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_speak_recyclerview);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(linearLayoutManager);
        mBind.recyclerView.setLayoutAnimation(controller);
        // The adapter starts with the current keywordList, which is empty at first. The event
        // handler later swaps in the received list.
        adapter = new SpeakKeyAdapter(mActivity, keywordList);
        mBind.recyclerView.setAdapter(adapter);
        mBind.voiceSendView.setSpeechStatusListener(new VoiceSendingView.SpeechStatusListener() {
            @Override
            public void SpeechComplete() {
            }

            @Override
            public void Speeching() {
                // Each speaking signal from the voice view starts a new recognition session.
                asrSpeech();
            }

            @Override
            public void SpeechCancel() {
            }
        });
        // Only the first showing starts listening by itself, together with the voice view's start
        // animation.
        if (isFirstStart) {
            mBind.voiceSendView.setActionStart();
            asrSpeech();
        }
    }

    // 语音识别监听器
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        //开始录音
        public void onBeginOfSpeech() {
            // Resets the text gathered in this fragment at the start of each utterance.
            stringBuilder.setLength(0);
        }

        //结束录音
        public void onEndOfSpeech() {
            // Only the automatic first session stops the animation that initUIData started.
            if (isFirstStart) {
                mBind.voiceSendView.setActionStop();
            }
            isFirstStart = false;
        }

        //扩展用接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        public void onResult(RecognizerResult results, boolean isLast) {
            // Besides logging the joined text, this call stores the piece in the singleton's
            // per-session map.
            Log.d(TAG, SpeakUtils.getInstance(mActivity).printResult(results));
            String printResult = JsonParser.parseIatResult(results.getResultString());
            // Pieces are appended as they arrive, so on the last callback stringBuilder holds the
            // whole utterance.
            stringBuilder.append(printResult);
            // Only the last piece sends the request, and only if something was recognised. The
            // text is shown, then sent with TAG as the caller tag.
            if (isLast && !TextUtils.isEmpty(stringBuilder.toString())) {
                ToastUtils.showLong(mActivity, stringBuilder.toString());
                speakModel.getActionJump(stringBuilder.toString(), TAG);
            }
        }

        public void onError(SpeechError error) {
            if (isFirstStart) {
                mBind.voiceSendView.setActionStop();
            }
            // The flag is cleared on error too, so a failed first session is not started again
            // automatically.
            isFirstStart = false;
        }

        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "返回音频数据：" + data.length);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Lets this same fragment object start listening automatically again if it is shown again.
        isFirstStart = true;
        // Releases the recognizer and clears the singleton. The next dialog creates a new one in
        // onViewCreated.
        SpeakUtils.getInstance(mActivity).destory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSpeakExampleEvent(GetSpeakExampleEvent event) {
        switch (event.getWhat()) {
            // Only what == 2 is handled. Its data is taken as the list of example phrases and
            // replaces the adapter's data.
            case 2:
                keywordList = (List<String>) event.getData();
                adapter.setNewData(keywordList);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActionJumpEvent(GetActionJumpEvent event) {
        switch (event.getWhat()) {
            // Code 1 shows loading, 2 hides it and jumps to the result, and 3 hides it and shows
            // the message. Other codes are ignored.
            case 1:
                ((BaseActivity) getActivity()).showLoading();
                break;
            case 2:
                ((BaseActivity) getActivity()).hideLoading();
                JumpBean bean = event.getData();
                if (bean != null) {
                    actionBannerJump(bean);
                }
                // Clears the flag, so a later end-of-speech or error callback does not stop the
                // animation again.
                isFirstStart = false;
                break;
            case 3:
                ((BaseActivity) getActivity()).hideLoading();
                ToastUtils.showLong(mActivity, event.getMessage());
                break;
        }
    }

    private StringBuilder stringBuilder = new StringBuilder();
    boolean isFirstStart = true;

    private void asrSpeech() {
        // The engine type is cloud, so with no connection no session starts and only a warning is
        // shown.
        if (NetworkUtils.isConnected()) {
            SpeakUtils.getInstance(mActivity).startSpeak(mRecognizerListener);
        } else {
            ((BaseActivity) mActivity).showToastyWarning("网络出了点小差哦，请检查您的网络");
        }
    }

    private void actionBannerJump(JumpBean bannerRevealBack) {
        // authorityType 1 needs only login, and 2 needs login and a bound house. Any other value
        // is routed directly with no checks.
        if (bannerRevealBack.getAuthorityType() == 1) {
            // Unlike type 2, the login jump here leaves the dialog open.
            if (!AccountMMKV.isLogin()) {
                ((BaseActivity) getActivity()).jumpActivity(LoginWebActivity.makeRouterBuilder());
            } else {
                // Only the h5 client type opens a page in this branch. Other types make no jump.
                if (bannerRevealBack.getClientType().equals("h5")) {
                    if (!TextUtils.isEmpty(bannerRevealBack.getH5Url())) {
                        ((BaseActivity) getActivity()).jumpActivity(WebAppActivity.makeRouterBuilder(bannerRevealBack.getNavTitle(), bannerRevealBack.getH5Url()));
                        dismiss();
                    } else {
                        ToastUtils.showShort(getContext(), "h5 url is null");

                    }
                }
            }
        } else if (bannerRevealBack.getAuthorityType() == 2) {
            if (!AccountMMKV.isLogin()) {
                ((BaseActivity) getActivity()).jumpActivity(LoginWebActivity.makeRouterBuilder());
                dismiss();
            } else {
                // A logged-in user with no bound house gets the binding dialog, and this dialog
                // stays open.
                if (!HouseUsingMMKV.isBindHouse()) {
                    ((BaseActivity) getActivity()).showBindingDialog();
                } else {
                    if (bannerRevealBack.getClientType().equals("h5")) {
                        if (!TextUtils.isEmpty(bannerRevealBack.getH5Url())) {
                            ((BaseActivity) getActivity()).jumpActivity(WebAppActivity.makeRouterBuilder(bannerRevealBack.getNavTitle(), bannerRevealBack.getH5Url()));
                            dismiss();
                        } else {
                            ToastUtils.showShort(getContext(), "h5 url is null");
                        }
                    }
                }
            }
        } else {
            ((BaseActivity) getActivity()).jumpActivity(RouterActionJump.getArouter(bannerRevealBack.getAndroidActivity(), bannerRevealBack.getClientType(), bannerRevealBack.getNavTitle(), bannerRevealBack.getH5Url(), true, bannerRevealBack.getExtraParameter()));
            // Any other authorityType is passed to RouterActionJump with the bean's activity,
            // client type, title, URL and extra parameters, and then the dialog closes.
            dismiss();
        }
        ((BaseActivity) getActivity()).hideLoading();
    }
}
