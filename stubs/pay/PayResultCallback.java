/*
 * Stand-in for the payment plugin's listener (UnifyPayListener in the module line): told how a
 * pay request went; resultCode "0000" means paid.
 */
package pay;

public interface PayResultCallback {
    void onResult(String resultCode, String resultMsg);
}
