/*
 * Launcher screen that shows the app icon, hands off to exactly one next screen and closes itself.
 * The branch order matters: the privacy check wins over a pending data upgrade, and the upgrade
 * wins over the lock or main screen.
 */
package com.eldaza.day.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.FixActivity;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.setting.PrivacyActivity;
import com.eldaza.day.upgrade.DbUpgradeActivity;

import app.databinding.ImageBinding;

/**
 * The launcher (target of the SplashActivity11 and SplashActivity2..8 aliases). Until the privacy
 * notice is accepted ("show_p_dialog") it opens PrivacyActivity; while "data_upgrade" is set it
 * opens DbUpgradeActivity; otherwise the lock screen that is set, or the main screen.
 */
public class SplashActivity extends BaseActivity {

    private ImageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.imageView.setImageResource(R.mipmap.ic_launcher_real);
        if (!prefs.getBoolean("show_p_dialog", false)) {
            PrivacyActivity.start(this);
        } else if (prefs.getBoolean("data_upgrade", false)) {
            startActivity(new Intent(this, DbUpgradeActivity.class));
        } else {
            FixActivity.startLockOrMain(this);
        }
        // finish() runs on every branch, so Back from the next screen never returns here.
        finish();
    }
}
