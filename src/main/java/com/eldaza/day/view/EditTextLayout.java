/*
 * Wraps one text input inflated from a data-binding layout, exposing its trimmed content, the raw
 * EditText, and a setter that moves the cursor.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import app.databinding.TextInputBinding;

public class EditTextLayout extends LinearLayout {

    private TextInputBinding binding;

    public EditTextLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Attaching to this layout immediately means binding is ready before any other method
        // runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_edittext, this, true);
    }

    public String getContent() {
        return binding.etInput.getText().toString().trim();
    }

    public EditText getEditText() {
        return binding.etInput;
    }

    public void setText(CharSequence text) {
        binding.etInput.setText(text);
        // Moves the cursor after the last character, so text must be non-null.
        binding.etInput.setSelection(text.length());
    }
}
