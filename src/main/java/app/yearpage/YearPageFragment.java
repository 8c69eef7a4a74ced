/*
 * Builds a one-year review of the user's diaries. reloadData clears every tally, queries the
 * diaries of the chosen year, and counts entries, characters, images, audio, the day/night split,
 * characters per month, moods, weathers and places. The counting runs in doOnNext, which also
 * posts the pie and monthly bar charts to the UI thread. The subscriber's onNext then fills the
 * headline numbers and the mood, weather and place rows from those shared fields. onViewCreated
 * picks the starting year, wires the year picker, address toggle and scrolling title, then loads;
 * shareYearImage renders one section to a JPEG and shares it.
 */
package app.yearpage;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.calendar.CalendarActivity;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.record.MoodView;
import com.eldaza.day.user.YearPageActivity2;
import com.eldaza.day.user.year.AddressPercentView;
import com.eldaza.day.user.year.BarChartController;
import com.eldaza.day.user.year.MoodPercentView;
import com.eldaza.day.user.year.WeatherPercentView;

import com.eldaza.day.base.BaseFragment;
import app.databinding.MemoryStatsBinding;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.ShareHelper;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.whiteelephant.monthpicker.MonthPickerDialog;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class YearPageFragment extends BaseFragment {

  /**
   * Set in onCreateView; every other method reads views through it, so none of them may run before
   * the view is inflated.
   */
  private MemoryStatsBinding binding;

  /**
   * Year shown on the page; chosen in onViewCreated, replaced by the year picker, and read by
   * reloadData and the scroll title.
   */
  private int year;
  /**
   * First diary in the order the query returns them, which is not necessarily the earliest by
   * time.
   */
  private Diary firstDiary;
  private int diaryCount;
  private int wordCount;
  private int imageCount;
  private int audioCount;
  /**
   * Diaries per non-empty weather value; its size is the number of distinct weathers given in the
   * summary.
   */
  Map<String, Integer> weatherCounts = new HashMap<>();
  /**
   * Address, or the city when the address is empty, of each diary that has one; duplicates are
   * kept.
   */
  List<String> addresses = new ArrayList<>();
  /**
   * Last diary seen for each place key, because later diaries overwrite earlier ones.
   */
  Map<String, Diary> diaryByAddress = new HashMap<>();
  /**
   * Diaries per place key; each key becomes one AddressPercentView row.
   */
  Map<String, Integer> addressCounts = new HashMap<>();
  private Diary longestDiary;
  private Map<Integer, Long> monthWordCounts = new HashMap<>();
  /**
   * Longest content length seen so far; reloadData resets it to 0, so the -1 here only holds
   * before the first load.
   */
  private long maxWordCount = -1;
  /**
   * Diaries per non-zero mood value; mood 0 is never counted.
   */
  private Map<Integer, Integer> moodCounts = new HashMap<>();

  /**
   * Clears every tally and the three row containers before querying, so repeated calls from the
   * year picker and address toggle neither add to old numbers nor duplicate rows.
   */
  private void reloadData() {
    firstDiary = null;
    diaryCount = 0;
    wordCount = 0;
    imageCount = 0;
    audioCount = 0;
    maxWordCount = 0;
    longestDiary = null;
    diaryByAddress.clear();
    addressCounts.clear();
    addresses.clear();
    weatherCounts.clear();
    monthWordCounts.clear();
    moodCounts.clear();

    binding.moodContainer.removeAllViews();
    binding.weatherContainer.removeAllViews();
    binding.addressContainer.removeAllViews();


    binding.yearText.setText(String.valueOf(year));

    // withYear keeps today's month and day, so the day-of-year minimum is needed to move to the
    // start of January 1 in the default time zone.
    long startTime = new DateTime().withYear(year).dayOfYear().withMinimumValue().withTimeAtStartOfDay().getMillis();
    // Last millisecond (23:59:59.999) of the year's final day, so diaries written late on that day
    // fall inside the range; the maximum day of year also covers leap years.
    long endTime = new DateTime().withYear(year).dayOfYear().withMaximumValue().millisOfDay().withMaximumValue().getMillis();

    // doOnNext does the counting before observeOn, so it runs on whatever thread the query emits
    // on; that is why its chart updates go through runOnUiThread, while onNext can touch views
    // directly.
    App.getInstance().getDatabase()
        .observeDiariesInRange(false, startTime, endTime)
        .doOnNext(new Action1<List<Diary>>() {
          @Override
          public void call(List<Diary> diaries) {

            List<PieItem> barDataList = new ArrayList<>();
            int night = 0;
            int day = 0;

            for (Diary diary : diaries) {
              DateTime dateTime = new DateTime(diary.getCreateTime());
              if (firstDiary == null) {
                firstDiary = diary;
              }
              diaryCount += 1;
              // StringUtils.length treats null content as 0, and it counts characters, so
              // wordCount is a character count.
              wordCount += StringUtils.length(diary.getContent());
              imageCount += AppUtils.getAllImagePaths(diary).size();
              // Adds at most 1 per diary: a diary counts as having audio if either its local or
              // its remote audio field is non-empty.
              audioCount += StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils
                  .isEmpty(diary.getAudio()) ? 0 : 1;

              // The strict comparison keeps the earliest of equally long diaries; since
              // maxWordCount starts at 0, a diary with empty content never becomes the longest.
              if (maxWordCount < StringUtils.length(diary.getContent())) {
                longestDiary = diary;
              }

              maxWordCount = Math
                  .max(maxWordCount, StringUtils.length(diary.getContent()));
              if (!StringUtils.isEmpty(diary.getAddress())) {
                addresses.add(diary.getAddress());
              } else if (!StringUtils.isEmpty(diary.getCity())) {
                addresses.add(diary.getCity());
              }
              // Hours 6 through 19 count as day, so both 20:00 and 05:59 count as night, matching
              // the ranges printed under the chart.
              if (dateTime.getHourOfDay() >= 6 && dateTime.getHourOfDay() < 20) {
                day++;
              } else {
                night++;
              }
              // Keys from dateTime.getMonthOfYear() are later read back as 1 to 12 in the month loop. Any other
              // key is never shown.
              long count = ObjectUtils.defaultIfNull(monthWordCounts.get(dateTime.getMonthOfYear()), 0L);
              count += StringUtils.length(diary.getContent());
              monthWordCounts.put(dateTime.getMonthOfYear(), count);

              if (diary.getM() != 0) {
                int moodCount = ObjectUtils.defaultIfNull(moodCounts.get(diary.getM()), 0);
                moodCounts.put(diary.getM(), moodCount + 1);
              }

              if (!StringUtils.isEmpty(diary.getWeather())) {
                int weatherCount = ObjectUtils.defaultIfNull(weatherCounts.get(diary.getWeather()), 0);
                weatherCounts.put(diary.getWeather(), weatherCount + 1);
              }
              // defaultString falls back to the city only when the address is null; an empty but
              // non-null address gives an empty key, so that diary is left out of the place counts
              // even though the addresses list took its city.
              String address = StringUtils.defaultString(diary.getAddress(), diary.getCity());
              if (!StringUtils.isEmpty(address)) {
                diaryByAddress.put(address, diary);
                int count2 = ObjectUtils.defaultIfNull(addressCounts.get(address), 0);
                addressCounts.put(address, count2 + 1);
              }
            }

            // Slices are added only when at least one diary exists; with no diaries an empty list
            // goes to setupPieData.
            if (night > 0 || day > 0) {
              PieItem nightData = new PieItem();
              nightData.value = night;
              nightData.color = ContextCompat.getColor(getActivity(), R.color.color22);
              nightData.label = String.format(Locale.getDefault(), "🌛夜间 %d 篇", night);
              barDataList.add(nightData);
              PieItem dayData = new PieItem();
              dayData.value = day;
              dayData.color = ContextCompat.getColor(getActivity(), R.color.color14);
              dayData.label = String.format(Locale.getDefault(), "☀️白天 %d 篇", day);
              barDataList.add(dayData);
            }
            SpannableStringBuilder sb = new SpannableStringBuilder();
            if (night > 0 || day > 0) {
              // Ties go to day: with 3 night and 3 day diaries, night > day is false and the day
              // sentence is shown.
              sb.append(night > day ?"夜深人静，您更偏爱在🌛夜间记录\n\n" : "朝气蓬勃，您更偏爱在☀️白天记录\n\n");
            }
            sb.append("白天: 06:00-20:00\n夜间: 20:00-06:00");
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                BarChartController.setupPieData(binding.dayNightPieChart, barDataList);
                binding.dayNightSummary.setText(sb);
              }
            });
            // Posted after the loop has finished, so monthWordCounts is complete when the twelve
            // bars are built.
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                List<BarItem> monthWordBarItems = new ArrayList<>();
                int maxMonth = 12;
                long maxCount = 0;
                for (int m = 1; m <= 12; m++) {
                  // Day 1 of each month only supplies the short month name for the bar title.
                  LocalDate date = new LocalDate(year, m, 1);
                  long count = ObjectUtils.defaultIfNull(monthWordCounts.get(m), 0L);
                  BarItem barItem = new BarItem();
                  barItem.title = date.toString("MMM");
                  // An empty month gets height 1 so a bar is still drawn, while the label keeps
                  // the real count of 0.
                  barItem.value = Math.max(1,count);
                  barItem.label = count + " 字";
                  monthWordBarItems.add(barItem);
                  // maxCount starts at 0, so only a month with more characters replaces the
                  // default of 12, and ties keep the earlier month: with 40 in March and 40 in
                  // July, maxMonth is 3.
                  if (maxCount != -1 && maxCount < count) {
                    maxMonth = m;
                    maxCount = count;
                  }
                }

                // The value passed on is the largest bar, but never below 50, plus 10: a peak of
                // 30 gives 60, and a peak of 200 gives 210.
                long max = 50;
                for (BarItem barItem : monthWordBarItems) {
                  max = Math.max(max, barItem.value);
                }

                BarChartController.setupBarChart(binding.monthBarChart, monthWordBarItems, 0, max + 10);
                // Bars are indexed from 0, so month m is entry m - 1; December (index 11) is
                // highlighted when no month has any text.
                binding.monthBarChart.highlightValue(maxMonth - 1, 0);

                // A year with no characters shows the empty-state text instead of naming month 12.
                if (wordCount > 0)
                binding.monthSummary.setText(String.format(Locale.getDefault(), "您在 %d月 记录了最多的文字", maxMonth));
                else
                binding.monthSummary.setText("尚未记录");
              }
            });

          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Diary>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            AppLog.error("yp", "error:" + e.getMessage(), e);
            Toast.makeText(getActivity(), "发生了错误: " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
          }

          @Override
          public void onNext(List<Diary> diaries) {
            // With no diaries, dashes replace zeros in the three headline numbers.
            if (diaryCount == 0) {
              binding.diaryCountText.setText("-");
              binding.wordCountText.setText("-");
              binding.imageCountText.setText("-");
            } else {
              binding.diaryCountText.setText(String.valueOf(diaryCount));
              binding.wordCountText.setText(wordCount == 0 ? "0" : String.valueOf(wordCount));
              binding.imageCountText.setText(imageCount != 0 ? String.valueOf(imageCount) : "0");
            }

            if (moodCounts.size() > 0) {
              // HashMap iteration order sets the order of the mood rows, not the counts or the
              // mood values.
              for (Integer mood : moodCounts.keySet()) {
                int moodCount = moodCounts.get(mood);
                MoodPercentView moodPercentView = new MoodPercentView(getActivity());
                moodPercentView.setMood(mood, String.valueOf(moodCount));
                binding.moodContainer.addView(moodPercentView);
              }
              String str = "共记录过 %d 种心情\n期待您的笑口常开 :)";
              binding.moodSummary.setText(String.format(Locale.getDefault(), str, moodCounts.size()));
            } else {
              // With no moods counted, four fixed MoodView placeholders are shown instead of
              // counts.
              binding.moodContainer.addView(new MoodView(getActivity()).bind(1, false, null));
              binding.moodContainer.addView(new MoodView(getActivity()).bind(6, false, null));
              binding.moodContainer.addView(new MoodView(getActivity()).bind(7, false, null));
              binding.moodContainer.addView(new MoodView(getActivity()).bind(10, false, null));
              binding.moodSummary.setText("您尚未记录心情");
            }

            // Set on every reload; a new listener replaces the previous one, so reloads do not
            // stack handlers.
            binding.moodContainer.setOnClickListener(v -> openMoodCalendar(v));

            if (weatherCounts.size() > 0) {
              for (String weather : weatherCounts.keySet()) {
                int count = weatherCounts.get(weather);
                WeatherPercentView weatherPercentView = new WeatherPercentView(getActivity());
                weatherPercentView.setWeather(weather, String.valueOf(count));
                binding.weatherContainer.addView(weatherPercentView);
              }
              String str = "共经历过 %d 种天气\n愿您新的一年充满阳光☀️";
              binding.weatherSummary.setText(String.format(Locale.getDefault(), str, weatherCounts.size()));
            } else {
              binding.weatherSummary.setText("您尚未记录天气");
            }

            binding.weatherContainer.setOnClickListener(v -> openWeatherCalendar(v));

            if (addressCounts.size() > 0) {
              for (String address : addressCounts.keySet()) {
                int count = addressCounts.get(address);
                AddressPercentView weatherPercentView = new AddressPercentView(getActivity());
                // The toggle's selected state is passed to every row, which is why flipping it
                // triggers a full reload.
                weatherPercentView.setAddress(address, count, binding.addressToggle.isSelected(), year);
                binding.addressContainer.addView(weatherPercentView);
              }
              binding.addressSummary.setText(
                  String.format(Locale.getDefault(), "共在 %d 处位置记录过", addressCounts.size()));
            } else {
              binding.addressSummary.setText("您尚未有记录过位置信息");
            }

          }

          // The weather section opens CalendarActivity in mode 2, the mood section in mode 1.
          private void openWeatherCalendar(View v) {
            CalendarActivity.launchWithMode(getActivity(), 2);
          }

          private void openMoodCalendar(View v) {
            CalendarActivity.launchWithMode(getActivity(), 1);
          }
        });
  }


  /**
   * Creates a new instance of this fragment.
   *
   * @return A new instance of fragment YearPageFragment.
   */
  public static YearPageFragment newInstance() {
    // Arguments stay empty; the year is worked out in onViewCreated rather than passed in.
    Bundle args = new Bundle();

    YearPageFragment fragment = new YearPageFragment();
    fragment.setArguments(args);
    return fragment;
  }


  /**
   * Year-only picker from 1970 to the current year, opening at year; the month argument and
   * selectedMonth are ignored, and any pick reloads the whole page.
   */
  private void showMonthPicker() {
    MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(
        getActivity(), new MonthPickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(int selectedMonth, int selectedYear) {
        year = selectedYear;
        reloadData();
      }
    }, year, 1);

    builder.setMinYear(1970)
        .setMaxYear(new LocalDate().getYear())
        .showYearOnly()
        .build()
        .show();
  }

  /**
   * Width and height must be positive, since Bitmap.createBitmap rejects zero sizes, so the view
   * must already be laid out when this is called.
   */
  public Bitmap captureView(View view, int width, int height) {
    // Create a bitmap with the same size as the view
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    // Create a canvas with the bitmap as the target
    Canvas canvas = new Canvas(bitmap);

    // Set the background color of the canvas to be the same as the view
    Drawable backgroundDrawable = view.getBackground();
    if (backgroundDrawable != null) {
      backgroundDrawable.draw(canvas);
    } else {
      canvas.drawColor(Color.WHITE);
    }

    // Draw the view onto the canvas
    view.draw(canvas);

    // Return the bitmap
    return bitmap;
  }

  public void shareYearImage() {
    // The dialog stays up until the subscriber's onCompleted or onError dismisses it.
    final ProgressDialog dialog = new ProgressDialog(getActivity());
    dialog.setMessage(getString(R.string.loading));
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();

    View view = binding.shareContent;
    view.setDrawingCacheEnabled(true);
    // Capture happens on the calling thread before the Observable starts, using the view's current
    // laid-out size.
    final Bitmap bitmap = captureView(view, view.getWidth(), view.getHeight());
    view.setDrawingCacheEnabled(false);
    view.destroyDrawingCache();

    AppLog.info("yp", "create exportFile");

    // The timestamp in the name gives each share its own file in the external cache directory.
    final File imageFile = new File(getActivity().getExternalCacheDir(),
        "image" + System.currentTimeMillis()
            + ".jpg");
    // The JPEG write runs on Schedulers.io, the result then waits one second, and the share step
    // runs on the main thread.
    Observable.create(new Action1<Emitter<Boolean>>() {
      @Override
      public void call(Emitter<Boolean> emitter) {

        try {
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(imageFile));
          emitter.onNext(true);
        } catch (IOException e) {
          e.printStackTrace();
          emitter.onError(e);
        } finally {
          emitter.onCompleted();
        }
      }
    }, Emitter.BackpressureMode.DROP)
        .subscribeOn(Schedulers.io())
        .delay(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
          @Override
          public void onCompleted() {
            dialog.dismiss();
          }

          @Override
          public void onError(Throwable e) {
            dialog.dismiss();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            AppLog.warn("yp", "export error", e);
          }

          @Override
          public void onNext(Boolean aBoolean) {
            // Because && binds tighter than ||, the system chooser is used either outside China on
            // the Play channel or on any version above Q (API 29); every other case goes to the
            // app's own share dialog with the file path.
            if (!AppUtils.isChina() && AppUtils.isPlayChannel()
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
              // The authority is the package name plus .fileprovider, which must match the
              // provider the app declares.
              Uri imageUri = FileProvider
                  .getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider",
                      imageFile);
              Intent shareIntent = new Intent(Intent.ACTION_SEND);
              shareIntent.setType("image/*");
              shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
              shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(Intent.createChooser(shareIntent, "More"));
            } else {
              FileProvider
                  .getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider",
                      imageFile);
              ShareHelper.showShareDialog(getActivity(), imageFile.getPath(), imageFile);

            }
            AppLog.info("yp", "share image success");

          }
        });
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated without attaching to the container; the root is returned and binding keeps every
    // later view lookup.
    binding = DataBindingUtil
        .inflate(inflater, R.layout.fragment_year_page2, container, false);
    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Typeface typeface = FontManager.getHelveticaTypeface();
    binding.yearText.setTypeface(typeface);
    binding.diaryCountText.setTypeface(typeface);
    binding.wordCountText.setTypeface(typeface);
    binding.imageCountText.setTypeface(typeface);
    binding.diaryCountLabel.setTypeface(FontManager.getCurrentFont());
    binding.wordCountLabel.setTypeface(FontManager.getCurrentFont());
    binding.imageCountLabel.setTypeface(FontManager.getCurrentFont());
    binding.titleText.setTypeface(FontManager.getSelectedFont());
    binding.dayNightSummary.setTypeface(FontManager.getDinTypeface());
    binding.monthSummary.setTypeface(FontManager.getDinTypeface());
    binding.weatherSummary.setTypeface(FontManager.getDinTypeface());
    binding.moodSummary.setTypeface(FontManager.getDinTypeface());
    binding.addressSummary.setTypeface(FontManager.getDinTypeface());
    binding.footerText.setTypeface(FontManager.getDinTypeface());

    LocalDate now = new LocalDate();
    // The r field is read as the registration time; if reading the account or building the date
    // throws, the catch falls back to the current year.
    AU account = AppUtils.parseAuInfo();
    try {
      LocalDate registered = new LocalDate(account.r);
      // When now.getMonthOfYear() is below 2 and the registration year differs from the current B() year, the
      // page opens on the previous year.
      if (now.getMonthOfYear() < 2 && registered.getYear() != now.getYear()) {
        year = now.getYear() - 1;
      } else {
        year = now.getYear();
      }
    } catch (Exception e) {
      year = now.getYear();
    }

    // 100dp converted to pixels, used as the scroll distance at which the title switches.
    int t = (int) DisplayUtil.dpToPxFloat(getActivity(), 100);
    DisplayUtil.dpToPxFloat(getActivity(), 200);
    DisplayUtil.dpToPxFloat(getActivity(), 500);

    binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY,
          int oldScrollX, int oldScrollY) {
        // Past the threshold the host shows the year, above it a fixed heading; the host must be a
        // YearPageActivity2 or the cast throws ClassCastException.
        if (scrollY > t) {
          ((YearPageActivity2) getActivity()).onYearChosen(String.valueOf(year));
        } else {
          ((YearPageActivity2) getActivity()).onYearChosen("年度回顾");
        }
      }
    });

    BarChartController.styleBarChart(binding.monthBarChart);
    // Both selection callbacks are empty, so tapping a slice does nothing more here.
    BarChartController.setupPieChart(binding.dayNightPieChart, new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(Entry barEntry, Highlight highlight) {

      }

      @Override
      public void onNothingSelected() {

      }
    });

    binding.yearText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showMonthPicker();
      }
    });

    binding.addressToggle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The toggle is flipped first so reloadData passes the new state to every address row.
        binding.addressToggle.setSelected(!binding.addressToggle.isSelected());
        reloadData();
      }
    });
    // The first load for the year chosen above; it runs after the chart styling and listeners are
    // in place.
    reloadData();
  }

}
