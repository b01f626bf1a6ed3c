/*
 * Stand-in for the payment plugin's request (pay.AlipayManager's order; UnifyPayRequest in the
 * module line): payType "02" is Alipay; payInfo is what the server made for the order.
 */
package pay;

public class PayOrder {
    public String payType;
    public String payInfo;
}
