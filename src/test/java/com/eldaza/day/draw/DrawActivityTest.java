/*
 * Opens the drawing screen for a result from a plain host activity, draws two strokes with
 * synthetic touch events, undoes the second and confirms. The result intent carries the saved
 * picture as a File, and its pixels are checked: dark along the kept stroke, light where the
 * undone stroke and the blank canvas were. Native graphics mode is needed so that drawing really
 * writes pixels into the bitmap.
 */
package com.eldaza.day.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eldaza.day.R;
import com.solrebex.drawview.views.DrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Drawing a stroke and saving it: the picture comes back as a file with the stroke in it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {

    @Test
    public void drawnStrokeIsSavedToTheReturnedPicture() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DrawActivity.start(host, null, 7);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // The request code passed to start, 7, must come back on the started intent.
        assertEquals(7, request.requestCode);
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, request.intent).setup().get();
        DrawView canvas = draw.findViewById(R.id.draw_view);

        // a pen stroke across the middle, then a second stroke taken back with undo
        int y = canvas.getHeight() / 2;
        stroke(canvas, 20, y, canvas.getWidth() - 20, y);
        stroke(canvas, 20, 20, canvas.getWidth() - 20, 20);
        draw.clickUndo(null);

        draw.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok));
        assertTrue(draw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        File picture = (File) shadowOf(draw).getResultIntent().getSerializableExtra("RESULT_IMAGE");
        assertTrue(picture.isFile());
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        // The saved picture keeps the canvas width, so canvas coordinates address its pixels
        // directly.
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertDark(saved.getPixel(canvas.getWidth() / 2, y));
        assertLight(saved.getPixel(canvas.getWidth() / 2, 20));
        // The point 40 pixels below the stroke checks that the canvas beside it stayed blank.
        assertLight(saved.getPixel(canvas.getWidth() / 2, y + 40));
    }

    /**
     * Sends down, then moves to the midpoint and the end, then up, 20 ms apart, so the view sees
     * one continuous stroke.
     */
    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void assertDark(int pixel) {
        // Every channel under 80 counts as dark, and the hex colour is the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) < 80 && Color.green(pixel) < 80 && Color.blue(pixel) < 80);
    }

    private static void assertLight(int pixel) {
        // Every channel over 200 counts as light.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200);
    }
}
