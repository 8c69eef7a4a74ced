/*
 * Lets the user pick a category, a date range and layout options, then exports the matching
 * diaries. A PDF export hands the filter to PdfActivity; a text export goes through DiaryBackup.
 * All handlers share the field state: category, start, end and desc form the filter, and the
 * integer mode fields mirror saved preferences. Every change of category or date runs updateCount,
 * which queries the database and shows the export button with the number of matching diaries.
 * clickRender then calls exportPdf, sometimes after a confirmation dialog, and the category picker
 * builds per-category counts from all active diaries before listing the categories.
 */
package com.eldaza.day.export;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import app.backup.DiaryBackup;
import app.category.CategoryCheckViewHolder;
import app.databinding.ButtonListBinding;
import app.databinding.MainSettingsBinding;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FontManager;

import com.eldaza.day.App;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.pay.PayActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import com.eldaza.day.base.BaseActivity;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Screen whose export mode is fixed at creation by the "TYPE" extra; when the extra is missing,
 * the mode is PDF.
 */
public class PdfSelectActivity extends BaseActivity {

    /**
     * Selected category name. Null or empty means every category, and the key "un_known" means
     * diaries whose type is empty.
     */
    private String category;

    /**
     * Any value other than 0 takes the text path in both onCreate and exportPdf.
     */
    private int exportType;//0。pdf 1.txt

    private MainSettingsBinding binding;

    /**
     * Per-category diary counts filled by the picker dialog, with untyped diaries counted under
     * "un_known"; emptied each time the picker opens.
     */
    private Map<String, Integer> categoryTotal = new HashMap<>();
    /**
     * Category names already let through the picker's filter, so a name repeated in the category
     * list is shown once.
     */
    private Set<String> totalSet = new HashSet<>();
    /**
     * Number of active diaries, shown beside the picker's all-categories entry.
     */
    private int total = 0;
    /**
     * Diaries matching the current filter, written by updateCount; clickRender reads it to decide
     * whether a PDF export needs a warning first, and the export button shows it.
     */
    private int count;

    /**
     * Range bounds in epoch milliseconds: 0 means not chosen yet, which keeps the export button
     * hidden, and -1 means unbounded.
     */
    private long start;
    private long end;
    /**
     * True selects the order labelled sort_aes. The PDF export receives it as is, while the text
     * export receives its negation.
     */
    private boolean desc = true;

    /**
     * Refreshes both date labels, then recounts. A bound of 0 leaves its label untouched because
     * nothing has been chosen; -1 shows the fixed all text.
     */
    private void updateDate() {

        if (start > 0) {
            binding.tvLabel20.setText(DateFormats.formatMillis(start,getString(com.eldaza.day.R.string.yyyy_mm_dd)));
        } else if (start == -1) {
            binding.tvLabel20.setText("全部");
        }
        if (end > 0) {
            binding.tvLabel6.setText(DateFormats.formatMillis(end,getString(com.eldaza.day.R.string.yyyy_mm_dd)));
        } else if (end == -1) {
            binding.tvLabel6.setText("全部");
        }
        updateCount();
    }

    /**
     * Shown after a text export finishes; the positive button shares the written file, using its
     * name as both subject and title.
     */
    private void showExportSuccessDialog(File file) {
        new MaterialAlertDialogBuilder(this)
                .setTitle("导出成功")
                .setMessage("您可以选择将文件发送到微信或者网盘存储")
                .setPositiveButton("发送到...", (dialog, which) -> {
                    AppUtils.shareFileWithSubject(PdfSelectActivity.this, file.getName(), file.getName(), file);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Starts with no extras, so the category is null (all) and the export type falls back to PDF.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PdfSelectActivity.class));
    }

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void startWithCategory(Context context, String category, int type) {
        Intent intent = new Intent(context, PdfSelectActivity.class);
        intent.putExtra("CATEGORY", category);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Turns the category into the query argument: "un_known" becomes an empty string, a null or
     * empty category stays null, and any other name passes unchanged. A PDF export opens
     * PdfActivity with the range, order and the image and show modes. A text export runs only when
     * the paid flag is set; otherwise the pay screen opens instead.
     */
    private void exportPdf() {
        String query = null;
        // "un_known" stands for diaries without a category
        if ("un_known".equals(category)) {
            binding.tvLabel1.setText(com.eldaza.day.R.string.no_category);
            query = "";
        } else {
            if (!StringUtils.isEmpty(category))
                query = category;
        }

        if(exportType==0) {
            PdfActivity.startWithFilter(this, query, start, end, desc, imageMode, showMode);
        }else{
            if (AppUtils.isPaidFlag()) {
                DiaryBackup backup = new DiaryBackup(this, App.getInstance().getGson(), App.getInstance().getDatabase());
                // The text export takes the reversed order flag and the file mode, and reports the
                // written path through the callback, which opens the share dialog.
                backup.exportTxtWithOptions(query, null, start, end, !desc, fileMode, new DiaryBackup.ExportCallback() {
                    @Override
                    public void onSuccess(String path) {
                        showExportSuccessDialog(new File(path));
                    }
                });
            }else{
                PayActivity.start(this);
            }
        }
    }

    /**
     * Stores the choice and shows it: the no-category text for "un_known", the name itself for any
     * other non-empty value, or the all text for null or empty. It then recounts, because the
     * export button depends on the category.
     */
    private void setCategory(String category) {
        this.category = category;
        if ("un_known".equals(category))
            binding.tvLabel1.setText(com.eldaza.day.R.string.no_category);
        else if (!StringUtils.isEmpty(category))
            binding.tvLabel1.setText(String.format(Locale.getDefault(), "%s", category));
        else
            binding.tvLabel1.setText(com.eldaza.day.R.string.all);
        updateCount();
    }

    /**
     * Counts the diaries in the range that match the category and updates the export button. The
     * button is disabled first so it cannot be pressed with a stale count. If either bound is
     * still 0, no query runs and the button is hidden.
     */
    private void updateCount() {
        count = 0;
        binding.btnSecond.setEnabled(false);
        if (start != 0 && end != 0) {

        App.getInstance().getDatabase().observeDiariesInRange(false, start, end)
                .doOnNext(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        // Matching rules: no category counts every diary, "un_known" counts
                        // diaries whose type is empty, and any other category needs an exact type
                        // match.
                        for (Diary diary : diaries) {
                            if (StringUtils.isEmpty(category)) {
                                count++;
                            } else {
                                if ("un_known".equals(category)) {
                                    if (StringUtils.isEmpty(diary.getType())) {
                                        count++;
                                    }
                                } else {
                                    if (StringUtils.equals(diary.getType(), category)) {
                                        count++;
                                    }
                                }
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The bounds are checked again because the result arrives asynchronously and
                    // is applied on the main thread.
                    if (start != 0 && end != 0) {
                        binding.btnSecond.setVisibility(View.VISIBLE);
                        // The label joins the export text with the category_num string formatted
                        // with the count.
                        binding.btnSecond.setText(getString(com.eldaza.day.R.string.export) + " " + getString(com.eldaza.day.R.string.category_num, count));
                        // Enabled only when at least one diary matches. For example, a range with
                        // 3 matching diaries shows 3 and enables the button; 0 leaves it disabled.
                        binding.btnSecond.setEnabled(count == 0 ? false : true);
                    }else{
                        binding.btnSecond.setVisibility(View.GONE);
                    }
                });
        }else{
            binding.btnSecond.setVisibility(View.GONE);
        }
    }

    /**
     * fileMode 0 means a single file; any other value shows the multi-file label.
     */
    private void updateFileModeLabel() {
        if (fileMode == 0) {
            binding.tvLabel8.setText(com.eldaza.day.R.string.pdf_file_mode_single);
        } else {
            binding.tvLabel8.setText(com.eldaza.day.R.string.pdf_file_mode_files);
        }
    }

    /**
     * 0 and 2 pick the small and large labels; 1 or any other value shows the default label, which
     * matches the default read from preferences.
     */
    private void updateFontSizeLabel() {
        if (fontSize == 0) {
            binding.tvLabel10.setText(com.eldaza.day.R.string.pdf_font_size_small);
        } else if (fontSize == 2) {
            binding.tvLabel10.setText(com.eldaza.day.R.string.pdf_font_size_large);
        } else {
            binding.tvLabel10.setText(com.eldaza.day.R.string.pdf_font_size_default);
        }
    }

    /**
     * The three values follow the item order in clickImageMode, so the stored index maps straight
     * to its label.
     */
    private void updateImageModeLabel() {
        if (imageMode == 0) {
            binding.tvLabel12.setText(com.eldaza.day.R.string.image_mode_0);
        } else if (imageMode == 1) {
            binding.tvLabel12.setText(com.eldaza.day.R.string.image_mode_small_4);
        } else {
            binding.tvLabel12.setText(com.eldaza.day.R.string.image_mode_1);
        }
    }

    /**
     * desc true is shown with the sort_aes label, the same pairing clickOrder uses for its first
     * item.
     */
    private void updateOrderLabel() {
        if (desc) {
            binding.tvLabel14.setText(com.eldaza.day.R.string.sort_aes);
        } else {
            binding.tvLabel14.setText(com.eldaza.day.R.string.sort_desc);
        }
    }

    private void updateShowModeLabel() {
        if (showMode == 0) {
            binding.tvLabel18.setText(com.eldaza.day.R.string.show_mode_0);
        } else {
            binding.tvLabel18.setText(com.eldaza.day.R.string.show_mode_1);
        }
    }

    public void clickCategory(View view) {
        showCategoryBottomDialog(view);
    }

    /**
     * Opens a date picker preset to the current start, or to today when no start is set, and
     * stores the chosen day as its first millisecond in the default time zone. DatePickerDialog
     * months count from 0 while Joda months count from 1, hence the -1 and +1 conversions.
     */
    public void clickStart(View view) {
        LocalDate localDate = new LocalDate();
        if (start != 0) {
            localDate = new LocalDate(start);
        }
        new DatePickerDialog(this, com.eldaza.day.R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                LocalDate localDate = new LocalDate(year, month + 1, day);
                start = localDate.toDate().getTime();
                updateDate();
            }
        },
                localDate.getYear(),
                localDate.getMonthOfYear() - 1,
                localDate.getDayOfMonth()
        ).show();
    }

    /**
     * Mirrors clickStart for the end bound, preset to the current end or to today.
     */
    public void clickEnd(View view) {
        LocalDate localDate = new LocalDate();
        if (end != 0) {
            localDate = new LocalDate(end);
        }
        new DatePickerDialog(this, com.eldaza.day.R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                LocalDate localDate = new LocalDate(year, month + 1, day);
                // last millisecond of the chosen day
                end = localDate.toDate().getTime() + (3600 * 24 * 1000) - 1;
                updateDate();
            }
        },
                localDate.getYear(),
                localDate.getMonthOfYear() - 1,
                localDate.getDayOfMonth()
        ).show();
    }


    /**
     * Index into the image mode choices (0, 1 or 2), restored from "pdf_image_mode" in onCreate
     * and passed to the PDF export.
     */
    private int imageMode = 0;

    /**
     * 0 or 1, restored from "pdf_show_mode" and passed to the PDF export.
     */
    private int showMode = 0;

    private int exportOption = 0;

    /**
     * The initial 1 is the default size; onCreate replaces it with the "pdf_font_size" preference.
     */
    private int fontSize = 1;

    /**
     * Restored from "pdf_file_mode" and passed only to the text export.
     */
    private int fileMode = 0;

    /**
     * Reads the extras, sets up the toolbar and the rows for the chosen export type, applies
     * fonts, wires the quick range buttons and restores saved options. Preferences are read before
     * the label updates so each label shows the stored value. setCategory also runs the first
     * count, which hides the export button because no range is chosen yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.eldaza.day.R.layout.activity_pdf_select);
        category = getIntent().getStringExtra("CATEGORY");
        exportType = getIntent().getIntExtra("TYPE",0);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        String theme = prefs.getString("theme", "default");
        // The back arrow is tinted with color5 in night mode or with any theme other than light,
        // and with color51 otherwise.
        if (prefs.getBoolean("night", false) || !StringUtils.equalsIgnoreCase(theme, "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, com.eldaza.day.R.drawable.ic_action_arrow_back, com.eldaza.day.R.color.color5));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, com.eldaza.day.R.drawable.ic_action_arrow_back, com.eldaza.day.R.color.color51));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        // PDF mode hides the llSecond row; text mode replaces the hint text and hides the llThird
        // to llFifth rows.
        if(exportType ==0) {
            actionBar.setTitle(com.eldaza.day.R.string.export_pdf);
            binding.tvLabel16.setVisibility(View.VISIBLE);
            binding.llSecond.setVisibility(View.GONE);
        }else{
            actionBar.setTitle(com.eldaza.day.R.string.export_txt);
            binding.tvLabel16.setVisibility(View.VISIBLE);
            binding.tvLabel16.setText("点击相应日期范围后导出");
            binding.llThird.setVisibility(View.GONE);
            binding.llFourth.setVisibility(View.GONE);
            binding.llFifth.setVisibility(View.GONE);
        }
        binding.tvLabel16.setTypeface(FontManager.getCurrentFont());
        binding.tvLabel2.setTypeface(FontManager.getSelectedFont());
        binding.tvLabel15.setTypeface(FontManager.getSelectedFont());
        binding.tvLabel21.setTypeface(FontManager.getSelectedFont());
        binding.tvLabel7.setTypeface(FontManager.getSelectedFont());

        binding.tvLabel1.setTypeface(FontManager.getDinTypeface());
        binding.tvLabel14.setTypeface(FontManager.getDinTypeface());
        binding.tvLabel20.setTypeface(FontManager.getDinTypeface());
        binding.tvLabel6.setTypeface(FontManager.getDinTypeface());

        binding.tvLabel13.setTypeface(FontManager.getSelectedFont());
        binding.tvLabel12.setTypeface(FontManager.getDinTypeface());

        binding.tvLabel19.setTypeface(FontManager.getSelectedFont());
        binding.tvLabel18.setTypeface(FontManager.getDinTypeface());

        binding.tvLabel5.setTypeface(FontManager.getSelectedFont());
        binding.tvLabel4.setTypeface(FontManager.getDinTypeface());

        binding.btnSecond.setTypeface(FontManager.getSelectedFont());

        binding.tvLabel17.setTypeface(FontManager.getSelectedFont());

        binding.btnThird.setTypeface(FontManager.getSelectedFont());
        binding.btnFourth.setTypeface(FontManager.getSelectedFont());
        binding.btnFifth.setTypeface(FontManager.getSelectedFont());
        binding.btnSixth.setTypeface(FontManager.getSelectedFont());

        binding.btnFirst.setTypeface(FontManager.getSelectedFont());

        binding.tvLabel11.setTypeface(FontManager.getSelectedFont());

        binding.tvLabel10.setTypeface(FontManager.getDinTypeface());

        binding.tvLabel9.setTypeface(FontManager.getSelectedFont());
        binding.tvLabel8.setTypeface(FontManager.getDinTypeface());
        // this week
        binding.btnThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTime dateTime = new DateTime();
                // Joda weeks run Monday to Sunday, so this spans Monday 00:00:00.000 to Sunday
                // 23:59:59.999 of the current week in the default zone.
                start  = dateTime.dayOfWeek().withMinimumValue().millisOfDay().withMinimumValue().getMillis();
                end  = dateTime.dayOfWeek().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
                updateDate();
            }
        });
        // last week
        binding.btnFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTime dateTime = new DateTime();
                // The same span, shifted back by one week.
                start  = dateTime.minusWeeks(1).dayOfWeek().withMinimumValue().millisOfDay().withMinimumValue().getMillis();
                end  = dateTime.minusWeeks(1).dayOfWeek().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
                updateDate();
            }
        });
        // this month
        binding.btnFifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTime dateTime = new DateTime();
                // From midnight on the first day of the month to the last millisecond of its last
                // day; for a 30-day month that is day 1 through day 30.
                start  = dateTime.dayOfMonth().withMinimumValue().millisOfDay().withMinimumValue().getMillis();
                end  = dateTime.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
                updateDate();
            }
        });
        // last month
        binding.btnSixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTime dateTime = new DateTime();
                // The same for the previous month, whose length may differ, for example 28 days.
                start  = dateTime.minusMonths(1).dayOfMonth().withMinimumValue().millisOfDay().withMinimumValue().getMillis();
                end  = dateTime.minusMonths(1).dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
                updateDate();
            }
        });
        // -1 means no date limit
        binding.btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is nonzero, so updateCount still runs its query and the export button can
                // appear.
                start  = -1;
                end  = -1;
                updateDate();
            }
        });
        // These defaults match the field initializers, so with no saved values the labels look the
        // same as before the restore.
        imageMode = prefs.getInt("pdf_image_mode", 0);
        showMode = prefs.getInt("pdf_show_mode", 0);
        fontSize = prefs.getInt("pdf_font_size", 1);
        fileMode = prefs.getInt("pdf_file_mode", 0);
        setCategory(category);
        updateOrderLabel();
        updateImageModeLabel();
        updateShowModeLabel();
        updateFontSizeLabel();
        updateFileModeLabel();
    }

    /**
     * Treats the toolbar up arrow as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the category picker. It counts active diaries per type, then lists categories from
     * observeCategoriesByCount, dropping deleted ones and repeated names. The list shows an all
     * entry first, then each category with its count, then the no-category entry. Picking any
     * entry closes the sheet and calls setCategory, and the sheet is shown only after the data
     * arrives.
     */
    public void showCategoryBottomDialog(View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        ButtonListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), com.eldaza.day.R.layout.view_category_list_hori, null, false);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.actionButton.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);

        TagListAdapter adapter = new TagListAdapter(new TagItemFactory().register(CategoryCheckViewHolder.class));
        adapter.setLoadMoreEnabled(false);
        binding.recyclerView.setAdapter(adapter);

        dialog.setContentView(binding.getRoot());

        // Both collections are reused each time the picker opens, so they are emptied before new
        // counts and names are gathered.
        categoryTotal.clear();
        totalSet.clear();
        App.getInstance().getDatabase().observeActiveDiaries().flatMap(new Func1<List<Diary>, Observable<Diary>>() {
            @Override
            public Observable<Diary> call(List<Diary> diaries) {
                // Stored for the all entry before the list is flattened into single diaries.
                total = diaries.size();
                return Observable.from(diaries);
            }
        }).doOnNext(new Action1<Diary>() {
            @Override
            public void call(Diary diary) {
                String key = diary.getType();
                if (!StringUtils.isEmpty(key)) {
                    // For example, three diaries of type "work" leave categoryTotal mapping "work"
                    // to 3.
                    int months = ObjectUtils.defaultIfNull(categoryTotal.get(key), 0) + 1;
                    categoryTotal.put(key, months);
                } else {
                    int months = ObjectUtils.defaultIfNull(categoryTotal.get("un_known"), 0) + 1;
                    categoryTotal.put("un_known", months);
                }
            }
        })
                .toList()
                .flatMap(new Func1<List<Diary>, Observable<List<Category>>>() {
                    @Override
                    public Observable<List<Category>> call(List<Diary> diaries) {
                        return App.getInstance().getDatabase().observeCategoriesByCount();
                    }
                })
                .flatMap(new Func1<List<Category>, Observable<Category>>() {
                    @Override
                    public Observable<Category> call(List<Category> categories) {
                        return Observable.from(categories);
                    }
                })
                .filter(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        // Deleted categories are skipped, and totalSet keeps only the first
                        // category with a given name.
                        if (category.getIsDeleted()) {
                            return false;
                        }
                        if (totalSet.contains(category.getName())) {
                            return false;
                        } else {
                            totalSet.add(category.getName());
                            return true;
                        }
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Category>>() {
                    @Override
                    public void call(List<Category> categories) {
                        CategoryCheckViewHolder.OnCategoryClickListener categoryClickListener = new CategoryCheckViewHolder.OnCategoryClickListener() {
                            @Override
                            public void onCategoryClick(View view, String category) {
                                dialog.dismiss();
                                setCategory(category);
                            }
                        };
                        ArrayList<ListItem> list = new ArrayList<ListItem>();
                        // The all entry has no category object; it is selected when no category is
                        // set and shows the total count.
                        ListItemFactory.create(null)
                                .setViewType(CategoryCheckViewHolder.class)
                                .setSelected(StringUtils.isEmpty(category))
                                .setCount(total)
                                .put("callback"
, categoryClickListener)
                                .addTo(list);
                        for (int i = 0; i < categories.size(); i++) {
                            // A category with no active diaries shows 0.
                            int count = ObjectUtils.defaultIfNull(categoryTotal.get(categories.get(i).getName()), 0);
                            ListItemFactory.create(categories.get(i))
                                    .setViewType(CategoryCheckViewHolder.class)
                                    .setSelected(StringUtils.equals(categories.get(i).getName(), category))
                                    .setCount(count)
                                    .put("callback"
, categoryClickListener)
                                    .addTo(list);
                        }
                        // The no-category entry carries the "un_known" key, which setCategory,
                        // updateCount and exportPdf recognise.
                        ListItemFactory.create(null).setViewType(CategoryCheckViewHolder.class)
                                .setKey("un_known").setSelected(StringUtils.equals("un_known", category)).setCount(ObjectUtils.defaultIfNull(categoryTotal.get("un_known"), 0)).put("callback"
, categoryClickListener)
                                .addTo(list);
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        dialog.show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and the sheet is not shown.
                        AppLog.error("PdfSelectActivity", "show tag dialog error", throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * A PDF export of more than 50 diaries asks for confirmation first: 51 matching diaries show
     * the tip, while 50 export at once. Text exports never ask.
     */
    public void clickRender(View view) {
        if(exportType ==0 && count > 50) {
            showExportTipDialog();
        }else{
            exportPdf();
        }
    }

    /**
     * Confirming runs the same export as a direct click; cancelling does nothing.
     */
    private void showExportTipDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(com.eldaza.day.R.string.tip)
                .setMessage(com.eldaza.day.R.string.export_pdf_tip)
                .setPositiveButton(com.eldaza.day.R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                           exportPdf();
                    }
                })
                .setNegativeButton(com.eldaza.day.R.string.cancel, null)
                .show();
    }

    /**
     * Item 0 sets desc to true and item 1 to false. The choice is not saved, so every new screen
     * starts with desc true.
     */
    public void clickOrder(View view) {
        final CharSequence[] items = {getString(com.eldaza.day.R.string.sort_aes), getString(com.eldaza.day.R.string.sort_desc)};

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setSingleChoiceItems(items, desc ? 0 : 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                desc = item == 0 ? true : false;
                updateOrderLabel();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Saves the selected index to preferences and to the field; the item order must stay in step
     * with updateImageModeLabel.
     */
    public void clickImageMode(View view) {
        final CharSequence[] items = {getString(com.eldaza.day.R.string.image_mode_0), getString(com.eldaza.day.R.string.image_mode_small_4), getString(com.eldaza.day.R.string.image_mode_1)};

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setSingleChoiceItems(items, imageMode, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                prefs.edit().putInt("pdf_image_mode", item).apply();
                imageMode = item;
                updateImageModeLabel();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Same pattern for the show mode, saved under "pdf_show_mode".
     */
    public void clickShowMode(View view) {

        final CharSequence[] items = {getString(com.eldaza.day.R.string.show_mode_0), getString(com.eldaza.day.R.string.show_mode_1)};

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setSingleChoiceItems(items, showMode, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                prefs.edit().putInt("pdf_show_mode", item).apply();
                showMode = item;
                updateShowModeLabel();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Saves the index under "pdf_font_size" using the mapping updateFontSizeLabel reads: 0 small,
     * 1 default, 2 large.
     */
    public void clickFontSize(View view) {
        final CharSequence[] items = {
                getString(com.eldaza.day.R.string.pdf_font_size_small),
                getString(com.eldaza.day.R.string.pdf_font_size_default),
                getString(com.eldaza.day.R.string.pdf_font_size_large)
        };
        new MaterialAlertDialogBuilder(this).setSingleChoiceItems(items, fontSize, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                prefs.edit().putInt("pdf_font_size", item).apply();
                fontSize = item;
                updateFontSizeLabel();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Saves the index under "pdf_file_mode", which only the text export uses.
     */
    public void clickFileMode(View view) {
        final CharSequence[] items = {getString(com.eldaza.day.R.string.pdf_file_mode_single), getString(com.eldaza.day.R.string.pdf_file_mode_files)};

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setSingleChoiceItems(items, fileMode, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                prefs.edit().putInt("pdf_file_mode", item).apply();
                fileMode = item;
                updateFileModeLabel();
                dialog.dismiss();
            }
        }).show();
    }
}
