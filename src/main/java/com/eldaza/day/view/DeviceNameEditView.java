/*
 * Wraps an input field for a device name with a counter text; tapping the counter text opens the
 * feedback screen prefilled with a prompt for the correct device name.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import com.eldaza.day.feedback.FeedbackActivity;

import app.databinding.EditorInputBinding;

public class DeviceNameEditView extends FrameLayout {

  private EditorInputBinding binding;

  public DeviceNameEditView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_edittext_device, this, true);
    binding.counterText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        FeedbackActivity.startWithContent(getContext(), "正确的设备名是: ");
      }
    });
  }


  public String getContent() {
    // Returns the text with leading and trailing whitespace removed, so input made only of spaces
    // gives an empty string.
    return binding.input.getText().toString().trim();
  }

  public void setText(CharSequence text) {
    binding.input.setText(text);
    // Moves the cursor to the end of the new text.
    binding.input.setSelection(binding.input.getText().toString().length());
  }

  public EditText getEditText() {
    return binding.input;
  }

}
