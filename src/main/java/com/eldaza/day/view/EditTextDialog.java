package com.eldaza.day.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.EditTextBinding;

/**
 * Alert dialog whose content is inflated from dialog_edit when the dialog is created.
 */
public class EditTextDialog extends AlertDialog {

    private EditTextBinding binding;

    public EditTextDialog(Context context){
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated without a parent. The root view is handed to setView before super.onCreate
        // installs the alert layout, which is when the view is placed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_edit, null, false);
        setView(binding.getRoot());
        super.onCreate(savedInstanceState);
    }

}
