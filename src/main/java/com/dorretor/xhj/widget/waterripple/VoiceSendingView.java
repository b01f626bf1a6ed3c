/*
 * Press-to-talk control that inflates a mic icon, a drag area, a hint label and a FingerWaveView,
 * and turns drag events into speech callbacks. A press marks recognition active and calls onStart.
 * Moving between the normal and cancel areas recolors the icon and wave. A release resets the
 * display and calls onCancel or onFinish depending on willCancel. willCancel is set only by the
 * cancel-area listener registered after layout, and updateHint picks the active look with a
 * running wave or the idle look with a hidden, stopped wave from the recognizing flag.
 */
package com.dorretor.xhj.widget.waterripple;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorretor.xhj.R;

import util.ToastUtil;

/**
 * 语音输入控件
 */

public class VoiceSendingView extends RelativeLayout {
    private final ImageView micIcon;
    private final DragView dragView;
    private final TextView hintText;
    private final FingerWaveView waveView;

    public interface SpeechStatusListener {
        void onFinish();
        void onCancel();
        void onStart();
    }

    private SpeechStatusListener speechListener;

    // 是否取消语音发送
    private boolean willCancel = false;
    // 是否正在语音识别
    private boolean recognizing;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.voice_finger_view, this);

        waveView = findViewById(R.id.waveView);
        micIcon = findViewById(R.id.micIcon);
        dragView = findViewById(R.id.dragView);
        hintText = findViewById(R.id.hint_view);

        // With recognizing still false, this shows the idle hint and hides and stops the wave.
        resetHint();

        // Posting defers the bounds setup until after layout, when micIcon has a real size and
        // screen position.
        waveView.post(() -> onWaveReady());

        dragView.setDragListener(50f, new DragView.DragListener(){
            @Override
            public void onPress() {
                recognizing = true;
                // speechListener is called without a null check, so setSpeechStatusListener must
                // be called before the first press.
                speechListener.onStart();
                // recognizing is already true here, so resetHint takes the active branch: the
                // default release-to-finish hint, with the wave shown and animating.
                resetHint();
            }

            @Override
            public void onInNormalArea() {
                waveView.setVisibility(View.VISIBLE);
                waveView.setPaintColor(R.color.main_blue);

                micIcon.setBackgroundResource(R.drawable.voice_bg_icon_inner);
                micIcon.setImageResource(R.drawable.voice_mic_outter);
                hintText.setText("松开完成，上滑取消");
            }

            @Override
            public void onInCancelArea() {
                waveView.setVisibility(View.VISIBLE);
                waveView.setPaintColor(R.color.shallow_red);
                micIcon.setBackgroundResource(R.drawable.bg_round_icon_purple);
                micIcon.setImageResource(R.drawable.voice_mic_outter);
                hintText.setText("松开取消");
            }

            @Override
            public void onRelease() {
                recognizing = false;
                // recognizing is cleared first, so resetHint restores the idle look before the
                // outcome is reported. willCancel keeps the last value set by the cancel-area
                // listener, and stays false if that listener never fired.
                resetHint();
                if (willCancel) {
                    speechListener.onCancel();
                    ToastUtil.show(getContext(), "识别取消");
                } else {
                    speechListener.onFinish();
                }
            }
        });
    }

    /**
     * 控件显示后才能调用这个方法
     */
    private void onWaveReady(){
        initDragBounds();
    }

    private void initDragBounds(){
        int w = micIcon.getWidth();
        int h = micIcon.getHeight();
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) micIcon.getLayoutParams();
        int top = layoutParams.topMargin;
        int left = layoutParams.leftMargin;

        int[] screen = new int[2];
        micIcon.getLocationOnScreen(screen);
        // Hands DragView the icon's right edge, computed as its left margin plus its width, and
        // its top in screen coordinates. The margin is relative to this layout, while the top is
        // absolute.
        dragView.setCancelBounds(left+w, screen[1], new DragView.CancelAreaListener(){
            @Override
            public void onLeaveCancelArea() {
                willCancel = false;
            }

            @Override
            public void onEnterCancelArea() {
                willCancel = true;
            }
        });
    }

    public void startRecognizing(){
        recognizing = true;
        speechListener.onStart();
        updateHint("正在识别中...");
    }

    public void stopRecognizing(){
        recognizing = false;
        resetHint();
    }

    public void startWave(){
        waveView.startWave();
    }

    public void stopWave(){
        waveView.stopWave();
    }

    public void resetHint(){
        updateHint("");
    }

    /**
     * In the active state, empty text falls back to the default hint. In the idle state, the text
     * is ignored and the icon, hint and wave are all reset.
     */
    public void updateHint(String text){
        if(recognizing){
            if(TextUtils.isEmpty(text)){
                hintText.setText("松开完成，上滑取消");
            }else{
                hintText.setText(text);
            }
            waveView.setVisibility(View.VISIBLE);
            startWave();
        }else{
            micIcon.setBackgroundResource(R.drawable.voice_bg_icon_inner);
            micIcon.setImageResource(R.drawable.voice_mic_outter);
            hintText.setText("长按说话");

            waveView.setVisibility(View.INVISIBLE);
            stopWave();
        }
    }

    public void setSpeechStatusListener(SpeechStatusListener l) {
        this.speechListener = l;
    }
}
