/*
 * Static view and window helpers: visibility toggles, cursor placement, theme attribute lookups,
 * status-bar height and padding, system-bar colors and transparency, and rounded outline clipping.
 * Each bar helper runs only on the API levels it checks and does nothing below them. The
 * transparency helpers share one sequence: clear the translucent flag, add system UI flags to the
 * current ones, set them on the decor view, allow drawing bar backgrounds, and make the bar color
 * transparent.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.eldaza.day.R;

public class ViewUtils {

    public static void setGone(View v, boolean gone) {
        // GONE removes the view from layout, whereas INVISIBLE keeps its space.
        v.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setInvisible(View v, boolean invisible) {
        v.setVisibility(invisible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setCursorPosition(EditText editText, int position) {
        try {
            // setSelection throws IndexOutOfBoundsException when position is outside 0 to the text
            // length. The exception is printed and not rethrown.
            editText.setSelection(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public static int getThemeColor(Context context, int resId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs true, references are followed to the final value. If the attribute is
        // not in the theme, typedValue stays untouched and 0 is returned.
        theme.resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }

    public static Drawable getThemeDrawable(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // The drawable is read before recycle hands the TypedArray back for reuse. It is null when
        // the theme has no value for attr.
        Drawable result = a.getDrawable(0);
        a.recycle();
        return result;
    }

    public static boolean getThemeBoolean(Context context, int param) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(param, typedValue, true);
        // A true boolean resolves to nonzero data; a missing attribute also reads 0 and so gives
        // false.
        return typedValue.data != 0;
    }

    public static int getDividerColor(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Same lookup as getThemeColor, fixed to the dividerColor attribute of R.
        theme.resolveAttribute(R.attr.dividerColor, typedValue, true);
        return typedValue.data;
    }

    public static void applyStatusBarPadding(Context context, View view) {
        int statusNavHeight = getStatusBarHeight(context);
        // Sets all four paddings, so any left, right or bottom padding the view had is replaced by
        // 0.
        view.setPadding(0, statusNavHeight, 0, 0);
    }


    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The height comes from the framework dimension status_bar_height, looked up by name.
        // getIdentifier returns 0 when it is absent, and 0 is then returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static String getTrimmedText(EditText editText) {
        // trim drops leading and trailing characters up to U+0020, which covers spaces, tabs and
        // newlines.
        return editText.getText().toString().trim();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor2(Activity activity, int color) {
        // Window.setStatusBarColor exists from API 21; below that the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getStatusBarColor2(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return activity.getWindow().getStatusBarColor();
        }
        // Below API 21 the result is 0, the same int as Color.TRANSPARENT.
        return 0;
    }

    /**
     * For API 23+
     */
    public static void setLightStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR keeps any flags already set; SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark
            // status-bar icons.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setNavigationBarColor2(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /** For API 23+ */
    public static void setTransparentNavigationBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The translucent flag is cleared first because a navigation bar color set through the
            // window does not take effect while that flag is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_FULLSCREEN and LAYOUT_HIDE_NAVIGATION let content extend under the bars.
            // LAYOUT_STABLE keeps the reported insets the same when the bars show or hide.
            int flags = window.getDecorView().getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // 仅在 API 26 及以上支持导航条深色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Clearing the light flag keeps the navigation icons light over dark content.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be on for the window to paint the bar color
            // set on the next line.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /** For API 23+ */
    public static void setTransparentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int flags = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Clears any dark-icon request, so the status-bar icons stay light over the content
            // drawn beneath them.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** For API 23+ */
    public static void setTransparentBars(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int flags = window.getDecorView().getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            // The status-bar flag is cleared without an inner test because the outer check already
            // ensures API 23; the navigation flag needs API 26.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 透明化导航栏，并设置导航栏上的按钮为深色（深色按钮仅适用于 Android 8.0 及以上版本）
     *
     * @param window 当前 Activity 的 Window
     */
    public static void setTransparentNavigationBarLight(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 清除半透明的导航栏标志（旧 API 兼容）
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int flags = window.getDecorView().getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            // 仅在 Android 8.0 及以上系统中设置导航栏按钮变深
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Adds rather than clears the flag, the opposite of setTransparentNavigationBar.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }

            window.getDecorView().setSystemUiVisibility(flags);
            // 允许绘制系统 UI 背景（透明导航栏）
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置导航栏透明
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 透明化状态栏，并将状态栏上的文字/图标设为深色
     *
     * @param window 当前 Activity 的 Window
     */
    public static void setTransparentStatusBarLight(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 清除半透明状态栏标志，允许状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, which the outer check already ensures,
            // so no inner version test is needed.
            int flags = window.getDecorView().getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
            // 允许绘制系统 UI 背景（状态栏透明）
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 透明化状态栏和导航栏，同时将它们上方的内容（文字/图标）设为深色
     *
     * @param window 当前 Activity 的 Window
     */
    public static void setTransparentBarsLight(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 清除状态栏和导航栏的半透明标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Combines the layout flags for both bars with the dark status-bar flag; the matching
            // navigation flag is added below on API 26 and up.
            int flags = window.getDecorView().getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // 仅 Android 8.0 及以上支持设置导航栏为深色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            // 允许绘制系统 UI 背景（状态栏和导航栏透明）
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void roundCorners(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline covers the full bounds with a 10 pixel radius. Width and height
                    // are read each time the view requests its outline, not when roundCorners is
                    // called.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10.0f);
                }
            });
            // Without clipping, the outline would shape only the shadow; with it, drawn content is
            // cut to the rounded rectangle.
            view.setClipToOutline(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void roundCornersRadius(View view, int radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    // radius is in pixels and is captured by the anonymous provider, so each view
                    // keeps the value it was given.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }
}
