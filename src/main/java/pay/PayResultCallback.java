package pay;

/**
 * Told how a pay request went: resultCode "0000" means the payment app took the order.
 */
public interface PayResultCallback {
    void onResult(String resultCode, String resultMsg);
}
