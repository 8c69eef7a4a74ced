/*
 * Replaces TextView's drawing with its own loop over lines. The layout still decides the line
 * breaks, and onDraw draws each line either as it is or character by character with an even gap
 * between characters.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that justifies its text: every line but the last of a paragraph is stretched to the
 * full width by spreading the spare space evenly between its characters, which also suits
 * Chinese text without spaces.
 */
public class XQJustifyTextView extends AppCompatTextView {

    public XQJustifyTextView(Context context) {
        super(context);
    }

    public XQJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout there are no lines, so drawing is left to TextView.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is skipped, so the paint's colour and drawable state are set here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float left = getCompoundPaddingLeft();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            // Checked before trailing whitespace is stripped, since stripping also removes the
            // newline.
            boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replaceAll("\\s+$", "");
            float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
            int count = line.codePointCount(0, line.length());
            if (paragraphEnd || count < 2) {
                canvas.drawText(line, left, y, paint);
                continue;
            }
            // Spare width divided over the gaps between characters: 300 px wide, text measuring
            // 270 px and 7 characters give 30 / 6 = 5 px per gap.
            float gap = (width - paint.measureText(line)) / (count - 1);
            float x = left;
            // Steps by code point, one or two chars, so a surrogate pair is drawn as one
            // character.
            for (int c = 0; c < line.length(); c += ch(line, c).length()) {
                String ch = ch(line, c);
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }

    private static String ch(String line, int index) {
        return new String(Character.toChars(line.codePointAt(index)));
    }
}
