/*
 * Lets the user pick a day theme and a separate night theme from a grid of image tiles, and stores
 * the choice in the shared preferences under "theme" or "theme_night". onCreate binds the layout,
 * attaches one click listener to every tile and ticks the saved choice. Each allowed tap runs
 * clearThemeIcons and then selectTheme, which writes the preference and places a check mark on at
 * most one tile. Tiles outside a small free set open PayActivity unless AppUtils reports the paid
 * flag. The options menu flips the nightMode field to swap which of the two tile lists is visible,
 * and a tap recreates the activity when the choice applies to the mode stored under "night".
 */
package com.eldaza.day.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.setting.font.FontListActivity;

import app.databinding.AppBarContentBinding;

import org.apache.commons.lang3.StringUtils;

import app.util.AppLockCallbacks;
import app.util.AppUtils;

/**
 * Every preference read and write here goes through prefs, which this class does not declare and
 * takes from BaseActivity.
 */
public class ThemeActivity extends BaseActivity {


    /**
     * Assigned in onCreate by setContentView. The listener, clearThemeIcons and selectTheme all
     * dereference it, so none of them may run before that assignment.
     */
    private AppBarContentBinding binding;
    /**
     * One listener instance serves every tile and tells them apart only by v.getId(). An id that
     * matches no case below still clears every check mark and may still reach recreate(), while
     * the stored preference stays unchanged.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        // Applies a tap in three steps: clear the marks, store and mark the chosen theme, then
        // optionally rebuild the screen. Locked tiles skip all three steps.
        @Override
        public void onClick(View v) {
            // These nine ids pass whether or not a purchase was made; any other id passes only
            // when AppUtils.isPaidFlag() is true, and otherwise falls to the payment branch. For
            // example, ivDefault always applies, while ivCat without the paid flag opens
            // PayActivity.
            if (v.getId() == R.id.iv3
                    || v.getId() == R.id.iv8
                    || v.getId() == R.id.iv10
                    || v.getId() == R.id.iv23
                    || v.getId() == R.id.ivColor1
                    || v.getId() == R.id.ivSmileGirl
                    || v.getId() == R.id.ivDefault
                    || v.getId() == R.id.ivNaoxin
                    || v.getId() == R.id.ivNightDefault
                    || AppUtils.isPaidFlag()) {

                // Clearing first leaves only the tile ticked by selectTheme marked, because
                // selectTheme adds one mark and never removes any others.
                clearThemeIcons();
                // Maps each tile id to the key that selectTheme switches on. These strings must
                // match selectTheme's case labels exactly, since an unmatched string stores
                // nothing and marks nothing.
                switch (v.getId()) {
                    case R.id.iv1:
                        selectTheme("theme1");
                        break;
                    case R.id.iv2:
                        selectTheme("theme2");
                        break;
                    case R.id.iv3:
                        selectTheme("theme3");
                        break;
                    case R.id.iv4:
                        selectTheme("theme4");
                        break;
                    case R.id.iv5:
                        selectTheme("theme5");
                        break;
                    case R.id.iv6:
                        selectTheme("theme6");
                        break;
                    case R.id.iv7:
                        selectTheme("theme7");
                        break;
                    case R.id.iv8:
                        selectTheme("theme8");
                        break;
                    case R.id.iv10:
                        selectTheme("theme10");
                        break;
                    case R.id.iv12:
                        // Tile numbers and theme numbers diverge from here: iv12 yields theme11,
                        // iv13 yields theme12 and iv18 yields theme13. No case handles an iv9 id.
                        selectTheme("theme11");
                        break;
                    case R.id.iv13:
                        selectTheme("theme12");
                        break;
                    case R.id.iv18:
                        selectTheme("theme13");
                        break;


                    case R.id.ivDraw:
                        selectTheme("draw");
                        break;
                    case R.id.ivDandelion:
                        selectTheme("dandelion");
                        break;
                    case R.id.ivCat:
                        selectTheme("cat");
                        break;
                    case R.id.ivCatSun:
                        selectTheme("cat_sun");
                        break;
                    case R.id.ivDog:
                        selectTheme("dog");
                        break;
                    case R.id.ivGuinea:
                        selectTheme("guinea");
                        break;
                    case R.id.ivFox:
                        selectTheme("fox");
                        break;
                    case R.id.ivCats:
                        selectTheme("light_cats");
                        break;
                    case R.id.ivHand:
                        selectTheme("hand");
                        break;
                    case R.id.ivBoy:
                        selectTheme("hand_boy");
                        break;
                    case R.id.ivFriday:
                        selectTheme("friday");
                        break;
                    case R.id.ivSmileGirl:
                        selectTheme("smile_girl");
                        break;

                    case R.id.ivFlower:
                        selectTheme("flower");
                        break;
                    case R.id.iv27:
                        selectTheme("sea");
                        break;
                    case R.id.iv23:
                        selectTheme("mountain");
                        break;
                    case R.id.iv24:
                        selectTheme("street");
                        break;
                    case R.id.iv25:
                        selectTheme("boys");
                        break;
                    case R.id.iv22:
                        selectTheme("greentext");
                        break;
                    case R.id.iv26:
                        selectTheme("girl");
                        break;

                    case R.id.ivDefault:
                        selectTheme("default");
                        break;
                    case R.id.iv21:
                        selectTheme("bird");
                        break;
                    case R.id.ivRat:
                        selectTheme("light_rat");
                        break;
                    case R.id.ivColor1:
                        selectTheme("color1");
                        break;
                    case R.id.ivRabbit:
                        selectTheme("light_rabbit");
                        break;
                    case R.id.ivNaoxin:
                        selectTheme("naoxin");
                        break;
                    case R.id.ivNightDefault:
                        // The six night ids from here down make selectTheme write the theme_night
                        // key instead of theme. They are the same six ids tested in the two
                        // recreate checks below.
                        selectTheme("nightDefault");
                        break;
                    case R.id.ivNight1:
                        selectTheme("night1");
                        break;
                    case R.id.ivNight2:
                        selectTheme("night2");
                        break;
                    case R.id.ivNightStar:
                        selectTheme("night_star");
                        break;
                    case R.id.ivNightLove:
                        selectTheme("night_love");
                        break;
                    case R.id.ivNightCar:
                        selectTheme("night_car");
                        break;


                    case R.id.iv11:
                        selectTheme("light1");
                        break;
                    case R.id.iv14:
                        selectTheme("light2");
                        break;
                    case R.id.iv15:
                        selectTheme("light3");
                        break;
                    case R.id.iv16:
                        selectTheme("light4");
                        break;
                    case R.id.iv17:
                        selectTheme("light5");
                        break;
                    case R.id.iv19:
                        selectTheme("light6");
                        break;
                }

                // Recreate only when the chosen theme belongs to the currently active day/night mode
                boolean night = prefs.getBoolean("night", false);
                // Worked case: with night stored as true, tapping ivNight1 stores
                // theme_night=night1 and rebuilds the screen so the new colours show. Tapping
                // ivCat while night is true saves theme=cat, but no rebuild happens.
                if (night && (v.getId() == R.id.ivNightDefault
                        || v.getId() == R.id.ivNight1
                        || v.getId() == R.id.ivNight2
                        || v.getId() == R.id.ivNightStar
                        || v.getId() == R.id.ivNightLove
                        || v.getId() == R.id.ivNightCar)) {
                    // The static flag is raised right before each recreate() call and nowhere else
                    // in this class.
                    AppLockCallbacks.bypassLock = true;
                    recreate();
                }
                // Mirror of the check above. With night stored as false, any id outside the six
                // night ids, such as ivDefault, rebuilds the screen. The two conditions exclude
                // each other, so recreate() runs at most once per tap.
                if (!night && v.getId() != R.id.ivNightDefault
                        && v.getId() != R.id.ivNight1
                        && v.getId() != R.id.ivNight2
                        && v.getId() != R.id.ivNightStar
                        && v.getId() != R.id.ivNightLove
                        && v.getId() != R.id.ivNightCar) {
                    AppLockCallbacks.bypassLock = true;
                    recreate();
                }
            } else {
                // Only locked tiles reach this branch. Nothing is cleared or saved, so the
                // previous check mark stays where it was.
                PayActivity.start(ThemeActivity.this);
            }
        }
    };

    /**
     * Tracks which list is on screen, day or night. onCreate seeds it from the stored night flag,
     * but afterwards only the menu toggle changes it, so it can differ from the night preference
     * that the click listener reads.
     */
    private boolean nightMode;

    /**
     * Setting resource id 0 removes the image from an ImageView, which wipes every check mark. The
     * list must include every tile that selectTheme can mark, or a stale mark would stay visible
     * next to the new one.
     */
    private void clearThemeIcons() {
        binding.icon32.setImageResource(0);
        binding.icon1.setImageResource(0);
        binding.icon12.setImageResource(0);
        binding.icon20.setImageResource(0);
        binding.icon21.setImageResource(0);
        binding.icon22.setImageResource(0);
        binding.icon23.setImageResource(0);
        binding.icon24.setImageResource(0);
        binding.icon25.setImageResource(0);
        binding.icon2.setImageResource(0);
        binding.icon3.setImageResource(0);
        binding.icon4.setImageResource(0);
        binding.icon5.setImageResource(0);
        binding.icon6.setImageResource(0);
        binding.icon7.setImageResource(0);
        binding.icon8.setImageResource(0);
        binding.icon9.setImageResource(0);
        binding.icon10.setImageResource(0);
        binding.icon11.setImageResource(0);
        binding.icon13.setImageResource(0);
        binding.icon14.setImageResource(0);
        binding.icon15.setImageResource(0);
        binding.icon16.setImageResource(0);
        binding.icon17.setImageResource(0);
        binding.icon18.setImageResource(0);
        binding.icon19.setImageResource(0);
        binding.icon39.setImageResource(0);
        binding.icon27.setImageResource(0);
        binding.icon34.setImageResource(0);
        binding.icon35.setImageResource(0);
        binding.icon49.setImageResource(0);
        binding.icon28.setImageResource(0);
        binding.icon31.setImageResource(0);
        binding.icon36.setImageResource(0);
        binding.icon37.setImageResource(0);
        binding.icon33.setImageResource(0);
        binding.icon38.setImageResource(0);
        binding.icon40.setImageResource(0);
        binding.icon26.setImageResource(0);
        binding.icon48.setImageResource(0);
        binding.icon47.setImageResource(0);
        binding.icon29.setImageResource(0);
        binding.icon44.setImageResource(0);
        binding.icon41.setImageResource(0);
        binding.icon42.setImageResource(0);
        binding.icon46.setImageResource(0);
        binding.icon43.setImageResource(0);
        binding.icon45.setImageResource(0);
        binding.icon30.setImageResource(0);



    }

    /**
     * Stores a theme key and ticks its tile. onCreate and the menu toggle also call it with the
     * value already stored, which rewrites the same value and only restores the mark.
     */
    private void selectTheme(String theme) {
        // Stays null for any string with no case below, so such a call changes neither the
        // preferences nor the marks. A null argument would throw from the String switch.
        ImageView icon = null;
        switch (theme) {
            case "color1":
                // Each case stores its own label verbatim, so the stored value always equals a
                // case label. commit() writes synchronously, so the value is on disk before the
                // caller's recreate() rebuilds the screen.
                prefs.edit().putString("theme", "color1").commit();
                icon = binding.icon30;
                break;
            case "cat":
                prefs.edit().putString("theme", "cat").commit();
                icon = binding.icon27;
                break;
            case "cat_sun":
                prefs.edit().putString("theme", "cat_sun").commit();
                icon = binding.icon28;
                break;
            case "dog":
                prefs.edit().putString("theme", "dog").commit();
                icon = binding.icon33;
                break;
            case "fox":
                prefs.edit().putString("theme", "fox").commit();
                icon = binding.icon36;
                break;
            case "draw":
                prefs.edit().putString("theme", "draw").commit();
                icon = binding.icon34;
                break;
            case "hand":
                prefs.edit().putString("theme", "hand").commit();
                icon = binding.icon39;
                break;
            case "hand_boy":
                prefs.edit().putString("theme", "hand_boy").commit();
                icon = binding.icon26;
                break;
            case "dandelion":
                prefs.edit().putString("theme", "dandelion").commit();
                icon = binding.icon31;
                break;
            case "flower":
                prefs.edit().putString("theme", "flower").commit();
                icon = binding.icon35;
                break;

            case "sea":
                prefs.edit().putString("theme", "sea").commit();
                icon = binding.icon19;
                break;
            case "boys":
                prefs.edit().putString("theme", "boys").commit();
                icon = binding.icon17;
                break;
            case "mountain":
                prefs.edit().putString("theme", "mountain").commit();
                icon = binding.icon15;
                break;
            case "street":
                prefs.edit().putString("theme", "street").commit();
                icon = binding.icon16;
                break;
            case "greentext":
                prefs.edit().putString("theme", "greentext").commit();
                icon = binding.icon14;
                break;
            case "default":
                prefs.edit().putString("theme", "default").commit();
                icon = binding.icon32;
                break;
            case "light_rat":
                prefs.edit().putString("theme", "light_rat").commit();
                icon = binding.icon48;
                break;
            case "light_rabbit":
                prefs.edit().putString("theme", "light_rabbit").commit();
                icon = binding.icon47;
                break;
            case "theme1":
                prefs.edit().putString("theme", "theme1").commit();
                icon = binding.icon1;
                break;
            case "theme2":
                prefs.edit().putString("theme", "theme2").commit();
                icon = binding.icon12;
                break;
            case "theme3":
                prefs.edit().putString("theme", "theme3").commit();
                icon = binding.icon20;
                break;
            case "theme4":
                prefs.edit().putString("theme", "theme4").commit();
                icon = binding.icon21;
                break;
            case "theme5":
                prefs.edit().putString("theme", "theme5").commit();
                icon = binding.icon22;
                break;
            case "theme6":
                prefs.edit().putString("theme", "theme6").commit();
                icon = binding.icon23;
                break;
            case "theme7":
                prefs.edit().putString("theme", "theme7").commit();
                icon = binding.icon24;
                break;
            case "theme8":
                prefs.edit().putString("theme", "theme8").commit();
                icon = binding.icon25;
                break;
            case "theme10":
                prefs.edit().putString("theme", "theme10").commit();
                icon = binding.icon2;
                break;
            case "theme11":
                prefs.edit().putString("theme", "theme11").commit();
                icon = binding.icon4;
                break;
            case "theme12":
                prefs.edit().putString("theme", "theme12").commit();
                icon = binding.icon5;
                break;
            case "theme13":
                prefs.edit().putString("theme", "theme13").commit();
                icon = binding.icon10;
                break;
            case "smile_girl":
                prefs.edit().putString("theme", "smile_girl").commit();
                icon = binding.icon49;
                break;
            case "light_cats":
                prefs.edit().putString("theme", "light_cats").commit();
                icon = binding.icon29;
                break;
            case "naoxin":
                prefs.edit().putString("theme", "naoxin").commit();
                icon = binding.icon40;
                break;
            case "guinea":
                prefs.edit().putString("theme", "guinea").commit();
                icon = binding.icon38;
                break;
            case "friday":
                prefs.edit().putString("theme", "friday").commit();
                icon = binding.icon37;
                break;
            case "bird":
                prefs.edit().putString("theme", "bird").commit();
                icon = binding.icon13;
                break;
            case "girl":
                prefs.edit().putString("theme", "girl").commit();
                icon = binding.icon18;
                break;
            case "nightDefault":
                // Night keys go to theme_night, so picking a night theme leaves the day choice
                // under theme untouched, and picking a day theme leaves theme_night untouched.
                prefs.edit().putString("theme_night", "nightDefault").commit();
                icon = binding.icon44;
                break;
            case "night1":
                prefs.edit().putString("theme_night", "night1").commit();
                icon = binding.icon41;
                break;
            case "night2":
                prefs.edit().putString("theme_night", "night2").commit();
                icon = binding.icon42;
                break;
            case "light1":
                prefs.edit().putString("theme", "light1").commit();
                icon = binding.icon3;
                break;
            case "light2":
                prefs.edit().putString("theme", "light2").commit();
                icon = binding.icon6;
                break;
            case "light3":
                prefs.edit().putString("theme", "light3").commit();
                icon = binding.icon7;
                break;
            case "light4":
                prefs.edit().putString("theme", "light4").commit();
                icon = binding.icon8;
                break;
            case "light5":
                prefs.edit().putString("theme", "light5").commit();
                icon = binding.icon9;
                break;
            case "light6":
                prefs.edit().putString("theme", "light6").commit();
                icon = binding.icon11;
                break;
            case "night_star":
                prefs.edit().putString("theme_night", "night_star").commit();
                icon = binding.icon46;
                break;
            case "night_car":
                prefs.edit().putString("theme_night", "night_car").commit();
                icon = binding.icon43;
                break;
            case "night_love":
                prefs.edit().putString("theme_night", "night_love").commit();
                icon = binding.icon45;
                break;
        }
        // An unknown key, for example a stored value that matches no case above, ends here with no
        // mark. The mark is the round_done drawable placed on the tile's own view.
        if (icon != null) {
            icon.setImageResource(R.drawable.round_done_black_24);
        }

    }

    /**
     * Launches the screen from any Context. The Intent carries no extras because onCreate reads
     * everything it needs from the preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ThemeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything touches binding, because the listener wiring, clearThemeIcons
        // and selectTheme all go through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Tints the back arrow. Night always uses color5; in day mode a theme key starting with
        // "light" uses color51 and any other key uses color5. Examples: night true gives color5,
        // night false with light4 gives color51, and night false with default gives color5.
        actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
                prefs.getBoolean("night", false) ? R.color.color5
                        : StringUtils.startsWith(prefs.getString("theme", "default"), "light") ? R.color.color51 : R.color.color5));

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        // Read once from the stored flag. Later, the menu toggle changes only this field and never
        // the preference.
        nightMode = prefs.getBoolean("night", false);
        // finish() only schedules the close, so the rest of onCreate still runs before the
        // activity goes away.
        if (prefs.getBoolean("ban", false)){
            finish();
        }

        // The same listener goes on the same 49 tiles that clearThemeIcons clears, in nearly the
        // same order.
        binding.icon32.setOnClickListener(clickListener);
        binding.icon1.setOnClickListener(clickListener);
        binding.icon12.setOnClickListener(clickListener);
        binding.icon20.setOnClickListener(clickListener);
        binding.icon21.setOnClickListener(clickListener);
        binding.icon22.setOnClickListener(clickListener);
        binding.icon23.setOnClickListener(clickListener);
        binding.icon24.setOnClickListener(clickListener);
        binding.icon25.setOnClickListener(clickListener);
        binding.icon2.setOnClickListener(clickListener);
        binding.icon3.setOnClickListener(clickListener);
        binding.icon4.setOnClickListener(clickListener);
        binding.icon5.setOnClickListener(clickListener);
        binding.icon6.setOnClickListener(clickListener);
        binding.icon7.setOnClickListener(clickListener);
        binding.icon8.setOnClickListener(clickListener);
        binding.icon9.setOnClickListener(clickListener);
        binding.icon10.setOnClickListener(clickListener);
        binding.icon11.setOnClickListener(clickListener);
        binding.icon13.setOnClickListener(clickListener);
        binding.icon14.setOnClickListener(clickListener);
        binding.icon15.setOnClickListener(clickListener);
        binding.icon16.setOnClickListener(clickListener);
        binding.icon17.setOnClickListener(clickListener);
        binding.icon18.setOnClickListener(clickListener);
        binding.icon19.setOnClickListener(clickListener);
        binding.icon27.setOnClickListener(clickListener);
        binding.icon34.setOnClickListener(clickListener);
        binding.icon35.setOnClickListener(clickListener);
        binding.icon39.setOnClickListener(clickListener);
        binding.icon49.setOnClickListener(clickListener);
        binding.icon28.setOnClickListener(clickListener);
        binding.icon31.setOnClickListener(clickListener);
        binding.icon36.setOnClickListener(clickListener);
        binding.icon37.setOnClickListener(clickListener);
        binding.icon33.setOnClickListener(clickListener);
        binding.icon38.setOnClickListener(clickListener);
        binding.icon40.setOnClickListener(clickListener);
        binding.icon26.setOnClickListener(clickListener);
        binding.icon48.setOnClickListener(clickListener);
        binding.icon47.setOnClickListener(clickListener);
        binding.icon29.setOnClickListener(clickListener);
        binding.icon44.setOnClickListener(clickListener);
        binding.icon41.setOnClickListener(clickListener);
        binding.icon42.setOnClickListener(clickListener);
        binding.icon46.setOnClickListener(clickListener);
        binding.icon43.setOnClickListener(clickListener);
        binding.icon45.setOnClickListener(clickListener);
        binding.icon30.setOnClickListener(clickListener);


        // Ticks the saved choice for the visible list only. Night shows linearLayout2 and ticks
        // theme_night; day shows linearLayout1 and ticks theme. The fallbacks nightDefault and
        // default both match case labels, so a fresh install still gets a ticked tile.
        clearThemeIcons();
        if (nightMode) {
            binding.linearLayout1.setVisibility(View.GONE);
            binding.linearLayout2.setVisibility(View.VISIBLE);
            selectTheme(prefs.getString("theme_night", "nightDefault"));
        } else {
            binding.linearLayout1.setVisibility(View.VISIBLE);
            binding.linearLayout2.setVisibility(View.GONE);
            selectTheme(prefs.getString("theme", "default"));
        }

        // Below API 21 the frameLayout is hidden. On every later version it keeps its layout
        // visibility.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            binding.frameLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu call, so the toggle's label follows the
        // current nightMode.
        getMenuInflater().inflate(R.menu.menu_theme, menu);
        MenuItem mode = menu.findItem(R.id.action_mode);
        // The label names the mode the toggle switches to: light_theme while the night tiles are
        // shown, dark_theme while the day tiles are shown.
        mode.setTitle(nightMode ? R.string.light_theme : R.string.dark_theme);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle changes only what is shown and ticked. It writes neither night nor any theme
        // key, so nothing is stored until a tile is tapped.
        if (item.getItemId() == R.id.action_mode) {
            // Clearing before the flip keeps marks from both lists from showing at the same time.
            clearThemeIcons();
            nightMode = !nightMode;

            // Ticks from the stored key of the list being revealed, using the same fallbacks as
            // onCreate.
            if (nightMode) {
                selectTheme(prefs.getString("theme_night", "nightDefault"));
                binding.linearLayout1.setVisibility(View.GONE);
                binding.linearLayout2.setVisibility(View.VISIBLE);
                binding.titleText.setText(R.string.dark_theme_desc);
            } else {
                selectTheme(prefs.getString("theme", "default"));
                binding.linearLayout1.setVisibility(View.VISIBLE);
                binding.linearLayout2.setVisibility(View.GONE);
                binding.titleText.setText(R.string.light_theme_desc);
            }
            // titleText is changed only here, so it takes its text and this visibility on the
            // first toggle.
            binding.titleText.setVisibility(View.VISIBLE);
            // Makes onCreateOptionsMenu run again so the label matches the flipped nightMode.
            invalidateOptionsMenu();

        } else if (item.getItemId() == R.id.action_font) {
            // Opens the font list. Both handled items still fall through to the superclass call
            // below.
            FontListActivity.start(this);
        }
        // Handled items still return the base class result rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like Back and closes this screen. Returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;

    }

}
