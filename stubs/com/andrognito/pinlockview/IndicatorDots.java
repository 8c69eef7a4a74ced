// Stand-in for pinlockview's IndicatorDots (not served here), written from the app's callers: a
// row of PIN_LENGTH dots, as many filled as digits typed.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorDots extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float diameter;
    private final float spacing;
    private int filled;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Diameter, spacing and colour are fixed here, while the library's IndicatorDots reads dot
        // diameter, spacing and dot drawables from XML attributes.
        diameter = 14 * density;
        spacing = 16 * density;
        paint.setColor(0xff888888);
        paint.setStrokeWidth(density);
    }

    void updateDot(int filled) {
        this.filled = filled;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = PinLockView.PIN_LENGTH;
        int width = (int) (n * diameter + (n - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = diameter / 2;
        float startX = (getWidth() - (PinLockView.PIN_LENGTH * diameter + (PinLockView.PIN_LENGTH - 1) * spacing)) / 2 + radius;
        for (int i = 0; i < PinLockView.PIN_LENGTH; i++) {
            paint.setStyle(i < filled ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(startX + i * (diameter + spacing), getHeight() / 2f, radius - paint.getStrokeWidth(), paint);
        }
    }
}
