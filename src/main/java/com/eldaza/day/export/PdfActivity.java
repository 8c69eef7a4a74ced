/*
 * Builds a printable HTML page from diary entries and exports it as a PDF. onCreate reads the
 * filter and layout options from the Intent extras and starts queryDiaries. queryDiaries loads and
 * filters diaries from the database and hands the list to renderHtml. renderHtml first runs
 * downloadImages on an IO thread to fetch images that are not stored locally, then fills the
 * bundled export.html template with dates, titles, text and compressed image copies, and loads the
 * result into the WebView. The export menu item prints whatever the WebView currently shows to a
 * file through PdfPrinter and then offers to share it.
 */
package com.eldaza.day.export;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.pay.PayActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.databinding.WebPageBinding2;

import app.imageload.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.safety.Safelist;

import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.ast.Node;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

import top.zibin.luban.Luban;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FileDirs;
import app.util.PdfPrinter;
import app.util.ViewUtils;

/**
 * Options are set once in onCreate from the Intent extras, except ascending, which sort() can
 * change before it queries again.
 */
public class PdfActivity extends BaseActivity {

    /**
     * Null means no category filter; otherwise it is compared with the diary type, with a null
     * type counting as an empty string.
     */
    private String category;
    /**
     * A single diary set by startForDiary; it is consulted only when diaryUuids is null.
     */
    private Diary diaryFilter;
    /**
     * A list of uuids set by startForDiaryList; when present it takes priority over diaryFilter
     * and category.
     */
    private List<String> diaryUuids;
    /**
     * Lower bound of the range passed to observeDiariesInRange; it defaults to 0 when the extra is
     * absent.
     */
    private long startTime;
    /**
     * Upper bound of the same range; it also defaults to 0 when the extra is absent.
     */
    private long endTime;
    /**
     * Passed negated to observeDiariesInRange; it defaults to true and sort() replaces it.
     */
    private boolean ascending;
    // 0 每行三张 1 每行两张 2 每行一张
    private int imageMode;
    private int baseFontSize;

    private WebPageBinding2 binding;
    /**
     * Replaced by each query result and read from the IO thread in downloadImages, so it should
     * only be reassigned on the main thread as queryDiaries does.
     */
    private List<Diary> diaries = new ArrayList<>();

    /**
     * Copies the image into rootPath under its own file name, lets Luban compress that copy, and
     * puts the result back under the same name so renderHtml can find the cache by name. If
     * compression fails, the uncompressed copy is kept; if the copy itself fails, the error is
     * logged and the path is still returned.
     */
    private File compressImage(String rootPath, String path) {
        String ext = FilenameUtils.getExtension(path);
        File outputFile = new File(rootPath, FilenameUtils.getName(path));
        File inputFile = new File(path);
        // Original size in bytes, kept only for the log line below.
        long time = inputFile.length();
        try {
            // An earlier copy is reused instead of being copied again.
            if (!outputFile.exists()) {
                AppUtils.copyFile(inputFile, outputFile);
            }
            try {

                // PNGs keep their alpha channel; files below the ignoreBy threshold come back
                // unchanged, so the returned path can equal the input path.
                File convertFile = Luban.with(this)
                        .setTargetDir(rootPath)
                        .setFocusAlpha(StringUtils.equalsIgnoreCase(ext, "png"))
                        .ignoreBy(10)
                        .load(outputFile)
                        .get()
                        .get(0);

                // Only when Luban wrote a new file is it moved over the copy; deleting the copy in
                // the equal case would lose the image.
                if (!StringUtils.equals(convertFile.getPath(), outputFile.getPath())) {
                    FileUtils.forceDelete(outputFile);
                    AppUtils.copyFile(convertFile, outputFile);
                    FileUtils.forceDelete(convertFile);
                }

                // Logs the size before and after, in bytes, for example lu: 2400000->310000.
                AppLog.info("PdfActivity", "lu: " + time + "->" + outputFile.length() + ", " + outputFile.getPath());
            } catch (Exception e1) {
                e1.printStackTrace();
                // Compression errors are caught separately so the copied file is still returned.
                AppLog.error("PdfActivity", "c e", e1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Reached when copying fails; outputFile may then not exist.
            AppLog.error("PdfActivity", "compress error");
        }
        return outputFile;
    }

    /**
     * Blocks the calling thread until ImageLoader reports success or failure. It returns a
     * one-element array holding an empty string on success, or the error message on failure. It is
     * called from the IO thread in downloadImages.
     */
    private String[] downloadImage(String imagePath, Uri uri) throws InterruptedException {
        // An array is used so that the anonymous callback can write the result back.
        String[] failCause = {""};
        // A count of one, lowered by both callbacks, so await returns whichever callback runs.
        CountDownLatch countDownLatch = new CountDownLatch(1);

        ImageLoader.load(App.getInstance(), imagePath, null, new ImageLoader.LoadCallback() {
            @Override
            public void onLoaded(File file, boolean isGif) {
                countDownLatch.countDown();
            }

            @Override
            public void onError(String err) {
                // Shows the failing path and message in the status view.
                showStatus(getString(R.string.download_pic_error) + uri.getPath() + ", " + err);
                AppLog.info("PdfActivity", "d error: " + err);
                failCause[0] = err;
                countDownLatch.countDown();
            }
        });

        // Returns only after one of the two callbacks has counted down.
        countDownLatch.await();
        return failCause;
    }

    /**
     * Emits each diary on the IO scheduler, downloads each missing image, and gathers the diaries
     * back into one list for renderHtml. A failed download raises an error that ends the stream,
     * so renderHtml never builds the page.
     */
    private Observable<List<Diary>> downloadImages() {
        // Runs on the caller's thread before subscription, so the status view shows while
        // downloading.
        binding.titleView.setVisibility(View.VISIBLE);

        // Captures the diaries list as it is when the stream is built.
        return Observable
                .from(diaries)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        // Paths come from the diary itself; the same helper supplies the images
                        // that renderHtml lays out.
                        List<String> imagePaths = AppUtils.getAllImagePaths(diary);
                        for (String imagePath2 : imagePaths) {
                            // Images already present locally, checked by name, are not downloaded.
                            if (AppUtils.existsByName(imagePath2)) {
                                continue;
                            }

                            // Stops the loop for this diary once the activity is destroyed; the
                            // stream itself continues to the next diary.
                            if (isDestroyed()) {
                                break;
                            }

                            // 视频不处理
                            if (AppUtils.isVideoFile(imagePath2)) {
                                continue;
                            }

                            Uri uri = Uri.parse(imagePath2);
                            // Status shows the file name of the image being fetched.
                            showStatus(getString(R.string.download_pic) + "\n" + FilenameUtils.getName(uri.getPath()));
                            // A 300 ms pause per image keeps each status message visible.
                            SystemClock.sleep(300);
                            AppLog.info("PdfActivity", "d: " + imagePath2);

                            try {
                                // Waits for this download before moving on to the next image.
                                String[] failCause = downloadImage(imagePath2, uri);
                                if (!StringUtils.isEmpty(failCause[0])) {
                                    // propagate turns the checked exception into an unchecked one
                                    // so it ends the Observable with an error.
                                    throw Exceptions.propagate(new Exception(failCause[0]));
                                }
                            } catch (InterruptedException e) {
                                // An interrupted wait is also rethrown unchecked.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                })
                .toList();
    }

    /**
     * Exporting needs the ip preference to be true; otherwise PayActivity opens and nothing is
     * printed.
     */
    private void exportPdf() {
        boolean isPro = App.getInstance().getPrefs().getBoolean("ip", false);
        if (!isPro) {
            PayActivity.start(this);
            return;
        }

        // The PDF goes into the app's export directory.
        String exportPath = FileDirs.getExportDir(App.getInstance());
        // The name comes from the current time with second precision, for example
        // 2024-01-31_093015.pdf.
        String name = DateFormats.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd_HHmmss") + ".pdf";
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("导出中...");
        // The dialog cannot be cancelled and is dismissed in both callbacks, so it always closes
        // once printing reports back.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Prints the current WebView content, so the result depends on renderHtml having loaded
        // the page first.
        PdfPrinter.printToPdf(this, binding.webView, new File(exportPath), name, new PdfPrinter.PrintCallback() {
            @Override
            public void onSuccess(String outputFile) {
                progressDialog.dismiss();
                // On success, offers to share the written file.
                showExportSuccess(new File(outputFile));
            }

            @Override
            public void onFailure() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Takes the lists emitted for the time range, splits each into single diaries, filters them,
     * and gathers them back into a list that replaces diaries on the main thread before rendering.
     */
    private void queryDiaries() {
        App.getInstance().getDatabase()
                .observeDiariesInRange(!ascending, startTime, endTime)
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                    // Turns each emitted list into a stream of single diaries so they can be
                    // filtered one by one.
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        return Observable.from(diaries);
                    }
                })
                .filter(new Func1<Diary, Boolean>() {
                    @Override
                    public Boolean call(Diary diary) {
                        // Hidden diaries are always left out, whatever other filter is set.
                        if (diary.getIsHidden()) {
                            return false;
                        }

                        // The filters are checked in order: the uuid list, then the single diary,
                        // then the category; only the first one that is set applies.
                        if (diaryUuids != null) {
                            return diaryUuids.contains(diary.getUuid()) ? true : false;
                        } else if (diaryFilter != null) {
                            // The single-diary export keeps just the diary with the same uuid.
                            return StringUtils.equals(diary.getUuid(), diaryFilter.getUuid()) ? true : false;
                        } else if (category == null) {
                            // With no filter set, every visible diary in the range is kept.
                            return true;
                        } else {
                            // A null type counts as empty, so a null type matches the category ""
                            // but never a non-empty one.
                            return StringUtils.equals(StringUtils.defaultString(diary.getType()), category);
                        }
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diarySum) {
                        // An empty result clears the current list instead of replacing it, so an
                        // empty page is rendered.
                        if (CollectionUtils.isEmpty(diarySum)) {
                            diaries.clear();
                        } else {
                            diaries = diarySum;
                        }
                        // Logs the number of diaries the page will contain.
                        AppLog.info("PdfActivity", "count: " + diaries.size());
                        // Each result causes a new download and render pass.
                        renderHtml();
                    }
                });
    }

    /**
     * The page being built; it is written on the IO thread in renderHtml and read on the main
     * thread when the WebView loads.
     */
    private Document document;

    /**
     * Downloads missing images first, then builds the HTML on the IO thread, then loads it on the
     * main thread. Each diary adds a date line, a weekday and details line, an optional title, the
     * body, and its images in the layout chosen by imageMode.
     */
    private void renderHtml() {
        downloadImages()
                .doOnNext(new Action1<List<Diary>>() {

                    @Override
                    public void call(List<Diary> diaries) {
                        InputStream fis = null;

                        try {
                            // Status is shown during the build, which can take time because images
                            // are compressed.
                            showStatus(getString(R.string.render_ing));

                            // The template must contain an element with id container; all
                            // generated markup is appended there.
                            fis = getAssets().open("export.html");
                            String content = IOUtils.toString(fis, StandardCharsets.UTF_8);

                            // The template is parsed again on each render, so earlier content is
                            // never appended twice.
                            document = Jsoup.parse(content, "utf-8");
                            Element container = document.getElementById("container");
                            // The font index comes from the c_font preference; for example 2 gives
                            // font-family:font2 !important.
                            String font = "font-family:font0 !important;";
                            int fontIndex = App.getInstance().getPrefs().getInt("c_font", 0);
                            if (fontIndex > 0) {
                                font = "font-family:font" + fontIndex + " !important;";
                            }

                            // Diaries are added in list order, which already follows the chosen
                            // sort.
                            for (int i = 0; i < diaries.size(); i++) {
                                Diary diary = diaries.get(i);

                                // 标题
                                String title = !StringUtils.isEmpty(diary.getTitle()) ? "<p style=\"" + "font-weight: bold;" +
                                        font +
                                        "font-size:" + (baseFontSize + 4) + "px;" +
                                        "color:#444444;text-align:center;line-height:180%;" +
                                        "\">" + Entities.escape(diary.getTitle()) + "</p>" : "";

                                // 正文
                                String contentHtml = null;

                                // 判断是否支持markdown
                                if (diary.getContentType() == 1) {
                                    // Content type 1 is treated as Markdown: flexmark renders it
                                    // to HTML, and Jsoup cleans that HTML with the relaxed
                                    // safelist.
                                    Node node = Parser.builder().build().parse(diary.getContent());
                                    contentHtml = Jsoup.clean(HtmlRenderer.builder().build().render(node), Safelist.relaxed());
                                }

                                // 元数据、日期行
                                String meta = "<p style=\"" +
                                        ((showMode == 1 && i != 0) ? "page-break-before:always;" : "") +
                                        font +
                                        "margin-top:0px;" +
                                        "color:#3BB4C1;" +
                                        "font-family:" + "din" + ";" +
                                        "font-size:" + (baseFontSize + 2) + "px;\">" +
                                        DateFormats.formatMillis(diary.getCreateTime(), getString(R.string.yyyy_mm_dd)) +
                                        "</p>" +

                                        // 元数据、时间地点设备行
                                        "<p style=\"" + "font-size:" + (baseFontSize - 4) + "px;" +
                                        "color:#999999;" +
                                        font +
                                        "line-height:180%;margin-bottom:12px\">" +
                                        DateFormats.formatMillis(diary.getCreateTime(), "E") +
                                        " · " +
                                        DateFormats.formatMillis(diary.getCreateTime(), "HH:mm") +
                                        (StringUtils.isEmpty(diary.getWeather()) ? "" : " · " + Entities.escape(diary.getWeather())) +
                                        (StringUtils.isEmpty(diary.getTemperature()) ? "" : " · " + Entities.escape(diary.getTemperature())) +
                                        (StringUtils.isEmpty(diary.getAddress()) ? "" : " · " + Entities.escape(diary.getAddress())) +
                                        (StringUtils.isEmpty(diary.getDevice()) ? "" : " · " + Entities.escape(diary.getDevice())) +
                                        (StringUtils.isEmpty(diary.getType()) ? "" : " · " + Entities.escape(diary.getType())) +
                                        "</p>";


                                // 正文行
                                String c = "<p style=\"" + "font-size:" + baseFontSize + "px;" +
                                        "color:#555555;" +
                                        font +
                                        "line-height:180%;" +
                                        "\">" +
                                        (contentHtml == null ? StringUtils.replace(Entities.escape(StringUtils.defaultString(diary.getContent())), "\n", "<br/>") : contentHtml) +
                                        "</p>";

                                // The date block is placed before the title; with showMode 1, each
                                // diary after the first starts on a new page.
                                container.append(meta + title + c);

                                // 图片
                                ArrayList<String> images = AppUtils.getAllImagePaths(diary);

                                // Compressed copies are cached in this folder by file name and
                                // reused across renders and diaries.
                                String tempPath = getExternalCacheDir() + File.separator + "imageTemp4";
                                FileUtils.forceMkdir(new File(tempPath));

                                // pre is the number of images per row: 3 for mode 0 and 2
                                // otherwise, though mode 2 uses no rows. The thumbnail size is 170
                                // or 240 px.
                                int pre = imageMode == 0 ? 3 : 2;
                                int width = imageMode == 0 ? 170 : 240;
                                // Mode 2 uses a plain div; the other modes use the img-container
                                // class from the template.
                                String divHead = imageMode == 2 ? "<div>" : "<div class=\"img-container\">";

                                // 计数
                                int count = 0;
                                // count increases only for images actually added, so skipped
                                // videos and GIFs do not leave gaps in a row.
                                for (String imagePath : images) {
                                    // 视频不展示
                                    if (AppUtils.isVideoFile(imagePath)) {
                                        continue;
                                    }

                                    // The existence check uses the path as a local file; if it is
                                    // missing, findSecondaryFile is tried.
                                    File file = new File(imagePath);

                                    // The extension is compared without regard to case, so .GIF is
                                    // skipped as well.
                                    String type = FilenameUtils.getExtension(imagePath);

                                    // 过滤gif
                                    if (type.equalsIgnoreCase("gif")) {
                                        AppLog.info("PdfActivity", "skip gif: " + imagePath);
                                        continue;
                                    }

                                    File compressFile = null;
                                    // A cached copy with the same name is reused; otherwise
                                    // compressImage creates it.
                                    if (file.exists()) {
                                        compressFile = new File(tempPath, FilenameUtils.getName(imagePath));
                                        if (!compressFile.exists()) {
                                            compressFile = compressImage(tempPath, imagePath);
                                        }
                                    } else {
                                        // If neither file exists, compressFile stays null and the
                                        // image is left out.
                                        File secondFile = AppUtils.findSecondaryFile(imagePath);
                                        if (secondFile.exists()) {
                                            compressFile = new File(tempPath, FilenameUtils.getName(imagePath));
                                            if (!compressFile.exists()) {
                                                compressFile = compressImage(tempPath, secondFile.getAbsolutePath());
                                            }
                                        }
                                    }

                                    // 追加压缩后的图片
                                    if (compressFile != null) {
                                        // 显示在正文中
                                        if (imageMode == 0 || imageMode == 1) {
                                            // Row markup depends on this count: with pre 3, counts
                                            // 1, 4 and 7 open a row, and 3, 6 and 9 close it.
                                            count++;
                                            // 赋值开始的div
                                            if (count % pre == 1) {
                                                container.append(divHead);
                                            }

                                            // object-fit cover crops each image into a square
                                            // thumbnail of the chosen width.
                                            container.append("<span style=\"max-width:" + width + "px;max-height:" + width + "px;overflow: hidden;" +
                                                    "display: inline-block;margin-right:" + (22) + "px\">" +
                                                    "<img width=\"" + width + "px\" height=\"" + width + "px\" src=\"file://" + compressFile.getAbsolutePath()
                                                    + "\" style=\"object-fit:cover;\"/></span>");


                                            if (count % pre == 0) {
                                                container.append("</div></br>");
                                            }
                                        } else {
                                            // Mode 2 centres each image at 280 px width on its own
                                            // line.
                                            container.append("<div align=\"center\"><br/><img width=\"280px\" src=\"file://"
                                                    + compressFile.getAbsolutePath() + "\" /><br/></div>");
                                        }
                                    }

                                }

                                // 最后一行未满时，补全div
                                if ((imageMode == 0 || imageMode == 1) && count % pre != 0) {
                                    // Closes a half-filled last row: with pre 3 and four images,
                                    // count is 4 and 4 % 3 is 1, so the row opened at 4 is closed
                                    // here.
                                    container.append("</div></br>");
                                }

                                // 天数间隔
                                container.append("<br/><br/>");
                            }

                        } catch (IOException e) {
                            // A read error on the template is only printed, and the loading step
                            // below still runs with document as it stands.
                            e.printStackTrace();
                        } finally {
                            // Closes the asset stream whether or not the build succeeded.
                            IOUtils.closeQuietly(fis);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Diary>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Diary> x) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Hides the status text and shows the page.
                                binding.titleView.setVisibility(View.GONE);
                                binding.webView.setVisibility(View.VISIBLE);
                            }
                        });
                        binding.webView.loadDataWithBaseURL("file:///android_asset/", document.outerHtml(),
                                "text/html", "utf-8", null);
                    }
                });
    }

    /**
     * Posts to the UI thread, so it can be called from the IO threads in downloadImages and
     * renderHtml.
     */
    private void showStatus(final String err) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.titleView.setVisibility(View.VISIBLE);
                binding.titleView.setText(err);
            }
        });
    }


    /**
     * The dialog cannot be cancelled; the positive button shares the PDF, using its file name as
     * both title and subject.
     */
    private void showExportSuccess(File file) {
        new MaterialAlertDialogBuilder(this)
                .setTitle("导出成功")
                .setMessage("您可以选择将文件发送到微信或者网盘存储")
                .setCancelable(false)
                .setPositiveButton("发送到...", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.shareFileWithSubject(PdfActivity.this, file.getName(), file.getName(), file);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Passes the diary as a Serializable under DIARY, which onCreate reads into diaryFilter.
     */
    public static void startForDiary(Context context, Diary diary) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("DIARY", diary);
        context.startActivity(intent);
    }

    /**
     * Only CATEGORY is set, so the time range defaults to 0 for both bounds.
     */
    public static void startForCategory(Context context, String category) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("CATEGORY", category);
        context.startActivity(intent);
    }

    /**
     * sm is stored as SHOW_MODE; 1 puts each diary after the first on a new page.
     */
    public static void startWithFilter(Context context, String category, long startTime, long endTime, boolean ascending, int imageMode, int sm) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("CATEGORY", category);
        intent.putExtra("START", startTime);
        intent.putExtra("END", endTime);
        intent.putExtra("ORDER", ascending);
        intent.putExtra("IMAGE_MODE", imageMode);
        intent.putExtra("SHOW_MODE", sm);
        context.startActivity(intent);
    }

    /**
     * The uuid list, read in onCreate, takes priority in the queryDiaries filter.
     */
    public static void startForDiaryList(Context context, ArrayList<String> diaryUuids) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("DIARY_LIST", diaryUuids);
        context.startActivity(intent);
    }

    /**
     * Forces fontScale back to 1 so the system font size setting does not change the page or its
     * printed sizes.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        if (conf.fontScale != (float) 1) {
            conf.fontScale = (float) 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }


    /**
     * Read from SHOW_MODE; only the value 1 adds page breaks between diaries.
     */
    private int showMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_export);

        category = getIntent().getStringExtra("CATEGORY");
        diaryFilter = (Diary) getIntent().getSerializableExtra("DIARY");
        diaryUuids = getIntent().getStringArrayListExtra("DIARY_LIST");
        startTime = getIntent().getLongExtra("START", 0);
        endTime = getIntent().getLongExtra("END", 0);
        // Missing extras fall back to ascending order, one image per row (mode 2) and no page
        // breaks.
        ascending = getIntent().getBooleanExtra("ORDER", true);
        imageMode = getIntent().getIntExtra("IMAGE_MODE", 2);
        showMode = getIntent().getIntExtra("SHOW_MODE", 0);

        // The pdf_font_size preference maps 0 to 16 px, 2 to 26 px, and any other value, including
        // the default 1, to 22 px.
        int fontSize = prefs.getInt("pdf_font_size", 1);
        baseFontSize = fontSize == 0 ? 16 : fontSize == 2 ? 26 : 22;
        setSupportActionBar(binding.toolbar);

        // When the ban preference is true, the activity is finished.
        if (prefs.getBoolean("ban", false)) {
            finish();
        }

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        ViewUtils.setTransparentStatusBar(getWindow());
        // With a transparent status bar, the toolbar is padded by the bar height so it is not
        // drawn underneath it.
        binding.toolbar.setPadding(0, ViewUtils.getStatusBarHeight(this), 0, 0);

        // webview
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setSavePassword(false);
        binding.webView.getSettings().setSaveFormData(false);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(true);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        AppLog.info("PdfActivity", category + ", " + startTime + ", " + endTime + ", " + ascending);
        // Starts the chain query, then download, then render, then display.
        queryDiaries();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdf, menu);
        // The export item's icon is tinted to match the toolbar arrow.
        MenuItem shareItem = menu.findItem(R.id.action_export);
        AppUtils.tintMenuIcon(this, shareItem, R.color.color51);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_export) {
            // The export runs and the call still falls through to the superclass.
            exportPdf();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Going up behaves the same as pressing back.
        onBackPressed();
        return true;
    }

    /**
     * Shows the two sort options, saves the choice as pdf_sort, sets ascending when 0 is chosen,
     * and queries again, which also renders the page again.
     */
    public void sort(View view) {
        String[] options = {getString(R.string.sort_aes), getString(R.string.sort_desc)};
        int whichSelected = prefs.getInt("pdf_sort", 0);
        new MaterialAlertDialogBuilder(this)
                .setSingleChoiceItems(options, whichSelected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on the first choice, before the new query starts.
                        dialog.dismiss();
                        prefs.edit().putInt("pdf_sort", which).apply();
                        ascending = which == 0;
                        queryDiaries();
                    }
                })
                .show();
    }
}

