/*
 * Holds X and Y scale factors, both starting at 1, and animates the Y one from 0 to 1, reporting
 * each frame to the listener given at construction.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * An animator that supports adjusting the phase
 * on the X and Y axis of animations.
 */
public class PhaseAnimator {

    protected float scaleX = 1f;
    protected float scaleY = 1f;
    private ValueAnimator.AnimatorUpdateListener updateListener;

    public PhaseAnimator(ValueAnimator.AnimatorUpdateListener ul) {
        updateListener = ul;
    }


    public float getScaleY() {
        return scaleY;
    }


    public float getScaleX() {
        return scaleX;
    }

    public void setPhaseY(float phase) {
        scaleY = phase;
    }

    public void animatePhaseY(int duration) {
        // The "phaseY" property is found by reflection as setPhaseY, so that method's name must
        // stay in step with this string.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        anim.setDuration(duration);
        anim.addUpdateListener(updateListener);
        anim.start();
    }

}
