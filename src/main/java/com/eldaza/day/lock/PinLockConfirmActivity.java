/*
 * Shows the PIN unlock screen. PinLockView reports each complete entry, which is compared with the
 * plain string stored under "pin_lock". A match finishes the screen, opening MainActivity first
 * when TO_MAIN is set; a mismatch shakes the title and clears the entry. The forgot button offers
 * re-login: once confirmed, diaries are exported on an IO thread, then logout() clears account and
 * sync preferences, stops sync and wipes local tables before leaving. Back only moves the task to
 * the background, so it never dismisses the lock.
 */
package com.eldaza.day.lock;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.backup.DiaryBackup;
import app.databinding.PinLockBinding4;
import app.sync.SyncStrategy;
import app.theme.ThemeHelper;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.ViewUtils;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import com.eldaza.day.App;
import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.feedback.FeedbackActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.andrognito.pinlockview.PinLockListener;

import com.eldaza.day.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

import com.eldaza.day.event.LogoutSuccessEvent;

public class PinLockConfirmActivity extends BaseActivity {

    private PinLockBinding4 binding;
    private boolean toMain;

    public static void start(Context context, boolean toMain) {
        Intent intent = new Intent(context, PinLockConfirmActivity.class);
        intent.putExtra("TO_MAIN", toMain);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.hold);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.alpha_out);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (StringUtils.startsWith(ThemeHelper.getCurrentTheme(this), "light")) {
            ViewUtils.setTransparentBarsLight(getWindow());
        } else {
            ViewUtils.setTransparentBars(getWindow());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_lock_confirm);
        toMain = getIntent().getBooleanExtra("TO_MAIN", false);
        // The clear button is relabelled as forgot-password and forced visible, because it is the
        // only way out besides a correct PIN.
        binding.clearButton.setText(R.string.forget_pw);
        binding.clearButton.setTypeface(FontManager.getSelectedFont());
        binding.titleText.setTypeface(FontManager.getSelectedFont());
        binding.clearButton.setVisibility(View.VISIBLE);
        // Attaching the indicator dots makes them fill as digits are typed.
        binding.pinLockView.attachIndicatorDots(binding.indicatorDots);
        binding.pinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                // A straight string comparison, so the PIN is held in preferences as entered.
                if (TextUtils.equals(pin, prefs.getString("pin_lock", ""))) {
                    binding.titleText.setText(R.string.unlock_success);
                    returnToMain();
                } else {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(binding.titleText, "translationX",
                            0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(1000);
                    anim.start();
                    // The entry is reset so the next attempt starts from an empty PIN.
                    binding.pinLockView.resetPinLockView();
                    binding.titleText.setText(R.string.pw_error_try);
                }
            }

            @Override
            public void onPinChange(int length, String intermediatePin) {

            }

            @Override
            public void onEmpty() {

            }
        });
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is read at click time; its user id is needed by the per-user exports
                // below.
                final AU account  = AppUtils.parseAuInfo();
                final ProgressDialog progressDialog = new ProgressDialog(PinLockConfirmActivity.this);
                progressDialog.setMessage(getString(R.string.logout));
                progressDialog.setCancelable(false);
                new MaterialAlertDialogBuilder(PinLockConfirmActivity.this).setTitle(R.string.tip)
                        .setMessage("您若忘记解锁密码，您可选择重新登录进入应用")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Emits a single TRUE after the backups finish. The work runs on
                                // the IO scheduler and the result is observed on the main thread.
                                Observable.create(new Action1<Emitter<Boolean>>() {
                                    @Override
                                    public void call(Emitter<Boolean> booleanEmitter) {
                                        DiaryBackup diaryBackup = new DiaryBackup(
                                                PinLockConfirmActivity.this,
                                                App.getInstance().getGson(),
                                                App.getInstance().getDatabase());
                                        // A simple export always runs. Then two per-user exports
                                        // of types 2 and 4 run when isPaidSpecialType is true and
                                        // both "jg_auth" and "c_auth" are empty; otherwise one
                                        // sync-type export runs.
                                        diaryBackup.exportZipSimple();
                                        String jgToken = prefs.getString("jg_auth", "");
                                        String cToken = prefs.getString("c_auth", "");
                                        if (AppUtils.isPaidSpecialType() &&
                                                StringUtils.isEmpty(jgToken) &&
                                                StringUtils.isEmpty(cToken)) {
                                            diaryBackup.exportZipForUser(account.getUserId(), 2);
                                            diaryBackup.exportZipForUser(account.getUserId(), 4);
                                        } else {
                                            diaryBackup.exportZipWithSyncType(account.getUserId());
                                        }
                                        booleanEmitter.onNext(Boolean.TRUE);
                                        booleanEmitter.onCompleted();
                                    }
                                }, Emitter.BackpressureMode.DROP)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Boolean>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // Both error and success dismiss the dialog and log
                                                // out, so a failed backup never blocks re-login. An
                                                // exception thrown inside the exports lands here.
                                                progressDialog.dismiss();
                                                logout();
                                            }

                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                progressDialog.dismiss();
                                                logout();
                                            }
                                        });
                            }
                        }).show();
            }
        });
        if (!prefs.getBoolean("night", false) && (StringUtils.equals(prefs.getString("theme", "default"), "light1") ||
                StringUtils.equals(prefs.getString("theme", "default"), "theme11"))) {
            binding.logoImage.setVisibility(View.VISIBLE);
        }
    }

    private void returnToMain() {
        if (toMain) {
            MainActivity.launch(this);
        }
        finish();
    }

    /**
     * Removes all account, sync and storage keys in one editor with a single apply. It then stops
     * sync, deletes local data, announces the logout and leaves through returnToMain.
     */
    private void logout() {
        prefs.edit()
                .remove("sync_time")
                .remove("userId")
                .remove("orderId")
                .remove("isPayed")
                .remove("pT")
                .remove("isEdu")
                .remove("nick")
                .remove("desc")
                .remove("jg_auth")
                .remove("jg_p")
                .remove("jg_account")
                .remove("box_account")
                .remove("box_p")
                .remove("box_auth")
                .remove("c_auth")
                .remove("c_account")
                .remove("sync_remote")
                .remove("sync_type")
                .remove("category")
                .remove("bindWX")
                .remove("bind_wx")
                .remove("remote_storage")
                .remove("local_storage")
                .remove("sync_time")
                .remove("first_time")
                .remove("sync_check_time")
                .remove("idu")
                .remove("ssi")
                .remove("se")
                .remove("stype")
                .remove("ip")
                .remove("o")
                .remove("st")
                .remove("cui")
                .remove("s_t")
                .remove("n")
                .remove("au")
                .remove("l_s")
                .remove("s")
                .apply();
        SyncStrategy.create().onStop();

        final LocalRepository repository = App.getInstance().getDatabase();
        // zip waits for one item from each of the three deletions; the combiner returns null
        // because only their completion matters.
        Observable.zip(repository.deleteAllDiariesAsync(), repository.deleteAllHistoryAsync()
                , repository.deleteAllCategoriesAsync(), new Func3<Void, Void, Void, Void>() {
                    @Override
                    public Void call(Void first, Void second, Void third) {
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tags and records are deleted without waiting for the result, so returnToMain can
                // run before they finish.
                repository.deleteAllTagsAsync().subscribe();
                repository.deleteAllRecordsAsync().subscribe();
                AppUtils.clearProviderUser();
                AppLog.info("PinLockConfirmActivity", "pin l out success");
                // Uses the application context so the toast stays valid after this activity
                // finishes.
                Toast.makeText(App.getInstance(), R.string.logout_success, Toast.LENGTH_SHORT).show();
                // Lets other EventBus subscribers react to the logout.
                EventBus.getDefault().post(new LogoutSuccessEvent());
                returnToMain();
            }
        });
    }

    /**
     * Takes a View so it can serve as a layout click handler; it opens the feedback screen.
     */
    public void cancel(View view) {
        FeedbackActivity.start(this);
    }

    public void go(View view) {

    }
}
