package pay;

/**
 * An order to pay: payType "02" is Alipay; payInfo is what the server made for the order.
 */
public class PayOrder {
    public String payType;
    public String payInfo;
}
