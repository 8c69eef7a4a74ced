/*
 * Imports diaries from a JSON file on a background thread while a progress dialog shows each step.
 * Each parsed record whose timestamp has no stored diary becomes a new Diary and is saved at once.
 * Its photos are downloaded to local files, and its text is gathered from a nested JSON content
 * list. The count of new diaries reaches the main thread, where a toast reports it, the dialog
 * closes and the import directory is removed; a failure shows an error toast instead.
 */
package app.cyrolor;

import org.apache.commons.lang3.StringUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.util.AppLog;
import app.util.CosDownloader;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.export.diarydata.Content;
import com.eldaza.day.export.diarydata.OtherDiaryData;
import com.eldaza.day.export.diarydata.TextInfo;
import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import com.eldaza.day.event.ConfigChangedEvent;

import org.apache.commons.io.FileUtils;

/**
 * Importer for diaries
 */
public class DiaryImporter {


    /**
     * Called from the io thread, so the dialog text is changed through runOnUiThread; the context
     * must be an Activity or the cast throws, and the message fills the import_ing_msg format.
     */
    private void showProgress(final Context activity, final ProgressDialog dialog, final String message) {
        ((Activity) activity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setMessage(activity.getString(R.string.import_ing_msg, message));
            }
        });
    }

    public void importDiaries(final Activity activity, final LocalRepository localRepository, final Gson gson, final String zipPath) {

        final File unzipFile = new File(zipPath);
        // Directory under the app's external files dir, deleted once a count has been delivered.
        final File importDir = new File(activity.getExternalFilesDir("import"), "otherDiaryData");
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(R.string.init));
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        // Work is subscribed on the io scheduler and observed on the main thread, with DROP
        // backpressure; either the count or an error is delivered to the subscriber.
        Observable.create(new Action1<Emitter<Integer>>() {
            @Override
            public void call(Emitter<Integer> emitter) {
                try {
                    showProgress(activity, progress, activity.getString(R.string.unzip));

                    // The file at zipPath itself is read as UTF-8 JSON text.
                    File jsonFile = unzipFile;
                    showProgress(activity, progress, activity.getString(R.string.import_ing));
                    AppLog.info("OtherDiaryDataImport", "json name: " + jsonFile.getName());
                    String jsonStr = FileUtils.readFileToString(jsonFile, "UTF-8");
                    Log.d("OtherDiaryDataImport", "jsonStr: " + jsonStr);
                    Gson gson = new Gson();
                    // The top level must be a JSON array of records; an empty file makes fromJson
                    // return null, and iterating it throws, which ends in onError.
                    OtherDiaryData[] diaryDatas = gson.fromJson(jsonStr, OtherDiaryData[].class);
                    int counts = 0;
                    for (OtherDiaryData diaryData : diaryDatas) {
                        DateTime diaryTime = new DateTime(diaryData.diaryTime);
                        AppLog.info("OtherDiaryDataImport", "hasDiary: " + diaryData.diaryTime);
                        // The creation time in milliseconds is the duplicate key: records whose
                        // time already exists are skipped, so importing the same file again adds
                        // nothing and emits 0.
                        if (!localRepository.hasDiaryCreatedAt(diaryTime.getMillis())) {
                            counts++;
                            Diary diary = new Diary();
                            AppLog.info("OtherDiaryDataImport", "import: " + diaryData.diaryTime);
                            showProgress(activity, progress, activity.getString(R.string.import_ing) + diaryData.diaryTime);
                            // A null imageUrls becomes an empty string, which splits into no
                            // names, so the photo block is skipped; split also drops empty pieces,
                            // so "a,,b" gives two names.
                            String[] photos = StringUtils.split(StringUtils.defaultString(diaryData.imageUrls)
, ",");
                            if (photos.length > 0) {
                                List<String> targetPhotos = new ArrayList<String>();
                                for (String photoName : photos) {
                                    // Each photo is stored under a fresh random name with a .jpeg
                                    // suffix, whatever the source.
                                    String fileName = UUID.randomUUID() + ".jpeg";
                                    try {
                                        // A failed or missing download is logged and skipped, so
                                        // one bad photo aborts neither the diary nor the whole
                                        // import.
                                        File file = CosDownloader.getInstance().downloadToFile(photoName, fileName);
                                        if (file != null && file.exists()) {
                                            AppLog.info("OtherDiaryDataImport", "target photo path: " + file);
                                            targetPhotos.add(file.getPath());
                                        } else {
                                            AppLog.info("OtherDiaryDataImport", "target photo no exist: " + diaryTime.toString("yyyy-MM-dd HH:mm"));
                                        }
                                    } catch (Exception error) {
                                        error.getMessage();
                                        AppLog.info("OtherDiaryDataImport", "download error" + error.getMessage());
                                    }
                                }
                                // Saved paths are joined with "|", e.g. two files give "p1|p2"; if
                                // every download failed the field is an empty string.
                                diary.setLocalImages(StringUtils.join(targetPhotos, "|"));
                            }
                            // Each imported diary gets a new UUID, and its create, update and
                            // record times all take the source time, which keeps the duplicate
                            // check above consistent on later imports.
                            diary.setUuid(UUID.randomUUID().toString());
                            diary.setCreateTime(diaryTime.getMillis());
                            diary.setUpdateTime(diaryTime.getMillis());
                            diary.setRecordTime(diaryTime.getMillis());
                            diary.setYear(diaryTime.getYear());
                            diary.setMonthOfYear(diaryTime.getMonthOfYear());
                            diary.setDayOfMonth(diaryTime.getDayOfMonth());
                            diary.setTitle(diaryData.title);
                            StringBuilder contentStr = new StringBuilder();
                            String content = diaryData.content;
                            Log.d("OtherDiaryDataImport", "ddd content: " + content);
                            // content is itself a JSON string holding a list of Content items;
                            // only items with textInfo add text, each followed by a newline, so a
                            // text "a", an item without textInfo and a text "b" give "a\nb\n".
                            if (!StringUtils.isEmpty(content)) {
                                List<Content> contentList = gson.fromJson(content, new com.google.gson.reflect.TypeToken<List<Content>>() {
                                }.getType());
                                Log.d("OtherDiaryDataImport", "ddd content list: " + contentList.size());
                                for (Content contentBean : contentList) {
                                    Log.d("OtherDiaryDataImport", "ddd content1: " + contentBean.type);
                                    TextInfo textInfo = contentBean.textInfo;
                                    if (textInfo != null) {
                                        contentStr.append(textInfo.text);
                                        contentStr.append("\n");
                                        Log.d("OtherDiaryDataImport", "ddd textInfo: " + textInfo.text);
                                    }
                                }
                            }
                            diary.setContent(contentStr.toString());
                            diary.setLatitude(diaryData.latitude);
                            diary.setLongitude(diaryData.longitude);
                            diary.setAddress(diaryData.address);
                            diary.setWeather(diaryData.weather);
                            diary.setTemperature(diaryData.temperature);
                            // Saved one by one, so diaries stored before a later failure stay
                            // stored even though onError reports the import as failed.
                            localRepository.saveDiary(diary);
                            AppLog.info("OtherDiaryDataImport", "save success");
                        }
                    }
                    AppLog.info("OtherDiaryDataImport", "import success");
                    emitter.onNext(counts);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    AppLog.info("OtherDiaryDataImport", "import end");
                    emitter.onCompleted();
                }
            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Integer count) {
                        // Toasts are skipped when the activity is already destroyed, but the
                        // dialog is still dismissed and the directory deleted below.
                        if (!activity.isDestroyed()) {
                            // A positive count posts ConfigChangedEvent(true) on the default
                            // EventBus for other subscribers; zero only shows the no-new-data
                            // message.
                            if (count <= 0) {
                                Toast.makeText(activity, R.string.no_found_new_data, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "成功导入日记云笔记数据" + count + "条", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new ConfigChangedEvent(true));
                            }
                        }
                        progress.dismiss();
                        FileUtils.deleteQuietly(importDir);

                    }

                    @Override
                    public void onError(Throwable error) {
                        AppLog.error("OtherDiaryDataImport", "import error", error);
                        // On error the dialog is dismissed only while the activity is alive.
                        if (!activity.isDestroyed()) {
                            Toast.makeText(activity, activity.getString(R.string.import_fail_msg) + error.getMessage(), Toast.LENGTH_SHORT).show();
                            progress.dismiss();
                        }
                    }
                });
    }

}
