package com.eldaza.day.export.lifenote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.support.annotation.Keep;
import android.widget.Toast;

import com.eldaza.day.event.RefreshEvent;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.DaoSession;
import com.eldaza.day.data.local.LocalDaoMaster;
import com.eldaza.day.util.LogUtil;
import com.eldaza.day.util.NotificationHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import rx.Subscriber;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

@Keep
public class LifeNoteImport {

    private static final String TAG = "LifeNoteImport";

    private DaoSession session;
    private String baiduUserId = "1000000000";

    private void copyImages(Context context, DiaryRepository diaryRepository) {
        String imagePath = getImagePath();
        File dir = new File(imagePath);
        Collection<File> files = FileUtils.listFiles(dir, new String[]{"dat"}, true);
        for (File f : files) {

            if (diaryRepository.findImageConverter(f.getName()) != null) {
                continue;
            }

            File target = new File(context.getFilesDir() + File.separator + "image" +
                    File.separator + UUID.randomUUID().toString() + ".jpeg");
            try {
                LogUtil.logInfo(TAG, "copy: " + target.getPath());
                FileUtils.copyFile(f, target);
                LifeImageConverter converter = new LifeImageConverter();
                converter.setSrcName(f.getName());
                converter.setTargetName(target.getName());
                diaryRepository.saveImageConverter(converter);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private String getImagePath() {
        return Environment.getExternalStorageDirectory().getPath() +
                File.separator + "Android"
                + File.separator + "data" + File.separator + "com.baidu.lifenote"
                + File.separator + "files" + File.separator + "user-" + baiduUserId + File.separator + "notes";
    }

    public static boolean rootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private void showMessage(Context context, final ProgressDialog dialog, final String message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setMessage(String.format(Locale.CHINA, "正在导入 %s...", message));
            }
        });
    }

    public void importData(final Context context, final DiaryRepository diaryRepository) {

        File root = Environment.getExternalStorageDirectory();
        IOFileFilter fileFilter = FileFilterUtils.suffixFileFilter("_note.db");
        List<File> files = new ArrayList<>(FileUtils.listFiles(root, fileFilter, null));
        if (CollectionUtils.isEmpty(files)) {
            Toast.makeText(context, "未找到生活手记数据库文件", Toast.LENGTH_SHORT).show();
            return;
        }

        baiduUserId = StringUtils.remove(files.get(0).getName(), "_note.db");
        LogUtil.logInfo("LifeNoteImport", "baiduUserId: " + baiduUserId);
        LogUtil.logInfo("LifeNoteImport", "db path: " + files.get(0).getPath());
        SQLiteDatabase db;
        final NotesDao notesDao;
        final TbNotescontentsDao contentsDao;
        final ResourcesDao resourcesDao;
        try {
            db = SQLiteDatabase.openDatabase(files.get(0).getPath(), null, 4);
            LocalDaoMaster localDaoMaster = new LocalDaoMaster(db);
            session = localDaoMaster.createSession();
            notesDao = session.getNotesDao();
            contentsDao = session.getTbNotescontentsDao();
            resourcesDao = session.getResourcesDao();

        } catch (SQLiteException e) {
            Toast.makeText(context, "获取生活手记数据库失败，请确认已赋予root权限用于导入数据", Toast.LENGTH_SHORT).show();
            return;
        }

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("初始化");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        notesDao.queryBuilder().rx().list().doOnNext(new Action1<List<Notes>>() {
            @Override
            public void call(List<Notes> notesList) {

                showMessage(context, dialog, "复制图片");
                copyImages(context, diaryRepository);
                showMessage(context, dialog, "导入数据");

                LogUtil.logInfo(TAG, "size: " + notesList.size());
                for (Notes notes : notesList) {
                    String noteGUID = notes.getGuid();
                    List<TbNotescontents> contentsList = contentsDao
                            .queryBuilder()
                            .where(TbNotescontentsDao.Properties.noteGuid.eq(StringUtils.defaultString(noteGUID)))
                            .list();

                    LogUtil.logInfo(TAG, "contentList size: " + contentsList.size());
                    if (!CollectionUtils.isEmpty(contentsList)) {
                        TbNotescontents contents = contentsList.get(0);
                        String content = "";
                        for (Element element : Jsoup.parse(contents.getContent()).getElementsByTag("div")) {
                            content = StringUtils.remove(element.html(), "<br>");
                        }
                        LogUtil.logInfo(TAG, "content length: " + content.length());

                        Diary diary = new Diary();
                        if(StringUtils.length(content) > 8000){
                            diary.setContent(StringUtils.substring(content, 0, 8000));
                        } else {
                            diary.setContent(content);
                        }
                        diary.setWeather("");
                        diary.setAddress(notes.getDistrict());

                        // 获取图片
                        List<Resources> resourcesList = resourcesDao.queryBuilder()
                                .where(ResourcesDao.Properties.noteGuid.eq(contents.getNoteGuid()))
                                .list();
                        List<String> images = new ArrayList<>();
                        for (Resources resources : resourcesList) {
                            String srcName = resources.getHash() + ".dat";
                            LifeImageConverter imageConverter = diaryRepository.findImageConverter(srcName);
                            if (imageConverter != null) {
                                images.add(context.getFilesDir() + File.separator + "image" +
                                        File.separator + imageConverter.getTargetName());
                            }
                        }

                        diary.setLocalImages(StringUtils.join(images, "|"));
                        LogUtil.logInfo(TAG, "images: " + images.size());

                        DateTime dateTime = new DateTime(notes.getCreated());
                        diary.setYear(dateTime.getYear());
                        diary.setMonthOfYear(dateTime.getMonthOfYear());
                        diary.setDayOfMonth(dateTime.getDayOfMonth());
                        diary.setCreateTime(dateTime.getMillis());
                        diary.setUpdateTime(dateTime.getMillis());
                        diary.setUuid(UUID.randomUUID().toString());
                        diaryRepository.insertDiary(diary);
                        LogUtil.logInfo(TAG, "save: " + diary.getContent());


                        showMessage(context, dialog, "导入数据：" + dateTime.toString("yyyy-MM-dd HH:mm:ss"));
                    }

                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Notes>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "导入失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<Notes> diaries) {
                        Toast.makeText(context, "成功导入生活手记数据：" + diaries.size() + "条", Toast.LENGTH_SHORT).show();
                        NotificationHelper.showNotification(context, "导入",
                                String.format("成功导入生活手记记录 %s 条", diaries.size()));
                        EventBus.getDefault().post(new RefreshEvent(true));
                    }
                });
    }


}
