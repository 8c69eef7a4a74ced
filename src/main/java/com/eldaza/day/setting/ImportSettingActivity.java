/*
 * Hosts the import and export settings screen: a preference list offers backup, text export and
 * several third-party diary imports. Each click first checks the external storage write
 * permission, then opens a confirmation dialog. Confirmed actions either run an importer or backup
 * call directly, or open a file picker on external storage. The picked path comes back through
 * onActivityResult, keyed by request codes 1 to 4. The fragment reaches the activity's backup
 * manager, repository, Gson instance and picker methods by casting its host, so it works only
 * inside ImportSettingActivity and only after that activity's onCreate has set those fields.
 */
package com.eldaza.day.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import androidx.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import android.util.Log;
import android.view.View;

import com.eldaza.day.App;
import com.eldaza.day.R;
import app.backup.DiaryBackup;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.data.local.LocalRepository;
import app.databinding.ToolbarContainerBinding;
import com.eldaza.day.export.dayone.DayOneImporter;
import com.eldaza.day.export.journey.JourneyImporter;
import com.eldaza.day.export.lifenote.LifeNoteImport;
import com.eldaza.day.export.st.SmartTimeImporter;
import com.eldaza.day.export.withme.WithMeImporter;
import app.util.AppUtils;
import com.google.gson.Gson;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen with a toolbar and a settings container. onCreate must finish before any fragment dialog
 * can use backupManager, dataManager or syncClient.
 */
public class ImportSettingActivity extends BaseActivity {

    /**
     * syncClient and dataManager are set from the App in onCreate.
     */
    Gson syncClient;
    /**
     * Backup helper that does zip import, zip export and text export. It is built in onCreate from
     * the Gson instance and the repository, so it is null until then.
     */
    DiaryBackup backupManager;
    LocalRepository dataManager;
    /**
     * Data binding for activity_setting; it supplies the toolbar and the layout_settings container
     * that holds the fragment.
     */
    private ToolbarContainerBinding binding;

    /**
     * Opens a picker under request code 1, starting in the backup folder below the external
     * storage root. The regex keeps only names ending in .zip, so diary.zip is shown but
     * diary.zip.bak is not. Folders are not filtered, so the user can still browse.
     */
    private void pickZipFile() {
        new MaterialFilePicker().withActivity(this)
                .withRequestCode(1)
                .withTitle(getString(R.string.choose_diary_file))
                .withRootPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.diary_backup))
                .withFilter(Pattern.compile(".*\\.zip$"))
                .withFilterDirectories(false)
                .withHiddenFiles(false)
                .start();
    }

    /**
     * Same picker as pickZipFile, but it starts at the storage root and uses request code 2, so
     * onActivityResult passes the result to DayOneImporter.
     */
    private void pickDayOneFile() {
        new MaterialFilePicker().withActivity(this)
                .withRequestCode(2)
                .withTitle(getString(R.string.choose_diary_file))
                .withRootPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withFilter(Pattern.compile(".*\\.zip$"))
                .withFilterDirectories(false)
                .withHiddenFiles(false)
                .start();
    }

    /**
     * Storage-root zip picker under request code 3; onActivityResult passes the chosen path to
     * WithMeImporter.
     */
    private void pickWithMeFile() {
        new MaterialFilePicker().withActivity(this)
                .withRequestCode(3)
                .withTitle(getString(R.string.choose_diary_file))
                .withRootPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withFilter(Pattern.compile(".*\\.zip$"))
                .withFilterDirectories(false)
                .withHiddenFiles(false)
                .start();
    }

    /**
     * Storage-root zip picker under request code 4; onActivityResult passes the chosen path to
     * JourneyImporter.
     */
    private void pickJourneyFile() {
        new MaterialFilePicker().withActivity(this)
                .withRequestCode(4)
                .withTitle(getString(R.string.choose_diary_file))
                .withRootPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withFilter(Pattern.compile(".*\\.zip$"))
                .withFilterDirectories(false)
                .withHiddenFiles(false)
                .start();
    }

    /**
     * Sends a picked path to the matching importer by request code. Every branch also needs
     * RESULT_OK, so a cancelled picker falls through all branches and nothing runs. The codes must
     * stay in step with the pick methods above: 1 is zip backup, 2 DayOne, 3 WithMe and 4 Journey.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // import
            String filePath = data.getStringExtra("result_file_path");
            // Restores the chosen zip through the backup manager built in onCreate.
            backupManager.importZip(filePath);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // import dayone
            String filePath = data.getStringExtra("result_file_path");
            // The DayOne and Journey importers also get the Gson instance; WithMeImporter gets
            // only the repository.
            new DayOneImporter().importArchive(this, dataManager, syncClient, filePath);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // import withme
            String filePath = data.getStringExtra("result_file_path");
            new WithMeImporter().importFromPath(this, dataManager, filePath);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // import Journey
            String filePath = data.getStringExtra("result_file_path");
            new JourneyImporter().importArchive(this, dataManager, syncClient, filePath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_setting through data binding; the toolbar and the layout_settings
        // container used below come from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // Taken from the App singleton before anything below uses it.
        syncClient = App.getInstance().getGson();
        dataManager = App.getInstance().getDatabase();
        // Built after both syncClient and dataManager are set.
        backupManager = new DiaryBackup(this, syncClient, dataManager);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The default shared preferences decide the tint of the back arrow.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        // Night mode takes priority over the theme: with night on, the arrow is tinted color5
        // whatever theme is stored.
        if (sp.getBoolean("night", false)) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            String theme = sp.getString("theme", "default");
            // StringUtils.startsWith accepts null, so a null theme falls to the else branch. For
            // example, theme "light_blue" gives color51, while the fallback "default" gives
            // color5.
            if (StringUtils.startsWith(theme, "light")) {
                getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
            } else {
                getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
            }
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.import_export);
        // Puts a new SettingsFragment into layout_settings; replace also removes any fragment the
        // system restored there after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_settings, new SettingsFragment()).commit();
    }

    /**
     * The toolbar's up arrow acts as the back button; returning true marks the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Preference list for the import and export actions. Each click passes a type code through the
     * permission check and on to handleImportOption.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {


        /**
         * Gate in front of every action. With write permission already granted, the action for
         * type runs at once. Otherwise it shows the rationale dialog when the system asks for one,
         * or else requests the permission. The type is used only on the granted path.
         */
        private void checkStoragePermission(int type) {
            // check permission
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // show rationale
                    showPermissionRationale();
                } else {
                    requestStoragePermission();
                }
            } else {
                handleImportOption(type);
            }
        }

        /**
         * Makes sure the backup folder exists on external storage, then maps the type code to its
         * dialog. 0 is zip import, 1 zip export, 2 SmartTime import, 3 LifeNote import, 4 text
         * export, 5 DayOne import, 6 WithMe import, 7 Journey import; any other code does nothing.
         */
        private void handleImportOption(int type) {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + getString(R.string.diary_backup));
            if (!file.exists()) {
                file.mkdir();
            }
            switch (type) {
                case 0:
                    showZipImportDialog();
                    break;
                case 1:
                    showZipExportDialog();
                    break;
                case 2:
                    showStImportDialog();
                    break;
                case 3:
                    showLifeNoteImportDialog();
                    break;
                case 4:
                    showTxtExportDialog();
                    break;
                case 5:
                    showDayOneImportDialog();
                    break;
                case 6:
                    showWithMeImportDialog();
                    break;
                case 7:
                    showJourneyImportDialog();
                    break;
                default:
                    break;
            }
        }

        /**
         * Request code 1000 is matched in onRequestPermissionsResult. The fragment's own
         * requestPermissions is used so the result is delivered to this fragment.
         */
        private void requestStoragePermission() {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1000);
        }

        /**
         * Explains why storage access is needed. Retry asks for the permission again; Cancel only
         * closes the dialog.
         */
        private void showPermissionRationale() {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.tip)
                    .setMessage(R.string.access_storage)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestStoragePermission();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }

        /**
         * Acts only on request code 1000 and only when the first result is a denial. An empty
         * grantResults array, as when the request is interrupted, fails the length check and is
         * ignored.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 1000:
                    // Debug logs of the requested permissions and their grant results.
                    Log.d("SettingActivity", "onRequestPermissionsResult1: " + Arrays.toString(permissions));
                    Log.d("SettingActivity", "onRequestPermissionsResult2: " + Arrays.toString(grantResults));
                    if (grantResults.length > 0
                            && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // permission denied, show dialog to choose whether retry request permission
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showSettingsPermissionDialog();
                        } else {
                            showPermissionRationale();
                        }
                        return;
                    }
                    break;
            }
        }

        /**
         * Confirm opens the Journey picker on the host activity, which reports back under request
         * code 4.
         */
        private void showJourneyImportDialog() {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.import_journey)
                    .setMessage(R.string.import_journey_desc)
                    .setPositiveButton(R.string.import_start, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ImportSettingActivity) getActivity()).pickJourneyFile();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        /**
         * Sends the user to this app's details page in system settings. The page is addressed by a
         * package: URI built from the host's package name.
         */
        private void showSettingsPermissionDialog() {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.tip)
                    .setMessage(R.string.setting_permission)
                    .setPositiveButton(R.string.to_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            // NEW_TASK starts the settings page in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }

        /**
         * Confirm starts a text export through the backup manager, with null passed for both
         * filter arguments.
         */
        private void showTxtExportDialog() {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.export_txt)
                    .setMessage(R.string.export_txt_desc)
                    .setPositiveButton(R.string.export, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ImportSettingActivity) getActivity()).backupManager.exportTxtFiltered(null, null);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        /**
         * Confirm starts a zip export through the backup manager; no file is picked for export.
         */
        private void showZipExportDialog() {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.export)
                    .setMessage(R.string.export_desc)
                    .setPositiveButton(R.string.export, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ImportSettingActivity) getActivity()).backupManager.exportZip();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        /**
         * Confirm opens the zip picker in the backup folder; the chosen file is restored in
         * onActivityResult under request code 1.
         */
        private void showZipImportDialog() {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.import_diary)
                    .setMessage(R.string.import_diary_desc)
                    .setPositiveButton(R.string.choose_diary_file, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ((ImportSettingActivity) getActivity()).pickZipFile();

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        /**
         * Unlike the picker-based imports, no file is chosen here: SmartTimeImporter gets only the
         * activity and the repository. The dialog texts are hard-coded, not string resources.
         */
        private void showStImportDialog() {
            new AlertDialog.Builder(getActivity())
                    .setTitle("小时光数据导入")
                    .setMessage("请确保已执行小时光本地备份操作")
                    .setPositiveButton("开始导入", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getActivity() is cast to reach the host's package-visible
                            // dataManager field.
                            new SmartTimeImporter().importData(getActivity(), ((ImportSettingActivity) getActivity()).dataManager);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

        /**
         * Confirm opens the DayOne picker on the host activity, which reports back under request
         * code 2.
         */
        private void showDayOneImportDialog() {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dayone_import_title)
                    .setMessage(R.string.dayone_import_desc)
                    .setPositiveButton(R.string.import_start, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ImportSettingActivity) getActivity()).pickDayOneFile();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }


        /**
         * Also imports with no picker. The hard-coded message asks the user to put the source
         * database file on storage by hand first.
         */
        private void showLifeNoteImportDialog() {
            new AlertDialog.Builder(getActivity())
                    .setTitle("生活手记数据导入")
                    .setMessage("因生活手记未提供导出功能，故需手动复制/data/data/com.baidu.lifenote/databases/****_note.db文件到/sdcard/ 目录下。\n" +
                            "仅支持文本图片导入，如导入失败请应用内进行反馈。\n" +
                            "建议先退出登录，用游客的方式导入数据，防止影响现有一本日记账号数据。")
                    .setPositiveButton("开始导入", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new LifeNoteImport().importData(getActivity(), ((ImportSettingActivity) getActivity()).dataManager);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

        /**
         * Confirm opens the WithMe picker on the host activity, which reports back under request
         * code 3.
         */
        private void showWithMeImportDialog() {
            new AlertDialog.Builder(getActivity())
                    .setTitle("WithMe数据导入")
                    .setMessage("因WithMe导入需下载云端图片，请确保网络畅通。\n" +
                            "如导入失败请应用内进行反馈。\n" +
                            "建议先退出登录，用游客的方式导入数据，防止影响现有一本日记账号数据。")
                    .setPositiveButton("开始导入", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ImportSettingActivity) getActivity()).pickWithMeFile();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

        /**
         * From API 21 (Lollipop) on, swaps the list divider for a drawable padded left and right;
         * older versions keep the default divider.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.divider_horizontal_padding_lr));
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Loads preferences_import and ties each key to its type code for checkStoragePermission.
         * Each listener returns true so the click counts as handled. Every key must exist in the
         * XML: findPreference would return null and the setter call would throw.
         */
        @Override
        public void onCreatePreferences(Bundle bundle, String s) {
            addPreferencesFromResource(R.xml.preferences_import);
            findPreference("import_life").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    checkStoragePermission(3);
                    return true;
                }
            });
            findPreference("import_st").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    checkStoragePermission(2);
                    return true;
                }
            });
            findPreference("export_zip").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    checkStoragePermission(1);
                    return true;
                }
            });
            findPreference("import_zip").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    checkStoragePermission(0);
                    return true;
                }
            });

            findPreference("export_txt").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    checkStoragePermission(4);
                    return true;
                }
            });

            findPreference("import_dayone").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    checkStoragePermission(5);
                    return true;
                }
            });

            findPreference("import_withme").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    checkStoragePermission(6);
                    return true;
                }
            });

            findPreference("import_journey").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    checkStoragePermission(7);
                    return true;
                }
            });

        }
    }


}
