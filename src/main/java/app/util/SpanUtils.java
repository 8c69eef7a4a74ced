/*
 * Builds styled CharSequences by joining the given parts and covering the joined text with one
 * span. Each public method creates a fresh span and passes it to buildSpanned. buildSpanned
 * attaches the span, appends every non-null part, and then applySpans stretches the span over the
 * whole text, or removes it when the text is empty.
 */
package app.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;

public class SpanUtils {

    public static CharSequence foregroundColor(int color, CharSequence... chars) {

        Object[] spans = new Object[]{
            new ForegroundColorSpan(color)
        };

        return buildSpanned(chars, spans);
    }

    public static CharSequence backgroundColor(int color, CharSequence... chars) {

        Object[] spans = new Object[]{
            new BackgroundColorSpan(color)
        };

        return buildSpanned(chars, spans);
    }

    public static CharSequence bold(CharSequence... chars) {

        Object[] spans = new Object[]{
            new StyleSpan(Typeface.BOLD)
        };

        return buildSpanned(chars, spans);
    }

    public static CharSequence strikethrough(CharSequence... chars) {

        // The single span goes through the varargs parameter, so it arrives in the same
        // one-element array the other methods build by hand.
        return buildSpanned(chars, new StrikethroughSpan());
    }

    public static CharSequence absoluteSize(int px, CharSequence... chars) {

        // The true flag makes AbsoluteSizeSpan read the size as density-independent pixels.
        Object[] spans = new Object[]{
            new AbsoluteSizeSpan(px, true)
        };

        return buildSpanned(chars, spans);
    }

    public static CharSequence clickable(View.OnClickListener listener, CharSequence... chars) {

        Object[] spans = new Object[]{
            new ClickListenerSpan(listener)
        };

        return buildSpanned(chars, spans);
    }

    private static CharSequence buildSpanned(CharSequence[] chars, Object... spans) {

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        attachSpans(spannable, spans);

        // Null parts are skipped: bold("a", null, "b") gives "ab" with the span over 0 to 2.
        for (CharSequence cs : chars) {

            if (cs != null) {

                spannable.append(cs);
            }
        }

        applySpans(spannable, spans);

        return spannable;
    }

    private static void attachSpans(Spannable spannable, Object[] spans) {

        for (Object span : spans) {

            // Zero-length placeholder at 0. Setting the same span object again in applySpans moves
            // it rather than adding a second copy.
            spannable.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applySpans(Spannable spannable, Object[] spans) {

        int offset = spannable.length();

        for (Object span : spans) {

            // With EXCLUSIVE_EXCLUSIVE, text appended to the result later at either end is not
            // covered. An empty result has the placeholder removed instead of keeping a
            // zero-length span.
            if (offset > 0) {

                spannable.setSpan(span,
                    0,
                    offset,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {

                spannable.removeSpan(span);
            }
        }
    }

    private static class ClickListenerSpan extends ClickableSpan {

        private View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {

            // With a null listener the text is still clickable but does nothing when clicked.
            if (listener != null) {

                listener.onClick(v);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {}
    }
}
