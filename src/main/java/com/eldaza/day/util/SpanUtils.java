/*
 * Builds one styled CharSequence from several parts. Each public method makes a single span: bold,
 * strikethrough, absolute size, or text color. concatSpans appends the non-null parts and
 * stretches that span over the whole result.
 */
package com.eldaza.day.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

public class SpanUtils {

    public static CharSequence bold(CharSequence... texts) {
        Object[] spans = new Object[] {
                new StyleSpan(Typeface.BOLD)
        };

        return concatSpans(texts, spans);
    }

    public static CharSequence strikethrough(CharSequence... texts) {
        Object[] spans = new Object[] {
                new StrikethroughSpan()
        };

        return concatSpans(texts, spans);
    }

    /**
     * true makes size count in dp, so sized(14, ...) gives 14 dp text.
     */
    public static CharSequence sized(int size, CharSequence... texts) {
        Object[] spans = new Object[] {
                new AbsoluteSizeSpan(size,true)
        };

        return concatSpans(texts, spans);
    }

    public static CharSequence colored(int color, CharSequence... texts) {
        Object[] spans = new Object[] {
                new ForegroundColorSpan(color)
        };

        return concatSpans(texts, spans);
    }

    /**
     * Example: bold("ab", null, "c") yields "abc" with bold over 0 to 3. Input that is all null or
     * all empty yields an empty builder with no span.
     */
    private static CharSequence concatSpans(CharSequence[] texts, Object[] spans) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Attach all spans to entire string
        attachSpans(ssb, spans);

        // Append all parts onto SpannableStringBuilder
        for (CharSequence text : texts) {
            if (text != null) {
                ssb.append(text);
            }
        }

        // Update string with new spans
        spanWhole(ssb, spans);
        return ssb;
    }

    /**
     * Mark-mark points at 0 stay put when text is appended after them. The spans therefore sit
     * empty at 0 during the appends, already registered on the builder ahead of any spans copied
     * from the parts.
     */
    private static void attachSpans(Spannable ssb, Object[] spans) {
        for (Object span : spans) {
            ssb.setSpan(span, 0, 0, Spanned.SPAN_MARK_MARK);
        }
    }

    private static void spanWhole(Spannable ssb, Object[] spans) {
        int length = ssb.length();
        for (Object span : spans) {
            // SpannableStringBuilder rejects a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span, so an
            // empty result removes the placeholder span instead.
            if (length > 0) {
                ssb.setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ssb.removeSpan(span);
            }
        }
    }

}
