/*
 * Builds the navigation drawer: a header with name, description and background image, a fixed menu
 * of rows that open screens or toggle night mode, and a list of tags whose selection is reported
 * to a listener. Everything is built once in initViews. The public refresh methods
 * (refreshUserInfo, refreshPayState, updateHeader, loadTags) re-read preferences or the database
 * and update the same rows in place. All menu rows come from one factory,
 * createMenuItemWithAction, which dispatches clicks by an action string. The current selection is
 * held in selectedTag, and each change to it rebuilds the tag list and notifies tagSelectListener.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.calendar.CalendarActivity;
import com.eldaza.day.category.CategoryActivity;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.feedback.FeedbackActivity;
import com.eldaza.day.gallery.GalleryActivity;
import com.eldaza.day.history.HistoryActivity;
import com.eldaza.day.map.Map2Activity;
import com.eldaza.day.memory.RandomActivity;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.setting.SettingActivity2;
import com.eldaza.day.tag.TagListActivity;
import com.eldaza.day.theme.ThemeActivity;
import com.eldaza.day.user.UserActivity;
import com.eldaza.day.user.UserInfoActivity2;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import app.databinding.ListItemBinding;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import app.util.AppLockCallbacks;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.SpanUtils;
import app.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Must be hosted directly in an AppCompatActivity, because toggleNightMode casts getContext() to
 * one.
 */
public class DrawerView extends FrameLayout {

    /**
     * Layout inflated into this view; startContainer holds the fixed menu and endContainer holds
     * the tag list that loadTags rebuilds.
     */
    private ListItemBinding binding;
    /**
     * Kept so refreshUserInfo can replace its description with the text from getDays.
     */
    private MenuItemView daysItem;
    /**
     * Kept so refreshPayState can change its visibility after the menu is built.
     */
    private MenuItemView payItem;
    /**
     * Called on every tag tap and when the selection is cleared, with no null check, so it has to
     * be set before the user can tap a tag.
     */
    public TagSelectListener tagSelectListener;


    /**
     * Name of the highlighted tag, compared by exact text; a blank value means no selection and
     * hides the header's cancel button.
     */
    public String selectedTag;

    public DrawerView(Context context) {
        super(context);
        initViews();

    }

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Flips the stored "night" preference and applies the opposite of the value read before the
     * write, both to this activity and as the default mode, then recreates the activity so the new
     * theme takes effect. For example, a stored false is written as true and both calls get
     * MODE_NIGHT_YES. AppLockCallbacks.bypassLock is raised first, before recreate runs.
     */
    private void toggleNightMode(){
        AppLockCallbacks.bypassLock = true;

        SharedPreferences prefs = App.getInstance().getPrefs();
        boolean currentlyNightMode = prefs.getBoolean("night", false);
        prefs.edit()
                .putBoolean("night", !currentlyNightMode)
                .apply();
        ((AppCompatActivity) getContext()).getDelegate().setLocalNightMode(currentlyNightMode ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        AppCompatDelegate.setDefaultNightMode(currentlyNightMode ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        ((AppCompatActivity) getContext()).recreate();
    }

    /**
     * Appends a 1dp line in the theme's dividerColor, with 20dp side margins and 14dp top and
     * bottom margins. The view is added before its params are edited because addView supplies
     * them, and the cast means group must hand out LinearLayout params.
     */
    private View addDivider(ViewGroup group){
        View divider = new View(getContext());
        divider.setBackgroundColor(ViewUtils.getThemeColor(getContext(), R.attr.dividerColor));
        group.addView(divider);
        divider.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        divider.getLayoutParams().height = DisplayUtil.dpToPx(getContext(), 1);
        int verticalMargin = DisplayUtil.dpToPx(getContext(), 14);
        int horizontalMargin = DisplayUtil.dpToPx(getContext(), 20);
        ((LinearLayout.LayoutParams) divider.getLayoutParams()).setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        return divider;
    }

    /**
     * Resolves the title resource to text and delegates.
     */
    private MenuItemView createMenuItem(int icon, int title, String desc, String action){
        return createMenuItemWithAction(icon, getContext().getString(title), desc, action);
    }

    /**
     * Builds a row whose click runs the screen or action named by action. An action not listed in
     * the switch, such as the empty string used for tag rows, does nothing on click. action must
     * not be null, because equals is called on it.
     */
    private MenuItemView createMenuItemWithAction(int icon, String title, String desc, String action){
        MenuItemView item = new MenuItemView(getContext());
        item.setData(icon, title, desc);
        if(action.equals("night")){
            item.showSwitch();
            // The listener is removed first and the saved state is applied in a posted runnable
            // before the listener is attached again, so setting the initial checked state does not
            // itself call toggleNightMode.
            item.getSwitch().setOnCheckedChangeListener(null);
            item.getSwitch().post(new Runnable() {
                @Override
                public void run() {
                    item.getSwitch().setChecked(App.getInstance().getPrefs().getBoolean("night", false));
                    item.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            toggleNightMode();
                        }
                    });
                }
            });
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (action){
                    case "statistic":
                        UserActivity.start(getContext());
                        break;
                    case "gallery":
                        GalleryActivity.start(getContext());
                        break;
                    case "category":
                        CategoryActivity.start(getContext());
                        break;
                    case "random":
                        RandomActivity.start(getContext());
                        break;
                    case "map":
                        Map2Activity.start(getContext());
                        break;
                    case "history":
                        HistoryActivity.launch(getContext());
                        break;
                    case "night":
                        toggleNightMode();
                        break;
                    case "calendar":
                        CalendarActivity.launch(getContext());
                        break;
                    case "setting":
                        SettingActivity2.start(getContext());
                        break;
                    case "pay":
                        PayActivity.start(getContext());
                        break;
                    case "feedback":
                        FeedbackActivity.start(getContext());
                        break;
                    case "theme":
                        ThemeActivity.start(getContext());
                        break;
                }
            }
        });
        return item;
    }

    /**
     * Returns an empty string when AppUtils.parseAuInfo gives null. Otherwise it counts whole days
     * from the date built from account.r to today and adds one, so the same day reads 1 and the
     * following day reads 2. The count is placed between the days_1 and days_2 strings.
     */
    private String getDays(){
        AU account = AppUtils.parseAuInfo();
        if(account == null){
            return "";
        }
        LocalDate registerDate = new LocalDate(account.r);
        LocalDate currentDate = LocalDate.now();
        Integer days = Days.daysBetween(registerDate, currentDate).getDays();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpanUtils.absoluteSize(12, getContext().getString(R.string.days_1)));
        builder.append(SpanUtils.absoluteSize(14, String.valueOf(days + 1)));
        builder.append(SpanUtils.absoluteSize(12, getContext().getString(R.string.days_2)));
        return builder.toString();
    }

    /**
     * Inflates the drawer, wires the header and fills startContainer in display order. daysItem
     * and payItem are created before refreshUserInfo and refreshPayState run, because both methods
     * write to those rows.
     */
    private void initViews(){
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_drawer, this, true);
        binding.primaryText.setTypeface(FontManager.getSelectedFont());
        // Both header lines open the same user info screen.
        binding.primaryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity2.launch(getContext());
            }
        });

        binding.secondaryText.setTypeface(FontManager.getCurrentFont());
        binding.secondaryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity2.launch(getContext());
            }
        });


        daysItem = createMenuItem(R.drawable.ic_donut_24px, R.string.days, "", "statistic");
        binding.startContainer.addView(daysItem);
        binding.startContainer.addView(createMenuItem(R.drawable.ic_camera_24px, R.string.gallery, "", "gallery"));
        binding.startContainer.addView(createMenuItem(R.drawable.ic_bookmarks_24px, R.string.category, "", "category"));
        binding.startContainer.addView(createMenuItem(R.drawable.ic_dynamicfeed_24px, R.string.random_menu, "", "random"));
        // The map row is skipped only when map_type is -1; an unset preference reads 0, so the row
        // is shown.
        if(App.getInstance().getPrefs().getInt("map_type", 0) != -1){
            binding.startContainer.addView(createMenuItem(R.drawable.ic_map_24px, R.string.map_menu, "", "map"));
        }

        // Separates the content screens above from the display and settings rows below.
        addDivider(binding.startContainer);

        binding.startContainer.addView(createMenuItem(R.drawable.ic_night_24px, R.string.night_mode, "", "night"));
        binding.startContainer.addView(createMenuItem(R.drawable.ic_menu_calendar, R.string.calendar, "", "calendar"));
        binding.startContainer.addView(createMenuItem(R.drawable.ic_gradient_24px, R.string.theme, "", "theme"));
        binding.startContainer.addView(createMenuItem(R.drawable.ic_settings_24px, R.string.setting, "", "setting"));
        binding.startContainer.addView(createMenuItem(R.drawable.ic_delete_24px, R.string.recycled, "", "history"));



        payItem = createMenuItem(R.drawable.ic_redeem_24px, R.string.pay_menu, "", "pay");

        binding.startContainer.addView(payItem);

        refreshUserInfo();
        refreshPayState();


        updateHeader();

        loadTags();
    }

    public ImageView getHeaderBg(){
        return binding.icon;
    }

    /**
     * With a non-blank "header" preference, loads that image through Glide, colors both lines with
     * the fixed color5 and hides the divider. Otherwise it loads an empty source so the theme's
     * headerBg drawable shows as the placeholder, and takes the text color and divider visibility
     * from theme attributes.
     */
    public void updateHeader() {
        String headerUrl = App.getInstance().getPrefs().getString("header", "");
        if (!StringUtils.isBlank(headerUrl)) {
            Glide.with(getContext()).load(headerUrl).into(binding.icon);
            binding.primaryText.setTextColor(ContextCompat.getColor(getContext(), R.color.color5));
            binding.secondaryText.setTextColor(ContextCompat.getColor(getContext(), R.color.color5));
            binding.divider.setVisibility(GONE);
        }else{
            Glide.with(getContext()).load("").placeholder(ViewUtils.getThemeDrawable(getContext(), R.attr.headerBg)).into(binding.icon);
            int color = ViewUtils.getThemeColor(getContext(), R.attr.nav_text_color);
            boolean hasDivider = ViewUtils.getThemeBoolean(getContext(), R.attr.nav_account_divider);
            binding.primaryText.setTextColor(color);
            binding.secondaryText.setTextColor(color);
            binding.divider.setVisibility(hasDivider ? VISIBLE : GONE);
            binding.divider.getLayoutParams().height = DisplayUtil.dpToPx(getContext(), 1);
        }
    }

    /**
     * Runs from initViews and again from refreshUserInfo whenever account info is present, so the
     * pay row follows AppUtils.isPaidFlag after either call.
     */
    public void refreshPayState() {
        boolean isPaid = AppUtils.isPaidFlag();
        ViewUtils.setGone(payItem, isPaid);
    }

    /**
     * Turns each emission of observeTags into one list of tag rows in endContainer. First,
     * doOnNext tallies in tagCounts how many diaries not marked deleted carry each tag. The tally
     * is skipped when the "diary_count" preference is above 8000, which leaves every count at 0.
     * flatMap and toList regroup the tags into a single list, which toList emits once the upstream
     * completes. observeOn moves the view work to the main thread.
     */
    public void loadTags() {
        final Map<String, Integer> tagCounts = new HashMap<>();
        App.getInstance().getDatabase()
                .observeTags()
                .doOnNext(new Action1<List<Tag>>() {
                    @Override
                    public void call(List<Tag> tags) {
                        int diaryCount = App.getInstance().getPrefs().getInt("diary_count", 0);
                        if(diaryCount > 8000){
                            return;
                        }
                        // count how many non-deleted diaries use each tag
                        List<Diary> diaries = App.getInstance().getDatabase().listDiaries();
                        for(Diary diary : diaries){
                            if(diary.getDeleted()){
                                continue;
                            }
                            // Tags are stored joined by '|'. A null tag becomes an empty string
                            // and yields no words, and StringUtils.split drops empty tokens, so
                            // "a||b" counts a and b once each.
                            String[] tagWords = StringUtils.split(StringUtils.defaultString(diary.getTag()), "|");
                            for(String word : tagWords){
                                Integer count = ObjectUtils.defaultIfNull(tagCounts.get(word), 0);
                                tagCounts.put(word, count+ 1);
                            }
                        }
                    }
                })
                .flatMap(new Func1<List<Tag>, Observable<Tag>>() {
                    @Override
                    public Observable<Tag> call(List<Tag> tags) {
                        return Observable.from(tags);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Tag>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("DV","u t", e);
                    }

                    @Override
                    public void onNext(List<Tag> tags) {
                        // The list is rebuilt from scratch each time, which is how a selection
                        // change moves the highlight.
                        binding.endContainer.removeAllViews();
                        // The divider and tag header are added only when there is at least one
                        // tag.
                        if(!tags.isEmpty()){
                            addDivider(binding.endContainer);
                            TagHeaderView tagHeaderView = new TagHeaderView(getContext());
                            ViewUtils.setGone(tagHeaderView.getCancelBtn(), StringUtils.isBlank(selectedTag));
                            // Clearing sets the selection to the empty string, rebuilds the list
                            // and passes that empty value to the listener.
                            tagHeaderView.getCancelBtn().setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectedTag = "";
                                    loadTags();
                                    tagSelectListener.onTagSelected(selectedTag);

                                }
                            });
                            tagHeaderView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TagListActivity.start(getContext());
                                }
                            });
                            binding.endContainer.addView(tagHeaderView);
                        }
                        for(final Tag tag : tags){
                            // The empty action means the factory adds no click behavior, so the
                            // listener set below is the only one. The description passed here is
                            // overwritten by the count lookup.
                            MenuItemView item = createMenuItemWithAction(R.drawable.round_tag_black_20, tag.getName(), "1", "");
                            item.applyDescTypeface();
                            if(StringUtils.equals(tag.getName(), selectedTag)){
                                item.setTagSelected(true);
                            }else{
                                item.setTagSelected(false);
                            }

                            // show how many diaries use this tag
                            Integer count = ObjectUtils.defaultIfNull(tagCounts.get(tag.getName()), 0);
                            // A count of 0, which every tag has when the tally was skipped, shows
                            // no number.
                            item.setDesc(count > 0 ? String.valueOf(count) : "");
                            item.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Selecting stores the name, rebuilds the rows so this one is
                                    // highlighted, then notifies the listener.
                                    selectedTag = tag.getName();
                                    loadTags();
                                    tagSelectListener.onTagSelected(selectedTag);
                                }
                            });
                            binding.endContainer.addView(item);
                        }
                    }
                });
    }

    /**
     * Fills the header from AppUtils.parseAuInfo and from the "nick" and "desc" preferences. With
     * a result, the name line shows a fixed literal when isOnlyWx is true and nick is blank;
     * otherwise it shows the nickname or, if that is blank, getUsername. The second line then
     * shows desc and is hidden when desc is blank. With null, a fixed login literal is shown and
     * the second line is hidden. In both cases the days row is refreshed, and it gets an empty
     * description when there is no result.
     */
    public void refreshUserInfo() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        AU account = AppUtils.parseAuInfo();
        final TextView primaryText = binding.primaryText;
        final TextView secondaryText = binding.secondaryText;
        if(account != null) {
            String nick = prefs.getString("nick", "");
            String userName = account.isOnlyWx() && StringUtils.isBlank(nick) ? "账号信息" : StringUtils.firstNonBlank(nick, account.getUsername());
            primaryText.setText(userName);
            String description = prefs.getString("desc", "");
            secondaryText.setText(description);
            ViewUtils.setGone(secondaryText, StringUtils.isBlank(description));

            refreshPayState();
        }else{
            primaryText.setText("登录账号");
            secondaryText.setVisibility(GONE);
            secondaryText.setText(R.string.login_desc);
        }
        daysItem.setDesc(getDays());
    }

    /**
     * Receives the selected tag's name, or the empty string after the selection is cleared.
     */
    public interface TagSelectListener{
        void onTagSelected(String tag);
    }
}
