/*
 * Chooses the sync implementation from the saved "sync_type" preference. Subclasses supply
 * isSyncEnabled and may override performSync.
 */
package com.eldaza.day.sync;

import android.content.Context;
import android.preference.PreferenceManager;

import com.eldaza.day.App;
import com.eldaza.day.data.DiaryRepository;
import com.google.a.f_2;

public abstract class SyncStrategy {

    public static SyncStrategy create() {
        SyncStrategy strategy;
        // Reads the app's default shared preferences and falls back to 1 when the key is unset.
        // Type 1 and any unlisted value therefore reach the default branch.
        int type = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getInt
                ("sync_type", 1);
        // 2 to 4 are WebDAV variants; anything else uses the default sync
        switch (type) {
            case 2:
                // The type number is passed through to WebDavSync.getInstance as the variant to
                // use.
                strategy = WebDavSync.getInstance(2);
                break;
            case 3:
                strategy = WebDavSync.getInstance(3);
                break;
            case 4:
                strategy = WebDavSync.getInstance(4);
                break;
            default:
                strategy = DiarySyncManager.getInstance();
                break;
        }
        return strategy;
    }

    /**
     * Does nothing in the base class, so a subclass that does not override it performs no sync.
     */
    public void performSync(Context context, f_2 driveService, DiaryRepository diaryRepo) {
    }

    public abstract boolean isSyncEnabled();

}
