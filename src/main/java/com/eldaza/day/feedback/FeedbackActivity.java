/*
 * Screen where the user writes a message, plus an optional contact, and sends it through the app's
 * remote service. Every start method funnels into startWithContentAndExtra, which puts the CONTENT
 * and REMOVE extras that onCreate reads back. The text prefills the description, and REMOVE is
 * kept in a field until send builds the Feedback. Sending disables the button until the request
 * ends: an error re-enables it and shows a message, while a success shows a toast, closes the
 * screen and, for a removal, also sets the "idu" preference.
 */
package com.eldaza.day.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.data.remote.Feedback;

import org.apache.commons.lang3.StringUtils;

import app.databinding.EditFormBinding;
import app.util.AppUtils;
import app.util.ColorUtils2;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends a message to the app's server. Opened with a prefilled text (e.g. the device name, a new
 * mobile number) or as an account-deletion request, which asks the server to delete the signed-in
 * account.
 */
public class FeedbackActivity extends BaseActivity {

    private EditFormBinding binding;
    /**
     * Read once from the REMOVE extra in onCreate and copied into every Feedback this screen
     * sends.
     */
    private boolean remove;

    public static void start(Context context) {
        startWithContentAndExtra(context, null, false);
    }

    /**
     * Settings, the fix screen and the pay screen's contact button.
     */
    public static void start2(Context context) {
        start(context);
    }

    public static void startWithContent(Context context, String content) {
        startWithContentAndExtra(context, content, false);
    }

    /**
     * Passing false makes this the same as start, with no prefilled text.
     */
    public static void startForDelete(Context context, boolean remove) {
        startWithContentAndExtra(context, null, remove);
    }

    /**
     * content may be null; onCreate turns a null into an empty string before using it.
     */
    public static void startWithContentAndExtra(Context context, String content, boolean remove) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("CONTENT", content);
        intent.putExtra("REMOVE", remove);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Only a day-mode theme whose name starts with "light" gets the color51 arrow; night mode
        // or any other theme gets color5. startsWith also accepts a null theme.
        if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        } else {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_feedback);

        remove = getIntent().getBooleanExtra("REMOVE", false);
        // defaultString turns a missing extra into "", so length() below cannot throw, and
        // setSelection puts the cursor after the prefilled text.
        String content = StringUtils.defaultString(getIntent().getStringExtra("CONTENT"));
        binding.etDescription.setText(content);
        binding.etDescription.setSelection(content.length());
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // Only the description is required; the trimmed etTitle value goes into the email field
        // even when it is empty.
        String content = binding.etDescription.getText().toString().trim();
        if (content.isEmpty()) {
            binding.etDescription.setError(getString(R.string.feedback_empty));
            return;
        }
        Feedback feedback = new Feedback();
        feedback.setContent(content);
        feedback.setEmail(binding.etTitle.getText().toString().trim());
        feedback.setRemove(remove);
        // Disabled before the request, so further taps cannot send again while it is running.
        binding.btnOk.setEnabled(false);
        // Callbacks are delivered on the main thread, which the view updates and the toast inside
        // them need.
        App.getInstance().getRemoteService().submitFeedback(feedback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The request can end after the screen is gone, so this check keeps the
                        // callback from touching the views of a destroyed activity.
                        if (!isDestroyed()) {
                            binding.btnOk.setEnabled(true);
                            showMessage(ColorUtils2.getErrorMessage(e));
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The account screen refuses a second deletion while "idu" is set.
                        if (remove) {
                            prefs.edit().putBoolean("idu", true).apply();
                        }
                        // The application context is used because finish() follows at once and
                        // this activity goes away.
                        Toast.makeText(App.getInstance(), R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
