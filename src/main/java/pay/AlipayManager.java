package pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands an order to the Alipay app. The order's payInfo is either the JSON the server made for it,
 * whose "qrCode" is the Alipay link of the order, or that link itself.
 */
public class AlipayManager {
    private static final String ALIPAY_SCAN_URI = "alipays://platformapi/startapp?saId=10000007&qrcode=";
    private static AlipayManager instance;
    private final Context context;
    private PayResultCallback callback;

    private AlipayManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AlipayManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlipayManager(context);
        }
        return instance;
    }

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    public void pay(PayOrder order) {
        String link = order.payInfo;
        try {
            link = new JSONObject(order.payInfo).optString("qrCode", order.payInfo);
        } catch (JSONException e) {
            // not JSON: payInfo is the link itself
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ALIPAY_SCAN_URI + Uri.encode(link)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            report("0000", "已打开支付宝");
        } catch (ActivityNotFoundException e) {
            report("1001", "未安装支付宝");
        }
    }

    private void report(String resultCode, String resultMsg) {
        if (callback != null) {
            callback.onResult(resultCode, resultMsg);
        }
    }
}
