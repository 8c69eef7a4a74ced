/*
 * Wraps a single text input, inflated from view_edittext, and exposes the field and its trimmed
 * text.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.TextInputBinding;

public class EditTextView extends LinearLayout {

    private TextInputBinding binding;

    public EditTextView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_edittext, this, true);
    }

    /**
     * Leading and trailing whitespace is removed, so input made only of spaces gives an empty
     * string.
     */
    public String getContent() {
        return binding.etInput.getText().toString().trim();
    }

    public EditText getEditText() {
        return binding.etInput;
    }

    /**
     * Moves the cursor to the end of the new text, so typing continues after it.
     */
    public void setText(CharSequence text) {
        binding.etInput.setText(text);
        binding.etInput.setSelection(binding.etInput.getText().toString().length());
    }
}
