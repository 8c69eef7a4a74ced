package com.eldaza.day.setting.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.App;
import com.eldaza.day.MainActivity;
import com.eldaza.day.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Font size: the size chosen on the font screen is the text size of the diary list's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeActivityTest {

    /** The content text of a diary row: a tvContent inside a RecyclerView. */
    private static TextView findContent(View view, boolean inList) {
        if (inList && view.getId() == R.id.tvContent && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findContent(((ViewGroup) view).getChildAt(i), inList || view instanceof RecyclerView);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fontSizeSettingChangesTheListTextSize() throws Exception {
        FontSizeActivity fontSize = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        ((SeekBar) fontSize.findViewById(R.id.seekBar)).setProgress(8);
        shadowOf(fontSize).clickMenuItem(R.id.action_done);
        assertEquals(20, App.getInstance().getPrefs().getInt("key_font_size", 14));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView content = null;
        for (int i = 0; i < 100 && content == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            content = findContent(main.getWindow().getDecorView(), false);
            if (content == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(content);
        float twentySp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, main.getResources().getDisplayMetrics());
        assertEquals(twentySp, content.getTextSize(), 0.01f);
    }
}
