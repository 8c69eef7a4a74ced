// Stand-in for MaterialFilePicker's MaterialFilePicker (not served here), written from the app's
// callers: collects the picker settings and starts the picker screen (ui.FilePickerActivity) for
// a result.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.regex.Pattern;

public class MaterialFilePicker {

    private Activity activity;
    private int requestCode;
    private String title;
    private String rootPath;
    private String path;
    private Pattern filter;
    private boolean filterDirectories;
    private boolean hiddenFiles;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    public MaterialFilePicker withRootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    public MaterialFilePicker withPath(String path) {
        this.path = path;
        return this;
    }

    public MaterialFilePicker withFilter(Pattern filter) {
        this.filter = filter;
        return this;
    }

    public MaterialFilePicker withFilterDirectories(boolean filterDirectories) {
        this.filterDirectories = filterDirectories;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean hiddenFiles) {
        this.hiddenFiles = hiddenFiles;
        return this;
    }

    /**
     * Without withActivity this stub fails here with a NullPointerException, unlike the library,
     * which throws a RuntimeException asking for an activity or fragment.
     */
    public void start() {
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.ARG_TITLE, title)
                .putExtra(FilePickerActivity.ARG_START_PATH, path != null ? path : rootPath)
                .putExtra(FilePickerActivity.ARG_FILTER, filter == null ? null : filter.pattern())
                .putExtra(FilePickerActivity.ARG_FILTER_DIRECTORIES, filterDirectories)
                .putExtra(FilePickerActivity.ARG_SHOW_HIDDEN, hiddenFiles);
        activity.startActivityForResult(intent, requestCode);
    }
}
