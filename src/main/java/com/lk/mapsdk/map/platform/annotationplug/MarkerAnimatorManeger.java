/*
 * Plays one ValueAnimator at a time on a Marker for a named effect, writing each frame's value
 * into the marker and passing the marker to listener.updateMarker. start replaces any running
 * animator, and every frame reads the marker field, so the marker given to the latest start call
 * is the one that moves. onDestroy cancels the animator and sets destroyed, after which frame
 * callbacks do nothing.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.lk.mapsdk.map.mapapi.annotation.Marker;

public class MarkerAnimatorManeger {

    public OnUpdateMarkerListener listener;
    public Marker marker;
    public String animationType;
    public ValueAnimator animator;
    /**
     * This flag is never reset once set. A start call after onDestroy still runs an animator, but
     * its frames return early.
     */
    public boolean destroyed;

    public MarkerAnimatorManeger(OnUpdateMarkerListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        this.destroyed = true;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void start(String animationType, Marker marker) {
        if (marker == null) {
            return;
        }
        this.animationType = animationType;
        // The marker is stored before the switch because the update listeners read this field
        // rather than capturing the argument.
        this.marker = marker;

        // A null type throws when switched on. Any other unknown type matches no case, so the
        // existing animator, if any, is the one started at the end; with none, the start call
        // throws.
        switch (animationType) {
            case "rotate":
                // Cancelling first stops the old animator's frames from competing with the new
                // one.
                if (animator != null) {
                    animator.cancel();
                }
                // The angle counts down from 360 to 0 each second and repeats forever; at 250 ms
                // it is 270.
                animator = ValueAnimator.ofFloat(360, 0);
                animator.setDuration(1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if(destroyed) return;
                        float rotate = (float) animation.getAnimatedValue();
                        Marker marker = (Marker) MarkerAnimatorManeger.this.marker;
                        if (marker != null) {
                            marker.setRotationAngle(rotate);
                            listener.updateMarker(marker);
                        }
                    }
                });
                break;
            case "drop":
                if (animator != null) {
                    animator.cancel();
                }
                // This runs once: the y offset goes from -100 to 0 over a second, with the bounce
                // interpolator bouncing near 0 before settling.
                animator = ValueAnimator.ofInt(-100, 0);
                animator.setDuration(1000);
                animator.setInterpolator(new BounceInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if(destroyed) return;
                        int t = (Integer) animation.getAnimatedValue();
                        Marker marker = (Marker) MarkerAnimatorManeger.this.marker;
                        if (marker != null) {
                            marker.setOffset(0, t);
                            listener.updateMarker(marker);
                        }
                    }
                });
                break;
            case "jump":
                if (animator != null) {
                    animator.cancel();
                }
                // There are three keyframes over 800 ms: the offset reaches 0 at 400 ms and
                // returns to -50, then the cycle repeats forever.
                animator = ValueAnimator.ofInt(-50, 0, -50);
                animator.setDuration(800);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if(destroyed) return;
                        int t = (Integer) animation.getAnimatedValue();
                        Marker marker = (Marker) MarkerAnimatorManeger.this.marker;
                        if (marker != null) {
                            marker.setOffset(0, t);
                            listener.updateMarker(marker);
                        }
                    }
                });
                break;
            case "alpha":
                if (animator != null) {
                    animator.cancel();
                }
                // The marker fades in once, linearly from 0 to 1; at 500 ms alpha is 0.5.
                animator = ValueAnimator.ofFloat(0, 1);
                animator.setDuration(1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if(destroyed) return;
                        float rotate = (float) animation.getAnimatedValue();
                        Marker marker = (Marker) MarkerAnimatorManeger.this.marker;
                        if (marker != null) {
                            marker.setAlpha(rotate);
                            listener.updateMarker(marker);
                        }
                    }
                });
                break;
            case "scale":
                if (animator != null) {
                    animator.cancel();
                }
                // This has the same timing as alpha, but the value from 0 to 1 is used as the
                // marker scale.
                animator = ValueAnimator.ofFloat(0, 1);
                animator.setDuration(1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if(destroyed) return;
                        float rotate = (float) animation.getAnimatedValue();
                        Marker marker = (Marker) MarkerAnimatorManeger.this.marker;
                        if (marker != null) {
                            marker.setScale(rotate);
                            listener.updateMarker(marker);
                        }
                    }
                });
                break;
        }

        // This starts whichever animator is now set; the non-repeating effects stop at their final
        // value.
        animator.start();
    }

    public interface OnUpdateMarkerListener {
        void updateMarker(Marker marker);
    }

}
