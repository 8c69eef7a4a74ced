/*
 * Shows a swipeable full-screen pager of image or video URLs passed in through intent extras, with
 * one ImageFragment per URL. Every menu action works on the page currently shown. Reload refetches
 * that file into the local cache, save copies the cached file into the device MediaStore, share
 * hands a FileProvider URI to a chooser or a share dialog, and remove posts a RemoveEvent and
 * closes. When a list of diary ids lines up with the URLs, a bottom panel shows the matching diary
 * and opens it on tap. Taps arriving as UiEvent over EventBus toggle immersive mode, and the
 * activity listens for them only between onResume and onPause.
 */
package com.eldaza.day.image;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import app.databinding.ImageActivityBinding;
import com.eldaza.day.event.RemoveEvent;
import com.eldaza.day.event.UiEvent;
import app.imageload.ImageLoader;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.FileUtils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import org.apache.commons.lang3.StringUtils;
import app.util.AppLockCallbacks;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FontManager;
import app.util.ShareHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImageActivity extends AppCompatActivity {

    /**
     * Assigned first thing in onCreate, so no view access may happen before that call.
     */
    public ImageActivityBinding binding;

    /**
     * Position in this list equals the pager position, which is how every menu action finds its
     * file.
     */
    private List<String> imageUrls;
    /**
     * Read with the same position as imageUrls, so it must line up one to one with the URLs when
     * present.
     */
    private List<String> ids;
    private boolean showDelete;
    private int index;
    private View decorView;
    private boolean showIndex;
    /**
     * Set only by prepareEdit, together with sourceUri.
     */
    private Uri editUri;
    private Uri sourceUri;
    /**
     * Shared result flag between saveOrShare and saveToMediaStore. It is cleared before each save
     * and read right after it.
     */
    private boolean mediaStoreFailed;

    /**
     * Returns early for non-http URLs. For known hosts it also returns if the cached copy looks
     * usable: a video needs a non-empty file, and an image must pass isValidImage. Otherwise it
     * deletes the cache entry, refetches under a modal dialog and recreates the activity so the
     * pages load the new file.
     */
    private void reload() {
        String imageUrl = imageUrls.get(binding.viewPager.getCurrentItem());
        AppLog.info("ImageActivity", "reload: " + imageUrl);
        if (AppUtils.isNotHttp(imageUrl)) {
            return;
        }
        // Skip reloading when the cached copy is already usable
        if (AppUtils.isKnownHost(imageUrl)) {
            File cacheFile = AppUtils.findStoredFile(FilenameUtils.getName(imageUrl));
            if (AppUtils.isVideoFile(imageUrl)) {
                if (cacheFile.length() > 0) {
                    AppLog.info("ImageActivity", "v size: " + cacheFile.length());
                    return;
                }
            } else {
                if (AppUtils.isValidImage(cacheFile.getPath())) {
                    AppLog.info("ImageActivity", "i valid: " + cacheFile.length());
                    return;
                }
            }
        }
        // Looked up again because the earlier variable is scoped to the if block. For unknown
        // hosts the cache is always discarded and refetched.
        File cacheFile = AppUtils.findStoredFile(FilenameUtils.getName(imageUrl));
        AppLog.info("ImageActivity", "reload delete: " + cacheFile.length());
        FileUtils.deleteQuietly(cacheFile);
        // Cannot be dismissed by an outside touch. Each loader callback dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ImageLoader.load(this, imageUrl, null, new ImageLoader.LoadCallback() {

            @Override
            public void onError(String msg) {
                Toast.makeText(ImageActivity.this, "下载失败: " + msg, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            @Override
            public void onLoaded(File file, boolean isImage) {
                progressDialog.dismiss();
                Toast.makeText(ImageActivity.this, "重新加载成功", Toast.LENGTH_SHORT).show();
                // Raised on AppLockCallbacks just before recreate().
                AppLockCallbacks.bypassLock = true;
                recreate();
            }
        });
    }

    /**
     * Prefers the cached file when it exists. Otherwise it downloads first and continues from the
     * loader callback, so the save or share may finish asynchronously.
     */
    private void save(boolean share) {
        String imageUrl = imageUrls.get(binding.viewPager.getCurrentItem());
        AppLog.info("ImageActivity", "save: " + imageUrl);

        File file = AppUtils.findStoredFile(FilenameUtils.getName(imageUrl));
        if (file.exists()) {
            saveOrShare(file, share);
        } else {
            ImageLoader.load(this, imageUrl, null, new ImageLoader.LoadCallback() {
                @Override
                public void onError(String msg) {
                    Toast.makeText(ImageActivity.this, "save fail: " + msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoaded(File file, boolean isImage) {
                    saveOrShare(file, share);
                }
            });
        }
    }

    private void saveOrShare(File file, boolean share) {
        AppLog.info("ImageActivity", "onResourceReady: " + file.getPath());
        // Authority is package name plus ".fileprovider". FileProvider throws
        // IllegalArgumentException for a file outside its configured roots.
        Uri uriForFile = FileProvider.getUriForFile(ImageActivity.this, getApplicationContext().getPackageName() + ".fileprovider", file);

        if (share) {
            // Uses the system chooser for non-China Play builds, on API 30 and above, or for any
            // video. Example: an image on API 29 in a China build goes to ShareHelper instead.
            if ((!AppUtils.isChina() && AppUtils.isPlayChannel()) || Build.VERSION.SDK_INT > 29 || AppUtils.isVideoFile(file.getPath())) {
                Uri uri = FileProvider.getUriForFile(ImageActivity.this, getApplicationContext().getPackageName() + ".fileprovider", file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType(AppUtils.isVideoFile(file.getPath()) ? "video/*" : "image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Lets the receiving app read the content URI without storage permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share to"));
            } else {
                ShareHelper.showShareDialog(ImageActivity.this, file.getPath(), file);
            }
        } else {
            // Reset because the field outlives a single save.
            mediaStoreFailed = false;
            if (AppUtils.isVideoFile(file.getPath())) {
                saveToMediaStore(file, "video");
            } else {
                // The legacy insertImage path only prints exceptions and never touches
                // mediaStoreFailed. Only saveToMediaStore can turn the result into "save fail".
                if (Build.VERSION.SDK_INT < 30) {
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getPath(), file.getName(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 最后通知图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriForFile));
                } else {
                    saveToMediaStore(file, "image");
                }
            }
            if (mediaStoreFailed) {
                Toast.makeText(ImageActivity.this, "save fail", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ImageActivity.this, R.string.save_pic, Toast.LENGTH_SHORT).show();
            AppLog.info("ImageActivity", "s: insert success");
        }
    }

    /**
     * Subscribes to the diary with this uuid and delivers on the main thread. The date goes to
     * tvSubtitle, the title to tvCount and the content to tvTitle. Empty title or content hides
     * that view. A new subscription is made on every page change.
     */
    private void loadDiary(String ids) {
        App.getInstance().getDatabase()
                .observeDiaryByUuid(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Diary>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Diary diary) {
                        // Emissions can arrive after the activity is destroyed, so views are
                        // touched only while it is alive.
                        if (diary != null && !isDestroyed()) {
                            binding.tvSubtitle.setText(DateFormats.formatMillis(diary.getCreateTime(), getString(R.string.yyyy_mm_dd)));
                            if (!TextUtils.isEmpty(diary.getTitle())) {
                                binding.tvCount.setText(diary.getTitle());
                                binding.tvCount.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvCount.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(diary.getContent())) {
                                binding.tvTitle.setText(diary.getContent());
                                binding.tvTitle.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvTitle.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Clears FULLSCREEN, HIDE_NAVIGATION and IMMERSIVE but keeps the layout flags. Content stays
     * laid out behind the bars and does not jump. The visibility listener then slides the toolbar
     * back in.
     */
    private void showUi() {
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Extra keys must match those read in onCreate. No ids are passed, so the diary panel is
     * hidden.
     */
    public static void start(Context fromActivity, ArrayList<String> urls, int index, boolean showDelete) {
        Intent intent = new Intent(fromActivity, ImageActivity.class);
        intent.putStringArrayListExtra("URL", urls);
        intent.putExtra("SHOW_DELETE", showDelete);
        intent.putExtra("INDEX", index);
        fromActivity.startActivity(intent);
    }

    /**
     * Delete is forced off. The ids must be parallel to the URLs.
     */
    public static void startWithIds(Context fromActivity, ArrayList<String> urls, ArrayList<String> ids, int index, boolean showIndex) {
        Intent intent = new Intent(fromActivity, ImageActivity.class);
        intent.putStringArrayListExtra("URL", urls);
        intent.putStringArrayListExtra("ID", ids);
        intent.putExtra("SHOW_DELETE", false);
        intent.putExtra("INDEX", index);
        intent.putExtra("SHOW_INDEX", showIndex);
        fromActivity.startActivity(intent);
    }

    /**
     * No index extra, so onCreate starts at page 0.
     */
    public static void startForUrls(Context fromActivity, ArrayList<String> urls, boolean showDelete) {
        Intent intent = new Intent(fromActivity, ImageActivity.class);
        intent.putStringArrayListExtra("URL", urls);
        intent.putExtra("SHOW_DELETE", showDelete);
        fromActivity.startActivity(intent);
    }

    /**
     * Builds a target file in the app-specific "edit" directory named "edit", then the current
     * millis, then the source extension. For example, photo.jpg at millis 12345 gives
     * edit12345.jpg. sourceUri treats the URL as a local file path.
     */
    private void prepareEdit() {
        String imageUrl = imageUrls.get(binding.viewPager.getCurrentItem());
        String suffix = FilenameUtils.getExtension(imageUrl);
        File editFile = new File(getExternalFilesDir("edit"),
                String.format(Locale.getDefault(), "edit%s." + suffix, System.currentTimeMillis()));
        sourceUri = Uri.fromFile(new File(imageUrl));
        editUri = Uri.fromFile(editFile);
    }

    /**
     * IMMERSIVE without STICKY keeps the bars hidden until the user swipes from an edge. The
     * system then clears the flags and the listener in onCreate restores the toolbar.
     */
    private void hideUi() {
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * The IMMERSIVE bit serves as the toggle state, since hideUi sets it and showUi clears it.
     */
    private static boolean isImmersive(View view) {
        int uiOptions = view.getSystemUiVisibility();
        return (uiOptions & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs for every UiEvent posted while registered. With EventBus's default thread mode it runs
     * on the posting thread.
     */
    @Subscribe
    public void onClickEvent(UiEvent event) {
        toggleUi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image);
        imageUrls = getIntent().getStringArrayListExtra("URL");
        ids = getIntent().getStringArrayListExtra("ID");
        showDelete = getIntent().getBooleanExtra("SHOW_DELETE", false);
        index = getIntent().getIntExtra("INDEX", 0);
        // Defaults to true, so start and startForUrls show a counter. Example: index 2 of 5 URLs
        // gives the title "3/5".
        showIndex = getIntent().getBooleanExtra("SHOW_INDEX", true);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        binding.toolbar.setNavigationIcon(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color43));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(showIndex ? String.format(Locale.getDefault(), "%1$d/%2$d", index + 1, CollectionUtils.size(imageUrls)) : "");
        binding.setActivity(this);
        decorView = getWindow().getDecorView();
        binding.tvSubtitle.setTypeface(FontManager.getDinTypeface());
        binding.tvCount.setTypeface(FontManager.getSelectedFont());
        binding.tvTitle.setTypeface(FontManager.getCurrentFont());
        // When FULLSCREEN is cleared, the toolbar container returns to 0 and the diary panel fades
        // in over 400 ms. Otherwise the container moves up by 1.5 toolbar heights and the panel
        // fades out. For example, a 56 px toolbar moves to -84.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    binding.insetLayout.animate().translationY(0f).setDuration(400).start();
                    binding.llRoot.animate().alpha(1f).setDuration(400).start();
                } else {
                    binding.insetLayout.animate()
                            .translationY(-binding.toolbar.getHeight() * 1.5f).setDuration(400).start();
                    binding.llRoot.animate().alpha(0f).setDuration(400).start();
                }
            }
        });
        // The adapter holds the same list instance as the activity.
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        binding.viewPager.setAdapter(adapter);
        // Set before the listener is added, so onPageSelected does not fire for the first page.
        // That page's diary is loaded explicitly below.
        binding.viewPager.setCurrentItem(index);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                actionBar.setTitle(showIndex ? String.format(Locale.getDefault(), "%1$d/%2$d", binding.viewPager.getCurrentItem() + 1, CollectionUtils.size(imageUrls)) : "");
                if (!CollectionUtils.isEmpty(ids)) {
                    loadDiary(ids.get(position));
                }
            }
        });

        if (!CollectionUtils.isEmpty(ids)) {
            loadDiary(ids.get(index));
            // Opens the detail screen for the diary of the page shown at tap time, not the page
            // shown at creation.
            binding.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> params = new ArrayList<>(1);
                    params.add(ids.get(binding.viewPager.getCurrentItem()));
                    DetailActivity.startWithEditFlag(ImageActivity.this, params, 0, false);
                }
            });
        } else {
            // Without ids there is no diary to show, so the panel is removed from layout.
            binding.llRoot.setVisibility(View.GONE);
        }
    }

    /**
     * The edit item is always hidden. In delete mode only remove stays visible. Otherwise remove
     * is hidden and share, save and reload remain.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_image, menu);
        menu.findItem(R.id.action_edit).setVisible(false);
        if (!showDelete) {
            menu.findItem(R.id.action_remove).setVisible(false);
            App.getInstance().getPrefs().getInt("sync_type", 1);
        } else {
            menu.findItem(R.id.action_share).setVisible(false);
            menu.findItem(R.id.action_save).setVisible(false);
            menu.findItem(R.id.action_reload).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_remove:
                // Posts the URL of the current page for whatever subscriber is registered, then
                // closes the viewer.
                EventBus.getDefault().post(new RemoveEvent(imageUrls.get(binding.viewPager.getCurrentItem())));
                finish();
                break;
            case R.id.action_edit:
                prepareEdit();
                break;
            case R.id.action_reload:
                reload();
                break;
            case R.id.action_save:
                save(false);
                break;
            case R.id.action_share:
                save(true);
                break;
        }
        // Every case falls through to the superclass call, so its return value is what the menu
        // receives.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so UiEvents are not handled while the activity is in the
        // background.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like back.
        onBackPressed();
        return true;
    }

    /**
     * Called from the UiEvent handler. It flips between hideUi and showUi based on the current
     * decor flags.
     */
    public void toggleUi() {
        if (isImmersive(getWindow().getDecorView())) {
            showUi();
        } else {
            hideUi();
        }
    }

    public void saveToMediaStore(File file, String type) {
        boolean isVideo = StringUtils.equals("video", type);
        long currentTimeMillis = System.currentTimeMillis();
        String fileName = file.getName();
        String mimeType = StringUtils.defaultIfEmpty(MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilenameUtils.getExtension(fileName)), type + "/*");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, currentTimeMillis);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTimeMillis);

        // On Q and above the file lands under Pictures or Movies and stays pending, hidden from
        // other apps, until the copy ends. Before Q only videos reach this method from
        // saveOrShare, and DATA points at the source file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        } else {
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        }

        Uri uri = getApplication().getContentResolver().insert(isVideo ?
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            mediaStoreFailed = true;
            return;
        }
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream out = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            AppUtils.copyAll(new FileInputStream(file), out);
            parcelFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
            getContentResolver().delete(uri, null, null);
            mediaStoreFailed = true;
            return;
        }

        // Clearing IS_PENDING publishes the finished file to other apps. It is only reached when
        // the copy succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear();
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            getContentResolver().update(uri, values, null, null);
        }
    }

    /**
     * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state.
     * getItem builds a fresh ImageFragment from the URL at that position.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The empty list is replaced by the constructor argument. getCount tolerates null through
         * CollectionUtils.size, which returns 0.
         */
        List<String> imageUrls = new ArrayList<>();

        public ImagePagerAdapter(FragmentManager fm, List<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return CollectionUtils.size(imageUrls);
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(imageUrls.get(position));
        }
    }
}
