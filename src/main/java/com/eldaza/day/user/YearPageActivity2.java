/*
 * Hosts the yearly review fragment under a toolbar that has a share action. onCreate styles the
 * toolbar, pads it by the status bar height and then calls showYearFragment, which sets
 * yearFragment. The share menu item later calls shareYearImage on that field, so the fragment has
 * to be in place before the menu is used.
 */
package com.eldaza.day.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.R;

import app.databinding.ContainerToolbarBinding;

import app.util.AppUtils;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.ViewUtils;

import app.yearpage.YearPageFragment;

public class YearPageActivity2 extends BaseActivity {

    ContainerToolbarBinding binding;
    private YearPageFragment yearFragment;

    private void showYearFragment() {

        // Looking up the "year_page" tag first reuses a fragment that the manager restored after
        // recreation instead of creating a new one. The same tag is passed to replace, so the next
        // lookup finds it.
        yearFragment = (YearPageFragment) getSupportFragmentManager().findFragmentByTag("year_page");

        if (yearFragment == null) {
            yearFragment = YearPageFragment.newInstance();
        }
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, yearFragment, "year_page").commitAllowingStateLoss();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YearPageActivity2.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_year_page2, null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The back arrow is always tinted color51, while the share icon in the menu switches to
        // color43 at night.
        getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this,R.drawable.ic_action_arrow_back,R.color.color51));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // Leave room for the status bar above the toolbar
        int h = ViewUtils.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the toolbar content out from under the
        // transparent bars set next.
        binding.toolbar.setPadding(0, h, 0, 0);
        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentBars(getWindow());
        } else {
            ViewUtils.setTransparentBarsLight(getWindow());
        }

        binding.toolbarTitle.setTypeface(FontManager.getCurrentFont());
        binding.toolbarTitle.setText("年度回顾");
        showYearFragment();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_year, menu);
        boolean isNight = NightModeHelper.isNightMode();
        AppUtils.tintMenuIcon(this,menu.findItem(R.id.action_share), isNight ? R.color.color43 : R.color.color51);

        return true;
    }

    public void onYearChosen(String year) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // Only the share item is handled here; the call still falls through to super for the
            // return value.
            yearFragment.shareYearImage();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
