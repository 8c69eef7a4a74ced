/*
 * Hosts a drawing screen that is launched for a result with an optional image file to draw over.
 * It builds rows of stroke-width and color pickers and routes toolbar buttons to the drawing view
 * for pen, eraser, undo, redo and clear. A menu action captures the drawing onto white. It then
 * either saves the picture as a JPEG in the primary directory and registers it with the media
 * store, or writes it to a file and returns that file to the caller under "RESULT_IMAGE". Picker
 * state lives in the two item lists, which the click listeners walk so that one item of each kind
 * stays selected.
 */
package com.eldaza.day.draw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.eldaza.day.base.BaseActivity;

import app.databinding.DrawActivityBinding;

import app.draw.ExportFormat;
import app.draw.ImageSource2;
import app.draw.ScaleType;
import app.draw.ToolMode;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FileDirs;
import app.util.ViewUtils;

public class DrawActivity extends BaseActivity {

    private DrawActivityBinding binding;
    /**
     * The optional image passed in by start(); null means a blank white canvas.
     */
    private File drawFile;
    /**
     * Fixed once per screen instance in onCreate, so each OK press overwrites it before copying it
     * to a fresh name.
     */
    private File resultFile;
    /**
     * Kept so that a click can clear every swatch before selecting one.
     */
    private List<ColorItemView> colorItems = new ArrayList<>();
    private List<WidthItemView> widthItems = new ArrayList<>();

    private void showClearDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.palette_clear)
                .setPositiveButton(R.string.sure, (dialog, which) -> binding.drawView.clear()).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The file travels as a Serializable extra under "DRAW_FILE", which onCreate reads back by the
     * same key; the caller gets the outcome with requestCode.
     */
    public static void start(Activity activity, File drawFile, int requestCode) {
        Intent intent = new Intent(activity, DrawActivity.class);
        intent.putExtra("DRAW_FILE", drawFile);
        activity.startActivityForResult(intent, requestCode);
    }

    public void clickDelete(View view) {
        showClearDialog();
    }

    public void clickEraser(View view) {
        binding.drawView.setToolMode(ToolMode.ERASER);
        // The color row is hidden while erasing and shown again by clickPen.
        binding.colorScrollView.setVisibility(View.GONE);
    }

    public void clickPen(View view) {
        binding.drawView.setToolMode(ToolMode.DRAW);
        binding.colorScrollView.setVisibility(View.VISIBLE);
    }

    public void clickRedo(View view) {
        // Guarded by canRedo, so a tap with nothing to redo does nothing.
        if (binding.drawView.canRedo()) {
            binding.drawView.redo();
        }
    }

    public void clickUndo(View view) {
        if (binding.drawView.canUndo()) {
            binding.drawView.undo();
        }
    }

    @Override
    public void onBackPressed() {
        // canUndo serves as the check for drawn strokes: with any, leaving needs confirmation;
        // with none, back acts at once.
        if (binding.drawView.canUndo()) {
            new MaterialAlertDialogBuilder(this).setTitle(R.string.tip)
                    .setMessage(R.string.palette_exit)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.sure, (dialog, which) -> super.onBackPressed())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_draw);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A close icon tinted with color51 replaces the default up arrow; pressing it goes through
        // onSupportNavigateUp to the same confirm step as back.
        Drawable up = AppUtils.tintDrawable(this, R.drawable.round_close_black_24, R.color.color51);
        getSupportActionBar().setHomeAsUpIndicator(up);
        ViewUtils.setTransparentBarsLight(getWindow());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // Null when start() was given a null file or the extra is absent.
        drawFile = (File) getIntent().getSerializableExtra("DRAW_FILE");
        int size = (int) DisplayUtil.dpToPxFloat(this, 5);
        binding.drawView.setDrawWidth(size);
        // The background is set in a posted runnable, so it runs after onCreate returns rather
        // than during setup.
        binding.drawView.post(new Runnable() {
            @Override
            public void run() {
                if (drawFile != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(drawFile.getPath());
                    binding.drawView.setBackgroundImage(bitmap, ImageSource2.BITMAP, ScaleType.CENTER_INSIDE);
                } else {
                    // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
                    binding.drawView.setCanvasColor(-1);
                }
            }
        });

        // A random UUID makes the name unique per screen instance, for example draw_<uuid>.jpeg in
        // the primary directory.
        resultFile = new File(FileDirs.getPrimaryDir(), "draw_" + UUID.randomUUID().toString() + ".jpeg");
        List<Integer> widthList = new ArrayList<>();
        widthList.add(2);
        widthList.add(5);
        widthList.add(10);
        widthList.add(15);
        widthList.add(20);
        widthList.add(25);
        widthList.add(28);
        // Each listener captures its own widthItem and unselects every item before selecting that
        // one. It then converts the item's dp value to pixels for the pen, so tapping 10 sets a
        // stroke of 10dp in pixels.
        for (int width : widthList) {
            final WidthItemView widthItem = new WidthItemView(this);
            widthItem.setData(width);
            widthItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (WidthItemView item : widthItems) {
                        item.setSelected(false);
                    }
                    widthItem.setSelected(true);
                    binding.drawView.setDrawWidth((int) DisplayUtil.dpToPxFloat(DrawActivity.this, widthItem.getData()));
                }
            });
            widthItems.add(widthItem);
        }
        // The first entry, 2dp, is the default, and it replaces the 5dp width set earlier in
        // onCreate.
        widthItems.get(0).setSelected(true);
        binding.drawView.setDrawWidth((int) DisplayUtil.dpToPxFloat(this, widthItems.get(0).getData()));
        for (WidthItemView widthView : widthItems) {
            binding.widthContainer.addView(widthView);
        }

        List<String> colorList = new ArrayList<>();
        colorList.add("#000000");
        colorList.add("#66CCFF");
        colorList.add("#E91E63");
        colorList.add("#FFEA85");
        colorList.add("#74B49B");
        colorList.add("#8BC34A");
        colorList.add("#607D8B");
        colorList.add("#FF9801");
        colorList.add("#1976D1");
        colorList.add("#5D4037");
        colorList.add("#154b19");
        for (String color : colorList) {
            final ColorItemView colorItem = new ColorItemView(this);
            colorItem.setData(color);
            // The listener is attached to the inner ImageButton from getColorView, not to the
            // FrameLayout itself.
            colorItem.getColorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ColorItemView item : colorItems) {
                        item.setSelected(false);
                    }
                    colorItem.setSelected(true);
                    binding.drawView.setDrawColor(Color.parseColor(colorItem.getColor()));
                    // The width samples take the chosen color so they preview the stroke; they are
                    // not tinted until a swatch is tapped.
                    for (WidthItemView item : widthItems) {
                        item.setColor(colorItem.getColor());
                    }
                }
            });
            colorItems.add(colorItem);
        }
        // Black, the first swatch, is selected and set as the pen color at start.
        colorItems.get(0).setSelected(true);
        binding.drawView.setDrawColor(Color.parseColor(colorItems.get(0).getColor()));
        for (ColorItemView colorView : colorItems) {
            binding.colorContainer.addView(colorView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_draw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The capture runs for every menu item, before the switch; element 0 of the result is cast
        // to Bitmap.
        Object[] result = binding.drawView.createCapture(ExportFormat.BITMAP);
        Bitmap bitmap = Bitmap.createBitmap((Bitmap) result[0]);
        Canvas canvas = new Canvas(bitmap);
        // White background behind the transparent drawing
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap((Bitmap) result[0], 0, 0, null);
        // The preview shows the same composed bitmap that is written out below.
        binding.preview.setImageBitmap(bitmap);

        // The name carries System.currentTimeMillis, so repeated saves get different files.
        File file = new File(FileDirs.getPrimaryDir(), "image" + System.currentTimeMillis() + ".jpg");
        switch (item.getItemId()) {
            case R.id.action_save:
                FileOutputStream outputStream = null;
                try {
                    outputStream = FileUtils.openOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    try {
                        // insertImage with a path reads the written file and can throw
                        // FileNotFoundException, which is shown in a toast. Any other failure in
                        // this branch is only printed.
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                file.getAbsolutePath(), file.getName(), null);
                        // getUriForFile throws IllegalArgumentException if the file lies outside
                        // the provider's configured paths, and that exception lands in the outer
                        // catch.
                        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                        Toast.makeText(this, R.string.save_pic, Toast.LENGTH_SHORT).show();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        AppLog.error("DrawActivity", "insert image error", e);
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // closeQuietly ignores a null stream and close errors, which covers the case
                    // where openOutputStream failed.
                    IOUtils.closeQuietly(outputStream);
                }
                break;
            case R.id.action_ok:
                FileOutputStream outputSteam = null;
                try {
                    outputSteam = FileUtils.openOutputStream(resultFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputSteam);
                    // The copy's name carries a new UUID and the byte length of resultFile read at
                    // this point, so a 48213-byte file becomes <uuid>_48213.jpeg.
                    File dFile = new File(resultFile.getParent(), UUID.randomUUID().toString() + "_" + resultFile.length() + ".jpeg");
                    FileUtils.copyFile(resultFile, dFile);
                    AppLog.info("DrawActivity", "d file: " + dFile);
                    // The launching intent is reused as the result data, so it still carries
                    // "DRAW_FILE" next to "RESULT_IMAGE".
                    Intent data = getIntent();
                    data.putExtra("RESULT_IMAGE", dFile);
                    setResult(RESULT_OK, data);
                    // Reached only if writing and copying succeed; on an exception the screen
                    // stays open and the error is printed.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.closeQuietly(outputSteam);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // After save or OK, the superclass handler is called as well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
