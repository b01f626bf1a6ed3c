/*
 * Holds one iFlytek dictation recognizer for the app and builds its streamed results into text.
 * The constructor registers the app id with SpeechUtility and then creates the recognizer.
 * startListening reapplies all parameters, empties the result map and starts a session.
 * appendResult takes each RecognizerResult and returns the whole session text so far. release
 * tears the recognizer down and drops the instance, so the next getInstance builds a new one.
 */
package app.menu;

import android.content.Context;

import com.dorretor.xhj.R;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import app.util.FileUtils;
import util.ToastUtil;
import log.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞语音识别管理类
 */
public class SpeechRecognizerManager {

    public static final String TAG = "v";

    private static volatile SpeechRecognizerManager instance;

    /**
     * Created once in the constructor; after release it is destroyed and this manager is no longer
     * handed out.
     */
    private SpeechRecognizer recognizer;

    Context context;

    private String engineType = "cloud";
    private String resultType = "json";
    private String language = "zh_cn";

    /**
     * Read only in applyParameters, so a change takes effect at the next startListening.
     */
    public boolean translateEnabled = false;

    //用HashMap存储听写结果
    private HashMap results = new LinkedHashMap();

    /**
     * 初始化监听。
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger.tag(TAG).info("SpeechRecognizer init() code = " + code);
            // A failed init only shows a toast; nothing is retried, and the constructor never sees
            // the code.
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.showError(context, "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 构造方法私有化
     */
    private SpeechRecognizerManager(Context context) {
        // The application context, so the singleton holds no reference to the caller's activity.
        this.context = context.getApplicationContext();
        // Runs before createRecognizer, so the utility already carries the app id from resources
        // when the recognizer is created.
        SpeechUtility.createUtility(this.context, SpeechConstant.APPID + "=" + this.context.getString(R.string.speech_app_id));
        // initListener is a field initializer, so it is already set when this runs.
        recognizer = SpeechRecognizer.createRecognizer(this.context, initListener);
    }

    /**
     * 获取SpeechRecognizerManager的实例
     */
    public static SpeechRecognizerManager getInstance(Context context) {
        // Only the first caller's application context is kept. It is used for every toast.
        if (instance == null) {
            synchronized (SpeechRecognizerManager.class) {
                if (instance == null) {
                    instance = new SpeechRecognizerManager(context);
                }
            }
        }
        return instance;
    }

    public void release(){
        if (recognizer != null){
            // cancel ends any running session before destroy frees the recognizer.
            recognizer.cancel();
            recognizer.destroy();
        }
        // The next getInstance builds a new recognizer instead of handing out the destroyed one.
        instance = null;
    }

    public String appendResult(RecognizerResult results) {
        String text = ResultParser.parseResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // Each result's text is stored under its sn value; for example, sn 1 with "ab" and
            // then sn 2 with "cd" returns "abcd". A repeated sn replaces its text but keeps its
            // first place in the LinkedHashMap. A missing sn gives the key "", and unparsable JSON
            // leaves the key null; the map accepts both.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The map is cleared only when a new session starts, so earlier segments of this session
        // stay in the returned text.
        this.results.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (Object key : this.results.keySet()) {
            resultBuffer.append(this.results.get(key));
        }

        return resultBuffer.toString();
    }

    public void applyParameters(){
        // Resets the combined PARAMS entry first and then sets each parameter again, so every
        // session starts from these values.
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        //设置听写引擎
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        //设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, resultType);
        //设置语言
        recognizer.setParameter(SpeechConstant.LANGUAGE, language);
        // 设置语言区域方言
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");

        if (translateEnabled) {
            recognizer.setParameter(SpeechConstant.ORI_LANG, "cn");
            recognizer.setParameter(SpeechConstant.TRANS_LANG, "en");
        }
        //设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter(SpeechConstant.VAD_BOS, "2000");
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        //自动停止录音
        recognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        //设置音频保存格式和路径
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Session audio goes to this one fixed path under FileUtils.audioDir.
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, FileUtils.audioDir + "/msc/iat.wav");
    }

    public void startListening(RecognizerListener listener){
        // Parameters are applied before results are cleared and listening starts, so the session
        // uses the current translateEnabled and begins with an empty map.
        applyParameters();
        results.clear();
        int ret = recognizer.startListening(listener);
        // A failed start shows a toast with the code and returns; nothing is thrown to the caller.
        if (ret != ErrorCode.SUCCESS) {
            ToastUtil.showError(context, "听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    }
}
