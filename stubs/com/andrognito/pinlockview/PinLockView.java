// Stand-in for pinlockview's PinLockView (not served here), written from the app's callers.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A digit pad (1-9, 0, delete) that collects a PIN of PIN_LENGTH digits, shows the count on the
 * attached IndicatorDots and reports to the PinLockListener.
 */
public class PinLockView extends LinearLayout {

    /**
     * The length is fixed at four here, while the library's PinLockView takes it from setPinLength
     * or an XML attribute.
     */
    static final int PIN_LENGTH = 4;
    private static final String KEYS = "123456789 0<";

    private String pin = "";
    private IndicatorDots indicatorDots;
    private PinLockListener pinLockListener;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length(); i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final char key = KEYS.charAt(i);
            Button button = new Button(context);
            button.setText(String.valueOf(key));
            button.setBackgroundColor(0);
            button.setVisibility(key == ' ' ? INVISIBLE : VISIBLE);
            // Long-pressing the delete key does nothing here, while the library's delete key
            // clears the whole PIN on a long press.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key);
                }
            });
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void press(char key) {
        if (key == '<') {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else if (pin.length() < PIN_LENGTH) {
            pin = pin + key;
        } else {
            return;
        }
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        if (pinLockListener == null) {
            return;
        }
        if (pin.isEmpty()) {
            pinLockListener.onEmpty();
        } else if (pin.length() == PIN_LENGTH) {
            pinLockListener.onComplete(pin);
        } else {
            pinLockListener.onPinChange(pin.length(), pin);
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        indicatorDots.updateDot(pin.length());
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    public void resetPinLockView() {
        pin = "";
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
    }
}
