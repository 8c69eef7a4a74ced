/*
 * Search screen that inflates its layout through data binding and installs the bound toolbar as
 * the action bar, with a back-arrow up indicator and an empty title; it holds no other state.
 */
package com.eldaza.day.search;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import com.eldaza.day.base.BaseActivity;

import app.databinding.SearchToolbarBase;

public class SearchActivity extends BaseActivity {

    private SearchToolbarBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
    }
}
