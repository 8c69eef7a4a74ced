/*
 * Shows a CategoryListFragment for one address and year, both passed as extras by launch, with the
 * address as the toolbar title. The fragment is looked up by tag before a new one is built, and it
 * is put into the container on every onCreate.
 */
package com.eldaza.day.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.eldaza.day.R;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import com.eldaza.day.base.BaseActivity;
import app.databinding.AppBarFrameBaseBinding;
import app.diary.list.CategoryListFragment;
import app.util.AppUtils;

public class AddressListActivity extends BaseActivity {

    private AppBarFrameBaseBinding binding;

    /**
     * The extra keys "ADDRESS" and "YEAR" must match the ones onCreate reads.
     */
    public static void launch(Context context, String address, int year) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("YEAR", year);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_list);

        String address = getIntent().getStringExtra("ADDRESS");
        // A missing year extra becomes 0, and a missing address leaves the title and fragment
        // argument null.
        int year = getIntent().getIntExtra("YEAR", 0);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        // prefs is refilled from the default shared preferences before the theme check reads it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if(prefs.getBoolean("night", false)
                || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(address);

        // Reuse a fragment already attached under this tag, else create a new one
        if (addressFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            addressFragment = (CategoryListFragment) ObjectUtils.defaultIfNull(fm.findFragmentByTag(CategoryListFragment.class.getName()),
                    CategoryListFragment.newInstanceForAddress(address, year));
        }
        // The class-name tag is the same key findFragmentByTag uses above, so a fragment restored
        // after recreation is found again instead of being built twice.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, addressFragment, CategoryListFragment.class.getName())
                .commit();
    }

    /**
     * Starts null for each new activity instance; onCreate fills it before the transaction uses
     * it.
     */
    public CategoryListFragment addressFragment;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
