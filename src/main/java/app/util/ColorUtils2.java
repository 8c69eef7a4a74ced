/*
 * Interprets a diary's colour value as a plain colour, a two-colour gradient or an image source.
 * It derives background, end and text colours from it, and it draws backgrounds either as a solid
 * fill or through Glide. The other members are unrelated display helpers: mood icons and names,
 * month-count text, a yellow highlight span and error-message lookup.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.eldaza.day.R;
import com.eldaza.day.base.ErrorMessages;

import app.diary.ErrorCodeException;

/**
 * Diary colour values, moods and small display texts. A colour value is "#RRGGBB" or "#AARRGGBB",
 * a gradient "start|end" of two such colours, or else the name, path or URL of a background image.
 */
public class ColorUtils2 {

    /**
     * Used whenever a value is not a colour or gradient, such as an image or null.
     */
    private static final String DEFAULT_BACKGROUND = "#F8F8F8";

    /**
     * Indexed by mood minus one, so mood 1 maps to the first name.
     */
    private static final String[] MOOD_NAMES = {"开心", "平静", "满足", "兴奋", "感动", "期待", "放松", "疲惫",
            "无聊", "焦虑", "紧张", "难过", "孤独", "委屈", "生气", "害怕", "生病"};

    public static boolean isColor(String value) {
        // The length test keeps only #RRGGBB (7 characters) or #AARRGGBB (9). The leading #
        // requirement also rules out the colour names that parseColor would accept.
        if (value == null || !value.startsWith("#") || (value.length() != 7 && value.length() != 9)) {
            return false;
        }
        try {
            Color.parseColor(value);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isGradient(String value) {
        if (value == null) {
            return false;
        }
        // split takes a regex, so the bar is escaped. "#FF0000|#0000FF" splits into two colours,
        // while "#FF0000|" splits into one part because trailing empty strings are dropped, so it
        // is not a gradient.
        String[] parts = value.split("\\|");
        return parts.length == 2 && isColor(parts[0]) && isColor(parts[1]);
    }

    /**
     * The colour behind the content: the value itself, a gradient's start, or the default for an
     * image.
     */
    public static String getBackgroundColor(String value) {
        if (isGradient(value)) {
            return value.split("\\|")[0];
        }
        // null, an image source or a malformed colour falls back to DEFAULT_BACKGROUND.
        return isColor(value) ? value : DEFAULT_BACKGROUND;
    }

    public static String getEndColor(String value) {
        if (isGradient(value)) {
            return value.split("\\|")[1];
        }
        // A single colour is its own end colour, for example "#336699" gives "#336699", and an
        // image gives the default.
        return getBackgroundColor(value);
    }

    /**
     * White on a dark background, dark grey otherwise.
     */
    public static String getTextColor(String value) {
        // Only the background is tested, so a gradient's text colour follows its start colour.
        return isDark(getBackgroundColor(value)) ? "#FFFFFF" : "#333333";
    }

    public static boolean isLight(String value) {
        return isColor(value) && isLight(Color.parseColor(value));
    }

    public static boolean isDark(String value) {
        // Not simply the negation of isLight: a value that is not a colour is neither light nor
        // dark.
        return isColor(value) && !isLight(Color.parseColor(value));
    }

    public static boolean isLight(int color) {
        // Luminance runs from 0 for black to 1 for white. White counts as light, while pure blue,
        // at about 0.07, counts as dark.
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int darken(int color) {
        // Every channel, alpha included, moves 20% of the way toward opaque black.
        return ColorUtils.blendARGB(color, Color.BLACK, 0.2f);
    }

    /**
     * Shows a colour value as a plain fill and anything else as an image.
     */
    public static void loadBackground(ImageView view, String value) {
        if (isColor(value) || isGradient(value)) {
            // A gradient is filled with its start colour only.
            view.setImageDrawable(new ColorDrawable(Color.parseColor(getBackgroundColor(value))));
        } else {
            // Any value that is not a colour goes to Glide as the image model.
            Glide.with(view).load(value).into(view);
        }
    }

    /**
     * Drawable "ic_mood_N" for mood N (1 to 17), or 0 when there is none.
     */
    public static int getMoodIcon(int mood) {
        // Moods of zero or below skip the lookup, and a number with no matching drawable still
        // gets 0 from getIdentifier.
        if (mood <= 0) {
            return 0;
        }
        Context context = com.eldaza.day.App.getInstance();
        return context.getResources().getIdentifier("ic_mood_" + mood, "drawable", context.getPackageName());
    }

    public static String getMoodName(int mood) {
        // Out-of-range moods, including 0 and negatives, give an empty string.
        return mood >= 1 && mood <= MOOD_NAMES.length ? MOOD_NAMES[mood - 1] : "";
    }

    /**
     * "N months ago", or "N years ago" for whole years, in the app's language.
     */
    public static String getMonthsAgoText(Context context, int months) {
        // For example, 24 months gives the years form with 2, 18 months stays in the months form,
        // and 0 months also uses the months form.
        if (months >= 12 && months % 12 == 0) {
            return context.getResources().getQuantityString(R.plurals.years_ago, months / 12, months / 12);
        }
        return context.getResources().getQuantityString(R.plurals.months_ago, months, months);
    }

    public static CharSequence highlight(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text, from 0 to its length.
        spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * A server error code gets its localized message, anything else its own message.
     */
    public static String getErrorMessage(Throwable throwable) {
        // UserRemoteClient's calls deliver a server refusal wrapped by Exceptions.propagate.
        if (throwable.getCause() instanceof ErrorCodeException) {
            // Only one level is unwrapped, so a deeper ErrorCodeException falls through to the
            // outer message.
            throwable = throwable.getCause();
        }
        if (throwable instanceof ErrorCodeException) {
            // The code and the exception's own message are both handed to ErrorMessages.
            return ErrorMessages.getErrorMessage(((ErrorCodeException) throwable).code, throwable.getMessage());
        }
        return throwable.getMessage();
    }
}
