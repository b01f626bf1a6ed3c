/*
 * Stand-in for the payment plugin the flat line names pay.AlipayManager (the module line calls the
 * same plugin ChinaUMS UnifyPay: getInstance, setListener, sendPayRequest, payChannel "02" Alipay),
 * which no registry serves. A billing service: no payment can be made here, so every order is
 * answered unpaid, at once on the caller's thread.
 */
package pay;

import android.content.Context;

public class AlipayManager {
    /** This stand-in's result code for an order left unpaid ("0000" would be paid). */
    public static final String UNPAID = "1000";
    private static AlipayManager instance;
    private PayResultCallback callback;

    private AlipayManager() {
    }

    public static synchronized AlipayManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlipayManager();
        }
        return instance;
    }

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    public void pay(PayOrder order) {
        if (callback != null) {
            callback.onResult(UNPAID, "未支付：此处无法支付");
        }
    }
}
