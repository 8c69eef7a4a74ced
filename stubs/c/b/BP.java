// Stand-in for BmobPay's BP (not served here), written from the app's callers. There is no payment
// service here: every payment fails and no order can be found, so nothing is ever paid.
package c.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BP {

    private static final int UNAVAILABLE = -1;
    private static final String VERSION = "stand-in";

    public static String getPaySdkVersion() {
        return VERSION;
    }

    /** The payment plugin is not installed: version 0. */
    public static int getPluginVersion(Context context) {
        return 0;
    }

    public static void pay(String title, String description, double price, boolean alipay, final PListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.fail(UNAVAILABLE, "payment service not available");
            }
        });
    }

    public static void query(String orderId, final QListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.fail(UNAVAILABLE, "payment service not available");
            }
        });
    }
}
