/*
 * Renders one diary, passed in the launching intent, as a styled card and turns that card into a
 * JPEG to save to the gallery or to share. onCreate sets fonts and the toolbar, then calls init.
 * init fills the views from the diary and the sharing preferences and ends with applyTextColors.
 * applyTextColors either resets to theme colors or runs applyColorScheme, which derives text
 * colors and the cover background from the diary color. Menu toggles flip preferences and rerun
 * init or applyTextColors, so the card is rebuilt many times during its life. saveImage and
 * shareImage both flatten flContainer over the cover drawable with captureBitmap on the main
 * thread, write the file on an IO thread, and finish on the main thread.
 */
package com.eldaza.day.export;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;

import app.databinding.ActivityImageExportBinding;

import org.apache.commons.io.FileUtils;

import app.imageload.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import io.noties.markwon.Markwon;

import rx.Emitter;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import app.util.FileDirs;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.ShareHelper;
import app.util.SpanUtils;
import app.util.ViewUtils;
import app.util.WindowUtils;

public class ExportImageActivity extends BaseActivity {

    /**
     * Read from the "DIARY" extra in onCreate; every view that init fills takes its data from it.
     */
    private Diary diary;
    /**
     * Assigned in onCreate before init or any menu callback can touch the views.
     */
    private ActivityImageExportBinding binding;

    /** Text view that shows the diary content, chosen in {@link #init()}. */
    private TextView contentView;

    /** Diary color value, "#F8F8F8" when the diary has none. */
    private String diaryColor;

    /** True when a non-gradient diary background is treated as dark. */
    private boolean isDarkTheme;

    /**
     * Only reached through applyTextColors, when background tinting is on and night mode is off.
     * It sets text colors through contentView, so init must have chosen that view first.
     */
    private void applyColorScheme() {
        diaryColor = StringUtils.defaultIfEmpty(diary.getColor(), "#F8F8F8");
        int titleTextColor;
        int time;
        if (ColorUtils2.isGradient(diaryColor)) {
            String startColor = ColorUtils2.getBackgroundColor(diaryColor);
            String endColor = ColorUtils2.getEndColor(diaryColor);
            // A gradient counts as dark only when it starts dark and ends light. In every gradient
            // case the end color drives the text.
            boolean darkGradient = ColorUtils2.isDark(startColor) && ColorUtils2.isLight(endColor);
            titleTextColor = Color.parseColor(endColor);

            time = darkGradient ?
                    ContextCompat.getColor(this, R.color.color51) : titleTextColor;
            int tagColor = darkGradient ?
                    ContextCompat.getColor(this, R.color.colorSubTitle) : titleTextColor;
            int dividerColor = darkGradient ?
                    ContextCompat.getColor(this, R.color.colorDivider) : titleTextColor;
            // For a dark gradient the title and tag colors are darkened from the end color. Other
            // gradients use the end color unchanged for title, date, content, tag and icons.
            if (darkGradient) {
                titleTextColor = ColorUtils2.darken(titleTextColor);
                tagColor = ColorUtils2.darken(tagColor);
            }
            binding.tvMood.setTextColor(titleTextColor);
            binding.tvTime.setTextColor(titleTextColor);
            contentView.setTextColor(titleTextColor);
            binding.tvTag.setTextColor(tagColor);
            tintInfoIcons(tagColor);
        } else {
            // Background type values 2 and 4 also take this branch, whatever the color is.
            isDarkTheme = ColorUtils2.isDark(diaryColor)
                    || diary.getBt() == 2 || diary.getBt() == 4;

            if (isDarkTheme) {
                titleTextColor = ContextCompat.getColor(this, R.color.color51);
                int bodyColor = ContextCompat.getColor(this, R.color.colorText);
                time = ContextCompat.getColor(this, R.color.colorTextDark);
                // A non-empty key_font_color preference replaces the body color. The value must be
                // a string that Color.parseColor accepts, or parseColor throws.
                String effectiveFc = prefs.getString("key_font_color", "");
                if (!StringUtils.isEmpty(effectiveFc)) {
                    bodyColor = Color.parseColor(effectiveFc);
                }
                int bodyColor2 = bodyColor;
                // The tag and the three info lines use the body color at alpha 160 of 255, which
                // is about 63% opaque.
                int infoColor = ColorUtils.setAlphaComponent(bodyColor2, 160);
                binding.tvMood.setTextColor(bodyColor2);
                binding.tvTime.setTextColor(bodyColor2);
                contentView.setTextColor(bodyColor2);
                binding.tvTag.setTextColor(infoColor);
                tintInfoIcons(infoColor);
            } else {
                int textColor = ContextCompat.getColor(this, R.color.color43);
                binding.tvTime.setTextColor(textColor);
                contentView.setTextColor(textColor);
                binding.tvTag.setTextColor(textColor);
                binding.tvMood.setTextColor(textColor);
                tintInfoIcons(textColor);
            }

        }

        // Background
        String bgColor = ColorUtils2.getBackgroundColor(diaryColor);
        // A plain color fills the cover as a ColorDrawable. The container is painted the same
        // color unless it is the default #F8F8F8, in which case it keeps the background from the
        // layout.
        if (ColorUtils2.isColor(bgColor)) {
            try {
                binding.ivCover.setImageDrawable(new ColorDrawable(Color.parseColor(bgColor)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!StringUtils.equals(bgColor, "#F8F8F8")) {
                binding.flContainer.setBackgroundColor(Color.parseColor(bgColor));
            }
            ViewGroup.LayoutParams lpColor = binding.ivCover.getLayoutParams();
            lpColor.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.ivCover.setLayoutParams(lpColor);
        } else {
            // bgColor goes through getBackgroundColor a second time. An empty result leaves the
            // container on colorBg; any other result fills the container and pins the cover to its
            // bottom.
            String solidColor = ColorUtils2.getBackgroundColor(bgColor);
            if (StringUtils.isEmpty(solidColor)) {
                binding.flContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBg));
            } else {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.ivCover.getLayoutParams();
                lp.gravity = Gravity.BOTTOM;
                binding.flContainer.setBackgroundColor(Color.parseColor(solidColor));
            }
            // A network image makes the cover fill the container height, and the image is fetched
            // as a file so it can be decoded and tiled.
            if (URLUtil.isNetworkUrl(bgColor)) {
                ViewGroup.LayoutParams lp = binding.ivCover.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.ivCover.setLayoutParams(lp);

                ImageLoader.loadFile(this, bgColor, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoaded(File file, boolean fromCache) {
                        // Custom image for shader
                        float width = App.getInstance().getResources().getDisplayMetrics().widthPixels;
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        // Scales to screen width and keeps the aspect ratio. For example, a
                        // 540x960 image on a 1080 px wide screen becomes 1080x1920.
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) width
                                , (int) (width / (float) bitmap.getWidth() * (float) bitmap.getHeight()),
                                false);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        // Repeating on both axes tiles the image wherever the cover is larger than
                        // the scaled bitmap.
                        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        binding.ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
                        binding.ivCover.setImageDrawable(drawable);
                    }

                    // A failed load leaves the cover as it was and the container on the color
                    // chosen above.
                    @Override
                    public void onError(String message) {
                    }
                });
            } else {
                // Any other value goes to ColorUtils2.loadBackground, with the cover sized to its
                // content.
                ViewGroup.LayoutParams lp = binding.ivCover.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.ivCover.setLayoutParams(lp);

                ColorUtils2.loadBackground(binding.ivCover, bgColor);
            }
        }
    }

    /**
     * Gives the address, device and word-count lines one color and a leading icon tinted to match,
     * drawn at intrinsic size: location for tvDate, phone for tvCount, translate for tvLocation.
     */
    private void tintInfoIcons(int color) {
        binding.tvDate.setTextColor(color);
        binding.tvCount.setTextColor(color);
        binding.tvLocation.setTextColor(color);
        Drawable ic1 = AppUtils.tintDrawableColor(this, R.drawable.ic_location_on_middle, color);
        Drawable ic2 = AppUtils.tintDrawableColor(this, R.drawable.ic_phone_android, color);
        Drawable ic3 = AppUtils.tintDrawableColor(this, R.drawable.ic_translate, color);
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(ic1, null, null, null);
        binding.tvCount.setCompoundDrawablesWithIntrinsicBounds(ic2, null, null, null);
        binding.tvLocation.setCompoundDrawablesWithIntrinsicBounds(ic3, null, null, null);
    }

    /**
     * Rebuilds the whole card from the diary and the preferences, and is rerun on every
     * share-field toggle. For that reason each step sets visibility in both directions instead of
     * relying on the layout default.
     */
    private void init() {
        // Justified text is used only for plain content (type 0) with the text_justify preference
        // on; otherwise tvWeather shows the content.
        if (prefs.getBoolean("text_justify", false)
                && diary.getContentType() == 0) {
            contentView = binding.justifyText;
            binding.justifyText.setVisibility(View.VISIBLE);
            binding.tvWeather.setVisibility(View.GONE);
        } else {
            contentView = binding.tvWeather;
            binding.justifyText.setVisibility(View.GONE);
            binding.tvWeather.setVisibility(View.VISIBLE);
        }

        // Images
        ArrayList<String> imgList = AppUtils.getAllImagePaths(diary);
        // With no images the top strip is hidden entirely.
        if (imgList.size() == 0) {
            binding.llTop.setVisibility(View.GONE);
        } else {
            binding.llTop.setVisibility(View.VISIBLE);
            // Clearing first stops reruns of init from stacking duplicate image views.
            binding.llTop.removeAllViews();
            for (String path : imgList) {
                ImageLargeView view = new ImageLargeView(this);
                view.setImage(path);
                binding.llTop.addView(view);
            }
        }

        // Day
        binding.tvMood.setText(DateFormats.formatMillis(diary.getCreateTime(), getString(R.string.yyyy_mm_dd_line)));

        // Empty or null content hides the content view, so no markdown parse or text is set.
        if (StringUtils.isEmpty(diary.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // Type 1 is markdown. It is parsed on an IO thread and set on the main thread. The
            // result goes to tvWeather, which is contentView here because justified text is only
            // chosen for type 0.
            if (diary.getContentType() == 1) {
                // Markdown
                contentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                Markwon imageLoader = AppUtils.buildImageLoader(this);
                rx.Observable.create(new rx.functions.Action1<Emitter<Spanned>>() {
                            @Override
                            public void call(Emitter<Spanned> sub) {
                                // A parse failure goes to onError, which only logs it, leaving the
                                // content view without text.
                                try {
                                    sub.onNext(imageLoader.toMarkdown(diary.getContent()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    sub.onError(e);
                                }
                                sub.onCompleted();
                            }
                        }, rx.Emitter.BackpressureMode.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Spanned>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(Spanned spanned) {
                                imageLoader.setParsedMarkdown(binding.tvWeather, spanned);
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLog.error("ExportImageActivity", "md:" + e.getMessage(), e);
                            }
                        });
            } else {
                // Text
                contentView.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
            }
        }

        int baseFontSize = prefs.getInt("key_font_size", 14);
        int exportTimeSize = baseFontSize + 4;
        int exportTagSize = baseFontSize - 3;
        int exportContentSize = baseFontSize - 1;

        binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, exportTimeSize);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, exportContentSize);
        binding.tvMood.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseFontSize);
        binding.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, exportTagSize);
        // Plain text uses the key_font_line multiplier (default 1.4) with no extra spacing.
        // Markdown gets a fixed 8 dp extra at multiplier 1.
        if (diary.getContentType() == 0) {
            contentView.setLineSpacing(0, prefs.getFloat("key_font_line", 1.4f));
        } else {
            contentView.setLineSpacing(DisplayUtil.dpToPxFloat(this, 8), 1);
        }

        // An empty or null title clears and hides the title view; otherwise the title is shown in
        // bold.
        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.tvTime.setText("");
            binding.tvTime.setVisibility(View.GONE);
        } else {
            binding.tvTime.setText(SpanUtils.bold(diary.getTitle()));
            binding.tvTime.setVisibility(View.VISIBLE);
        }

        // Tag line: short weekday name, then weather and temperature when present, each joined by
        // " · ". With both empty it is just the weekday.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(DateFormats.formatMillis(diary.getCreateTime(), "E"));
        if (!StringUtils.isEmpty(diary.getWeather())) {
            builder.append(" · ").append(diary.getWeather());
        }
        if (!StringUtils.isEmpty(diary.getTemperature())) {
            builder.append(" · ").append(diary.getTemperature());
        }
        binding.tvTag.setText(builder);

        // Each line follows its share preference. Date and weekday default to shown; address,
        // device and word count default to hidden. The same defaults drive the menu check marks.
        ViewUtils.setGone(binding.tvDate, !prefs.getBoolean("enable_share_address", false));
        ViewUtils.setGone(binding.tvCount, !prefs.getBoolean("enable_share_device", false));
        ViewUtils.setGone(binding.tvLocation, !prefs.getBoolean("enable_share_count", false));
        ViewUtils.setGone(binding.tvMood, !prefs.getBoolean("enable_share_date", true));
        ViewUtils.setGone(binding.tvTag, !prefs.getBoolean("enable_share_week", true));

        // An empty address hides the line even when sharing is enabled. A non-empty one keeps the
        // visibility set from the preference.
        if (StringUtils.isEmpty(diary.getAddress())) {
            binding.tvDate.setVisibility(View.GONE);
        } else {
            binding.tvDate.setText(StringUtils.defaultIfEmpty(diary.getAddress(), getString(R.string.unknown)));
        }

        // Same rule for the device line: empty hides it, otherwise the preference decides.
        if (StringUtils.isEmpty(diary.getDevice())) {
            binding.tvCount.setVisibility(View.GONE);
        } else {
            binding.tvCount.setText(StringUtils.defaultString(diary.getDevice()));
        }
        // The count is the content's character length; StringUtils.length gives 0 for null
        // content.
        binding.tvLocation.setText(getString(R.string.num_word, StringUtils.length(diary.getContent())));

        // Apply colors and background
        applyTextColors();
    }

    /**
     * Snapshots the card, writes it as a JPEG in the export directory on an IO thread, then adds
     * it to the gallery on the main thread. onCompleted dismisses the progress dialog.
     */
    private void saveImage() throws IOException {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        View view = binding.flContainer;
        // The capture runs on the main thread before the Observable is built; only compressing and
        // writing run on the IO scheduler.
        view.setDrawingCacheEnabled(true);
        final Bitmap bitmap = captureBitmap(view, view.getWidth(), view.getHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();

        // The millisecond timestamp in the name keeps successive exports apart.
        final File imageFile = new File(FileDirs.getExportDir(App.getInstance()), "image" + System.currentTimeMillis() + ".jpg");
        rx.Observable.create(new rx.functions.Action1<Emitter<Boolean>>() {
                    @Override
                    public void call(Emitter<Boolean> sub) {
                        try {
                            // Any file already at that path is removed before writing.
                            FileUtils.deleteQuietly(imageFile);

                            // JPEG at quality 100, the highest setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(imageFile));
                            sub.onNext(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                            sub.onError(e);
                        } finally {
                            sub.onCompleted();
                        }

                    }
                }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // save into album
                        try {
                            // insertImage copies the file into the media store. The scan broadcast
                            // then announces the same file by its FileProvider URI.
                            MediaStore.Images.Media.insertImage(getContentResolver(),
                                    imageFile.getAbsolutePath(), imageFile.getName(), null);
                            Uri uri = FileProvider.getUriForFile(ExportImageActivity.this,
                                    getApplicationContext().getPackageName() + ".fileprovider",
                                    imageFile);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            Toast.makeText(ExportImageActivity.this, R.string.save_pic, Toast.LENGTH_SHORT).show();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            AppLog.error("ExportImageActivity", "insert image error", e);
                            Toast.makeText(ExportImageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Write failures reach here and are shown as a toast with the exception
                        // message.
                        Toast.makeText(ExportImageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Same snapshot and write as saveImage, but into the external cache directory, and the file
     * goes to a share flow instead of the gallery.
     */
    private void shareImage() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        View view = binding.flContainer;
        view.setDrawingCacheEnabled(true);
        final Bitmap bitmap = captureBitmap(view, view.getWidth(), view.getHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();

        AppLog.info("ExportImageActivity", "create exportFile");
        final File imageFile = new File(getExternalCacheDir(), "image" + System.currentTimeMillis() + ".jpg");
        rx.Observable.create(new rx.functions.Action1<Emitter<Boolean>>() {
                    @Override
                    public void call(Emitter<Boolean> sub) {
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(imageFile));
                            sub.onNext(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                            sub.onError(e);
                        } finally {
                            sub.onCompleted();
                        }

                    }
                }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Parsed as (not China and Play channel) or API level above Q. For
                        // example, a non-Play build on API 30 still gets the system chooser, while
                        // the same build on API 29 gets ShareHelper's dialog.
                        if (!AppUtils.isChina() && AppUtils.isPlayChannel() || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            // The authority is the package name plus ".fileprovider"; it must
                            // match the FileProvider declared for the app, or getUriForFile
                            // throws.
                            Uri uri = FileProvider.getUriForFile(ExportImageActivity.this,
                                    getApplicationContext().getPackageName() + ".fileprovider",
                                    imageFile);
                            final Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The chooser target receives a content URI and needs this read grant
                            // to open the cached file.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent, "More"));
                        } else {
                            Uri uri = FileProvider.getUriForFile(ExportImageActivity.this,
                                    getApplicationContext().getPackageName() + ".fileprovider",
                                    imageFile);
                            ShareHelper.showShareDialog(ExportImageActivity.this,
                                    imageFile.getPath(), imageFile);
                        }

                        AppLog.info("ExportImageActivity", "share image success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Write failures are shown as a toast and logged as a warning.
                        Toast.makeText(ExportImageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        AppLog.warn("ExportImageActivity", "export error", e);
                    }
                });


    }

    /**
     * The diary travels as the "DIARY" extra; onCreate reads the same key with
     * getSerializableExtra and casts it back to Diary.
     */
    public static void start(Context context, Diary diary) {
        Intent intent = new Intent(context, ExportImageActivity.class);
        intent.putExtra("DIARY", diary);
        context.startActivity(intent);
    }


    /**
     * Apply colors based on whether background tinting is enabled.
     * When enabled and not in night mode, colors follow the diary color scheme.
     */
    private void applyTextColors() {
        // Defaults to true, so tinting stays on until the menu toggle turns it off.
        boolean exportTingBg = prefs.getBoolean("export_ting_bg", true);
        if (!exportTingBg || NightModeHelper.isNightMode()) {
            // Reset to normal theme colors
            binding.tvMood.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            binding.tvTime.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            contentView.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            binding.tvTag.setTextColor(ContextCompat.getColor(this, R.color.colorDesc));
            // Reset background
            binding.ivCover.setImageDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.contentBg)));
            binding.flContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.contentBg));
            tintInfoIcons(ContextCompat.getColor(this, R.color.colorSubTitle));
            // Returning here skips applyColorScheme, so no diary color or cover image is applied
            // while tinting is off or in night mode.
            return;
        }

        applyColorScheme();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding and the diary must both be set before init, which reads both.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_export);
        diary = (Diary) getIntent().getSerializableExtra("DIARY");

        // Date, tag and info lines use the DIN face; the title and both content views use the
        // user's chosen fonts.
        binding.tvMood.setTypeface(FontManager.getDinTypeface());
        binding.tvTag.setTypeface(FontManager.getDinTypeface());
        binding.tvTime.setTypeface(FontManager.getSelectedFont());
        binding.tvWeather.setTypeface(FontManager.getCurrentFont());
        binding.justifyText.setTypeface(FontManager.getCurrentFont());
        binding.tvDate.setTypeface(FontManager.getDinTypeface());
        binding.tvCount.setTypeface(FontManager.getDinTypeface());
        binding.tvLocation.setTypeface(FontManager.getDinTypeface());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // Night mode tints the toolbar icons with color5 and uses setTransparentStatusBar. Day
        // mode uses color51 and the Light variant.
        if (NightModeHelper.isNightMode()) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
            binding.toolbar.setOverflowIcon(AppUtils.tintDrawable(this, R.drawable.ic_action_more_vert, R.color.color5));
            ViewUtils.setTransparentStatusBar(getWindow());
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
            binding.toolbar.setOverflowIcon(AppUtils.tintDrawable(this, R.drawable.ic_action_more_vert, R.color.color51));
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }

        init();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_export_image, menu);
        // Export and share icons are tinted color43 in night mode and color51 otherwise.
        if (NightModeHelper.isNightMode()) {
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_export), R.color.color43);
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_share), R.color.color43);
        } else {
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_export), R.color.color51);
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_share), R.color.color51);
        }
        // The background toggle is hidden in night mode
        if (NightModeHelper.isNightMode()) {
            // The background toggle is hidden in night mode because applyTextColors uses theme
            // colors there whatever the preference is.
            menu.findItem(R.id.action_bg).setVisible(false);
        } else {
            boolean exportTingBg = prefs.getBoolean("export_ting_bg", true);
            MenuItem itemBg = menu.findItem(R.id.action_bg);
            itemBg.setChecked(exportTingBg);
        }
        // Restore share field checked states from preferences
        menu.findItem(R.id.action_share_address).setChecked(prefs.getBoolean("enable_share_address", false));
        menu.findItem(R.id.action_share_device).setChecked(prefs.getBoolean("enable_share_device", false));
        menu.findItem(R.id.action_share_count).setChecked(prefs.getBoolean("enable_share_count", false));
        menu.findItem(R.id.action_share_date).setChecked(prefs.getBoolean("enable_share_date", true));
        menu.findItem(R.id.action_share_week).setChecked(prefs.getBoolean("enable_share_week", true));
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_export) {
            try {
                // saveImage declares IOException; it is rethrown unchecked here.
                saveImage();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else if (itemId == R.id.action_share) {
            shareImage();
        } else if (itemId == R.id.action_share_address) {
            // Each share toggle flips its preference, reruns init to rebuild the card and its
            // colors, then invalidates the menu so onCreateOptionsMenu reloads the check marks.
            boolean enable = prefs.getBoolean("enable_share_address", false);
            prefs.edit().putBoolean("enable_share_address", !enable).apply();
            init();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_share_device) {
            boolean enable = prefs.getBoolean("enable_share_device", false);
            prefs.edit().putBoolean("enable_share_device", !enable).apply();
            init();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_share_count) {
            boolean enable = prefs.getBoolean("enable_share_count", false);
            prefs.edit().putBoolean("enable_share_count", !enable).apply();
            init();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_share_date) {
            boolean enable = prefs.getBoolean("enable_share_date", true);
            prefs.edit().putBoolean("enable_share_date", !enable).apply();
            init();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_share_week) {
            boolean enable = prefs.getBoolean("enable_share_week", true);
            prefs.edit().putBoolean("enable_share_week", !enable).apply();
            init();
            invalidateOptionsMenu();
        } else if (itemId == R.id.action_bg) {
            // The background toggle changes only colors, so applyTextColors is enough and the
            // content is not rebuilt.
            boolean exportTingBg = prefs.getBoolean("export_ting_bg", true);
            prefs.edit().putBoolean("export_ting_bg", !exportTingBg).apply();
            applyTextColors();
            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /** Draws the view on top of the cover drawable into a new bitmap. */
    public Bitmap captureBitmap(View view, int deliverWidth, int deliverHeight) {
        // Both bitmaps are ARGB_8888 at the view's size, so a 1080x2000 card takes about 8.6 MB
        // each.
        Bitmap middleBitmap = Bitmap.createBitmap(
                deliverWidth, deliverHeight, Bitmap.Config.ARGB_8888);
        Canvas middleCanvas = new Canvas(middleBitmap);
        view.draw(middleCanvas);

        Bitmap newBitMap = Bitmap.createBitmap((int) (deliverWidth + DisplayUtil.dpToPxFloat(this, 0)), deliverHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitMap);
        // A drawable paints within its own bounds, not the canvas size, so the cover fills the
        // result only where ivCover laid it out.
        binding.ivCover.getDrawable().draw(canvas);
        canvas.drawBitmap(middleBitmap, 0, 0, null);
        return newBitMap;
    }

}
