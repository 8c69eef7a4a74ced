/*
 * Page transformer that leaves pages at positions -1 to 0 at full size and opacity. Pages from 0
 * to 1 fade, shift left by their position times their width and shrink toward 75% scale. Pages
 * further than one width away are hidden.
 */
package app.util;

import android.view.View;

public class DepthPageTransformer extends PageTransformerBase {

    public DepthPageTransformer() {
        super();
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float amount) {
        int width = view.getWidth();

        if (amount < -1f || amount > 1f) {
            view.setAlpha(0f);

        } else if (amount <= 0f) {
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

        } else if (amount <= 1f) {
            view.setAlpha(1f - amount);
            view.setPivotY(view.getHeight() * .5f);
            view.setTranslationX(width * -amount);

            // Example: amount 0.5 gives alpha 0.5, a translation of minus half the width, and
            // scale 0.75 + 0.5 × 0.25 = 0.875.
            float scale = 0.75f + (1 - Math.abs(amount)) * 0.25f;

            view.setScaleX(scale);
            view.setScaleY(scale);

        } else {
            view.setAlpha(0f);
        }
    }
}
