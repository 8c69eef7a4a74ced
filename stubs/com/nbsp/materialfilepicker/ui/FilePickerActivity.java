// Stand-in for MaterialFilePicker's picker screen (not served here), written from the app's
// callers: lists the folder's entries (folders always, files only when their name matches the
// filter); a folder opens, a file is returned under RESULT_FILE_PATH.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerActivity extends Activity {

    public static final String RESULT_FILE_PATH = "result_file_path";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_START_PATH = "arg_start_path";
    public static final String ARG_FILTER = "arg_filter";
    public static final String ARG_FILTER_DIRECTORIES = "arg_filter_directories";
    public static final String ARG_SHOW_HIDDEN = "arg_show_hidden";

    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Pattern filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(ARG_TITLE));
        String pattern = getIntent().getStringExtra(ARG_FILTER);
        filter = pattern == null ? null : Pattern.compile(pattern);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = entries.get(position);
                if (file.isDirectory()) {
                    show(file);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
                    finish();
                }
            }
        });
        setContentView(list);
        String start = getIntent().getStringExtra(ARG_START_PATH);
        show(new File(start == null ? "/" : start));
    }

    /**
     * Only subfolders can be opened here: the stub lists no parent entry and has no Back handling,
     * so Back closes the screen as cancelled, where the library's Back goes up one folder.
     */
    private void show(File folder) {
        boolean hidden = getIntent().getBooleanExtra(ARG_SHOW_HIDDEN, false);
        boolean filterDirectories = getIntent().getBooleanExtra(ARG_FILTER_DIRECTORIES, false);
        entries.clear();
        adapter.clear();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                boolean matches = filter == null || filter.matcher(file.getName()).matches();
                if ((hidden || !file.isHidden()) && (file.isDirectory() ? !filterDirectories || matches : matches)) {
                    entries.add(file);
                    adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
    }
}
