/*
 * Hosts a GalleryFragment and relays toolbar and button actions to it. onCreate builds the
 * data-bound layout and styles the up arrow and status bar by the "night" preference. It then
 * places the fragment in the container under its class name. The delete button asks for
 * confirmation before calling the fragment's deleteSelectedImages, while the menu opens the
 * calendar or the fragment's category filter.
 */
package com.eldaza.day.gallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import com.eldaza.day.calendar.CalendarActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.databinding.GalleryBinding;
import app.gallery.GalleryFragment;
import app.util.AppUtils;
import app.util.ViewUtils;

import org.apache.commons.lang3.ObjectUtils;

import com.eldaza.day.base.BaseActivity;

public class GalleryActivity extends BaseActivity {

    private GalleryBinding binding;
    public GalleryFragment fragment;

    /**
     * count only fills the message text; the positive button deletes whatever the fragment's
     * selection holds when it is tapped.
     */
    private void showDeleteDialog(int count) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage(getString(R.string.delete_image_desc, count))
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.deleteSelectedImages();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        context.startActivity(intent);
    }

    public void clickAll(View view) {
    }

    public void clickDelete(View v) {
        showDeleteDialog(fragment.selectedImages.size());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated without a parent and then becomes the content view; setActivity
        // lets the layout's bindings call methods on this activity.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_gallery, null,false);
        binding.setActivity(this);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // finish() only marks the activity to close; the setup below still runs in this call.
        if(prefs.getBoolean("ban", false)){
            finish();
        }
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // In light mode the arrow is tinted color51, in night mode color5. The status bar below is
        // switched on the same preference.
        if(!prefs.getBoolean("night", false)){
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }else{
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        if(prefs.getBoolean("night", false)){
            ViewUtils.setTransparentStatusBar(getWindow());
        }else{
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }
        // Java evaluates both arguments to firstNonNull, so a new GalleryFragment is built even
        // when an existing one is found, and that new instance is then discarded.
        if (this.fragment == null) {
            // Reuse the fragment already held by the fragment manager, if any
            this.fragment = (GalleryFragment) ObjectUtils.firstNonNull(getSupportFragmentManager().findFragmentByTag(GalleryFragment.class.getName()),
                    GalleryFragment.newInstance());
        }
        // Using the same tag as the lookup above lets a recreated activity find this fragment
        // again.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                .replace(R.id.container, fragment, GalleryFragment.class.getName()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_calendar:
                openCalendar();
                break;
            case R.id.action_filter:
                fragment.showCategoryFilter();
                break;
        }

        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onDateSelected(int time) {
    }

    public void openCalendar() {
        CalendarActivity.launch(this);
    }
}
