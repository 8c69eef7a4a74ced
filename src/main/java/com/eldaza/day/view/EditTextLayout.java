package com.eldaza.day.view;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldaza.day.R;
import com.eldaza.day.databinding.EditTextViewBinding;

public class EditTextLayout extends LinearLayout {

    private EditTextViewBinding binding;

    public EditTextLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_edittext, this, true);
    }

    /**
     * Surrounding whitespace is trimmed, so blank input yields an empty string.
     */
    public String getContent() {
        return binding.etContent.getText().toString().trim();
    }

    public EditText getEditText() {
        return binding.etContent;
    }

    /**
     * Puts the cursor at the end. text must not be null, since its length is read.
     */
    public void setText(CharSequence text) {
        binding.etContent.setText(text);
        binding.etContent.setSelection(text.length());
    }
}
