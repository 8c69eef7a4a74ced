// Stand-in for BmobPay's PListener (not served here), written from the app's callers: the outcome
// of a payment.
package c.b;

public interface PListener {

    void fail(int code, String reason);

    void orderId(String orderId);

    void succeed();

    void unknow();
}
