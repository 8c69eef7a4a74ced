/*
 * Lets the user pick one of three sync targets, shown as the rb1, rb2 and rb3 radio buttons, enter
 * credentials for the two account-based ones, and start a pull into the local database. onCreate
 * reads the launch extras and the stored sync_type to preselect and possibly hide choices.
 * updateMoveButtonText and updateRemoteDesc then relabel the screen on every selection change.
 * clickMove checks the sync_auto switch, payment state and inputs, stores credentials in prefs and
 * calls startSync, which locks the choices and dispatches DiarySync or WebDavSync. Outcomes arrive
 * as EventBus events, which restore the controls and, on success, record the chosen target as
 * sync_type.
 */
package com.eldaza.day.sync;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import app.databinding.LoginBinding7;
import app.sync.DiarySync;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.ViewUtils;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.pay.PayActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.apache.commons.lang3.StringUtils;

import com.meituan.android.walle.WalleChannelReader;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.crypto.Crypto;

import java.util.List;

import com.eldaza.day.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eldaza.day.event.SyncErrorEvent;
import com.eldaza.day.event.SyncStartEvent;
import com.eldaza.day.event.SyncSuccessEvent;

import okhttp3.Credentials;

public class SyncActivity extends BaseActivity {


    /**
     * Taken from the LOGIN extra. It switches every button and status label between the login
     * wording and the move wording, and on a successful sync it makes the screen close itself.
     */
    private boolean loggedIn;
    /**
     * INDEX extra, -1 when absent. A value of 0, 1 or 2 leaves only rb1, rb2 or rb3 visible and
     * checked. A value of -1, together with an unknown sync_type and no LOGIN flag, closes the
     * screen at once.
     */
    private int index;
    /**
     * CHANGE_PW extra. It locks the account field and makes startSync dispatch the pull directly
     * instead of going through the Rx chain.
     */
    private boolean changePw;
    private LoginBinding7 binding;
    /**
     * Read only when the password field holds sixteen asterisks; in that case its value replaces
     * the typed text before encryption.
     */
    private String cachedPassword;

    /**
     * Always sets LOGIN to true, so screens opened here use the login wording and finish after a
     * successful sync. index chooses which single target stays visible.
     */
    public static void launch(Context context, int index, boolean changePw) {
        Intent intent = new Intent(context, SyncActivity.class);
        intent.putExtra("INDEX", index);
        intent.putExtra("LOGIN", true);
        intent.putExtra("CHANGE_PW", changePw);
        context.startActivity(intent);
    }


    /**
     * Chooses the label from two inputs: the stored sync_type, which is the target in use (read
     * with default 1), and the checked radio button. Picking the target already in use either
     * disables the button (rb1 under type 1) or, for the account targets, shows the current label
     * only when the matching auth pref is non-empty, and a login prompt otherwise. Every other
     * pair gets a login or move label depending on loggedIn.
     */
    private void updateMoveButtonText() {
        int currentSyncType = prefs.getInt("sync_type", 1);
        switch (currentSyncType) {
            // Covers type 1 and any unlisted value. For example, the default of 1 used when no
            // sync_type is stored lands here.
            default:
                switch (binding.rgSync.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        binding.btnMove.setText(R.string.current_diary);
                        binding.btnMove.setEnabled(false);
                        // Returns before the trailing setEnabled(true), so this is the only branch
                        // that disables the button.
                        return;
                    case R.id.rb2:
                        if (loggedIn) {
                            binding.btnMove.setText(R.string.login_jgy);
                        } else {
                            binding.btnMove.setText(R.string.move_jgy);
                        }
                        break;
                    case R.id.rb3:
                        if (loggedIn) {
                            binding.btnMove.setText(R.string.login_box);
                        } else {
                            binding.btnMove.setText(R.string.move_box);
                        }
                        break;
                    // No button checked (id -1): returns without touching the label or the enabled
                    // state.
                    default:
                        return;
                }
                break;
            case 2:
                switch (binding.rgSync.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        if (loggedIn) {
                            binding.btnMove.setText(R.string.login_diary);
                        } else {
                            binding.btnMove.setText(R.string.move_diary);
                        }
                        break;
                    case R.id.rb2:
                        // rb2 is the target already in use here. A stored jg_auth means
                        // credentials exist, so the current label is shown instead of a login
                        // prompt.
                        if (StringUtils.isEmpty(prefs.getString("jg_auth", ""))) {
                            binding.btnMove.setText(R.string.login_jgy);
                        } else {
                            binding.btnMove.setText(R.string.current_jgy);
                        }
                        break;
                    case R.id.rb3:
                        if (loggedIn) {
                            binding.btnMove.setText(R.string.login_box);
                        } else {
                            binding.btnMove.setText(R.string.move_box);
                        }
                        break;
                    default:
                        return;
                }
                break;
            case 3:
                switch (binding.rgSync.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        if (loggedIn) {
                            binding.btnMove.setText(R.string.login_diary);
                        } else {
                            binding.btnMove.setText(R.string.move_diary);
                        }
                        break;
                    case R.id.rb2:
                        if (loggedIn) {
                            binding.btnMove.setText(R.string.login_jgy);
                        } else {
                            binding.btnMove.setText(R.string.move_jgy);
                        }
                        break;
                    case R.id.rb3:
                        // Mirror of the type 2 case: box_auth decides between the current label
                        // and the login prompt.
                        if (StringUtils.isEmpty(prefs.getString("box_auth", ""))) {
                            binding.btnMove.setText(R.string.login_box);
                        } else {
                            binding.btnMove.setText(R.string.current_box);
                        }
                        break;
                    default:
                        return;
                }
                break;
        }

        // Reached only after a label was set for a checked button, so every labelled choice except
        // rb1 under type 1 ends up clickable.
        binding.btnMove.setEnabled(true);
    }

    /**
     * Switches the description and, for rb2 and rb3, refills the account field from that target's
     * saved account and sets the field hints. rb1 leaves the input fields untouched, because the
     * checked-change listener hides its input row.
     */
    private void updateRemoteDesc() {
        switch (binding.rgSync.getCheckedRadioButtonId()) {
            case R.id.rb1:
                binding.tvRemoteDesc.setText(R.string.remote_diary_desc);
                break;
            case R.id.rb2:
                binding.etAccount.setText(prefs.getString("jg_account", ""));
                binding.etAccount.setHint(R.string.account_jgy);
                binding.etPassword.setHint(R.string.pw_jgy);
                binding.tvRemoteDesc.setText(R.string.remote_jgy_desc);
                break;
            case R.id.rb3:
                binding.etAccount.setText(prefs.getString("box_account", ""));
                binding.tvRemoteDesc.setText(R.string.remote_box_desc);
                binding.etAccount.setHint(R.string.account_box);
                binding.etPassword.setHint(R.string.pw_box);
                break;
        }
    }

    /**
     * Handler for the move button. Sync must be enabled in prefs (sync_auto, default true). rb1
     * needs isPaidNormal while rb2 and rb3 need isPaidFlag, and failing either check opens
     * PayActivity instead. For the account targets, the trimmed account and password are checked
     * in that order, with one toast per missing value, and the credentials are written to prefs
     * before the sync starts. Outside login mode, a confirmation dialog stands between the click
     * and startSync.
     */
    private void clickMove(View v) {
        if (!prefs.getBoolean("sync_auto", true)) {
            AppLog.info("SyncActivity", "sync disable");
            Toast.makeText(this, "云同步已关闭，请先到设置中开启", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (binding.rgSync.getCheckedRadioButtonId()) {
            case R.id.rb1:
                // In login mode the rb1 target passes the payment check and starts immediately.
                // Otherwise the same check runs only after the user confirms the move dialog.
                if (loggedIn) {
                    if (AppUtils.isPaidNormal()) {
                        startSync();
                    } else {
                        PayActivity.start(this);
                    }
                } else {
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.move_diary_desc)
                            .setPositiveButton(R.string.start_move, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (AppUtils.isPaidNormal()) {
                                        startSync();
                                    } else {
                                        PayActivity.start(SyncActivity.this);
                                    }
                                }
                            }).setNegativeButton(R.string.cancel, null).show();
                }

                break;
            case R.id.rb2:
                if (!AppUtils.isPaidFlag()) {
                    PayActivity.start(this);
                    return;
                }
                String account = binding.etAccount.getText().toString().trim();
                if (StringUtils.isEmpty(account)) {
                    Toast.makeText(this, R.string.input_jgy_account, Toast.LENGTH_SHORT).show();
                } else {
                    String p = binding.etPassword.getText().toString().trim();
                    if (StringUtils.isEmpty(p)) {
                        Toast.makeText(this, R.string.input_pw_jgy, Toast.LENGTH_SHORT).show();
                    } else {
                        // Only this target enforces a length. A password that is not exactly 16
                        // characters after trimming, for example a 12-character one, shows the
                        // app-password dialog and stores nothing.
                        if (p.length() != 16) {
                            showAppPasswordTip();
                            return;
                        }

                        // a masked field stands for the cached password
                        if (p.equals("****************") && cachedPassword != null) {
                            p = cachedPassword;
                        }

                        // Stays empty if encryption throws IllegalStateException. In that case
                        // jg_p is stored as an empty string, while jg_auth is still built from the
                        // plain password.
                        String psEncry = "";
                        try {
                            psEncry = Crypto.encrypt("jgypw", p);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        // apply() updates the in-memory prefs at once, so later reads in this
                        // process, such as updateMoveButtonText checking jg_auth, see the new
                        // values without waiting for the disk write. Credentials.basic builds an
                        // HTTP Basic authorization value from the account and the plain password.
                        prefs.edit().putString("jg_account", account)
                                .putString("jg_p", psEncry)
                                .putString("jg_auth", Credentials.basic(account, p))
                                .apply();
                        AppLog.info("SyncActivity", "account: " + account);
                        if (loggedIn) {
                            startSync();
                        } else {
                            new MaterialAlertDialogBuilder(this)
                                    .setTitle(R.string.tip)
                                    .setMessage(R.string.move_jgy_desc)
                                    .setPositiveButton(R.string.start_move, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startSync();
                                        }
                                    }).setNegativeButton(R.string.cancel, null).show();
                        }
                    }
                }
                break;
            // Same flow as rb2, but under the box_ keys and without the 16-character length check.
            // The encryption still uses the jgypw key name.
            case R.id.rb3:
                if (!AppUtils.isPaidFlag()) {
                    PayActivity.start(this);
                    return;
                }
                String b3Account = binding.etAccount.getText().toString().trim();
                if (StringUtils.isEmpty(b3Account)) {
                    Toast.makeText(this, R.string.input_box, Toast.LENGTH_SHORT).show();
                } else {
                    String p = binding.etPassword.getText().toString().trim();
                    if (StringUtils.isEmpty(p)) {
                        Toast.makeText(this, R.string.input_pw_box, Toast.LENGTH_SHORT).show();
                    } else {
                        if (p.equals("****************") && cachedPassword != null) {
                            p = cachedPassword;
                        }
                        String psEncry = "";
                        try {
                            psEncry = Crypto.encrypt("jgypw", p);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        prefs.edit().putString("box_account", b3Account)
                                .putString("box_p", psEncry)
                                .putString("box_auth", Credentials.basic(b3Account, p))
                                .apply();

                        if (loggedIn) {
                            startSync();
                        } else {
                            new MaterialAlertDialogBuilder(this)
                                    .setTitle(R.string.tip)
                                    .setMessage(R.string.move_box_desc)
                                    .setPositiveButton(R.string.start_move, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startSync();
                                        }
                                    }).setNegativeButton(R.string.cancel, null).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Puts the screen into its busy state before any sync runs: choices locked, status row shown,
     * input row hidden, and the button disabled with a starting label. It then triggers a pull for
     * the checked target, either right away when changePw is set or from the Rx subscriber below.
     * Completion is not awaited here; it is reported through the EventBus handlers.
     */
    private void startSync() {
        if (binding.rgSync.getCheckedRadioButtonId() == R.id.rb1) {
            prefs.edit().remove("sync_time").apply();
        }
        setSyncChoiceEnabled(false);
        binding.llStatus.setVisibility(View.VISIBLE);
        binding.llInput.setVisibility(View.GONE);
        binding.btnMove.setEnabled(false);
        int textRes = R.string.start_move;
        if (loggedIn) {
            textRes = R.string.login_ing;
        }
        binding.btnMove.setText(textRes);
        setStatusText(getString(textRes));

        // With changePw set, the pull is dispatched on the calling thread, bypassing the Rx chain
        // and its error handler.
        if (changePw) {
            // Posted before the pull, so onSyncStartEvent replaces the starting label with the
            // in-progress wording.
            EventBus.getDefault().post(new SyncStartEvent(false));
            switch (binding.rgSync.getCheckedRadioButtonId()) {
                case R.id.rb1:
                    DiarySync.create().pull(getApp(), App.getInstance().getGson(), App.getInstance().getDatabase());
                    break;
                case R.id.rb2:
                    com.eldaza.day.sync.WebDavSync.getInstance(2).pull(getApp(), App.getInstance().getGson(), App.getInstance().getDatabase());
                    break;
                case R.id.rb3:
                    com.eldaza.day.sync.WebDavSync.getInstance(3).pull(getApp(), App.getInstance().getGson(), App.getInstance().getDatabase());
                    break;
            }
            return;
        }

        // setStatusText posts to the UI thread, so it may be called from the io-thread steps. The
        // subscriber runs on the main thread through observeOn, so it can touch binding directly.
        Observable.empty()
                .flatMap(new Func1<Object, Observable<List<Diary>>>() {
                    @Override
                    public Observable<List<Diary>> call(Object o) {
                        return App.getInstance().getDatabase().observeDiaries();
                    }
                })
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        setStatusText(getString(R.string.update_dairy_data));
                        return Observable.from(diaries);
                    }
                })
                .doOnNext(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {

                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        setStatusText(getString(R.string.sync_ing));
                        EventBus.getDefault().post(new SyncStartEvent(false));
                        // Reads the checked button at delivery time. startSync disabled the
                        // choices, so it still matches the button that was clicked.
                        switch (binding.rgSync.getCheckedRadioButtonId()) {
                            case R.id.rb1:
                                DiarySync.create().pull(getApp(), App.getInstance().getGson(), App.getInstance().getDatabase());
                                break;
                            case R.id.rb2:
                                com.eldaza.day.sync.WebDavSync.getInstance(2).pull(getApp(), App.getInstance().getGson(), App.getInstance().getDatabase());
                                break;
                            case R.id.rb3:
                                com.eldaza.day.sync.WebDavSync.getInstance(3).pull(getApp(), App.getInstance().getGson(), App.getInstance().getDatabase());
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLog.error("SyncActivity", throwable.getMessage());
                        int textRes = R.string.move_error;
                        if (loggedIn) {
                            textRes = R.string.login_error;
                        }
                        binding.btnMove.setText(textRes);
                        binding.btnMove.setEnabled(true);
                        setSyncChoiceEnabled(true);
                        switch (binding.rgSync.getCheckedRadioButtonId()) {
                            case R.id.rb2:
                            case R.id.rb3:
                                binding.llInput.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });


    }

    /**
     * Order matters here. The binding must exist before any view access. The listeners are
     * attached before the stored sync_type checks a button, so that check fires the listener and
     * relabels the screen. The index block runs after that selection, so it overrides the stored
     * choice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sync);

        loggedIn = getIntent().getBooleanExtra("LOGIN", false);
        index = getIntent().getIntExtra("INDEX", -1);
        changePw = getIntent().getBooleanExtra("CHANGE_PW", false);


        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Non-null here because the toolbar was just installed as the support action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentBars(getWindow());
        } else {
            ViewUtils.setTransparentBarsLight(getWindow());
        }

        binding.tvRemoteDesc.setVisibility(View.GONE);

        //设置字体
        binding.etAccount.setTypeface(FontManager.getDinTypeface());
        binding.etPassword.setTypeface(FontManager.getDinTypeface());

        binding.btnMove.setTypeface(FontManager.getSelectedFont());
        binding.tvJgyDesc.setTypeface(FontManager.getSelectedFont());
        binding.tvJgy.setTypeface(FontManager.getSelectedFont());
        binding.tvNote.setTypeface(FontManager.getSelectedFont());
        binding.tvJgyTip.setTypeface(FontManager.getSelectedFont());


        // Shows the input row only for rb2 and rb3, and the extra tip only for rb2, then relabels
        // the button and description for the new choice.
        binding.rgSync.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        binding.tvJgyTip.setVisibility(View.GONE);
                        binding.llInput.setVisibility(View.GONE);
                        break;
                    case R.id.rb2:
                        binding.tvJgyTip.setVisibility(View.VISIBLE);
                        binding.llInput.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb3:
                        binding.tvJgyTip.setVisibility(View.GONE);
                        binding.llInput.setVisibility(View.VISIBLE);
                        break;
                }
                updateMoveButtonText();
                updateRemoteDesc();
            }
        });

        binding.btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMove(v);
            }
        });

        // Read with default 0, not the 1 that updateMoveButtonText uses. A missing value therefore
        // takes the default branch, and when neither LOGIN nor INDEX was supplied the screen
        // closes with a toast.
        int syncType = prefs.getInt("sync_type", 0);
        switch (syncType) {
            default:
                if (!loggedIn && index == -1) {
                    Toast.makeText(this, "当前数据未同步云端", Toast.LENGTH_SHORT).show();
                    finish();
                    // Returns so that none of the remaining setup runs for a screen that is
                    // already finishing.
                    return;
                }
                break;
            case 1:
                binding.tvJgyTip.setVisibility(View.GONE);
                binding.rb1.setChecked(true);
                break;
            case 2:
                binding.tvJgyTip.setVisibility(View.VISIBLE);
                binding.rb2.setChecked(true);
                break;
            case 3:
                binding.rb3.setChecked(true);
                binding.tvJgyTip.setVisibility(View.GONE);
                break;
        }

        updateMoveButtonText();
        updateRemoteDesc();

        // Outside China, builds whose Walle channel is play hide the rb2 option together with its
        // two text views.
        if (!AppUtils.isChina()) {
            String channel = WalleChannelReader.getChannel(this);
            if (StringUtils.equals(channel, "play")) {
                binding.tvJgy.setVisibility(View.GONE);
                binding.tvJgyDesc.setVisibility(View.GONE);
                binding.rb2.setVisibility(View.GONE);
            }
        }

        // Runs after the stored selection, so an INDEX of 0, 1 or 2 wins. For example, sync_type 3
        // with INDEX 0 ends with only rb1 visible and checked.
        if (index == 0) {
            binding.rb1.setVisibility(View.VISIBLE);
            binding.rb2.setVisibility(View.GONE);
            binding.rb3.setVisibility(View.GONE);
            binding.rb1.setChecked(true);
        } else if (index == 1) {
            binding.rb1.setVisibility(View.GONE);
            binding.rb2.setVisibility(View.VISIBLE);
            binding.rb3.setVisibility(View.GONE);
            binding.rb2.setChecked(true);
        } else if (index == 2) {
            binding.rb1.setVisibility(View.GONE);
            binding.rb2.setVisibility(View.GONE);
            binding.rb3.setVisibility(View.VISIBLE);
            binding.rb3.setChecked(true);
        }

        // finish() does not return from this method, so the remaining setup, including EventBus
        // registration, still runs.
        if (prefs.getBoolean("ban", false)) {
            finish();
        }

        // When changing a password, the account field keeps the saved account that
        // updateRemoteDesc filled in and cannot be edited.
        if (changePw) {
            binding.etAccount.setFocusable(false);
            binding.etAccount.setFocusableInTouchMode(false);
        }

        // Registered here and unregistered in onDestroy, which pairs with the three @Subscribe
        // handlers at the end of the class.
        EventBus.getDefault().register(this);
    }

    /**
     * Non-cancelable dialog that explains the 16-character app password. Its tutorial button opens
     * the help page only if some activity resolves the VIEW intent; otherwise a toast reports that
     * none exists.
     */
    private void showAppPasswordTip() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage("坚果云第三方应用密码为16位，若您还未添加应用密码，\n可在坚果云app中的第三方应用管理中，添加一个16位应用密码用于同步。")
                .setCancelable(false)
                .setNeutralButton("查看教程", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent action = new Intent(Intent.ACTION_VIEW);
                        action.setData(Uri.parse("http://help.jianguoyun.com/?p=2064"));
                        PackageManager manager = getPackageManager();
                        List<ResolveInfo> infos = manager.queryIntentActivities(action, 0);
                        // Checking first avoids the ActivityNotFoundException that startActivity
                        // throws when no activity handles the intent.
                        if (infos.size() != 0) {
                            startActivity(action);
                        } else {
                            Toast.makeText(SyncActivity.this, "error: no web activity", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Can be called from any thread because the update goes through runOnUiThread, which runs it
     * immediately when already on the main thread.
     */
    private void setStatusText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvStatus.setText(text);
            }
        });
    }

    /**
     * Disables the group and each button, because disabling a RadioGroup alone does not disable
     * its child buttons.
     */
    private void setSyncChoiceEnabled(boolean enabled) {
        binding.rgSync.setEnabled(enabled);
        binding.rb1.setEnabled(enabled);
        binding.rb2.setEnabled(enabled);
        binding.rb3.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }


    /**
     * Delivered on the main thread. Resets the screen for another try: failure label, retry text
     * for rb1 or the event's message for the account targets, controls re-enabled, and the input
     * row shown for every target, including rb1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFailEvent(SyncErrorEvent event) {
        AppLog.debug("SyncActivity", "onSyncFailEvent: ");
        int textRes = R.string.move_error;
        if (loggedIn) {
            textRes = R.string.login_error;
        }
        binding.btnMove.setText(textRes);
        binding.llStatus.setVisibility(View.VISIBLE);
        switch (binding.rgSync.getCheckedRadioButtonId()) {
            case R.id.rb1:
                setStatusText(getString(R.string.retry));
                break;
            case R.id.rb2:
            case R.id.rb3:
                setStatusText(event.message);
                break;
        }


        binding.btnMove.setEnabled(true);
        setSyncChoiceEnabled(true);
        binding.llInput.setVisibility(View.VISIBLE);
    }

    /**
     * Only relabels the button; startSync already set the busy state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStartEvent(SyncStartEvent event) {
        AppLog.debug("SyncActivity", "SyncStartEvent: ");
        int textRes = R.string.move_ing;
        if (loggedIn) {
            textRes = R.string.sync_ing;
        }
        binding.btnMove.setText(textRes);
    }

    /**
     * Records the checked target as the new sync_type (1, 2 or 3). Choosing rb1 also removes both
     * stored auth values, so later labels no longer treat either account target as current. In
     * login mode the screen then closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent event) {
        AppLog.debug("SyncActivity", "SyncSuccessEvent: ");
        switch (binding.rgSync.getCheckedRadioButtonId()) {
            case R.id.rb1:
                prefs.edit()
                        .putInt("sync_type", 1)
                        .apply();
                prefs.edit()
                        .remove("jg_auth")
                        .apply();
                prefs.edit()
                        .remove("box_auth")
                        .apply();
                break;
            case R.id.rb2:
                prefs.edit()
                        .putInt("sync_type", 2)
                        .apply();
                break;
            case R.id.rb3:
                prefs.edit()
                        .putInt("sync_type", 3)
                        .apply();
                break;
        }

        int textRes = R.string.move_success;
        if (loggedIn) {
            textRes = R.string.sync_success;
        }
        binding.btnMove.setText(textRes);
        setSyncChoiceEnabled(true);
        binding.llStatus.setVisibility(View.GONE);
        if (loggedIn) {
            finish();
        }
    }
}
