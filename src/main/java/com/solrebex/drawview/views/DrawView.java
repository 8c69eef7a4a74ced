/*
 * Records each touch gesture as a stroke with its own path and paint, and on every draw redraws
 * the whole list over a fill colour and an optional background image. Undo and redo move whole
 * strokes between two lists, and starting a new stroke empties the redo list. The screen and
 * exports both draw through drawContent, so a capture matches what is shown.
 */
package com.solrebex.drawview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.draw.ExportFormat;
import app.draw.ImageSource2;
import app.draw.ScaleType;
import app.draw.ToolMode;

/**
 * Finger drawing board: strokes in the current color and width, an eraser that clears strokes
 * only, undo/redo of whole strokes, a background color or image, and export of the result.
 */
public class DrawView extends View {

    /**
     * Strokes in drawing order: later ones paint over earlier ones, and an eraser stroke clears
     * only what was drawn before it.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Redo stack: undo pushes onto its end and redo pops from it.
     */
    private final List<Stroke> undone = new ArrayList<>();
    /**
     * The stroke the current gesture extends; null between gestures.
     */
    private Stroke current;
    private int drawColor = Color.BLACK;
    private int drawWidth = 5;
    private ToolMode toolMode = ToolMode.DRAW;
    private int canvasColor = Color.TRANSPARENT;
    private Bitmap backgroundImage;
    private ScaleType backgroundScale = ScaleType.CENTER_INSIDE;

    private static class Stroke {
        final Path path = new Path();
        /**
         * Each stroke owns its paint, so changing colour, width or tool affects only strokes
         * started afterwards.
         */
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawColor(int color) {
        // No invalidate, as with width and tool mode: the value is read only when the next stroke
        // starts.
        drawColor = color;
    }

    public void setDrawWidth(int width) {
        drawWidth = width;
    }

    public void setToolMode(ToolMode mode) {
        toolMode = mode;
    }

    public void setCanvasColor(int color) {
        canvasColor = color;
        invalidate();
    }

    /**
     * image is a File, a Bitmap or a byte[] as source says; it is scaled into the view as
     * scaleType says.
     */
    public void setBackgroundImage(Object image, ImageSource2 source, ScaleType scaleType) {
        switch (source) {
            case FILE:
                // BitmapFactory returns null when decoding fails, which leaves no background
                // drawn.
                backgroundImage = BitmapFactory.decodeFile(((File) image).getPath());
                break;
            case BYTES:
                byte[] bytes = (byte[]) image;
                backgroundImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                break;
            default:
                // Any other source takes image as an already decoded Bitmap.
                backgroundImage = (Bitmap) image;
        }
        backgroundScale = scaleType;
        invalidate();
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        // Needs canUndo() to be true; the last stroke moves to the end of the redo stack.
        undone.add(strokes.remove(strokes.size() - 1));
        invalidate();
    }

    public void redo() {
        // Needs canRedo() to be true; the most recently undone stroke goes back on top.
        strokes.add(undone.remove(undone.size() - 1));
        invalidate();
    }

    /** Removes every stroke, with no way back. */
    public void clear() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Colour, width and tool are captured now, so settings changed mid-gesture wait
                // for the next stroke.
                current = new Stroke();
                current.paint.setStyle(Paint.Style.STROKE);
                current.paint.setStrokeJoin(Paint.Join.ROUND);
                current.paint.setStrokeCap(Paint.Cap.ROUND);
                current.paint.setStrokeWidth(drawWidth);
                current.paint.setColor(drawColor);
                if (toolMode == ToolMode.ERASER) {
                    // CLEAR wipes pixels along the stroke, but only on the stroke layer that
                    // drawContent sets up.
                    current.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                current.path.moveTo(x, y);
                // A zero-length line with a round cap, so a tap without movement still leaves a
                // dot.
                current.path.lineTo(x, y);
                strokes.add(current);
                // A new stroke ends the redo history.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            default:
                // Up, cancel and every other action, including a second finger going down, end the
                // stroke; later moves are then ignored until the next down.
                current = null;
        }
        invalidate();
        // true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        // Fills first; a transparent canvasColor paints nothing, so an export then has transparent
        // pixels wherever nothing else is drawn.
        canvas.drawColor(canvasColor);
        if (backgroundImage != null) {
            canvas.drawBitmap(backgroundImage, backgroundMatrix(), null);
        }
        // Strokes go on their own layer so the eraser clears strokes, not the background.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        // Restoring merges the stroke layer, with its erased parts, onto the fill and background.
        canvas.restoreToCount(layer);
    }

    private Matrix backgroundMatrix() {
        RectF src = new RectF(0, 0, backgroundImage.getWidth(), backgroundImage.getHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        Matrix matrix = new Matrix();
        switch (backgroundScale) {
            case FIT_XY:
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            default:
                // CENTER_INSIDE, CENTER_CROP and any other value. A 2000×1000 image in a 1000×1000
                // view gives fit 0.5 and fill 1: inside scales by 0.5 and shifts down 250, while
                // crop keeps scale 1 and shifts left 500. Capping fit at 1 means a small image is
                // never enlarged.
                float fit = Math.min(dst.width() / src.width(), dst.height() / src.height());
                float fill = Math.max(dst.width() / src.width(), dst.height() / src.height());
                float scale = backgroundScale == ScaleType.CENTER_CROP ? fill : Math.min(1, fit);
                matrix.setScale(scale, scale);
                matrix.postTranslate((dst.width() - src.width() * scale) / 2,
                        (dst.height() - src.height() * scale) / 2);
        }
        return matrix;
    }

    /**
     * Renders background and strokes at the view's size: {Bitmap} for BITMAP, {PNG byte[]} for
     * BYTES.
     */
    public Object[] createCapture(ExportFormat format) {
        // Needs a laid-out view: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(bitmap));
        if (format == ExportFormat.BYTES) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The result is a one-element array in both formats.
            return new Object[]{out.toByteArray()};
        }
        return new Object[]{bitmap};
    }
}
