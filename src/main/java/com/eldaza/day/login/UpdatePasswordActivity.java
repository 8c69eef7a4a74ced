/*
 * Lets the user change a password by entering the old and the new one. updatePw checks the new
 * password's length, encrypts both passwords, and sends them through the remote service's
 * updateDiaryPublic call. Success shows a toast and closes the screen; failure shows the error and
 * enables the button again. forgetPassword switches to ResetPasswordActivity instead. Neither
 * method is attached to a view in onCreate.
 */
package com.eldaza.day.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import rx.Subscriber;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;

import org.apache.commons.lang3.StringUtils;
import com.eldaza.day.base.BaseActivity;
import app.crypto.Crypto;
import app.databinding.EmailLoginBinding;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.FontManager;

public class UpdatePasswordActivity extends BaseActivity {
    /**
     * Set in onCreate; updatePw reads both password fields and button1 through it.
     */
    private EmailLoginBinding binding;

    public static void launch(Context context) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the reset screen and finishes this one, so back from the reset screen does not return
     * here.
     */
    public void forgetPassword(View view){
        ResetPasswordActivity.launch(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_pw);
        setSupportActionBar(binding.toolbar);
        // Same tint rule as the reset screen, but read straight from the default shared
        // preferences.
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("night", false)
                || !StringUtils.startsWith(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("theme", "default"), "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
                    R.color.color5));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
                    R.color.color51));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.update_pw);

        binding.emailEdit2.setTypeface(FontManager.getDinTypeface());
        binding.emailEdit1.setTypeface(FontManager.getDinTypeface());
        binding.button2.setTypeface(FontManager.getSelectedFont());
        binding.button1.setTypeface(FontManager.getSelectedFont());
        binding.textView.setTypeface(FontManager.getSelectedFont());

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * emailEdit1 holds the new password and emailEdit2 the old one. Only the new one is checked:
     * empty gives a toast, fewer than six characters sets an error on the field. The old password
     * may be empty.
     */
    public void updatePw(View view) {

        if(binding.emailEdit1.getText().length() <= 0) {
            Toast.makeText(this, R.string.input_new_pw, Toast.LENGTH_SHORT).show();
            return;
        }
        if(binding.emailEdit1.getText().length() < 6) {
            binding.emailEdit1.setError(getString(R.string.input_pw_short));
            return;
        }
        // Blocks a second request until one of the callbacks dismisses the dialog.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        binding.button1.setEnabled(false);

        // Both passwords are read without trimming, so surrounding spaces are part of what gets
        // encrypted.
        final String oldPW = binding.emailEdit2.getText().toString();
        final String newPW = binding.emailEdit1.getText().toString();

        final UserService.US params = new UserService.US();
        try {
            params.pso = Crypto.encrypt("YOUR_ENCRYPTION_KEY", oldPW);
            params.psn = Crypto.encrypt("YOUR_ENCRYPTION_KEY", newPW);
        } catch (Exception e) {
        }

        App.getInstance().getRemoteService().updateDiaryPublic(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The success path checks isDestroyed() before touching the dialog and
                        // finishing; the error path checks it as well.
                        if (!isDestroyed()) {
                            progressDialog.dismiss();
                            binding.button1.setEnabled(true);
                            Toast.makeText(UpdatePasswordActivity.this, R.string.update_pw_success, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same isDestroyed guard as onNext, but the screen stays open so the
                        // user can correct the input and retry.
                        if (!isDestroyed()) {
                            progressDialog.dismiss();
                            binding.button1.setEnabled(true);
                            showMessage(ColorUtils2.getErrorMessage(e));
                        }
                    }
                });

    }
}
