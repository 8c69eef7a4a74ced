/*
 * A developer screen that wires one button each to separate backend calls and shows a fixed
 * calendar highlight. Clicks create records, sign up a user, log the cached session user and
 * update that user's type and nickname through the Bmob SDK. The buttonFour call's orderId
 * callback stores an id in a field, which the buttonFive query later reads, so the two buttons
 * must be pressed in that order. The listener start and stop methods rely on the manager created
 * in onCreate.
 */
package com.eldaza.day;

import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import c.b.BP;
import c.b.PListener;
import c.b.QListener;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import app.databinding.CalendarBase;
import com.eldaza.day.util.ListenerManager;
import app.util.AppLog;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.data.remote.Notice;
import com.eldaza.day.data.remote.UpdateInfo;
import com.eldaza.day.data.remote.User;
import com.eldaza.day.view.calendar.HighlightDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TestActivity extends BaseActivity {

    /**
     * Bound layout inflated in onCreate; every button and the calendar view are reached through
     * it.
     */
    private CalendarBase binding;
    Gson gson;
    LocalRepository dataRepository;
    /**
     * Written only by the orderId callback of the buttonFour call and read by the buttonFive
     * query, so it stays null until that callback has run.
     */
    private String orderId;
    /**
     * Created in onCreate, so startListener and stopListener must not run before the activity is
     * created.
     */
    private ListenerManager listenerManager;

    /**
     * Uses an explicit Intent, so any Context can open this screen without extra data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    /**
     * Builds a notice with fixed test values and saves it asynchronously; the result callback
     * ignores both the saved object and any error.
     */
    private void saveNotice() {
        Notice notice = new Notice();
        notice.setTitle("test2");
        notice.setDesc("dddddd");
        notice.setUrl("http://www.baidu.com");
        notice.setVisible(true);
        notice.setVersionCode(1100);
        notice.save(new SaveListener() {
            @Override
            public void done(Object o, BmobException e) {

            }
        });
    }

    /**
     * The upload time is the current epoch time in milliseconds, taken when the object is built
     * rather than when the save completes.
     */
    private void saveUpdateInfo() {
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setUrl("http://www.baidu.com");
        updateInfo.setVersion("1.1.1");
        updateInfo.setDesc("v1.1.1");
        updateInfo.setUploadTime(System.currentTimeMillis());
        updateInfo.save(new SaveListener() {
            @Override
            public void done(Object o, BmobException e) {

            }
        });
    }

    /**
     * Does nothing when no user is cached locally; otherwise it sends new values keyed by the
     * cached user's object id.
     */
    public void updateUser() {
        final User currentUser = BmobUser.getCurrentUser(User.class);
        if (currentUser != null) {

            final User newUser = new User();
            // Stores epoch seconds as an int, for example 1,700,000,000,123 ms divided by 1000
            // gives 1,700,000,000, which is still below the int maximum of 2,147,483,647.
            newUser.setType((int) (System.currentTimeMillis() / 1000));
            newUser.setNickName("HELLO" + System.currentTimeMillis());


            AppLog.info("TestActivity", "HELLO" + System.currentTimeMillis());
            AppLog.info("TestActivity", "HELLO" + currentUser.getNickName());

            // The update is applied to the cached user's object id, not to a newly created record.
            newUser.update(currentUser.getObjectId(), new UpdateListener() {

                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        // Logs the locally cached user next to the sent values, so a maintainer
                        // can compare them once the update succeeds.
                        AppLog.info("TestActivity", "done: " + currentUser.getType() + ", " + currentUser.getNickName());
                        AppLog.info("TestActivity", "done: " + newUser.getType() + ", " + newUser.getNickName());
                    } else {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to be set before the toolbar and buttons below are accessed through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test);
        gson = getApp().getGson();
        dataRepository = getApp().getDatabase();
        listenerManager = new ListenerManager();

        // toolbar
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("日记");

        // The value 1 matches Calendar.SUNDAY, and the minimum date limits how far back the month
        // view can go.
        binding.calendarView
                .state()
                .edit()
                .setFirstDayOfWeek(1)
                .setMinimumDate(CalendarDay.from(2017, 3, 18))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        // Begins two months before today; for example, if today is May 10 the highlighted run
        // starts on March 10.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -2);
        final List<CalendarDay> calendarDays = new ArrayList<>();
        // Adds 30 consecutive days, stepping one date at a time so month ends roll over; starting
        // March 10, the run ends on April 8.
        for (int c = 0; c < 30; c++) {
            final CalendarDay day = CalendarDay.from(calendar);
            calendarDays.add(day);
            calendar.add(Calendar.DATE, 1);
        }
        binding.calendarView.setTopbarVisible(false);
        // Draws the highlight over the 30 collected days using the text colour and a size of 50.
        binding.calendarView.addDecorator(new HighlightDecorator(50.0F,
                ContextCompat.getColor(this, R.color.colorText), calendarDays));

        binding.buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = new User();
                user.setUsername("tester@mail.example");
                user.setPassword("your_password");
                // The email is copied from the username, so both fields hold the same address.
                user.setEmail(user.getUsername());
                user.signUp(new SaveListener<User>() {
                    @Override
                    public void done(User user, BmobException e) {
                        // On success the new object id is logged and shown; on failure only the
                        // error message is shown.
                        if (e == null) {
                            Log.d("TestActivity", "done: " + user.getObjectId());
                            Toast.makeText(TestActivity.this, user.getObjectId(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TestActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        binding.buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads only the locally cached session user and logs whether one exists.
                User user = BmobUser.getCurrentUser(User.class);
                if (user == null) {
                    Log.d("TestActivity", "user is null");
                } else {
                    Log.d("TestActivity", "user " + user.toString());
                }

            }
        });

        binding.buttonSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both saves start without waiting for each other, so either may finish first.
                saveNotice();
                saveUpdateInfo();
            }
        });

        binding.buttonSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUser();
            }
        });

        final User currentUser = BmobUser.getCurrentUser(User.class);
        binding.buttonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the two version values before the call so a failure can be matched to them.
                AppLog.info("TestActivity", "sdk:" + BP.getPaySdkVersion() + ", plugin:" + BP.getPluginVersion(TestActivity.this));
                BP.pay("日记高级版", "日记高级版描述", 0.02, true, new PListener() {
                    @Override
                    public void fail(int code, String reason) {
                        AppLog.info("TestActivity", "fail: " + code + ", msg: " + reason);
                    }

                    @Override
                    public void orderId(String orderId) {
                        // Keeps the id in the activity field so a later buttonFive click can pass
                        // it to the query.
                        TestActivity.this.orderId = orderId;
                        AppLog.info("TestActivity", "orderId: " + orderId);

                    }

                    @Override
                    public void succeed() {
                        AppLog.info("TestActivity", "succeed");
                    }

                    @Override
                    public void unknow() {
                        AppLog.info("TestActivity", "unknow");

                    }
                });
            }
        });

        binding.buttonFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the buttonFour call has not reported an id yet, this passes a null orderId.
                BP.query(orderId, new QListener() {
                    @Override
                    public void fail(int code, String msg) {
                        // Logs the code and message and shows a short error toast.
                        AppLog.info("TestActivity", code + ", msg:" + msg);
                        Toast.makeText(TestActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void succeed(String status) {
                        // The success toast does not show the returned status, which only goes to
                        // the log.
                        AppLog.info("TestActivity", status + "successd");
                        Toast.makeText(TestActivity.this, "success", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public void put(View view) {
    }

    public void query(View view) {
    }

    /**
     * Both listener methods take a View so they match the click-handler signature; this one starts
     * the manager with a null argument.
     */
    public void startListener(View view) {
        listenerManager.start(null);
    }

    /**
     * Stops the manager created in onCreate.
     */
    public void stopListener(View view) {
        listenerManager.stop();
    }

}
