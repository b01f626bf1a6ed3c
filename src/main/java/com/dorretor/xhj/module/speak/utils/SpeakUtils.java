/*
 * Wraps a speech recognizer in a lazily created singleton. The constructor starts the speech SDK
 * with the app id resource and creates the recognizer. startSpeak applies the session settings and
 * starts listening with a listener the caller passes in. printResult takes each piece of the
 * result and returns all text recognised so far in this session, keeping the pieces in insertion
 * order by their sn field. The stored pieces are cleared at every start, and destory releases the
 * recognizer and drops the singleton.
 */
package com.dorretor.xhj.module.speak.utils;

import android.content.Context;
import android.util.Log;

import app.util.FileUtils;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.xhj.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton around the speech recognizer. The first caller's application Context is kept for toasts, and the
 * recognizer is created only once.
 */
public class SpeakUtils {
    public static final String TAG = SpeakUtils.class.getSimpleName();
    Context context;
    // 语音听写对象
    private SpeechRecognizer mIat;

    // 引擎类型
    private String mEngineType = "cloud";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SpeakUtils INSTANCE;
    private String resultType = "json"; //返回结果的数据格式，可设置为json，plain

    private String language = "zh_cn"; //设置语言
    public boolean mTranslateEnable = false;   //设置是否开启语音识别的同时进行翻译

    /**
     * 私有化构造函数
     */
    private SpeakUtils(Context context) {
        this.context = context.getApplicationContext();
        // Starts the SDK with the app id before the recognizer is created on the next line.
        SpeechUtility.createUtility(this.context, "appid=" + this.context.getString(R.string.app_id));
        // mInitListener is already set here, because Java runs field initialisers before the
        // constructor body.
        mIat = SpeechRecognizer.createRecognizer(this.context, mInitListener);
    }

    /**
     * 获取单例
     */
    public static SpeakUtils getInstance(Context context) {
        // The context is used only when the instance is created. Later calls ignore it and return
        // the existing object until destory clears it.
        if (INSTANCE == null) {
            synchronized (SpeakUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SpeakUtils(context);
                }
            }
        }

        return INSTANCE;
    }


    /**
     * 参数设置
     */
    public void setParam() {
        // startSpeak runs this before every session, so a change to mTranslateEnable or to the
        // other fields takes effect from the next start.
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", resultType);
        // 设置语言
        mIat.setParameter("language", language);
        //此处是做多语言识别的，如中文、方言等等
        mIat.setParameter("accent", "mandarin");
        if (mTranslateEnable) {//如果开启如中短对话翻译功能
            mIat.setParameter("orilang", "cn");
            mIat.setParameter("translang", "en");
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "2000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "1000");

        // 设置标点符号，设置为"0"返回结果无标点，设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        // Every session records to this same fixed path under FileUtils.audioDir.
        String mAudioCachePath = FileUtils.audioDir + "/msc/iat.wav";
        mIat.setParameter("asr_audio_path", mAudioCachePath);
    }

    /**
     * 开启语音识别
     */
    public void startSpeak(RecognizerListener mRecognizerListener) {
        setParam();
        // Clears the previous session's pieces, so printResult joins only text from this session.
        mIatResults.clear();
        int code = mIat.startListening(mRecognizerListener);
        // Zero means listening started. Any other value is shown to the user in a toast with its
        // code.
        if (code != 0) {
            ToastUtils.showLong(context, "听写失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    }


    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                // Any non-zero init code is reported to the user through the stored application
                // context.
                ToastUtils.showLong(context, "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();


    /**
     * 返回语音识别结果
     */
    public String printResult(RecognizerResult result) {
        String text = JsonParser.parseIatResult(result.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            // optString gives an empty string when sn is missing. If parsing throws, sn stays null
            // and the text is stored under a null key, which LinkedHashMap accepts.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces the earlier text but keeps its first position.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // LinkedHashMap iterates in first-insertion order. For example, pieces with sn 1 and 2
        // holding "hello" and " world" join to "hello world".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        return resultBuffer.toString();
    }

    /**
     * 套件的销毁
     */
    public void destory() {
        if (null != mIat) {
            // 退出时释放连接
            mIat.cancel();
            // cancel stops any running session before destroy releases the recognizer.
            mIat.destroy();
        }
        // The next getInstance builds a new recognizer instead of handing out the destroyed one.
        INSTANCE = null;
    }

}
