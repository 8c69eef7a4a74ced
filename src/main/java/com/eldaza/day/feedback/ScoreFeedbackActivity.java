/*
 * Lets the user submit a store review screenshot plus an account string and shows the state of an
 * earlier submission. On start, loadPoint fetches the existing record and locks or unlocks the
 * inputs according to its status. The image flow runs across several callbacks in order:
 * openImagePicker (request 0), then prepareGalleryImage fixes the JPEG orientation off the main
 * thread, then startCrop, then the crop result is copied to the cache. The fields imagePath and
 * imageUri carry the file between these steps. The send menu item calls uploadScreenshot, which
 * uploads the file to COS object storage with fetched credentials and then passes the resulting
 * URL to submitFeedback.
 */
package com.eldaza.day.feedback;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldaza.day.base.BaseActivity;

import app.databinding.SwipeRefreshBinding;

import com.bumptech.glide.Glide;
import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.remote.CR;
import com.eldaza.day.data.remote.Point;
import com.eldaza.day.pay.PayActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.yalantis.ucrop.UCrop;

import androidx.core.content.ContextCompat;

import org.apache.commons.io.FilenameUtils;

import rx.functions.Action0;
import rx.functions.Action1;

import app.imageload.GlideImageEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import rx.android.schedulers.AndroidSchedulers;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;

import rx.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.FontManager;

/**
 * Reads the night and theme settings from the prefs field inherited from BaseActivity, both for
 * the toolbar arrow and for the menu icon tint.
 */
public class ScoreFeedbackActivity extends BaseActivity {

    /**
     * Inflated from activity_score_feed in onCreate; every view in this screen is reached through
     * it.
     */
    private SwipeRefreshBinding binding;
    /**
     * Changes meaning along the flow: first a temp file used as the crop destination, then the
     * crop output, then the cache copy of it. uploadScreenshot refuses to run while it is null and
     * uploads its path.
     */
    private Uri imageUri;
    /**
     * Stored by onCreateOptionsMenu so the upload handlers can disable and re-enable the send
     * item; it is null until the menu has been created.
     */
    private Menu optionsMenu;

    public static void start(Context context) {
        Intent starter = new Intent(context, ScoreFeedbackActivity.class);
        context.startActivity(starter);
    }

    /**
     * Holds the path returned by the picker; prepareGalleryImage replaces it with a cache file
     * before cropping.
     */
    private String imagePath;

    /**
     * Checked at the start of uploadScreenshot and cleared again by both failure handlers.
     */
    private boolean submitting;
    /**
     * Becomes true only when loadPoint reaches its end without an early return;
     * onCreateOptionsMenu uses it for the send item's visibility.
     */
    private boolean pointLoaded;

    /**
     * Without storage read permission, shows an explanation dialog whose positive button requests
     * it and returns without opening the picker. Otherwise it opens Matisse for one JPEG, PNG or
     * HEIC image under request code 0.
     */
    public void openImagePicker() {

        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Zero is PackageManager.PERMISSION_GRANTED, so any other value means the permission is
        // missing.
        if (permissionState != 0) {

            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.access_storage)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestStoragePermission();
                        }
                    })
                    .show();
            return;
        }

        // Request code 0 is the one onActivityResult treats as the picker result.
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.HEIC), false)
                .countable(true)
                .autoHideToolbarOnSingleTap(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)

                .imageEngine(new GlideImageEngine())
                .autoHideToolbarOnSingleTap(false)
                .forResult(0);

    }

    /**
     * Crops the prepared image to a 3:2 ratio, capped at 600x400, and writes it to imageUri. That
     * field must already point at the temp target, as set in onActivityResult. The result comes
     * back under UCrop.REQUEST_CROP.
     */
    public void startCrop(Uri uri) {
        UCrop.of(uri, imageUri)
                .withAspectRatio(3f, 2f)
                .withMaxResultSize(600, 400)
                .withOptions(AppUtils.createCropOptions())
                .start(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picker or crop results are ignored.
        if (resultCode == RESULT_OK) {

            // Picker result: only the first path is used. imageUri is set to the temp crop
            // destination before prepareGalleryImage, because that method ends in startCrop, which
            // writes into it.
            if (requestCode == 0) {
                final List<String> result = new ArrayList<>(Matisse.obtainPathResult(data));
                if (result.size() > 0) {
                    imageUri = AppUtils.getTempImageUri(this);
                    imagePath = result.get(0);
                    prepareGalleryImage();
                }
            }


            // Crop result: the output is copied to a uniquely named file in the external cache.
            // Until the asynchronous copy calls back, imageUri still points at the crop output;
            // the callback then rebinds it to the copy and shows the preview.
            if (requestCode == 1 || requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {

                imageUri = com.yalantis.ucrop.UCrop.getOutput(data);

                // A null crop output stops the flow with a toast, and imageUri stays null, so
                // sending is refused until a new image is chosen.
                if (imageUri == null) {
                    Toast.makeText(this, "no pic", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The random UUID name keeps each crop from overwriting an earlier copy.
                final String cropPath = getExternalCacheDir() + File.separator + UUID.randomUUID().toString() + ".jpeg";

                AppUtils.copyFileAsync(imageUri.getPath(), cropPath, new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        imageUri = Uri.fromFile(new File(s));
                                        Glide.with(ScoreFeedbackActivity.this).load(s).into(binding.ivFirst);
                                    }
                                });
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_score_feed, null, false);

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();

        // The arrow uses color5 unless night mode is off and the theme is exactly "light". For
        // example, night=false with theme "default" still gives color5; only night=false with
        // theme "light" gives color51.
        if (prefs.getBoolean("night", false) || !StringUtils.equals(prefs.getString("theme", "default"), "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("限时活动");

        binding.tvSecond.setTypeface(FontManager.getDinTypeface());
        binding.ivFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        binding.ivSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();

            }
        });


        // The action button opens PayActivity; loadPoint only makes it visible for a granted
        // record that has not expired.
        binding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity.start(ScoreFeedbackActivity.this);

            }
        });


        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadPoint();

            }
        });

        // loadPoint starts the fetch. The refresh spinner is turned on through post so that the
        // call runs after the view is attached and laid out.
        init();
        loadPoint();
        binding.swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefresh.setRefreshing(true);
            }
        });


    }

    private void init() {
    }

    /**
     * Fetches the user's existing submission and renders it. Both onNext and onError stop the
     * spinner, so a pull-to-refresh always ends.
     */
    private void loadPoint() {
        App.getInstance().getRemoteService().fetchPoints()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Point>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.swipeRefresh.setRefreshing(false);
                        Toast.makeText(ScoreFeedbackActivity.this, ColorUtils2.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Point point) {
                        // The input and image are shown whatever the outcome, so a missing record
                        // (null) still leaves them usable for a first submission.
                        binding.swipeRefresh.setRefreshing(false);
                        binding.etInput.setVisibility(View.VISIBLE);
                        binding.ivFirst.setVisibility(View.VISIBLE);

                        // An existing record shows its image and account and locks both inputs;
                        // only status 2 unlocks them again below.
                        if (point != null) {

                            Glide.with(ScoreFeedbackActivity.this)
                                    .load(AppUtils.replaceHostAccelerate(point.getImage()))
                                    .into(binding.ivFirst);
                            binding.etInput.setText(point.getAccount());
                            binding.etInput.setEnabled(false);
                            binding.etInput.setFocusable(false);
                            binding.ivFirst.setEnabled(false);
                            // Status 1 is a granted record. It counts as expired only when the end
                            // time is positive and already past: endTime 0 never expires, while an
                            // endTime one second ago does.
                            if (point.getStatus() == 1) {

                                if (point.getEndTime() > 0 && System.currentTimeMillis() > point.getEndTime()) {
                                    binding.tvFirst.setText("已过期");
                                    binding.llContainer.setAlpha(0.3f);
                                    binding.llContainer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(ScoreFeedbackActivity.this, "已过期", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {

                                    // A zero end time means no expiry date is shown, only the
                                    // plain granted label.
                                    if (point.getEndTime() != 0) {
                                        binding.tvFirst.setText("已获得，" + DateFormats.formatMillis(point.getEndTime(), "yyyy-MM-dd HH:mm") + "过期");
                                    } else {
                                        binding.tvFirst.setText("已获得");
                                    }
                                    binding.llContainer.setAlpha(1f);
                                    binding.btnAction.setVisibility(View.VISIBLE);
                                    binding.llContainer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PayActivity.start(ScoreFeedbackActivity.this);
                                        }
                                    });

                                }
                                // Returning here, as for statuses 0 and 3, skips setting
                                // pointLoaded, so the send item is not made visible for those
                                // states.
                                return;

                            } else if (point.getStatus() == 0) {
                                binding.tvFirst.setText("审核中");
                                binding.llContainer.setAlpha(0.3f);
                                binding.llContainer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(ScoreFeedbackActivity.this, "审核中", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            } else if (point.getStatus() == 2) {
                                binding.llContainer.setAlpha(0.3f);
                                binding.tvFirst.setText("审核未通过，请重新提交: " + StringUtils.defaultString(point.getRemark()));
                                binding.tvFirst.setTextColor(Color.parseColor("#B80257"));
                                binding.etInput.setText(point.getAccount());
                                binding.etInput.setEnabled(true);
                                binding.etInput.setFocusable(true);
                                binding.ivFirst.setEnabled(true);
                            } else if (point.getStatus() == 3) {
                                binding.tvFirst.setText("已使用");
                                binding.llContainer.setAlpha(0.3f);
                                return;
                            } else {
                                binding.tvFirst.setText("请升级最新版本");
                                binding.llContainer.setAlpha(0.3f);
                                binding.llContainer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(ScoreFeedbackActivity.this, "请升级最新版本", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            binding.tvFirst.setText("未获得");
                            binding.llContainer.setAlpha(0.3f);
                        }


                        // invalidateOptionsMenu makes onCreateOptionsMenu run again and read the
                        // new pointLoaded value.
                        pointLoaded = true;
                        invalidateOptionsMenu();
                    }
                });
    }

    private void showRuleDialog() {
        new MaterialAlertDialogBuilder(this).setTitle("提示")
                .setMessage("立减劵可用于购买一本日记部分永久高级版进行抵扣。\n我们将在当日完成审核。").setPositiveButton(R.string.i_know, null)
                .show();
    }

    /**
     * Request code 1000 is used for the storage permission request.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
    }

    /**
     * Runs the file work on the io scheduler by attaching it to doOnCompleted of an empty
     * Observable. Completion is then observed on the main thread, where cropping starts from
     * whatever imagePath ends up holding.
     */
    private void prepareGalleryImage() {

        Observable.empty().doOnCompleted(new Action0() {
            @Override
            public void call() {
                try {
                    String path = imagePath;
                    String extension = FilenameUtils.getExtension(path);
					// 若是jpeg, 且有orientation则处理
					if (StringUtils.equalsIgnoreCase(extension, "jpeg") || StringUtils.equalsIgnoreCase(extension, "jpg")) {
						ExifInterface oldExif = new ExifInterface(path);
						int orientation = oldExif.getAttributeInt(
								ExifInterface.TAG_ORIENTATION,
								ExifInterface.ORIENTATION_NORMAL);
						// Normal and undefined orientations need no rotation and go to the plain
						// copy below.
						if (orientation != ExifInterface.ORIENTATION_NORMAL && orientation != ExifInterface.ORIENTATION_UNDEFINED) {
							// If the rotation returns null, the original is copied to the cache
							// instead; otherwise the rotated bitmap is written as a quality 100
							// JPEG under a random name.
							Bitmap bitmap = AppUtils.rotateBitmap(BitmapFactory.decodeFile(path), orientation);
                            if (bitmap == null) {
                                // 旋转失败
                                String cachePath = AppUtils.copyToCache(path).getPath();
                                imagePath = cachePath;
                            } else {
                                File cacheFile = new File(getExternalCacheDir(), UUID.randomUUID().toString() + ".jpeg");
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(cacheFile));
                                imagePath = cacheFile.getPath();
                            }
							
                            // Skips the plain copy below, since imagePath already points at a
                            // cache file.
                            return;
						}
					}
					
					// Images that are not JPEG, or are JPEG without rotation, are copied to the
					// cache unchanged.
					String cachePath = AppUtils.copyToCache(path).getPath();
                    imagePath = cachePath;
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.error("ScoreFeedbackActivity", "fix gallery image error", e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // The io work can finish after the activity is destroyed, and starting
                        // UCrop from it then is avoided.
                        if (!isDestroyed()) {
                            startCrop(Uri.fromFile(new File(imagePath)));
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("ScoreFeedbackActivity", "fix image error: ", e);
                    }
                });

    }

    /**
     * The send item stays hidden until pointLoaded is set. Its icon is tinted only when night mode
     * is off: color51 for the "light" theme, color5 otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_feedback_score, menu);
        menu.findItem(R.id.action_send).setVisible(pointLoaded);

        if (!prefs.getBoolean("night", false)) {
            boolean isLightTheme = StringUtils.equals(prefs.getString("theme", "default"), "light");
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_send), isLightTheme ? R.color.color51 : R.color.color5);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_send) {
            // The send item starts the upload; the call still falls through to the superclass.
            uploadScreenshot();
        }

        return super.onOptionsItemSelected(item);
    }




    /**
     * Disables the send item, shows a non-dismissable progress dialog, then on the io scheduler
     * fetches upload credentials, puts the file to COS and emits the object URL. That URL reaches
     * submitFeedback on the main thread, and any failure reaches showSendError.
     */
    private void uploadScreenshot() {

        if (submitting) {
            return;
        }

        if (imageUri == null) {
            Toast.makeText(ScoreFeedbackActivity.this, "请选择您在应用商店中的评论截图", Toast.LENGTH_SHORT).show();
            return;
        }

        optionsMenu.findItem(R.id.action_send).setEnabled(false);
        invalidateOptionsMenu();

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Observable.create(new Action1<Emitter<String>>() {


            @Override
            public void call(Emitter<String> emitter) {
                try {
                    String bucket = AppUtils.getFeedbackTag();
                    String cosPath = "/" + UUID.randomUUID().toString() + ".jpeg";
                    // The one-element array lets the anonymous subscriber hand its result back.
                    // The latch is counted down in both onNext and onError, so await returns
                    // either way; after an error record[0] stays null when passed to
                    // createCredentials.
                    final CR record[] = new CR[1];
                    CountDownLatch latch = new CountDownLatch(1);
                    UserService.CP params = new UserService.CP();
                    params.isU = true;
                    params.b = bucket;
                    params.r = AppUtils.getRegion(false);
                    // wait synchronously for the upload credentials before uploading
                    App.getInstance().getRemoteService().fetchCollections(params)
                            .subscribe(new Subscriber<CR>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    latch.countDown();
                                }

                                @Override
                                public void onNext(CR cr) {
                                    record[0] = cr;
                                    latch.countDown();
                                }
                            });

                    try {
                        // Blocking here is done on the io scheduler, not the main thread, because
                        // of subscribeOn above.
                        latch.await();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }

                    CosXmlSimpleService service = AppUtils.getShanghaiService(ScoreFeedbackActivity.this);
                    PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, imageUri.getPath());
                    putObjectRequest.setCredential(AppUtils.createCredentials(record[0]));
                    CosXmlResult result = service.putObject(putObjectRequest);
                    int code = result.httpCode;
                    // Any status outside 200 to 299 (for example 403) becomes an exception
                    // carrying the HTTP message, which is sent through emitter.onError.
                    if (code < 200 || code >= 300) {
                        throw new Exception(result.httpMessage);
                    }
                    // The emitted value is the bucket's host joined with the random object path,
                    // for example host plus "/<uuid>.jpeg".
                    emitter.onNext(AppUtils.buildCosHost(bucket) + cosPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }

                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showSendError(e.getMessage(), dialog);
                    }

                    @Override
                    public void onNext(String image) {
                        submitFeedback(image, dialog);
                    }
                });

    }

    /**
     * Sends the current account text with the uploaded image URL. On success it sets the
     * should_get_point preference, closes the dialog and finishes the screen. On failure it clears
     * submitting, closes the dialog and re-enables the send item so the user can retry.
     */
    private void submitFeedback(String image, final ProgressDialog dialog) {
        String account = binding.etInput.getText().toString();
        Point point = new Point();
        point.setAccount(account);
        point.setImage(image);
        App.getInstance().getRemoteService().submitPoint(point)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        submitting = false;
                        dialog.dismiss();
                        optionsMenu.findItem(R.id.action_send).setEnabled(true);
                        Toast.makeText(ScoreFeedbackActivity.this, ColorUtils2.getErrorMessage(e), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Void s) {
                        prefs.edit().putBoolean("should_get_point", true).apply();

                        dialog.dismiss();
                        Toast.makeText(ScoreFeedbackActivity.this, "提交成功，我们将尽快赠送立减劵", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }

    /**
     * Restores the send state after a failed upload; all UI work is skipped if the activity was
     * destroyed while the io work was running.
     */
    private void showSendError(String s, final ProgressDialog dialog) {

        if (!isDestroyed()) {
            dialog.dismiss();
            submitting = false;
            Toast.makeText(ScoreFeedbackActivity.this, "error: " + s, Toast.LENGTH_SHORT)
                    .show();
            optionsMenu.findItem(R.id.action_send).setEnabled(true);
            invalidateOptionsMenu();
        }

    }


    /**
     * The toolbar up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
