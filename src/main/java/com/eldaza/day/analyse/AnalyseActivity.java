/*
 * Sets up the analyse screen. onCreate inflates activity_analyse through data binding, makes the
 * binding's toolbar the support action bar, and gives it a back-arrow home indicator and a fixed
 * title.
 */
package com.eldaza.day.analyse;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import app.databinding.AppBarToolbarBase;

public class AnalyseActivity extends BaseActivity {
    private AppBarToolbarBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_analyse);

        // The toolbar has to be installed first, so that getSupportActionBar returns this
        // toolbar's action bar.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("日记");
    }
}
