package com.eldaza.day.analyse;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.databinding.ActivityAnalyseBinding;

public class AnalyseActivity extends BaseActivity {
    private ActivityAnalyseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be created before the toolbar is read, since binding.toolbar exists
        // only after setContentView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_analyse);

        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run.
        ActionBar actionBar = getSupportActionBar();
        actionBar.b(R.drawable.ic_action_arrow_back);
        actionBar.a(true);
        actionBar.a("日记");
    }
}
