/*
 * Settings screen that wires each import and export row to its action. Export rows open their own
 * screens directly. Import rows call pickZip with a request code; the file picker returns the
 * chosen path, and onActivityResult uses the same code to choose the importer that reads the file.
 * The request codes are the only link between a row and its importer, so adding an import needs a
 * new constant, a pickZip call and a switch case.
 */
package com.eldaza.day.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.export.ExportSelectActivity;
import com.eldaza.day.export.PdfSelectActivity;
import com.eldaza.day.export.dayone.DayOneImporter;
import com.eldaza.day.export.journey.JourneyImporter;
import com.eldaza.day.export.withme.WithMeImporter;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.regex.Pattern;

import app.backup.DiaryBackup;
import app.cyrolor.DiaryImporter;
import app.databinding.SettingsBinding3;
import app.util.AppUtils;
import app.util.NightModeHelper;

/**
 * 导入导出: backup and restore, PDF and text export, and imports from other diary apps. Every
 * import picks a zip file first and runs in onActivityResult.
 */
public class ExportSetting2 extends BaseActivity {

    /**
     * Request codes shared by pickZip and onActivityResult; each must stay distinct, or a result
     * would reach the wrong importer.
     */
    private static final int PICK_BACKUP = 1;
    private static final int PICK_DAYONE = 2;
    private static final int PICK_WITHME = 3;
    private static final int PICK_JOURNEY = 4;
    private static final int PICK_DIARY_DATA = 5;

    private SettingsBinding3 binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExportSetting2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_export);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Day themes get the color51 arrow and all others color5.
        actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
                NightModeHelper.isDayTheme() ? R.color.color51 : R.color.color5));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.import_export);

        // Binding fields follow the ids' alphabetical order: settingItem4 is viewImport,
        // settingItem3 viewExport, 7 viewPDF, 8 viewTXT, 1 viewDAYONE, 9 viewWITHME,
        // 5 viewJOURNEY, 2 viewDiaryData, 6 viewObsidianData.
        binding.settingItem4.setData(R.string.import_diary);
        binding.settingItem4.setSubTitle(R.string.import_diary_desc);
        binding.settingItem4.setOnClickListener(v -> pickZip(PICK_BACKUP));
        binding.settingItem3.setData(R.string.export);
        binding.settingItem3.setOnClickListener(v -> ExportSelectActivity.startExportSelect(this));
        binding.settingItem7.setData(R.string.export_pdf);
        binding.settingItem7.setOnClickListener(v -> PdfSelectActivity.start(this));
        binding.settingItem8.setData(R.string.export_txt);
        binding.settingItem8.setOnClickListener(v -> PdfSelectActivity.startWithCategory(this, null, 1));
        binding.settingItem1.setData(R.string.dayone_import_title);
        binding.settingItem1.setOnClickListener(v -> pickZip(PICK_DAYONE));
        binding.settingItem9.setData(R.string.pref_import_withme);
        binding.settingItem9.setOnClickListener(v -> pickZip(PICK_WITHME));
        binding.settingItem5.setData(R.string.import_journey);
        binding.settingItem5.setOnClickListener(v -> pickZip(PICK_JOURNEY));
        binding.settingItem2.setData(R.string.import_diary_data);
        binding.settingItem2.setOnClickListener(v -> pickZip(PICK_DIARY_DATA));
        // Nothing in the app handles Obsidian data.
        binding.settingItem6.setVisibility(View.GONE);
    }

    /**
     * Opens the file picker at the root of external storage, showing all non-hidden folders but
     * only matching files, and sends the chosen path back to onActivityResult under requestCode.
     * PICK_DIARY_DATA looks for .json files and every other code for .zip, so "backup.zip" passes
     * but "backup.zip.bak" does not.
     */
    private void pickZip(int requestCode) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(requestCode)
                .withTitle(getString(R.string.choose_diary_file))
                .withRootPath(root)
                .withPath(root)
                .withFilter(Pattern.compile(requestCode == PICK_DIARY_DATA ? ".*\\.json$" : ".*\\.zip$"))
                .withFilterDirectories(false)
                .withHiddenFiles(false)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result Intent ends here without importing anything.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The path arrives under the picker's result key and is passed to the importer as is, even
        // if it is null.
        String path = data.getStringExtra(FilePickerActivity.RESULT_FILE_PATH);
        // Codes not listed here match no case and are ignored.
        switch (requestCode) {
            case PICK_BACKUP:
                // Each importer gets this activity as context and the app-wide database, plus Gson
                // where it reads JSON; the WithMe importer takes no Gson.
                new DiaryBackup(this, App.getInstance().getGson(), App.getInstance().getDatabase()).importZip(path);
                break;
            case PICK_DAYONE:
                new DayOneImporter().importArchive(this, App.getInstance().getDatabase(), App.getInstance().getGson(), path);
                break;
            case PICK_WITHME:
                new WithMeImporter().importFromPath(this, App.getInstance().getDatabase(), path);
                break;
            case PICK_JOURNEY:
                new JourneyImporter().importArchive(this, App.getInstance().getDatabase(), App.getInstance().getGson(), path);
                break;
            case PICK_DIARY_DATA:
                // Only this importer receives the .json file that PICK_DIARY_DATA filters for; the
                // others receive .zip paths.
                new DiaryImporter().importDiaries(this, App.getInstance().getDatabase(), App.getInstance().getGson(), path);
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
