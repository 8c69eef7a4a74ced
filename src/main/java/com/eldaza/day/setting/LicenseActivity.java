/*
 * Shows the license screen from the activity_license layout; the static start helper launches it
 * from any Context.
 */
package com.eldaza.day.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;

public class LicenseActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LicenseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
    }
}
