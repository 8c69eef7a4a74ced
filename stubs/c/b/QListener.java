// Stand-in for BmobPay's QListener (not served here), written from the app's callers: the outcome
// of an order query.
package c.b;

public interface QListener {

    void fail(int code, String msg);

    void succeed(String status);
}
