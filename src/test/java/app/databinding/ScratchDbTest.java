package app.databinding;

import static org.junit.Assert.assertNotNull;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.eldaza.day.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchDbTest {
    static final String[][] ROWS = {
            {"activity_about", "ActivityAboutBinding"},
            {"activity_address_list", "ContainerBinding"},
            {"activity_analyse", "AppBarToolbarBindingImpl"},
            {"activity_backup_file", "AppBarRecyclerBinding"},
            {"activity_bind_mobile", "BindMobileActivityBinding"},
            {"activity_cache", "BillListBinding"},
            {"activity_calendar", "TabsPageBinding"},
            {"activity_calendar_month_share", "CalendarMonthBinding"},
            {"activity_category", "SearchBindingImpl"},
            {"activity_debug", "BackupBinding"},
            {"activity_detail", "DetailBinding"},
            {"activity_diary_intro", "ToolbarDownloadBindingImpl"},
            {"activity_draw", "DrawPaintBinding"},
            {"activity_export", "ActivityExportBinding"},
            {"activity_export_list", "ImageRecyclerBinding"},
            {"activity_export_select", "ButtonPanelBinding"},
            {"activity_feedback", "FeedbackBinding"},
            {"activity_finger", "FingerprintLockBinding"},
            {"activity_fix_webdav", "LoginBinding4"},
            {"activity_fix_webdav2", "LogBinding"},
            {"activity_font_choose", "FontPickerBinding"},
            {"activity_font_list", "TextStyleBinding"},
            {"activity_fontsize", "ThemeSettingsBinding"},
            {"activity_gallery", "GalleryBinding2"},
            {"activity_history", "ActivityHistoryBinding"},
            {"activity_image", "ImageActivityBinding2"},
            {"activity_image_export", "ActivityImageExportBinding"},
            {"activity_info", "WebViewBinding"},
            {"activity_invite", "ScrollingCodeBinding"},
            {"activity_list", "ContainerBinding2"},
            {"activity_login", "LoginBinding3"},
            {"activity_main", "MainBinding"},
            {"activity_map", "LocationSearchBinding"},
            {"activity_map2", "WebViewBinding2"},
            {"activity_map_list", "MapBinding2"},
            {"activity_memory_image", "CardStackBinding"},
            {"activity_memory_intro", "DownloadBinding3"},
            {"activity_memory_list", "ActivityMemoryListBinding"},
            {"activity_memory_random", "RandomListBinding"},
            {"activity_model_list", "ActivityModelListBinding"},
            {"activity_money_intro", "DownloadBinding"},
            {"activity_notice", "RecyclerRefreshBinding"},
            {"activity_pay", "PayBinding"},
            {"activity_pdf_select", "ExportOptionsBinding"},
            {"activity_pin_lock", "PinLockBinding2"},
            {"activity_pin_lock_confirm", "PinLockBinding5"},
            {"activity_preview", "ContentScrollBindingImpl"},
            {"activity_privacy", "AgreementDialogBindingImpl"},
            {"activity_record", "RecordActivityBinding"},
            {"activity_record_model", "RecordEditorBinding"},
            {"activity_recover", "AppBarRecyclerBindingImpl"},
            {"activity_register", "RegisterBinding"},
            {"activity_reset", "LoginBinding"},
            {"activity_score_feed", "QuestionBinding"},
            {"activity_search", "SearchBarBindingImpl"},
            {"activity_setting", "SettingsActivityBinding"},
            {"activity_setting2", "SettingsBinding2"},
            {"activity_setting_export", "ImportExportBinding"},
            {"activity_setting_memory", "SettingsBinding5"},
            {"activity_setting_other", "SettingsBindingImpl"},
            {"activity_setting_sync", "SettingsBindingImpl2"},
            {"activity_splash", "SplashBinding"},
            {"activity_splash_setting", "SplashBinding2"},
            {"activity_sync", "LoginBindingImpl"},
            {"activity_tag", "MainListBinding2"},
            {"activity_tag_list", "ListScreenBinding"},
            {"activity_tag_select", "FlexLayoutBinding"},
            {"activity_test", "CalendarPanelBindingImpl"},
            {"activity_text_intro", "DownloadBinding2"},
            {"activity_theme", "DayBinding"},
            {"activity_update_pw", "ChangePasswordBinding"},
            {"activity_user", "DiaryDetailBinding4"},
            {"activity_user_info", "ProfileBindingImpl"},
            {"activity_web", "WebViewBindingImpl"},
            {"activity_webdav", "LoginBinding6"},
            {"activity_webdav_check", "ActivityWebdavCheckBinding"},
            {"activity_year_page", "DayDetailBinding"},
            {"activity_year_page2", "ContainerToolbarBindingImpl"},
            {"dialog_date_picker", "CalendarBinding"},
            {"dialog_edit", "EditContentBinding"},
            {"fragment_analyse", "YearViewBindingImpl"},
            {"fragment_calendar", "CalendarBinding3"},
            {"fragment_category", "RefreshListBinding"},
            {"fragment_detail", "DiaryDetailBinding2"},
            {"fragment_gallery", "EmptyRecyclerBinding3"},
            {"fragment_image", "VideoPreviewBinding"},
            {"fragment_list", "PullToRefreshBindingImpl"},
            {"fragment_list_category", "ListBinding2"},
            {"fragment_year_page1", "FragmentYearPage1Binding"},
            {"fragment_year_page2", "MemoryStatsBindingImpl"},
            {"vh_address", "AddressItemBinding"},
            {"vh_address_auto", "AddressCardBinding"},
            {"vh_bg", "ThemeCardBinding"},
            {"vh_cache", "ContentTimeBindingImpl"},
            {"vh_calendar", "CalendarHeaderBinding"},
            {"vh_category", "AlbumItemBinding"},
            {"vh_category_card", "CountCardBinding"},
            {"vh_category_check", "CheckableItemBinding"},
            {"vh_category_date", "ImageDateBinding"},
            {"vh_category_item", "CategoryItemBindingImpl"},
            {"vh_category_line", "CategoryItemBinding3"},
            {"vh_count", "VhCountBinding"},
            {"vh_date", "DateItemBinding3"},
            {"vh_date4", "DateItemBindingImpl"},
            {"vh_date_gallery", "DayItemBinding"},
            {"vh_day_5", "DateYearBinding"},
            {"vh_diary", "DiaryCardBinding"},
            {"vh_diary_2", "DiaryItemBindingImpl"},
            {"vh_diary_3", "DiaryItemBinding3"},
            {"vh_diary_4", "NoteItemBinding"},
            {"vh_diary_5", "DiaryItemBinding5"},
            {"vh_diary_6", "DiaryListItemBinding"},
            {"vh_diary_one_day", "DiaryOneDayBindingImpl"},
            {"vh_diary_one_day_end", "EmptyItemBinding"},
            {"vh_diary_one_day_head", "VhDiaryOneDayHeadBinding"},
            {"vh_diary_time_line", "DiaryTimeLineItemBindingImpl"},
            {"vh_diary_time_line_card", "DiaryItemBinding9"},
            {"vh_diary_time_line_date", "TimeItemBinding"},
            {"vh_draft", "TrashItemBinding"},
            {"vh_file", "FileItemBindingImpl"},
            {"vh_gallery", "PhotoItemBinding"},
            {"vh_history", "EventItemBinding"},
            {"vh_history_edit", "TrashItemBinding2"},
            {"vh_image", "VideoItemBinding"},
            {"vh_load_more", "LoadButtonBinding"},
            {"vh_memories", "MemoriesBindingImpl"},
            {"vh_memory", "VhMemoryBinding"},
            {"vh_memory4", "DiaryItemBinding8"},
            {"vh_memory_count", "MemoryCountBindingImpl"},
            {"vh_memory_date", "MemoryItemBinding3"},
            {"vh_memory_image", "ImageCardBinding"},
            {"vh_memory_more", "MemoryTipBinding"},
            {"vh_memory_random", "MemoryRandomItemBindingImpl"},
            {"vh_model_choose", "ThemeBinding"},
            {"vh_notice", "TodoItemBinding"},
            {"vh_pay", "HintBinding"},
            {"vh_poi", "ListItemCheckBinding"},
            {"vh_record_model", "NameTimeBinding"},
            {"vh_recover", "SimpleItemBindingImpl"},
            {"vh_tag", "FolderItemBinding"},
            {"vh_tip", "VhTipBinding"},
            {"vh_tip_login_backup", "SyncDialogBinding"},
            {"vh_year_view", "YearBinding"},
            {"view_address_bottom", "CategoryPickerBinding"},
            {"view_address_percent", "AddressCountBinding"},
            {"view_ali_ad", "CopyTextBinding"},
            {"view_audio_play", "AudioPlayViewBinding"},
            {"view_bg_select", "ColorPickerBinding"},
            {"view_calendar_day", "DayItemBinding2"},
            {"view_category_list_hori", "RecyclerDialogBinding"},
            {"view_diary_list_image", "VideoThumbBinding"},
            {"view_drawer", "UserProfileBinding"},
            {"view_edittext", "NoteEditBinding"},
            {"view_edittext_device", "ViewEdittextDeviceBinding"},
            {"view_font", "FontPickerBinding2"},
            {"view_history_select", "EditListBinding"},
            {"view_item", "ItemTitleDescBinding"},
            {"view_item_color", "ColorButtonBinding"},
            {"view_item_menu", "MenuItemBinding"},
            {"view_item_setting", "SwitchItemBinding2"},
            {"view_item_width", "WidthPickerBinding"},
            {"view_list_draft", "PickerDialogBinding"},
            {"view_lock_intro", "SimpleLinearBinding"},
            {"view_map_filter", "TimeRangeBinding"},
            {"view_memory_intro", "ContainerBinding4"},
            {"view_model_select", "CustomDialogBinding"},
            {"view_mood", "ViewMoodBinding"},
            {"view_mood_item", "ImageTextItemBinding2"},
            {"view_mood_percent", "ImageItemBinding2"},
            {"view_other_app", "TypeSelectBinding"},
            {"view_pay", "CheapDealsBinding"},
            {"view_record_media", "MediaPickerBinding"},
            {"view_recycler_address", "EmptyRecyclerBinding2"},
            {"view_recycler_category", "EmptyListBinding"},
            {"view_remote", "LinkButtonsBinding"},
            {"view_remote_upgrade", "LottieMessageBinding"},
            {"view_share", "ShareDialogBinding"},
            {"view_stars", "DialogMessageBinding"},
            {"view_sync", "EmptyLayoutBinding2"},
            {"view_tag_header", "ViewTagHeaderBinding"},
            {"view_tag_select", "TagEditBinding"},
            {"view_tks", "PaymentDialogBinding"},
            {"view_voice", "VoiceViewBinding"},
            {"view_wd_check", "LoginFormBinding"},
            {"view_weather_item", "ImageTextBinding2"},
            {"view_weather_percent", "ImageDescBinding"},
            {"view_week", "WeekViewBinding"},
            {"view_week_item", "DayCardBinding"}
    };
    @Test
    public void scratch() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        StringBuilder fails = new StringBuilder();
        int ok = 0, skipped = 0;
        for (String[] r : ROWS) {
            Class<?> c;
            try { c = Class.forName("app.databinding." + r[1]); } catch (ClassNotFoundException e) { skipped++; continue; }
            try {
                int id = R.layout.class.getField(r[0]).getInt(null);
                View v = inflater.inflate(id, null, false);
                ViewDataBinding b = (ViewDataBinding) c.getConstructor(DataBindingComponent.class, View.class).newInstance(null, v);
                b.executePendingBindings();
                for (Class<?> k = c; k != ViewDataBinding.class; k = k.getSuperclass())
                    for (Field f : k.getDeclaredFields())
                        if ((View.class.isAssignableFrom(f.getType())) && Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers()))
                            if (f.get(b) == null) throw new AssertionError("null field " + f.getName());
                ok++;
            } catch (Throwable t) {
                Throwable x = t; while (x.getCause() != null) x = x.getCause();
                fails.append(r[0]).append(" ").append(r[1]).append(": ").append(x).append("\n");
            }
        }
        System.out.println("SCRATCH ok=" + ok + " skipped=" + skipped + "\n" + fails);
    }

    @Test
    @Config(qualifiers = "sw400dp")
    public void wide() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        View v = inflater.inflate(R.layout.activity_pin_lock, null, false);
        System.out.println("WIDE tag=" + v.getTag());
        ViewDataBinding b = new PinLockBinding3(null, v);
        System.out.println("WIDE ok " + b);
    }
}
