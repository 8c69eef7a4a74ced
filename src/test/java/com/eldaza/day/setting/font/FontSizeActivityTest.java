/*
 * Checks that the font size and background colour chosen on FontSizeActivity are stored in the
 * prefs, and that the stored size reaches the diary list. findContent walks the main window for
 * the first content TextView that sits inside a RecyclerView, and sp turns a size in sp into
 * pixels so it can be compared with getTextSize.
 */
package com.eldaza.day.setting.font;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.App;
import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Font size: the size chosen on the font screen becomes the text size of the diary list's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeActivityTest {

    /** The content text of a diary row: a tvContent inside a RecyclerView. */
    private static TextView findContent(View view, boolean inList) {
        // Only a tvContent reached through a RecyclerView counts. inList turns true once the walk
        // passes a RecyclerView and stays true below it.
        if (inList && view.getId() == R.id.tvContent && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched depth-first, and the first match is returned.
                TextView found = findContent(((ViewGroup) view).getChildAt(i), inList || view instanceof RecyclerView);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static float sp(View view, int sp) {
        // Converts sp to pixels with the display metrics, because getTextSize reports pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, view.getResources().getDisplayMetrics());
    }

    @Test
    public void fontSizeSettingChangesTheListTextSize() {
        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).commit();
        TestDiaries.save("f", DateTime.now(), "a few lines");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = main.getWindow().getDecorView();
        TestDiaries.waitUntil(() -> findContent(list, false) != null);
        // The list starts at 14 sp, allowing 0.01 px of error.
        assertEquals(sp(list, 14), findContent(list, false).getTextSize(), 0.01f);

        FontSizeActivity fontSize = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        ((SeekBar) fontSize.findViewById(R.id.seekBar)).setProgress(8);
        // The done action stores the chosen size.
        shadowOf(fontSize).clickMenuItem(R.id.action_done);

        // Progress 8 is stored as 20 under key_font_size; 14 is only the default passed to the
        // read.
        assertEquals(20, App.getInstance().getPrefs().getInt("key_font_size", 14));
        // The open main list picks up the new size on its own. This wait needs an exact match with
        // 20 sp.
        TestDiaries.waitUntil(() -> findContent(list, false) != null
                && findContent(list, false).getTextSize() == sp(list, 20));
    }

    @Test
    public void whiteBackgroundIsSaved() {
        FontSizeActivity fontSize = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        ViewGroup palette = fontSize.findViewById(R.id.paletteBg);
        ((ViewGroup) palette.getChildAt(0)).getChildAt(1).performClick(); // #FFFFFF
        // The done action stores the tapped background colour.
        shadowOf(fontSize).clickMenuItem(R.id.action_done);
        assertEquals("#FFFFFF", App.getInstance().getPrefs().getString("background_color", ""));
    }
}
