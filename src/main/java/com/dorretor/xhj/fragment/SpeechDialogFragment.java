/*
 * Runs a full-screen voice dialog: the user speaks a command, which is recognised and then
 * resolved into a screen to open. The background is a blurred snapshot of the host activity's
 * content, and a list shows example phrases supplied through a SpeakExampleEvent. Recognised text
 * collects in resultBuffer and, on the final result, goes to SpeakModel.getSpeakJumpInfo. The
 * answer arrives as a JumpEvent on the main thread, which shows or hides loading and may call
 * handleJump to route by the login and binding rules. shouldAutoStart decides whether recognition
 * starts by itself when the view is set up; it is cleared when speech ends, fails or a jump
 * succeeds, and reset on destroy.
 */
package com.dorretor.xhj.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.BaseVoiceBinding;

import app.menu.AccountCache;
import app.menu.ResultParser;
import app.menu.SpeechRecognizerManager;

import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.WebAppActivity;
import com.dorretor.xhj.bean.JumpBean;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.http.modle.SpeakModel;
import com.dorretor.xhj.widget.waterripple.VoiceSendingView;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import helper.DensityUtil;
import app.util.NetworkUtil;
import app.util.StatusBarUtil;
import util.ToastUtil;

import log.Logger;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import com.dorretor.xhj.module.speak.view.adapter.SpeakKeyAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.JumpEvent;
import events.SpeakExampleEvent;

import binding.BindingUtil;

public class SpeechDialogFragment extends DialogFragment {
    BaseVoiceBinding binding;
    SpeakKeyAdapter speakAdapter;
    /**
     * Starts empty and is replaced whole when example phrases arrive. The adapter is created over
     * this same list in setupRecycler.
     */
    List speakExamples = new ArrayList();
    SpeakModel speakModel;
    /**
     * Collects the text of one utterance across several onResult calls. onBeginOfSpeech clears it,
     * so each new utterance starts from nothing.
     */
    private StringBuilder resultBuffer = new StringBuilder();
    /**
     * True until the first end, error or successful jump. While true, setupRecycler starts
     * listening straight away, and the listener stops the voice view's animation when speech ends.
     */
    boolean shouldAutoStart = true;
    private RecognizerListener recognizerListener =
            new RecognizerListener() {

                // Resets the buffer so text from an earlier utterance is not sent with the new
                // one.
                public void onBeginOfSpeech() {
                    SpeechDialogFragment.this.resultBuffer.setLength(0);
                }

                // Stops the voice view only on the first end of speech after an automatic start,
                // then clears the flag so later ends leave the view alone.
                public void onEndOfSpeech() { //语音结束时调用
                    if (SpeechDialogFragment.this.shouldAutoStart) {
                        binding.voiceView.stopRecognizing();
                    }
                    SpeechDialogFragment.this.shouldAutoStart = false;
                }

                // Handles a recognition error the same way as the end of speech, so the voice view
                // is stopped once and auto start is turned off.
                public void onError(SpeechError error) {
                    if (SpeechDialogFragment.this.shouldAutoStart)
                        binding.voiceView.stopRecognizing();
                    SpeechDialogFragment.this.shouldAutoStart = false;
                }

                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                }

                // Each partial result is parsed to plain text and appended. Only when isLast is
                // true and the buffer holds some text is it shown as a toast and sent for jump
                // lookup, so an empty utterance triggers no request.
                public void onResult(RecognizerResult results, boolean isLast) {
                    Logger.tag(TAG).debug(SpeechRecognizerManager.getInstance(hostActivity).appendResult(results));
                    String text = ResultParser.parseResult(results.getResultString());
                    resultBuffer.append(text);


                    if (isLast && !TextUtils.isEmpty(resultBuffer.toString())) {
                        ToastUtil.show(hostActivity, resultBuffer.toString());
                        speakModel.getSpeakJumpInfo(resultBuffer.toString(), TAG);
                    }
                }

                // Only logs the length of the audio chunk; the volume value is not used.
                public void onVolumeChanged(int volume, byte[] data) {
                    Logger.tag(TAG).debug("返回音频数据：" + data.length);
                }
            };
    /**
     * Set in onAttach and used as the Context by all later lifecycle methods, so none of them can
     * run before attach.
     */
    protected Activity hostActivity;
    protected Window window;
    /**
     * Filled in onStart from the dialog window through DensityUtil.getWidthAndHeight.
     */
    public  Integer[] windowFlags;
    /**
     * Used as the log tag and also passed as the second argument to getSpeakJumpInfo.
     */
    public static final String TAG  = "a";
    /**
     * Routes by authority type. Type 1 needs login and type 2 needs login plus binding. Any other
     * type is a native route built by RouterActionJump and always dismisses the dialog. Every path
     * ends by hiding the host's loading indicator.
     */
    private void handleJump(JumpBean data) {
        // When not logged in, this branch opens the login page but does not dismiss, so the dialog
        // remains behind it.
        if (data.getAuthorityType() == 1) {
            //需要登录
            if (!AccountCache.isLoggedIn()) {
                ((BaseActivity) getActivity()).jumpActivity(LoginWebActivity.makeRouterBuilder());
            } else {
                // Only an "h5" client type is handled here; any other type does nothing apart from
                // hiding loading. An empty URL shows a message and keeps the dialog open.
                if (data.getClientType().equals("h5")) {
                    //跳转h5页面
                    if (!TextUtils.isEmpty(data.getH5Url())) {
                        ((BaseActivity) getActivity()).jumpActivity(WebAppActivity.makeRouterBuilder(data.getNavTitle(), data.getH5Url()));
                        dismiss();
                    } else ToastUtil.showMessage(getContext(), "h5 url is null");
                }
            }

        } else if (data.getAuthorityType() == 2) {
            //需要绑定
            if (!AccountCache.isLoggedIn()) {
                ((BaseActivity) getActivity()).jumpActivity(LoginWebActivity.makeRouterBuilder());
                // Unlike type 1, a missing login for type 2 also dismisses the dialog.
                dismiss();
            } else {
                // If the account is logged in but not bound, the host shows its binding dialog and
                // this dialog stays open.
                if (!BindingUtil.isBound())  ((BaseActivity) getActivity()).showBindingDialog();
                else {
                    if (data.getClientType().equals("h5")) {
                        if (!TextUtils.isEmpty(data.getH5Url())) {
                            ((BaseActivity) getActivity()).jumpActivity(WebAppActivity.makeRouterBuilder(data.getNavTitle(), data.getH5Url()));
                            dismiss();
                        } else ToastUtil.showMessage(getContext(), "h5 url is null");
                    }
                }
            }
        } else {
            //native
            ((BaseActivity) getActivity()).jumpActivity(RouterActionJump.buildRouterIntent(data.getAndroidActivity(), data.getClientType(), data.getNavTitle(), data.getH5Url(), true, data.getExtraParameter()));
            // Passes true and the extra parameters so RouterActionJump can build the native
            // intent; the dialog is dismissed after the jump starts.
            dismiss();
        }
        ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        // Assumes the context is an Activity; later code also casts it to BaseActivity.
        hostActivity = (Activity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.VoiceDialogStyle);
        // Registers in onCreate and unregisters in onDestroy, so events reach the dialog
        // throughout its life. The isRegistered check avoids a second registration, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the dialog layout; ivRoot inside it receives the blurred background.
        binding = DataBindingUtil.inflate(inflater, R.layout.main_speak_fragment_dialog, container, false);
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false, 0.2f).init();
        View contentView = hostActivity.findViewById(android.R.id.content);
        // Captures the host's content view asynchronously, blurs it with radius 35 on a 1/5-scaled
        // sample, tints it with floatTransparent, and places it in ivRoot as the dialog
        // background.
        Blurry.with(hostActivity)
                .radius(35)
                .sampling(5)
                .color(ContextCompat.getColor(hostActivity, R.color.floatTransparent))
                .async()
                .capture(contentView)
                .into((ImageView) binding.getRoot().findViewById(R.id.ivRoot));
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        shouldAutoStart = true;
        // Resets shouldAutoStart so a later showing of the dialog starts listening again, and
        // releases the shared recognizer that getInstance created.
        SpeechRecognizerManager.getInstance(hostActivity).release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActionJumpEvent(JumpEvent event) {
        // Status 1 shows loading while the lookup runs, 2 delivers a result, and 3 delivers a
        // failure message. Other values are ignored.
        switch (event.getStatus()) {
            case 1: {
                ((BaseActivity) getActivity()).showLoading();
                break;
            }
            case 2: {
                ((BaseActivity) getActivity()).hideLoading();
                // A null result only hides loading. Auto start is still cleared, so that voice
                // view setup does not start listening again by itself.
                JumpBean data = (JumpBean) event.getData();
                if (data != null) handleJump(data);
                shouldAutoStart = false;
                break;
            }
            case 3: {
                ((BaseActivity) getActivity()).hideLoading();
                ToastUtil.show(hostActivity, event.getMessage());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSpeakExampleEvent(SpeakExampleEvent event) {
        switch (event.getStatus()) {
            case 2: {
                // Only status 2 is handled. speakAdapter is created in setupRecycler, so this
                // relies on that having run first.
                speakExamples = (List) event.getData();
                speakAdapter.setNewData(speakExamples);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Runs after super.onStart, when getDialog is available. Touching outside the dialog
        // cancels it.
        dialog.setCanceledOnTouchOutside(true);
        window = dialog.getWindow();
        windowFlags = DensityUtil.getWidthAndHeight(window);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Calls getInstance once so the shared recognizer exists before setupRecycler may start
        // listening.
        super.onViewCreated(view, savedInstanceState);
        SpeechRecognizerManager.getInstance(hostActivity);
        setupRecycler();
        //bar高度
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs once after the first layout and then removes itself. It pulls the container up
            // by the status bar height plus 2dp, because the immersion bar setup makes the status
            // bar transparent and not fitted.
            @Override
            public void onGlobalLayout() {
                int statusBarH = StatusBarUtil.getStatusBarHeight(hostActivity);
                ((ViewGroup.MarginLayoutParams) binding.container.getLayoutParams()).topMargin = -(statusBarH + DensityUtil.dp2px(hostActivity, 2.0F));
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Listens only when a network connection is present; otherwise the host shows a warning and
     * the recognizer is not touched.
     */
    private void startRecognition() {
        if (NetworkUtil.isNetworkConnected()) {
            SpeechRecognizerManager.getInstance(hostActivity).startListening(recognizerListener);
        } else {
            ((BaseActivity) hostActivity).showToastyWarning("网络出了点小差哦，请检查您的网络");
        }
    }

    /**
     * 初始化recycler
     */
    private void setupRecycler() {
        // Created once with the application context and reused if the view is built again.
        // getSpeakKeys requests the example phrases.
        if (speakModel == null) speakModel = new SpeakModel(hostActivity.getApplicationContext());
        speakModel.getSpeakKeys();
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(hostActivity, R.anim.layout_animation_from_bottom));
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setLayoutAnimation(controller);
        // Wraps the same speakExamples list that onGetSpeakExampleEvent later replaces through
        // setNewData.
        speakAdapter = new SpeakKeyAdapter(hostActivity, speakExamples);
        binding.list.setAdapter(speakAdapter);
        binding.voiceView.setSpeechStatusListener(new VoiceSendingView.SpeechStatusListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {
                // A start gesture on the voice view begins listening; the finish and cancel
                // callbacks do nothing.
                startRecognition();
            }

            @Override
            public void onCancel() {

            }
        });

        // On the first showing, this starts the voice animation and the recognizer together, with
        // no user action needed.
        if (shouldAutoStart) {
            binding.voiceView.startRecognizing();
            startRecognition();
        }

    }
}
