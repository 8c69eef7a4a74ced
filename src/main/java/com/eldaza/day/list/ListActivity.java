/*
 * Screen that shows one category's diaries. start puts the name in the CATEGORY extra; onCreate
 * reads it back, uses it for the toolbar title and places a CategoryListFragment built for it in
 * the container.
 */
package com.eldaza.day.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import app.databinding.AppBarFrameBinding;
import app.diary.list.CategoryListFragment;
import app.util.AppUtils;

/**
 * Lists the diaries of one category in a CategoryListFragment, with the category as the toolbar
 * title. Opened from the rows of CategoryActivity.
 */
public class ListActivity extends BaseActivity {

    /**
     * Read by the list holders, which page through fragment.diaries.
     */
    public CategoryListFragment fragment;

    private AppBarFrameBinding binding;

    public static void start(Context context, String category) {
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra("CATEGORY", category);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list);

        // A missing extra becomes "", and that empty name is what the fragment receives.
        String category = StringUtils.defaultString(getIntent().getStringExtra("CATEGORY"));

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Night mode, or any theme whose name does not start with "light", gets the color5 arrow;
        // only light themes by day get color51.
        if (prefs.getBoolean("night", false)
                || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        // defaultIfEmpty shows default_name when the category is missing or empty, while the
        // fragment still works with the empty string.
        actionBar.setTitle(StringUtils.defaultIfEmpty(category, getString(R.string.default_name)));

        // A recreated activity finds its fragment under the class-name tag.
        fragment = (CategoryListFragment) ObjectUtils.defaultIfNull(
                getSupportFragmentManager().findFragmentByTag(CategoryListFragment.class.getName()),
                CategoryListFragment.newInstance(category));
        // replace with the same class-name tag keeps exactly one list fragment in the container,
        // and on recreation the fragment found by that tag is put back instead of a fresh one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, CategoryListFragment.class.getName())
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
