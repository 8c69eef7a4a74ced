/*
 * Shows one month of diaries as a six-by-seven grid of day cells and turns that grid into a JPEG
 * that the user can share or save. The start method passes year, month and mode as extras.
 * onCreate reads them, builds the layout and week header, and calls loadDiaries, which queries the
 * month's diaries, groups them by day and feeds them through fillMonthDays into bindMonthData. The
 * menu calls exportOrShare, which captures the container view into a bitmap. shareImage or
 * saveImage then write it to a file on an IO thread and finish on the main thread.
 */
package com.eldaza.day.calendar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.apache.commons.collections4.CollectionUtils;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;

import app.constants.MonthNames;

import app.databinding.CardLayoutBinding;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FileDirs;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.ShareHelper;
import app.util.ViewUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class ShareCalendarMonthActivity extends BaseActivity {
   /**
    * Header labels in index order; init rotates them so index 0 comes first when the "first_day"
    * preference is "1" and last otherwise, matching the offset used in fillMonthDays.
    */
   static String[] weekDayLabels = new String[]{"日", "一", "二", "三", "四", "五", "六"};
   private CardLayoutBinding binding;
   /**
    * One list of day views per grid row; bindMonthData fills rows 1 to 6, creating seven views on
    * the first call and rebinding the same views afterwards.
    */
   private List<CalendarDayView> row1Views = new ArrayList<>();
   private List<CalendarDayView> row2Views = new ArrayList<>();
   private List<CalendarDayView> row3Views = new ArrayList<>();
   private List<CalendarDayView> row4Views = new ArrayList<>();
   private List<CalendarDayView> row5Views = new ArrayList<>();
   private List<CalendarDayView> row6Views = new ArrayList<>();
   private List<CalendarDayView> row7Views = new ArrayList<>();
   /**
    * Diaries of the shown month keyed by their creation day in yyyyMMdd form, as built by
    * filterAndGroupDiaries and read by fillMonthDays.
    */
   Map<String, List<Diary>> diariesByDate = new HashMap<>();
   /**
    * Read from the KEY_MODE extra and handed unchanged to every CalendarDayView.bind call.
    */
   private int mode;
   private int year;
   /**
    * One-based month (1 to 12), since it indexes MonthNames.NAMES with month - 1 and goes to
    * Joda's withMonthOfYear.
    */
   private int month;

   /**
    * Capture path used by exportOrShare below API 26: the container is drawn straight into a
    * bitmap by renderViewToBitmap, with the drawing cache switched on only for that call and
    * released afterwards.
    */
   private Bitmap captureCalendarBitmap() {
      View view = binding.llContainer;
      view.setDrawingCacheEnabled(true);

      Bitmap bmp = renderViewToBitmap(view, view.getWidth(), view.getHeight());

      view.setDrawingCacheEnabled(false);
      view.destroyDrawingCache();
      return bmp;
   }


   /**
    * Groups the shown diaries by day into diariesByDate and returns it. CalendarActivity builds its
    * months the same way.
    */
   static Map filterAndGroupDiaries(Map diariesByDate, List diaries) {
      // The preference holds types separated by "|"; an empty or missing value yields an empty
      // set, which lets every type through.
      String hiddenTypes = App.getInstance().getPrefs().getString("calendar_filter", "");
      Set typeSet = new HashSet(Arrays.asList(StringUtils.split(hiddenTypes, "|")));

      for (Object diary : diaries) {
         if (!((Diary) diary).getIsHidden()) {
            // A non-empty set works as an allow-list: only diaries whose type it contains are
            // kept. Hidden diaries are skipped in every case.
            if (CollectionUtils.isEmpty(typeSet) || typeSet.contains(((Diary) diary).getType())) {
               // Keys use the local calendar day of the creation time, so diaries created at 08:00
               // and at 23:30 on the same day share one list.
               String createTimeStr = (new LocalDate(((Diary) diary).getCreateTime())).toString("yyyyMMdd");
               List list = (List) diariesByDate.get(createTimeStr);
               // Creates the day's list on first use; later diaries for the same key are appended,
               // so each day keeps its diaries in input order.
               List newList = ObjectUtils.defaultIfNull(list, new ArrayList());
               newList.add(diary);
               diariesByDate.put(createTimeStr, newList);
            }
         }
      }

      // The passed map is filled in place and returned, so the caller's map and the result are the
      // same object.
      return diariesByDate;
   }

   /**
    * Writes the bitmap as a full-quality JPEG into the external cache directory on an IO thread,
    * then opens a share UI on the main thread; the progress dialog is closed in onCompleted.
    */
   private void shareImage(final Bitmap bitmap) {
      final ProgressDialog progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(this.getString(R.string.loading));
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
      AppLog.info("ShareCalendarMonthActiv", "create exportFile");
      // The millisecond timestamp in the name keeps successive exports from overwriting each
      // other.
      final File imageFile = new File(this.getExternalCacheDir(), "image" + System.currentTimeMillis() + ".jpg");
      Observable.create((Emitter<Boolean> emitter) -> {
         try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(imageFile));
            emitter.onNext(true);
         } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
         } finally {
            // Completion is signalled in finally, so after a successful write the subscriber's
            // onCompleted dismisses the progress dialog.
            emitter.onCompleted();
         }

      }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
         public void onCompleted() {
            progressDialog.dismiss();
         }

         public void onNext(Boolean aBoolean) {
            // The system chooser with a content URI is used when isChina is false and
            // isPlayChannel is true, or on any API level above 29; otherwise the file path goes to
            // ShareHelper's dialog.
            if ((!(AppUtils.isChina()) && AppUtils.isPlayChannel()) || Build.VERSION.SDK_INT > 29) {
               Uri uri;
               // The authority must match a FileProvider registered as the package name plus
               // ".fileprovider", and the file must lie in a directory that provider exposes.
               uri = FileProvider.getUriForFile(ShareCalendarMonthActivity.this,
                     getApplicationContext().getPackageName() + ".fileprovider", imageFile);

               Intent shareIntent = new Intent(Intent.ACTION_SEND);
               shareIntent.setType("image/*");
               shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
               shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

               startActivity(Intent.createChooser(shareIntent, "More"));

            } else {
               FileProvider.getUriForFile(ShareCalendarMonthActivity.this,
                     getApplicationContext().getPackageName() + ".fileprovider", imageFile);
               ShareHelper.showShareDialog(ShareCalendarMonthActivity.this, imageFile.getPath(), imageFile);
            }

            AppLog.info("ShareCalendarMonthActiv", "share image success");
         }

         // Write failures arrive here; the message is shown as a toast and the exception is
         // logged.
         public void onError(Throwable e) {
            Toast.makeText(ShareCalendarMonthActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            AppLog.error("ShareCalendarMonthActiv", "export error", e);
         }
      });
   }

   /**
    * Entry point for other screens; the month is expected one-based, and the mode is passed
    * through to the day views.
    */
   public static void start(Context mContext, int mYear, int mMonth, int mode) {
      Intent intent = new Intent(mContext, ShareCalendarMonthActivity.class);
      intent.putExtra("KEY_YEAR", mYear);
      intent.putExtra("KEY_MONTH", mMonth);
      intent.putExtra("KEY_MODE", mode);
      mContext.startActivity(intent);
   }


   /**
    * Rebuilds the 42 cell items from the current diariesByDate and binds them, showing the diary
    * total in the title.
    */
   private void refreshCalendarData() {
      List dates = new ArrayList();
      int count = fillMonthDays(year, month, diariesByDate, dates);
      bindMonthData(MonthNames.NAMES[month - 1], count, dates);
   }

   /**
    * Fills dates with the 42 cells of the month and returns the number of diaries on its days.
    */
   static int fillMonthDays(int year, int month, Map<String, List<Diary>> diariesByDate, List dates) {
      LocalDate currentDate = new LocalDate();
      List views = new ArrayList();

      int firstDayOfWeek = Integer.valueOf(App.getInstance().getPrefs().getString("first_day", "1"));

      // withMonthOfYear on today's date clamps the day when needed, and withDayOfMonth(1) then
      // moves to the first, so the result is always the first of the requested month.
      LocalDate monthStartDate = new LocalDate().withYear(year).withMonthOfYear(month).withDayOfMonth(1);
      // Days in the requested month, for example 29 for February of a leap year; cells whose day
      // index reaches this stay blank.
      int mDaysInMonth = new LocalDate().withYear(year).withMonthOfYear(month).dayOfMonth().getMaximumValue();

      // number of empty cells before the first day of the month
      int offset;
      // Joda numbers Monday as 1 through Sunday as 7. With "1" the offset equals that number, so a
      // month starting on Wednesday leaves three blank cells. Otherwise the offset is the number
      // minus 1, so Monday gives 0 and Sunday gives 6.
      if (firstDayOfWeek == 1) {
         offset = monthStartDate.getDayOfWeek() - 0;
      } else {
         offset = monthStartDate.getDayOfWeek() - 1;
      }
      // Only reachable in the first branch, when the month starts on Sunday: the first row then
      // begins with day 1 in cell 0.
      if (offset == 7) {
         offset = 0;
      }
      Log.d("updateCalendarData", "updateCalendarData: " + offset);

      // True when the shown month is today's month; each cell is then compared with today's day
      // number.
      boolean isDisplayCurrent = monthStartDate.getYear() == currentDate.getYear() && monthStartDate.getMonthOfYear() == currentDate.getMonthOfYear();

      int colorPosition = 0;
      // 6 rows of 7 days
      for (int index = 0; index < 42; ++index) {
         CalendarMonthHolder.CalendarDayItem dateItemView = new CalendarMonthHolder.CalendarDayItem();
         // Day index counted from the first of the month. It is negative for leading blanks and
         // may run past the month's end. Example: with offset 3, cell 3 is day 1 and cell 9 is day
         // 7.
         int subDay = index - offset;
         LocalDate dayDate = monthStartDate.plusDays(subDay);
         // The first row needs only the lower bound, since seven cells cannot pass a month's end.
         // Later rows need only the upper bound, because offset is at most 6, so their subDay is
         // at least 1. Cells outside the month keep no title and no date.
         if (index < 7) {
            if (index >= offset) {
               dateItemView.title = String.valueOf(subDay + 1);
               dateItemView.date = dayDate;
            }
         } else if (subDay < mDaysInMonth) {
            dateItemView.title = String.valueOf(subDay + 1);
            dateItemView.date = dayDate;
         }

         // dayOfMonth acts as a state flag: 1 marks today and 2 marks a future day, while earlier
         // days are left unset. Blank trailing cells in the current month also get 2 because
         // subDay + 1 exceeds today.
         if (isDisplayCurrent) {
            int currentDay = currentDate.getDayOfMonth();
            if (currentDay == subDay + 1) {
               // current
               dateItemView.dayOfMonth = 1;
            } else if (currentDay < subDay + 1) {
               // future
               dateItemView.dayOfMonth = 2;
            }
         } else {
            int currentYear = currentDate.getYear();
            int currentMonth = currentDate.getMonthOfYear();
            // For other months the whole grid is marked future when the month lies after today's
            // month, and is left unset when it lies before.
            if (currentYear < year || currentYear == year && currentMonth < month) {
               // future
               dateItemView.dayOfMonth = 2;
            }
         }

         // Only cells inside the month look up diaries, so the total counts just the diaries on
         // those days.
         if (!StringUtils.isEmpty(dateItemView.title)) {
            String day = (dayDate).toString("yyyyMMdd");
            List diariesGroup = diariesByDate.get(day);
            if (!CollectionUtils.isEmpty(diariesGroup)) {
               dateItemView.diaries = diariesGroup;
               colorPosition += diariesGroup.size();

               Iterator iterator = diariesGroup.iterator();

               // Stores the first image path of the first diary on that day that has any image;
               // days without images leave lunarText unset.
               while (iterator.hasNext()) {
                  Diary diary = (Diary) iterator.next();
                  ArrayList list = AppUtils.getAllImagePaths(diary);
                  if (!CollectionUtils.isEmpty(list)) {
                     dateItemView.lunarText = (String) list.get(0);
                     break;
                  }
               }
            }
         }

         dates.add(dateItemView);
      }

      // The diary total. For example, two days holding 2 and 3 diaries give 5.
      return colorPosition;
   }

   /**
    * Sets the month name and a title made of the diary count, a fixed label and the year, then
    * binds cells 0 to 41 to six row containers in order. days must hold at least 42 items.
    */
   private void bindMonthData(String monthName, int diaryCount, List days) {
      binding.tvSubtitle.setText(monthName);
      binding.tvTitle.setText(String.format(Locale.getDefault(), "%d 篇", diaryCount) + " · " + this.year);
      int i;
      CalendarDayView view;
      int offset;
      //bind first row 7
      for (i = 0; i < 7; ++i) {
         // Views are created and attached only on the first call. Later calls rebind the same
         // seven views, so the rows never gain extra children.
         if (row1Views.size() == 7) {
            //reuse
            view = row1Views.get(i);
         } else {
            // The weight cast below relies on the row container being a LinearLayout, whose
            // addView supplies LinearLayout.LayoutParams; weight 1 on all seven cells splits the
            // row width evenly.
            view = new CalendarDayView(this);
            view.setTextSize(10.0F);
            //save
            row1Views.add(view);
            //add to parent Layout -- Row 1
            binding.llContent.addView(view);
            //set weight
            ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1.0F;
         }
         // Cell index is row times 7 plus column, so this row uses cells 0 to 6.
         view.bind((CalendarMonthHolder.CalendarDayItem) days.get(i), mode);
      }

      //bind row 2
      for (i = 0; i < 7; ++i) {
         if (row2Views.size() == 7) {
            view = row2Views.get(i);
         } else {
            view = new CalendarDayView(this);
            view.setTextSize(10.0F);
            row2Views.add(view);
            binding.llTop.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1.0F;
         }
         // Row 2 covers cells 7 to 13; the rows below follow the same pattern from 14, 21, 28 and
         // 35.
         offset = i + 7;
         view.bind((CalendarMonthHolder.CalendarDayItem) days.get(offset), mode);
      }

      //bind row 3
      for (i = 0; i < 7; ++i) {
         if (row3Views.size() == 7) {
            view = row3Views.get(i);
         } else {
            view = new CalendarDayView(this);
            view.setTextSize(10.0F);
            row3Views.add(view);
            binding.llMiddle.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1.0F;
         }
         offset = i + 14;
         view.bind((CalendarMonthHolder.CalendarDayItem) days.get(offset), mode);
      }

      //bind row 4
      for (i = 0; i < 7; ++i) {
         if (row4Views.size() == 7) {
            view = row4Views.get(i);
         } else {
            view = new CalendarDayView(this);
            view.setTextSize(10.0F);
            row4Views.add(view);
            binding.llBottom.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1.0F;
         }
         offset = i + 21;
         view.bind((CalendarMonthHolder.CalendarDayItem) days.get(offset), mode);
      }

      //bind row 5
      for (i = 0; i < 7; ++i) {
         if (row5Views.size() == 7) {
            view = row5Views.get(i);
         } else {
            view = new CalendarDayView(this);
            view.setTextSize(10.0F);
            row5Views.add(view);
            binding.llExtra1.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1.0F;
         }
         offset = i + 28;
         view.bind((CalendarMonthHolder.CalendarDayItem) days.get(offset), mode);
      }

      //bind row 6
      for (i = 0; i < 7; ++i) {
         if (row6Views.size() == 7) {
            view = row6Views.get(i);
         } else {
            view = new CalendarDayView(this);
            view.setTextSize(10.0F);
            row6Views.add(view);
            binding.llExtra2.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1.0F;
         }
         offset = i + 35;
         view.bind((CalendarMonthHolder.CalendarDayItem) days.get(offset), mode);
      }
   }

   /**
    * Sets typefaces on the title texts and the seven header texts, then writes the header labels
    * in the order chosen by the "first_day" preference. Must run after the binding exists.
    */
   private void init() {
      this.binding.tvDay.setTypeface(FontManager.getCurrentFont());
      this.binding.tvSubtitle.setTypeface(FontManager.getSelectedFont());
      this.binding.tvTitle.setTypeface(FontManager.getDinTypeface());

      this.binding.tvLocation.setTypeface(FontManager.getCurrentFont());
      this.binding.tvWeather.setTypeface(FontManager.getCurrentFont());
      this.binding.tvNumTitle.setTypeface(FontManager.getCurrentFont());
      this.binding.tvNum.setTypeface(FontManager.getCurrentFont());
      this.binding.tvTextTitle.setTypeface(FontManager.getCurrentFont());
      this.binding.tvText.setTypeface(FontManager.getCurrentFont());
      this.binding.tvPicTitle.setTypeface(FontManager.getCurrentFont());

      int firstDay = Integer.valueOf(App.getInstance().getPrefs().getString("first_day", "1"));


      // With "1" the labels start at index 0, as the grid in fillMonthDays does; otherwise the
      // sequence is rotated so index 0 ends the row.
      if (firstDay == 1) {
         this.binding.tvLocation.setText(weekDayLabels[0]);
         this.binding.tvWeather.setText(weekDayLabels[1]);
         this.binding.tvNumTitle.setText(weekDayLabels[2]);
         this.binding.tvNum.setText(weekDayLabels[3]);
         this.binding.tvTextTitle.setText(weekDayLabels[4]);
         this.binding.tvText.setText(weekDayLabels[5]);
         this.binding.tvPicTitle.setText(weekDayLabels[6]);
      } else {
         this.binding.tvLocation.setText(weekDayLabels[1]);
         this.binding.tvWeather.setText(weekDayLabels[2]);
         this.binding.tvNumTitle.setText(weekDayLabels[3]);
         this.binding.tvNum.setText(weekDayLabels[4]);
         this.binding.tvTextTitle.setText(weekDayLabels[5]);
         this.binding.tvText.setText(weekDayLabels[6]);
         this.binding.tvPicTitle.setText(weekDayLabels[0]);
      }
   }

   /**
    * Uses the same write pipeline as shareImage but saves into FileDirs.getPrimaryDir().
    * Afterwards the main thread registers the file with the media store and requests a media scan.
    */
   private void saveImage(final Bitmap bitmap) {
      final ProgressDialog progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(this.getString(R.string.loading));
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
      final File imageFile = new File(FileDirs.getPrimaryDir(), "image" + System.currentTimeMillis() + ".jpg");
      Observable.create((Emitter<Boolean> emitter) -> {
         try {
            // touch creates the file if it does not yet exist before the stream opens it.
            FileUtils.touch(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(imageFile));
            emitter.onNext(true);
         } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
         } finally {
            emitter.onCompleted();
         }

      }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
         public void onCompleted() {
            progressDialog.dismiss();
         }

         public void onNext(Boolean aBoolean) {
            try {
               // insertImage copies the JPEG into the system image collection. It throws
               // FileNotFoundException when the path cannot be opened, which is caught below.
               MediaStore.Images.Media.insertImage(ShareCalendarMonthActivity.this.getContentResolver(), imageFile.getAbsolutePath(), imageFile.getName(), null);
               Uri uri = FileProvider.getUriForFile(ShareCalendarMonthActivity.this,
                     getApplicationContext().getPackageName() + ".fileprovider", imageFile);
               // The scan broadcast carries the FileProvider content URI of the written file.
               sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
               Toast.makeText(ShareCalendarMonthActivity.this, R.string.save_pic, Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e) {
               e.printStackTrace();
               AppLog.warn("ShareCalendarMonthActiv", "insert image error", e);
               Toast.makeText(ShareCalendarMonthActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
         }

         public void onError(Throwable e) {
            Toast.makeText(ShareCalendarMonthActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
         }
      });
   }

   /**
    * Queries from the month's first day at 00:00:00.000 to its last day at 23:59:59.999 in the
    * default time zone; for February of a leap year the range ends on the 29th.
    */
   private void loadDiaries() {
      long startTime = (new DateTime()).withYear(this.year).withMonthOfYear(this.month).dayOfMonth().withMinimumValue().withTimeAtStartOfDay().getMillis();
      long endTime = (new DateTime()).withYear(this.year).withMonthOfYear(this.month).dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
      final Map diariesByDate = new HashMap();
      Observable<List<Diary>> diariesObservable = App.getInstance().getDatabase().observeDiariesInRange(true, startTime, endTime);
      // Handled on the main thread because refreshCalendarData updates views; each emission groups
      // into the captured map, stores it in the field and rebinds the grid.
      diariesObservable.observeOn(AndroidSchedulers.mainThread()).subscribe((diaries) -> {
         this.diariesByDate = filterAndGroupDiaries(diariesByDate, (List) diaries);
         this.refreshCalendarData();
      });
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Missing extras default to 0, while month must be 1 to 12 for the date range and the
      // MonthNames lookup.
      this.year = getIntent().getIntExtra("KEY_YEAR", 0);
      this.month = getIntent().getIntExtra("KEY_MONTH", 0);
      this.mode = getIntent().getIntExtra("KEY_MODE", 0);

      // The binding must exist before init and loadDiaries, since both write to its views.
      this.binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_month_share);
      this.setSupportActionBar(this.binding.toolbar);

      // The "night" preference picks the bar style here and the tint of the back arrow below.
      if (prefs.getBoolean("night", false)) {
         ViewUtils.setTransparentBars(getWindow());
      } else {
         ViewUtils.setTransparentBarsLight(getWindow());
      }

      ActionBar supportActionBar = this.getSupportActionBar();
      if (!prefs.getBoolean("night", false)) {
         this.getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
      } else {
         this.getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
      }

      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setTitle("");

      this.init();

      // Runs last, after year and month have been read from the intent.
      this.loadDiaries();
   }

   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_export_calendar, menu);

      // Both menu icons get the same tint, chosen by NightModeHelper.
      if (NightModeHelper.isNightMode()) {
         AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_export), R.color.color43);
         AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_share), R.color.color43);
      } else {
         AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_export), R.color.color51);
         AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_share), R.color.color51);
      }
      return true;
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      boolean share;
      // Export saves the image and share sends it; in either case the item is also passed to
      // super.
      if (item.getItemId() == R.id.action_export) {
         share = false;
         this.exportOrShare(share);
      } else if (item.getItemId() == R.id.action_share) {
         share = true;
         this.exportOrShare(share);
      }

      return super.onOptionsItemSelected(item);
   }

   public boolean onSupportNavigateUp() {
      this.onBackPressed();
      return true;
   }

   /**
    * Captures exactly the container's area. From API 26 PixelCopy reads the rendered window pixels
    * at the container's window position, with the callback on the main looper so the dialogs in
    * shareImage and saveImage open on the main thread. Older versions draw the view directly. The
    * container must already have a non-zero size, since createBitmap rejects zero width or height.
    */
   public void exportOrShare(boolean share) {
      if (Build.VERSION.SDK_INT >= 26) {
         Window window = this.getWindow();
         int width = this.binding.llContainer.getWidth();
         int height = this.binding.llContainer.getHeight();
         final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         int[] location = new int[2];
         this.binding.llContainer.getLocationInWindow(location);
         int x = location[0];
         int y = location[1];
         PixelCopy.request(window, new Rect(x, y, x + width, y + height), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
            public void onPixelCopyFinished(int copyResult) {
               // 0 is PixelCopy.SUCCESS; any other result is only logged, so nothing is shared or
               // saved.
               if (copyResult == 0) {
                  if (share) {
                     ShareCalendarMonthActivity.this.shareImage(bitmap);
                  } else {
                     ShareCalendarMonthActivity.this.saveImage(bitmap);
                  }
               } else {
                  AppLog.error("ShareCalendarMonthActiv", "PixelCopy failed with code: " + copyResult);
               }

            }
         }, new Handler(Looper.getMainLooper()));
      } else {
         Bitmap bitmap = this.captureCalendarBitmap();
         if (share) {
            this.shareImage(bitmap);
         } else {
            this.saveImage(bitmap);
         }
      }
   }

   /**
    * Draws the view onto a bitmap of the given size, then copies it at the origin into a second
    * bitmap whose width adds DisplayUtil.dpToPxFloat of 0 dp; any extra width stays transparent.
    */
   public Bitmap renderViewToBitmap(View view, int width, int height) {
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      view.draw(canvas);
      Bitmap bitmap2 = Bitmap.createBitmap((int) (width + DisplayUtil.dpToPxFloat(this, 0F)), height, Bitmap.Config.ARGB_8888);
      Canvas canvas2 = new Canvas(bitmap2);
      canvas2.drawBitmap(bitmap, 0F, 0F, null);

      return bitmap2;
   }
}
