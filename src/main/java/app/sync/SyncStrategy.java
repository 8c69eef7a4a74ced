/*
 * Base type for sync strategies: create() picks one from a stored preference, and subclasses
 * implement availability, pull and push against a LocalRepository using Gson, optionally
 * overriding onStop.
 */
package app.sync;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.eldaza.day.App;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.sync.WebDavSync;
import com.google.gson.Gson;

public abstract class SyncStrategy {

    /**
     * Picks the strategy from the stored "sync_type" preference;
     * types 2 to 4 go to WebDavSync, anything else to DiarySync.
     */
    public static SyncStrategy create() {
        // The default of 1 applies when the preference is unset, so that case falls to DiarySync.
        int type = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
                .getInt("sync_type", 1);
        switch (type) {
            case 2:
                return WebDavSync.getInstance(2);
            case 3:
                return WebDavSync.getInstance(3);
            case 4:
                return WebDavSync.getInstance(4);
            default:
                return DiarySync.create();
        }
    }

    public abstract boolean isAvailable();

    public abstract void pull(Context context, Gson gson, LocalRepository repo);

    public abstract void push(Context context, Gson gson,
                              LocalRepository repo, boolean fullSync);

    /**
     * Does nothing by default; subclasses override it only when stopping needs handling.
     */
    public void onStop() {
    }
}
