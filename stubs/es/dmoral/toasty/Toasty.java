// Stand-in for Toasty (es.dmoral:toasty, not served here), written from the app's one call: a
// custom toast is shown as a plain Toast with the message; icon and colours are not drawn.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast custom(Context context, CharSequence message, int iconRes, int textColor, int tintColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        return Toast.makeText(context, message, duration > Toast.LENGTH_SHORT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
