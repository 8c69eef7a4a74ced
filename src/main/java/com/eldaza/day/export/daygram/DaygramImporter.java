/*
 * Parses a text export, in which each entry is marked by "** " and " **", into diary records and
 * saves each one the repository does not already hold. Parsing and saving run on an IO thread
 * inside an Observable. Meanwhile, a progress dialog on the calling Activity is updated through
 * runOnUiThread. The list of saved diaries is emitted once and handled on the main thread. If
 * anything was added, the handler shows a toast, posts a notification and fires a
 * ConfigChangedEvent; in every case it then dismisses the dialog and finishes the Activity.
 */
package com.eldaza.day.export.daygram;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.eldaza.day.R;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.data.local.Diary;
import app.util.AppLog;
import app.util.NotificationHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.greenrobot.eventbus.EventBus;

public class DaygramImporter {

    /**
     * Called from the background thread, so the dialog message is set on the UI thread; the
     * context must be an Activity or the cast fails.
     */
    private void setProgressMessage(final Context context, final ProgressDialog dialog, final String text) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setMessage(context.getString(R.string.import_ing_msg, text));
            }
        });
    }

    public void importDiaries(final Activity context, final LocalRepository diaryRepository, final String content) {
        // Null or empty content returns before any dialog is shown.
        if (StringUtils.isEmpty(content)) {
            Toast.makeText(context, "empty content", Toast.LENGTH_SHORT).show();
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.init));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Observable.create(new Action1<Emitter<List<Diary>>>() {
            @Override
            public void call(Emitter<List<Diary>> listEmitter) {
                List<Diary> diaries = new ArrayList<>();
                // Splitting on "** " leaves an empty piece before the first entry, which the
                // isEmpty check below skips.
                String[] contents = content.split("\\*\\* ");
                // Headers look like "Jan 05 Mon 2015"; the English locale keeps month and weekday
                // names parseable whatever the device language.
                DateFormat format = new SimpleDateFormat("MMM dd EEE yyyy", Locale.ENGLISH);
                try {
                    for (String item : contents) {

                        if (StringUtils.isEmpty(item)) {
                            continue;
                        }

                        Log.d("DaygramImport", "item: " + item);
                        // Text before " **" is the date header and body[1] is the entry text; a
                        // header without that marker leaves one element, so body[1] throws into
                        // the catch below.
                        String[] body = item.split(" \\*\\*");
                        Log.d("DaygramImport", "body: " + body[0]);
                        Log.d("DaygramImport", "body length: " + body.length);
                        DateTime dateTime = new DateTime(format.parse(body[0]));

                        // The duplicate check uses the same timestamp and trimmed text that would
                        // be saved, so importing the same file twice adds nothing the second time.
                        if (!diaryRepository.hasDiaryWithContent(dateTime.getMillis(),
                                StringUtils.removeStart(StringUtils.removeEnd(body[1], "\n\n"), "\n\n"))) {
                            Diary diary = new Diary();
                            diary.setCreateTime(dateTime.getMillis());
                            diary.setDayOfMonth(dateTime.getDayOfMonth());
                            diary.setMonthOfYear(dateTime.getMonthOfYear());
                            diary.setYear(dateTime.getYear());
                            // One trailing and then one leading "\n\n" are removed, so
                            // "\n\nHi\n\n" becomes "Hi".
                            diary.setContent(StringUtils.removeStart(StringUtils.removeEnd(body[1], "\n\n"), "\n\n"));
                            // Each saved diary gets a fresh random UUID, which is also shown in
                            // the progress message.
                            diary.setUuid(UUID.randomUUID().toString());
                            diaryRepository.saveDiary(diary);
                            diaries.add(diary);
                            setProgressMessage(context, progressDialog, context.getString(R.string.import_ing) + diary.getUuid());
                        }
                    }
                    // Emitted only if the whole loop succeeds; an exception sends onError instead,
                    // and diaries saved before it stay in the repository without being reported.
                    listEmitter.onNext(diaries);
                } catch (Exception e) {
                    e.printStackTrace();
                    listEmitter.onError(e);
                } finally {
                    // Runs after either outcome; the subscriber's onCompleted does nothing.
                    listEmitter.onCompleted();
                }
            }
        }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Diary>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("DaygramImport", "import error", e);
                        // The error toast and dismissal are skipped once the Activity is
                        // destroyed.
                        if (!context.isDestroyed()) {
                            Toast.makeText(context, context.getString(R.string.import_fail_msg) + e.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(List<Diary> diaries) {
                        if (!context.isDestroyed()) {

                            // An empty list means that no entry was new, or that the content held
                            // no entries.
                            if (diaries.size() <= 0) {
                                Toast.makeText(context, R.string.no_found_new_data, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, context.getString(R.string.import_success_num, diaries.size()), Toast.LENGTH_SHORT).show();
                                NotificationHelper.showSimpleNotification(context, context.getString(R.string.import_diary), context.getString(R.string.import_dayone_success, diaries.size()));
                                // Tells EventBus subscribers that stored data changed.
                                EventBus.getDefault().post(new ConfigChangedEvent(true)
);
                            }

                        }

                        // Dismissal and finish run even when the Activity is destroyed, unlike the
                        // toasts above.
                        progressDialog.dismiss();
                        context.finish();
                    }
                });

    }

}
