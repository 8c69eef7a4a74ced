/*
 * Maps Android layout resource ids and view tags to data-binding objects. A static SparseIntArray
 * turns each R.layout id into a local number from 1 to 188. getDataBinder uses integer division of
 * that number to pick one of four bindGroup methods, which check the view's tag string and build
 * the matching binding around the view that is already inflated. getLayoutId goes the other way,
 * turning a tag string into an R.layout id through a HashMap that is loaded on first use. The
 * layoutIds table, the switch cases and the tag map must agree: a layout entered in only one of
 * them either resolves to null or throws.
 */
package com.eldaza.day;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityModelListBinding;
import app.databinding.ActivityAboutBinding;
import app.databinding.LoginBinding;
import app.databinding.ListScreenBinding;
import app.databinding.CalendarBinding;
import app.databinding.DayItemBinding;
import app.databinding.TimeItemBinding;
import app.databinding.ImageCardBinding;
import app.databinding.CategoryPickerBinding;
import app.databinding.ItemTitleDescBinding;
import app.databinding.TypeSelectBinding;
import app.databinding.VoiceViewBinding;
import app.databinding.ImageRecyclerBinding;
import app.databinding.WebViewBinding;
import app.databinding.DownloadBinding;
import app.databinding.QuestionBinding;
import app.databinding.FlexLayoutBinding;
import app.databinding.EditContentBinding;
import app.databinding.DateYearBinding;
import app.databinding.TrashItemBinding;
import app.databinding.MemoryTipBinding;
import app.databinding.AddressCountBinding;
import app.databinding.ColorButtonBinding;
import app.databinding.CheapDealsBinding;
import app.databinding.LoginFormBinding;
import app.databinding.ButtonPanelBinding;
import app.databinding.ScrollingCodeBinding;
import app.databinding.RecyclerRefreshBinding;
import app.databinding.AppBarToolbarBindingImpl;
import app.databinding.SearchBarBindingImpl;
import app.databinding.CalendarPanelBindingImpl;
import app.databinding.YearViewBindingImpl;
import app.databinding.DiaryItemBindingImpl;
import app.databinding.FileItemBindingImpl;
import app.databinding.MemoryRandomItemBindingImpl;
import app.databinding.CopyTextBinding;
import app.databinding.MenuItemBinding;
import app.databinding.MediaPickerBinding;
import app.databinding.ImageTextBinding2;
import app.databinding.FeedbackBinding;
import app.databinding.ContainerBinding;
import app.databinding.ContainerBinding2;
import app.databinding.PayBinding;
import app.databinding.AppBarRecyclerBinding;
import app.databinding.SettingsBinding2;
import app.databinding.DownloadBinding2;
import app.databinding.CalendarBinding3;
import app.databinding.DiaryItemBinding3;
import app.databinding.PhotoItemBinding;
import app.databinding.ThemeBinding;
import app.databinding.AudioPlayViewBinding;
import app.databinding.SwitchItemBinding2;
import app.databinding.EmptyRecyclerBinding2;
import app.databinding.ImageDescBinding;
import app.databinding.FingerprintLockBinding;
import app.databinding.LoginBinding3;
import app.databinding.ExportOptionsBinding;
import app.databinding.BindMobileActivityBinding;
import app.databinding.SettingsActivityBinding;
import app.databinding.DayBinding;
import app.databinding.RefreshListBinding;
import app.databinding.NoteItemBinding;
import app.databinding.EventItemBinding;
import app.databinding.TodoItemBinding;
import app.databinding.ColorPickerBinding;
import app.databinding.WidthPickerBinding;
import app.databinding.EmptyListBinding;
import app.databinding.WeekViewBinding;
import app.databinding.LogBinding;
import app.databinding.MainBinding;
import app.databinding.PinLockBinding2;
import app.databinding.BillListBinding;
import app.databinding.PinLockBinding3;
import app.databinding.ImportExportBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.DiaryDetailBinding2;
import app.databinding.DiaryItemBinding5;
import app.databinding.TrashItemBinding2;
import app.databinding.HintBinding;
import app.databinding.DayItemBinding2;
import app.databinding.PickerDialogBinding;
import app.databinding.LinkButtonsBinding;
import app.databinding.DayCardBinding;
import app.databinding.LoginBinding4;
import app.databinding.WebViewBinding2;
import app.databinding.TabsPageBinding;
import app.databinding.PinLockBinding5;
import app.databinding.SettingsBinding5;
import app.databinding.DiaryDetailBinding4;
import app.databinding.EmptyRecyclerBinding3;
import app.databinding.DiaryListItemBinding;
import app.databinding.VideoItemBinding;
import app.databinding.ListItemCheckBinding;
import app.databinding.RecyclerDialogBinding;
import app.databinding.SimpleLinearBinding;
import app.databinding.LottieMessageBinding;
import app.databinding.FontPickerBinding;
import app.databinding.LocationSearchBinding;
import app.databinding.CalendarMonthBinding;
import app.databinding.ContentScrollBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.ProfileBindingImpl;
import app.databinding.VideoPreviewBinding;
import app.databinding.DiaryCardBinding;
import app.databinding.LoadButtonBinding;
import app.databinding.NameTimeBinding;
import app.databinding.VideoThumbBinding;
import app.databinding.ShareDialogBinding;
import app.databinding.TextStyleBinding;
import app.databinding.TimeRangeBinding;
import app.databinding.MapBinding2;
import app.databinding.SearchBindingImpl;
import app.databinding.AgreementDialogBindingImpl;
import app.databinding.SettingsBindingImpl2;
import app.databinding.WebViewBindingImpl;
import app.databinding.PullToRefreshBindingImpl;
import app.databinding.DiaryOneDayBindingImpl;
import app.databinding.MemoriesBindingImpl;
import app.databinding.SimpleItemBindingImpl;
import app.databinding.UserProfileBinding;
import app.databinding.ContainerBinding4;
import app.databinding.DialogMessageBinding;
import app.databinding.ThemeSettingsBinding;
import app.databinding.CardStackBinding;
import app.databinding.BackupBinding;
import app.databinding.RecordActivityBinding;
import app.databinding.SplashBinding;
import app.databinding.LoginBinding6;
import app.databinding.ListBinding2;
import app.databinding.CategoryItemBinding3;
import app.databinding.EmptyItemBinding;
import app.databinding.DiaryItemBinding8;
import app.databinding.FolderItemBinding;
import app.databinding.CustomDialogBinding;
import app.databinding.EmptyLayoutBinding2;
import app.databinding.DetailBinding;
import app.databinding.GalleryBinding2;
import app.databinding.DownloadBinding3;
import app.databinding.RecordEditorBinding;
import app.databinding.SplashBinding2;
import app.databinding.ActivityExportBinding;
import app.databinding.ActivityImageExportBinding;
import app.databinding.ActivityWebdavCheckBinding;
import app.databinding.FragmentYearPage1Binding;
import app.databinding.NoteEditBinding;
import app.databinding.AddressItemBinding;
import app.databinding.AddressCardBinding;
import app.databinding.ThemeCardBinding;
import app.databinding.ContentTimeBindingImpl;
import app.databinding.CalendarHeaderBinding;
import app.databinding.AlbumItemBinding;
import app.databinding.CountCardBinding;
import app.databinding.CheckableItemBinding;
import app.databinding.ImageDateBinding;
import app.databinding.CategoryItemBindingImpl;
import app.databinding.VhCountBinding;
import app.databinding.VhDiaryOneDayHeadBinding;
import app.databinding.VhMemoryBinding;
import app.databinding.VhTipBinding;
import app.databinding.ViewEdittextDeviceBinding;
import app.databinding.ViewMoodBinding;
import app.databinding.ViewTagHeaderBinding;
import app.databinding.ActivityHistoryBinding;
import app.databinding.ActivityMemoryListBinding;
import app.databinding.ToolbarDownloadBindingImpl;
import app.databinding.AppBarRecyclerBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.ContainerToolbarBindingImpl;
import app.databinding.MemoryStatsBindingImpl;
import app.databinding.DateItemBindingImpl;
import app.databinding.DiaryTimeLineItemBindingImpl;
import app.databinding.MemoryCountBindingImpl;
import app.databinding.SyncDialogBinding;
import app.databinding.FontPickerBinding2;
import app.databinding.ImageTextItemBinding2;
import app.databinding.TagEditBinding;
import app.databinding.ImageActivityBinding2;
import app.databinding.RandomListBinding;
import app.databinding.DrawPaintBinding;
import app.databinding.RegisterBinding;
import app.databinding.MainListBinding2;
import app.databinding.DayDetailBinding;
import app.databinding.DateItemBinding3;
import app.databinding.DiaryItemBinding9;
import app.databinding.MemoryItemBinding3;
import app.databinding.YearBinding;
import app.databinding.EditListBinding;
import app.databinding.ImageItemBinding2;
import app.databinding.PaymentDialogBinding;

/**
 * Extends the data-binding library's DataBinderMapper, so its four public overrides are the entry
 * points the library calls, and the private bindGroup methods are reached only through the
 * single-View getDataBinder. An instance holds no state of its own. Both lookup tables are static
 * and filled during class initialization, so all instances share them and the overrides can be
 * called in any order. Adding a layout takes three edits: a layoutIds entry, a case in the group
 * method covering its local number, and a tag entry in LayoutTagLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates an R.layout resource id into the local number the switch statements below use.
   * SparseIntArray keeps its keys sorted and finds them by binary search, and get on a missing key
   * returns 0. That is why local numbers start at 1: a result of 0 means the layout is not handled
   * here. The constructor argument 188 is the initial capacity and equals the number of entries
   * put in the static block, so filling the table does not need to grow its arrays.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(188);
  
  static {
    // Local numbers run from 1 upward with no gaps. getDataBinder derives the group method from
    // the number alone, so a number inserted out of sequence or reused would send a view to the
    // wrong switch, or to a case written for another layout. Putting the same R.layout key twice
    // would overwrite the earlier number rather than add a second entry.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_address_list, 2);
    layoutIds.put(R.layout.activity_analyse, 3);
    layoutIds.put(R.layout.activity_backup_file, 4);
    layoutIds.put(R.layout.activity_bind_mobile, 5);
    layoutIds.put(R.layout.activity_cache, 6);
    layoutIds.put(R.layout.activity_calendar, 7);
    layoutIds.put(R.layout.activity_calendar_month_share, 8);
    layoutIds.put(R.layout.activity_category, 9);
    layoutIds.put(R.layout.activity_debug, 10);
    layoutIds.put(R.layout.activity_detail, 11);
    layoutIds.put(R.layout.activity_diary_intro, 12);
    layoutIds.put(R.layout.activity_draw, 13);
    layoutIds.put(R.layout.activity_export, 14);
    layoutIds.put(R.layout.activity_export_list, 15);
    layoutIds.put(R.layout.activity_export_select, 16);
    layoutIds.put(R.layout.activity_feedback, 17);
    layoutIds.put(R.layout.activity_finger, 18);
    layoutIds.put(R.layout.activity_fix_webdav, 19);
    layoutIds.put(R.layout.activity_fix_webdav2, 20);
    layoutIds.put(R.layout.activity_font_choose, 21);
    layoutIds.put(R.layout.activity_font_list, 22);
    layoutIds.put(R.layout.activity_fontsize, 23);
    layoutIds.put(R.layout.activity_gallery, 24);
    layoutIds.put(R.layout.activity_history, 25);
    layoutIds.put(R.layout.activity_image, 26);
    layoutIds.put(R.layout.activity_image_export, 27);
    layoutIds.put(R.layout.activity_info, 28);
    layoutIds.put(R.layout.activity_invite, 29);
    layoutIds.put(R.layout.activity_list, 30);
    layoutIds.put(R.layout.activity_login, 31);
    layoutIds.put(R.layout.activity_main, 32);
    layoutIds.put(R.layout.activity_map, 33);
    layoutIds.put(R.layout.activity_map2, 34);
    layoutIds.put(R.layout.activity_map_list, 35);
    layoutIds.put(R.layout.activity_memory_image, 36);
    layoutIds.put(R.layout.activity_memory_intro, 37);
    layoutIds.put(R.layout.activity_memory_list, 38);
    layoutIds.put(R.layout.activity_memory_random, 39);
    layoutIds.put(R.layout.activity_model_list, 40);
    layoutIds.put(R.layout.activity_money_intro, 41);
    layoutIds.put(R.layout.activity_notice, 42);
    layoutIds.put(R.layout.activity_pay, 43);
    layoutIds.put(R.layout.activity_pdf_select, 44);
    layoutIds.put(R.layout.activity_pin_lock, 45);
    layoutIds.put(R.layout.activity_pin_lock_confirm, 46);
    layoutIds.put(R.layout.activity_preview, 47);
    layoutIds.put(R.layout.activity_privacy, 48);
    layoutIds.put(R.layout.activity_record, 49);
    layoutIds.put(R.layout.activity_record_model, 50);
    // 51 is the first local number of the second block. (51 - 1) / 50 = 1, so activity_recover and
    // the entries after it up to 100 are handled by bindGroupTwo, not bindGroupOne. Moving a
    // number across this boundary means moving its case into the other group method too.
    layoutIds.put(R.layout.activity_recover, 51);
    layoutIds.put(R.layout.activity_register, 52);
    layoutIds.put(R.layout.activity_reset, 53);
    layoutIds.put(R.layout.activity_score_feed, 54);
    layoutIds.put(R.layout.activity_search, 55);
    layoutIds.put(R.layout.activity_setting, 56);
    layoutIds.put(R.layout.activity_setting2, 57);
    layoutIds.put(R.layout.activity_setting_export, 58);
    layoutIds.put(R.layout.activity_setting_memory, 59);
    layoutIds.put(R.layout.activity_setting_other, 60);
    layoutIds.put(R.layout.activity_setting_sync, 61);
    layoutIds.put(R.layout.activity_splash, 62);
    layoutIds.put(R.layout.activity_splash_setting, 63);
    layoutIds.put(R.layout.activity_sync, 64);
    layoutIds.put(R.layout.activity_tag, 65);
    layoutIds.put(R.layout.activity_tag_list, 66);
    layoutIds.put(R.layout.activity_tag_select, 67);
    layoutIds.put(R.layout.activity_test, 68);
    layoutIds.put(R.layout.activity_text_intro, 69);
    layoutIds.put(R.layout.activity_theme, 70);
    layoutIds.put(R.layout.activity_update_pw, 71);
    layoutIds.put(R.layout.activity_user, 72);
    layoutIds.put(R.layout.activity_user_info, 73);
    layoutIds.put(R.layout.activity_web, 74);
    layoutIds.put(R.layout.activity_webdav, 75);
    layoutIds.put(R.layout.activity_webdav_check, 76);
    layoutIds.put(R.layout.activity_year_page, 77);
    layoutIds.put(R.layout.activity_year_page2, 78);
    layoutIds.put(R.layout.dialog_date_picker, 79);
    layoutIds.put(R.layout.dialog_edit, 80);
    layoutIds.put(R.layout.fragment_analyse, 81);
    layoutIds.put(R.layout.fragment_calendar, 82);
    layoutIds.put(R.layout.fragment_category, 83);
    layoutIds.put(R.layout.fragment_detail, 84);
    layoutIds.put(R.layout.fragment_gallery, 85);
    layoutIds.put(R.layout.fragment_image, 86);
    layoutIds.put(R.layout.fragment_list, 87);
    layoutIds.put(R.layout.fragment_list_category, 88);
    layoutIds.put(R.layout.fragment_year_page1, 89);
    layoutIds.put(R.layout.fragment_year_page2, 90);
    layoutIds.put(R.layout.vh_address, 91);
    layoutIds.put(R.layout.vh_address_auto, 92);
    layoutIds.put(R.layout.vh_bg, 93);
    layoutIds.put(R.layout.vh_cache, 94);
    layoutIds.put(R.layout.vh_calendar, 95);
    layoutIds.put(R.layout.vh_category, 96);
    layoutIds.put(R.layout.vh_category_card, 97);
    layoutIds.put(R.layout.vh_category_check, 98);
    layoutIds.put(R.layout.vh_category_date, 99);
    layoutIds.put(R.layout.vh_category_item, 100);
    // 101 starts the third block, because (101 - 1) / 50 = 2 routes it to bindGroupThree. The
    // entry before it, vh_category_item at 100, gives (100 - 1) / 50 = 1 and stays with
    // bindGroupTwo. This is why 1 is subtracted before dividing: without it, 100 would land in the
    // third block.
    layoutIds.put(R.layout.vh_category_line, 101);
    layoutIds.put(R.layout.vh_count, 102);
    layoutIds.put(R.layout.vh_date, 103);
    layoutIds.put(R.layout.vh_date4, 104);
    layoutIds.put(R.layout.vh_date_gallery, 105);
    layoutIds.put(R.layout.vh_day_5, 106);
    layoutIds.put(R.layout.vh_diary, 107);
    layoutIds.put(R.layout.vh_diary_2, 108);
    layoutIds.put(R.layout.vh_diary_3, 109);
    layoutIds.put(R.layout.vh_diary_4, 110);
    layoutIds.put(R.layout.vh_diary_5, 111);
    layoutIds.put(R.layout.vh_diary_6, 112);
    layoutIds.put(R.layout.vh_diary_one_day, 113);
    layoutIds.put(R.layout.vh_diary_one_day_end, 114);
    layoutIds.put(R.layout.vh_diary_one_day_head, 115);
    layoutIds.put(R.layout.vh_diary_time_line, 116);
    layoutIds.put(R.layout.vh_diary_time_line_card, 117);
    layoutIds.put(R.layout.vh_diary_time_line_date, 118);
    layoutIds.put(R.layout.vh_draft, 119);
    layoutIds.put(R.layout.vh_file, 120);
    layoutIds.put(R.layout.vh_gallery, 121);
    layoutIds.put(R.layout.vh_history, 122);
    layoutIds.put(R.layout.vh_history_edit, 123);
    layoutIds.put(R.layout.vh_image, 124);
    layoutIds.put(R.layout.vh_load_more, 125);
    layoutIds.put(R.layout.vh_memories, 126);
    layoutIds.put(R.layout.vh_memory, 127);
    layoutIds.put(R.layout.vh_memory4, 128);
    layoutIds.put(R.layout.vh_memory_count, 129);
    layoutIds.put(R.layout.vh_memory_date, 130);
    layoutIds.put(R.layout.vh_memory_image, 131);
    layoutIds.put(R.layout.vh_memory_more, 132);
    layoutIds.put(R.layout.vh_memory_random, 133);
    layoutIds.put(R.layout.vh_model_choose, 134);
    layoutIds.put(R.layout.vh_notice, 135);
    layoutIds.put(R.layout.vh_pay, 136);
    layoutIds.put(R.layout.vh_poi, 137);
    layoutIds.put(R.layout.vh_record_model, 138);
    layoutIds.put(R.layout.vh_recover, 139);
    layoutIds.put(R.layout.vh_tag, 140);
    layoutIds.put(R.layout.vh_tip, 141);
    layoutIds.put(R.layout.vh_tip_login_backup, 142);
    layoutIds.put(R.layout.vh_year_view, 143);
    layoutIds.put(R.layout.view_address_bottom, 144);
    layoutIds.put(R.layout.view_address_percent, 145);
    layoutIds.put(R.layout.view_ali_ad, 146);
    layoutIds.put(R.layout.view_audio_play, 147);
    layoutIds.put(R.layout.view_bg_select, 148);
    layoutIds.put(R.layout.view_calendar_day, 149);
    layoutIds.put(R.layout.view_category_list_hori, 150);
    // 151 opens the fourth and last block, since (151 - 1) / 50 = 3 selects bindGroupFour.
    // getDataBinder has no case for a quotient of 4 or more. A local number above 200 would
    // therefore give null even if some group method had a case for it.
    layoutIds.put(R.layout.view_diary_list_image, 151);
    layoutIds.put(R.layout.view_drawer, 152);
    layoutIds.put(R.layout.view_edittext, 153);
    layoutIds.put(R.layout.view_edittext_device, 154);
    layoutIds.put(R.layout.view_font, 155);
    layoutIds.put(R.layout.view_history_select, 156);
    layoutIds.put(R.layout.view_item, 157);
    layoutIds.put(R.layout.view_item_color, 158);
    layoutIds.put(R.layout.view_item_menu, 159);
    layoutIds.put(R.layout.view_item_setting, 160);
    layoutIds.put(R.layout.view_item_width, 161);
    layoutIds.put(R.layout.view_list_draft, 162);
    layoutIds.put(R.layout.view_lock_intro, 163);
    layoutIds.put(R.layout.view_map_filter, 164);
    layoutIds.put(R.layout.view_memory_intro, 165);
    layoutIds.put(R.layout.view_model_select, 166);
    layoutIds.put(R.layout.view_mood, 167);
    layoutIds.put(R.layout.view_mood_item, 168);
    layoutIds.put(R.layout.view_mood_percent, 169);
    layoutIds.put(R.layout.view_other_app, 170);
    layoutIds.put(R.layout.view_pay, 171);
    layoutIds.put(R.layout.view_record_media, 172);
    layoutIds.put(R.layout.view_recycler_address, 173);
    layoutIds.put(R.layout.view_recycler_category, 174);
    layoutIds.put(R.layout.view_remote, 175);
    layoutIds.put(R.layout.view_remote_upgrade, 176);
    layoutIds.put(R.layout.view_share, 177);
    layoutIds.put(R.layout.view_stars, 178);
    layoutIds.put(R.layout.view_sync, 179);
    layoutIds.put(R.layout.view_tag_header, 180);
    layoutIds.put(R.layout.view_tag_select, 181);
    layoutIds.put(R.layout.view_tks, 182);
    layoutIds.put(R.layout.view_voice, 183);
    layoutIds.put(R.layout.view_wd_check, 184);
    layoutIds.put(R.layout.view_weather_item, 185);
    layoutIds.put(R.layout.view_weather_percent, 186);
    layoutIds.put(R.layout.view_week, 187);
    // 188 is the highest local number and the last key put. It still falls in block 3, because
    // (188 - 1) / 50 = 3. A layout added after it would take 189 and, as long as it stays at or
    // below 200, would need its case in bindGroupFour.
    layoutIds.put(R.layout.view_week_item, 188);
  }

  /**
   * Handles local numbers 1 to 50. For the given number it compares the view's tag with the one
   * tag string expected for that layout, except for activity_pin_lock, which accepts two. On a
   * match it constructs the binding class chosen for that layout around the view passed in. On a
   * mismatch it throws IllegalArgumentException naming the layout and quoting the tag it received.
   * The component argument is passed straight to each constructor. getDataBinder, the only caller,
   * rejects a null tag first, so tag is not null here.
   */
  private final ViewDataBinding bindGroupOne(DataBindingComponent component, View view, int localizedLayoutId,
      Object tag) {
    // The case labels are the small integer literals assigned in layoutIds, so a layout's case is
    // the one whose label equals its number in the static block. The two must agree:
    // activity_about is 1 in both places, and a renumbering in one place without the other pairs a
    // layout with the wrong tag check.
    switch(localizedLayoutId) {
          case  1:{
            // equals is called on the string literal rather than on tag. A tag that is not a
            // String, such as an Integer set by other code, therefore just fails the comparison
            // and reaches the exception, with no ClassCastException. The match is exact: the
            // folder prefix, the layout name and the trailing _0 must all be present.
            if (!"layout/activity_about_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            }
            // The binding is built over the view that was already inflated and tagged; the view is
            // not inflated again. The result is returned as the base ViewDataBinding type, so
            // callers must cast to ActivityAboutBinding themselves to reach its layout-specific
            // members.
            return new ActivityAboutBinding(component, view);
          }
          case  2:{
            if (!"layout/activity_address_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
            }
            // The class constructed is fixed by each case and need not share the layout's name:
            // activity_address_list produces a ContainerBinding. Code that casts the result of
            // getDataBinder for this layout must use the class named in this case, not one guessed
            // from the layout name.
            return new ContainerBinding(component, view);
          }
          case  3:{
            if (!"layout/activity_analyse_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_analyse is invalid. Received: " + tag);
            }
            return new AppBarToolbarBindingImpl(component, view);
          }
          case  4:{
            if (!"layout/activity_backup_file_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_backup_file is invalid. Received: " + tag);
            }
            return new AppBarRecyclerBinding(component, view);
          }
          case  5:{
            if (!"layout/activity_bind_mobile_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
            }
            return new BindMobileActivityBinding(component, view);
          }
          case  6:{
            if (!"layout/activity_cache_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_cache is invalid. Received: " + tag);
            }
            return new BillListBinding(component, view);
          }
          case  7:{
            if (!"layout/activity_calendar_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
            }
            return new TabsPageBinding(component, view);
          }
          case  8:{
            if (!"layout/activity_calendar_month_share_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_calendar_month_share is invalid. Received: " + tag);
            }
            return new CalendarMonthBinding(component, view);
          }
          case  9:{
            if (!"layout/activity_category_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
            }
            // The exception message joins the text with tag by string concatenation, which calls
            // the tag's toString. A non-String tag shows its own string form there, and a tag that
            // is a String of the wrong layout shows that layout's tag, which helps find which
            // layout file the view actually came from.
            return new SearchBindingImpl(component, view);
          }
          case  10:{
            if (!"layout/activity_debug_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
            }
            return new BackupBinding(component, view);
          }
          case  11:{
            if (!"layout/activity_detail_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
            }
            return new DetailBinding(component, view);
          }
          case  12:{
            if (!"layout/activity_diary_intro_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_diary_intro is invalid. Received: " + tag);
            }
            return new ToolbarDownloadBindingImpl(component, view);
          }
          case  13:{
            if (!"layout/activity_draw_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_draw is invalid. Received: " + tag);
            }
            return new DrawPaintBinding(component, view);
          }
          case  14:{
            if (!"layout/activity_export_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
            }
            return new ActivityExportBinding(component, view);
          }
          case  15:{
            if (!"layout/activity_export_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_export_list is invalid. Received: " + tag);
            }
            return new ImageRecyclerBinding(component, view);
          }
          case  16:{
            if (!"layout/activity_export_select_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_export_select is invalid. Received: " + tag);
            }
            return new ButtonPanelBinding(component, view);
          }
          case  17:{
            if (!"layout/activity_feedback_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            return new FeedbackBinding(component, view);
          }
          case  18:{
            if (!"layout/activity_finger_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_finger is invalid. Received: " + tag);
            }
            return new FingerprintLockBinding(component, view);
          }
          case  19:{
            if (!"layout/activity_fix_webdav_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_fix_webdav is invalid. Received: " + tag);
            }
            return new LoginBinding4(component, view);
          }
          case  20:{
            if (!"layout/activity_fix_webdav2_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_fix_webdav2 is invalid. Received: " + tag);
            }
            return new LogBinding(component, view);
          }
          case  21:{
            if (!"layout/activity_font_choose_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_font_choose is invalid. Received: " + tag);
            }
            return new FontPickerBinding(component, view);
          }
          case  22:{
            if (!"layout/activity_font_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_font_list is invalid. Received: " + tag);
            }
            return new TextStyleBinding(component, view);
          }
          case  23:{
            if (!"layout/activity_fontsize_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_fontsize is invalid. Received: " + tag);
            }
            return new ThemeSettingsBinding(component, view);
          }
          case  24:{
            if (!"layout/activity_gallery_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
            }
            return new GalleryBinding2(component, view);
          }
          case  25:{
            if (!"layout/activity_history_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
            }
            return new ActivityHistoryBinding(component, view);
          }
          case  26:{
            if (!"layout/activity_image_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
            }
            return new ImageActivityBinding2(component, view);
          }
          case  27:{
            if (!"layout/activity_image_export_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_image_export is invalid. Received: " + tag);
            }
            return new ActivityImageExportBinding(component, view);
          }
          case  28:{
            if (!"layout/activity_info_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
            }
            return new WebViewBinding(component, view);
          }
          case  29:{
            if (!"layout/activity_invite_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
            }
            return new ScrollingCodeBinding(component, view);
          }
          case  30:{
            if (!"layout/activity_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
            }
            return new ContainerBinding2(component, view);
          }
          case  31:{
            if (!"layout/activity_login_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            return new LoginBinding3(component, view);
          }
          case  32:{
            if (!"layout/activity_main_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            return new MainBinding(component, view);
          }
          case  33:{
            if (!"layout/activity_map_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
            }
            return new LocationSearchBinding(component, view);
          }
          case  34:{
            if (!"layout/activity_map2_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_map2 is invalid. Received: " + tag);
            }
            return new WebViewBinding2(component, view);
          }
          case  35:{
            if (!"layout/activity_map_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_map_list is invalid. Received: " + tag);
            }
            return new MapBinding2(component, view);
          }
          case  36:{
            if (!"layout/activity_memory_image_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_memory_image is invalid. Received: " + tag);
            }
            return new CardStackBinding(component, view);
          }
          case  37:{
            if (!"layout/activity_memory_intro_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_memory_intro is invalid. Received: " + tag);
            }
            return new DownloadBinding3(component, view);
          }
          case  38:{
            if (!"layout/activity_memory_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_memory_list is invalid. Received: " + tag);
            }
            return new ActivityMemoryListBinding(component, view);
          }
          case  39:{
            if (!"layout/activity_memory_random_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_memory_random is invalid. Received: " + tag);
            }
            return new RandomListBinding(component, view);
          }
          case  40:{
            if (!"layout/activity_model_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_model_list is invalid. Received: " + tag);
            }
            return new ActivityModelListBinding(component, view);
          }
          case  41:{
            if (!"layout/activity_money_intro_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_money_intro is invalid. Received: " + tag);
            }
            return new DownloadBinding(component, view);
          }
          case  42:{
            if (!"layout/activity_notice_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
            }
            return new RecyclerRefreshBinding(component, view);
          }
          case  43:{
            if (!"layout/activity_pay_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
            }
            return new PayBinding(component, view);
          }
          case  44:{
            if (!"layout/activity_pdf_select_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_pdf_select is invalid. Received: " + tag);
            }
            return new ExportOptionsBinding(component, view);
          }
          case  45:{
            // activity_pin_lock is the only layout in this mapper with two accepted tags.
            // layout-sw400dp is Android's resource folder for screens whose smallest width is at
            // least 400dp, and a view inflated from that variant carries this tag and gets
            // PinLockBinding3. This check has to come before the default one below, which throws
            // for any tag other than its own.
            if ("layout-sw400dp/activity_pin_lock_0".equals(tag)) {
              return new PinLockBinding3(component, view);
            }
            // Reached only when the tag is not the sw400dp one. The default folder's tag is
            // accepted, and anything else throws IllegalArgumentException, including a tag from
            // some other screen-size folder. For example, a tag of
            // layout-sw600dp/activity_pin_lock_0 passes neither check and ends in the exception.
            if (!"layout/activity_pin_lock_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_pin_lock is invalid. Received: " + tag);
            }
            // Views from the default folder get PinLockBinding2, a different class from the
            // sw400dp result. Code receiving the binding for activity_pin_lock therefore cannot
            // assume a single concrete type; it has to check the type, or cast for the variant it
            // expects.
            return new PinLockBinding2(component, view);
          }
          case  46:{
            if (!"layout/activity_pin_lock_confirm_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_pin_lock_confirm is invalid. Received: " + tag);
            }
            return new PinLockBinding5(component, view);
          }
          case  47:{
            if (!"layout/activity_preview_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
            }
            return new ContentScrollBindingImpl(component, view);
          }
          case  48:{
            if (!"layout/activity_privacy_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
            }
            return new AgreementDialogBindingImpl(component, view);
          }
          case  49:{
            if (!"layout/activity_record_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
            }
            return new RecordActivityBinding(component, view);
          }
          case  50:{
            if (!"layout/activity_record_model_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_record_model is invalid. Received: " + tag);
            }
            return new RecordEditorBinding(component, view);
          }
      }
      // Reached only for a local number that has no case between 1 and 50. getDataBinder sends
      // only numbers 1 to 50 here, and each of them has a case above, so this return is not
      // reached through that path. Java still requires a return after the switch.
      return null;
  }

  /**
   * Handles local numbers 51 to 100 by the same rule as bindGroupOne: one exact tag per layout, a
   * binding built over the given view on a match, and IllegalArgumentException on a mismatch. Each
   * case in this method accepts exactly one tag; none has a screen-size variant like
   * activity_pin_lock.
   */
  private final ViewDataBinding bindGroupTwo(DataBindingComponent component, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
          case  51:{
            // Trace for activity_recover: layoutIds gives 51, (51 - 1) / 50 = 1 selects this
            // method, and the tag layout/activity_recover_0 yields an AppBarRecyclerBindingImpl.
            // The same view with any other tag is rejected here, even a tag that is valid for
            // another layout, because the local number has already fixed which layout is expected.
            if (!"layout/activity_recover_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_recover is invalid. Received: " + tag);
            }
            return new AppBarRecyclerBindingImpl(component, view);
          }
          case  52:{
            if (!"layout/activity_register_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            return new RegisterBinding(component, view);
          }
          case  53:{
            if (!"layout/activity_reset_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_reset is invalid. Received: " + tag);
            }
            return new LoginBinding(component, view);
          }
          case  54:{
            if (!"layout/activity_score_feed_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_score_feed is invalid. Received: " + tag);
            }
            return new QuestionBinding(component, view);
          }
          case  55:{
            if (!"layout/activity_search_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            return new SearchBarBindingImpl(component, view);
          }
          case  56:{
            if (!"layout/activity_setting_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            return new SettingsActivityBinding(component, view);
          }
          case  57:{
            if (!"layout/activity_setting2_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_setting2 is invalid. Received: " + tag);
            }
            return new SettingsBinding2(component, view);
          }
          case  58:{
            if (!"layout/activity_setting_export_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_setting_export is invalid. Received: " + tag);
            }
            return new ImportExportBinding(component, view);
          }
          case  59:{
            if (!"layout/activity_setting_memory_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_setting_memory is invalid. Received: " + tag);
            }
            return new SettingsBinding5(component, view);
          }
          case  60:{
            if (!"layout/activity_setting_other_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_setting_other is invalid. Received: " + tag);
            }
            return new SettingsBindingImpl(component, view);
          }
          case  61:{
            if (!"layout/activity_setting_sync_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_setting_sync is invalid. Received: " + tag);
            }
            return new SettingsBindingImpl2(component, view);
          }
          case  62:{
            if (!"layout/activity_splash_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            return new SplashBinding(component, view);
          }
          case  63:{
            if (!"layout/activity_splash_setting_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_splash_setting is invalid. Received: " + tag);
            }
            return new SplashBinding2(component, view);
          }
          case  64:{
            if (!"layout/activity_sync_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_sync is invalid. Received: " + tag);
            }
            // activity_sync is bound with LoginBindingImpl, while activity_reset above uses
            // LoginBinding. These are separate classes, so a cast written for one of these layouts
            // does not fit the other.
            return new LoginBindingImpl(component, view);
          }
          case  65:{
            if (!"layout/activity_tag_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_tag is invalid. Received: " + tag);
            }
            return new MainListBinding2(component, view);
          }
          case  66:{
            if (!"layout/activity_tag_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_tag_list is invalid. Received: " + tag);
            }
            return new ListScreenBinding(component, view);
          }
          case  67:{
            if (!"layout/activity_tag_select_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_tag_select is invalid. Received: " + tag);
            }
            return new FlexLayoutBinding(component, view);
          }
          case  68:{
            if (!"layout/activity_test_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
            }
            return new CalendarPanelBindingImpl(component, view);
          }
          case  69:{
            if (!"layout/activity_text_intro_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_text_intro is invalid. Received: " + tag);
            }
            return new DownloadBinding2(component, view);
          }
          case  70:{
            if (!"layout/activity_theme_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
            }
            return new DayBinding(component, view);
          }
          case  71:{
            if (!"layout/activity_update_pw_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_update_pw is invalid. Received: " + tag);
            }
            return new ChangePasswordBinding(component, view);
          }
          case  72:{
            if (!"layout/activity_user_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
            }
            return new DiaryDetailBinding4(component, view);
          }
          case  73:{
            if (!"layout/activity_user_info_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
            }
            return new ProfileBindingImpl(component, view);
          }
          case  74:{
            if (!"layout/activity_web_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
            }
            return new WebViewBindingImpl(component, view);
          }
          case  75:{
            if (!"layout/activity_webdav_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_webdav is invalid. Received: " + tag);
            }
            return new LoginBinding6(component, view);
          }
          case  76:{
            if (!"layout/activity_webdav_check_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_webdav_check is invalid. Received: " + tag);
            }
            return new ActivityWebdavCheckBinding(component, view);
          }
          case  77:{
            if (!"layout/activity_year_page_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_year_page is invalid. Received: " + tag);
            }
            return new DayDetailBinding(component, view);
          }
          case  78:{
            if (!"layout/activity_year_page2_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_year_page2 is invalid. Received: " + tag);
            }
            return new ContainerToolbarBindingImpl(component, view);
          }
          case  79:{
            if (!"layout/dialog_date_picker_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for dialog_date_picker is invalid. Received: " + tag);
            }
            return new CalendarBinding(component, view);
          }
          case  80:{
            if (!"layout/dialog_edit_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
            }
            return new EditContentBinding(component, view);
          }
          case  81:{
            if (!"layout/fragment_analyse_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_analyse is invalid. Received: " + tag);
            }
            return new YearViewBindingImpl(component, view);
          }
          case  82:{
            if (!"layout/fragment_calendar_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
            }
            return new CalendarBinding3(component, view);
          }
          case  83:{
            if (!"layout/fragment_category_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
            }
            return new RefreshListBinding(component, view);
          }
          case  84:{
            if (!"layout/fragment_detail_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
            }
            return new DiaryDetailBinding2(component, view);
          }
          case  85:{
            if (!"layout/fragment_gallery_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
            }
            return new EmptyRecyclerBinding3(component, view);
          }
          case  86:{
            if (!"layout/fragment_image_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
            }
            return new VideoPreviewBinding(component, view);
          }
          case  87:{
            if (!"layout/fragment_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
            }
            return new PullToRefreshBindingImpl(component, view);
          }
          case  88:{
            if (!"layout/fragment_list_category_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_list_category is invalid. Received: " + tag);
            }
            return new ListBinding2(component, view);
          }
          case  89:{
            if (!"layout/fragment_year_page1_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_year_page1 is invalid. Received: " + tag);
            }
            // Here the class name matches the layout name, fragment_year_page1, but as everywhere
            // in this mapper the pairing is only what this case states, not something derived from
            // the name.
            return new FragmentYearPage1Binding(component, view);
          }
          case  90:{
            if (!"layout/fragment_year_page2_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_year_page2 is invalid. Received: " + tag);
            }
            return new MemoryStatsBindingImpl(component, view);
          }
          case  91:{
            if (!"layout/vh_address_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_address is invalid. Received: " + tag);
            }
            return new AddressItemBinding(component, view);
          }
          case  92:{
            if (!"layout/vh_address_auto_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_address_auto is invalid. Received: " + tag);
            }
            return new AddressCardBinding(component, view);
          }
          case  93:{
            if (!"layout/vh_bg_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_bg is invalid. Received: " + tag);
            }
            return new ThemeCardBinding(component, view);
          }
          case  94:{
            if (!"layout/vh_cache_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_cache is invalid. Received: " + tag);
            }
            return new ContentTimeBindingImpl(component, view);
          }
          case  95:{
            if (!"layout/vh_calendar_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_calendar is invalid. Received: " + tag);
            }
            return new CalendarHeaderBinding(component, view);
          }
          case  96:{
            if (!"layout/vh_category_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_category is invalid. Received: " + tag);
            }
            return new AlbumItemBinding(component, view);
          }
          case  97:{
            if (!"layout/vh_category_card_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_category_card is invalid. Received: " + tag);
            }
            return new CountCardBinding(component, view);
          }
          case  98:{
            if (!"layout/vh_category_check_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_category_check is invalid. Received: " + tag);
            }
            return new CheckableItemBinding(component, view);
          }
          case  99:{
            if (!"layout/vh_category_date_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_category_date is invalid. Received: " + tag);
            }
            return new ImageDateBinding(component, view);
          }
          case  100:{
            if (!"layout/vh_category_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_category_item is invalid. Received: " + tag);
            }
            return new CategoryItemBindingImpl(component, view);
          }
      }
      // Same fallback as in bindGroupOne. Numbers 51 to 100 all have cases above, so a call routed
      // from getDataBinder does not reach this return.
      return null;
  }

  /**
   * Handles local numbers 101 to 150, which are mostly vh_ layouts plus the first view_ ones, with
   * the same single-tag check and exception as the other group methods. The caller picks this
   * method when integer division of the local number minus 1 by 50 gives 2.
   */
  private final ViewDataBinding bindGroupThree(DataBindingComponent component, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
          case  101:{
            // Trace: vh_category_line maps to 101, (101 - 1) / 50 = 2 picks this method, and a
            // view tagged layout/vh_category_line_0 receives a CategoryItemBinding3.
            // vh_category_item, mapped to 100, looks similar but is handled in bindGroupTwo and
            // receives a CategoryItemBindingImpl.
            if (!"layout/vh_category_line_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_category_line is invalid. Received: " + tag);
            }
            return new CategoryItemBinding3(component, view);
          }
          case  102:{
            if (!"layout/vh_count_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_count is invalid. Received: " + tag);
            }
            return new VhCountBinding(component, view);
          }
          case  103:{
            if (!"layout/vh_date_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_date is invalid. Received: " + tag);
            }
            return new DateItemBinding3(component, view);
          }
          case  104:{
            if (!"layout/vh_date4_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_date4 is invalid. Received: " + tag);
            }
            return new DateItemBindingImpl(component, view);
          }
          case  105:{
            if (!"layout/vh_date_gallery_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_date_gallery is invalid. Received: " + tag);
            }
            return new DayItemBinding(component, view);
          }
          case  106:{
            if (!"layout/vh_day_5_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_day_5 is invalid. Received: " + tag);
            }
            return new DateYearBinding(component, view);
          }
          case  107:{
            if (!"layout/vh_diary_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary is invalid. Received: " + tag);
            }
            return new DiaryCardBinding(component, view);
          }
          case  108:{
            if (!"layout/vh_diary_2_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_2 is invalid. Received: " + tag);
            }
            return new DiaryItemBindingImpl(component, view);
          }
          case  109:{
            if (!"layout/vh_diary_3_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_3 is invalid. Received: " + tag);
            }
            return new DiaryItemBinding3(component, view);
          }
          case  110:{
            if (!"layout/vh_diary_4_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_4 is invalid. Received: " + tag);
            }
            return new NoteItemBinding(component, view);
          }
          case  111:{
            if (!"layout/vh_diary_5_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_5 is invalid. Received: " + tag);
            }
            return new DiaryItemBinding5(component, view);
          }
          case  112:{
            if (!"layout/vh_diary_6_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_6 is invalid. Received: " + tag);
            }
            return new DiaryListItemBinding(component, view);
          }
          case  113:{
            if (!"layout/vh_diary_one_day_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_one_day is invalid. Received: " + tag);
            }
            return new DiaryOneDayBindingImpl(component, view);
          }
          case  114:{
            if (!"layout/vh_diary_one_day_end_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_one_day_end is invalid. Received: " + tag);
            }
            return new EmptyItemBinding(component, view);
          }
          case  115:{
            if (!"layout/vh_diary_one_day_head_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_one_day_head is invalid. Received: " + tag);
            }
            // vh_diary_one_day_head gets VhDiaryOneDayHeadBinding, while vh_diary_one_day and
            // vh_diary_one_day_end at 113 and 114 get DiaryOneDayBindingImpl and EmptyItemBinding.
            // Three layouts sharing a prefix map to three different classes, so each must be
            // looked up by its own case.
            return new VhDiaryOneDayHeadBinding(component, view);
          }
          case  116:{
            if (!"layout/vh_diary_time_line_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_time_line is invalid. Received: " + tag);
            }
            return new DiaryTimeLineItemBindingImpl(component, view);
          }
          case  117:{
            if (!"layout/vh_diary_time_line_card_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_time_line_card is invalid. Received: " + tag);
            }
            return new DiaryItemBinding9(component, view);
          }
          case  118:{
            if (!"layout/vh_diary_time_line_date_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_diary_time_line_date is invalid. Received: " + tag);
            }
            return new TimeItemBinding(component, view);
          }
          case  119:{
            if (!"layout/vh_draft_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_draft is invalid. Received: " + tag);
            }
            return new TrashItemBinding(component, view);
          }
          case  120:{
            if (!"layout/vh_file_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_file is invalid. Received: " + tag);
            }
            return new FileItemBindingImpl(component, view);
          }
          case  121:{
            if (!"layout/vh_gallery_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_gallery is invalid. Received: " + tag);
            }
            return new PhotoItemBinding(component, view);
          }
          case  122:{
            if (!"layout/vh_history_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_history is invalid. Received: " + tag);
            }
            return new EventItemBinding(component, view);
          }
          case  123:{
            if (!"layout/vh_history_edit_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_history_edit is invalid. Received: " + tag);
            }
            return new TrashItemBinding2(component, view);
          }
          case  124:{
            if (!"layout/vh_image_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_image is invalid. Received: " + tag);
            }
            return new VideoItemBinding(component, view);
          }
          case  125:{
            if (!"layout/vh_load_more_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_load_more is invalid. Received: " + tag);
            }
            return new LoadButtonBinding(component, view);
          }
          case  126:{
            if (!"layout/vh_memories_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_memories is invalid. Received: " + tag);
            }
            return new MemoriesBindingImpl(component, view);
          }
          case  127:{
            if (!"layout/vh_memory_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_memory is invalid. Received: " + tag);
            }
            return new VhMemoryBinding(component, view);
          }
          case  128:{
            if (!"layout/vh_memory4_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_memory4 is invalid. Received: " + tag);
            }
            return new DiaryItemBinding8(component, view);
          }
          case  129:{
            if (!"layout/vh_memory_count_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_memory_count is invalid. Received: " + tag);
            }
            return new MemoryCountBindingImpl(component, view);
          }
          case  130:{
            if (!"layout/vh_memory_date_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_memory_date is invalid. Received: " + tag);
            }
            return new MemoryItemBinding3(component, view);
          }
          case  131:{
            if (!"layout/vh_memory_image_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_memory_image is invalid. Received: " + tag);
            }
            return new ImageCardBinding(component, view);
          }
          case  132:{
            if (!"layout/vh_memory_more_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_memory_more is invalid. Received: " + tag);
            }
            return new MemoryTipBinding(component, view);
          }
          case  133:{
            if (!"layout/vh_memory_random_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_memory_random is invalid. Received: " + tag);
            }
            return new MemoryRandomItemBindingImpl(component, view);
          }
          case  134:{
            if (!"layout/vh_model_choose_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_model_choose is invalid. Received: " + tag);
            }
            return new ThemeBinding(component, view);
          }
          case  135:{
            if (!"layout/vh_notice_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_notice is invalid. Received: " + tag);
            }
            return new TodoItemBinding(component, view);
          }
          case  136:{
            if (!"layout/vh_pay_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_pay is invalid. Received: " + tag);
            }
            // vh_pay, at local number 136, produces a HintBinding. As with the other cases, the
            // returned object must be cast to this exact class to reach its members, and the tag
            // must be layout/vh_pay_0 exactly.
            return new HintBinding(component, view);
          }
          case  137:{
            if (!"layout/vh_poi_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_poi is invalid. Received: " + tag);
            }
            return new ListItemCheckBinding(component, view);
          }
          case  138:{
            if (!"layout/vh_record_model_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_record_model is invalid. Received: " + tag);
            }
            return new NameTimeBinding(component, view);
          }
          case  139:{
            if (!"layout/vh_recover_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_recover is invalid. Received: " + tag);
            }
            return new SimpleItemBindingImpl(component, view);
          }
          case  140:{
            if (!"layout/vh_tag_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_tag is invalid. Received: " + tag);
            }
            return new FolderItemBinding(component, view);
          }
          case  141:{
            if (!"layout/vh_tip_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_tip is invalid. Received: " + tag);
            }
            return new VhTipBinding(component, view);
          }
          case  142:{
            if (!"layout/vh_tip_login_backup_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_tip_login_backup is invalid. Received: " + tag);
            }
            return new SyncDialogBinding(component, view);
          }
          case  143:{
            if (!"layout/vh_year_view_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_year_view is invalid. Received: " + tag);
            }
            return new YearBinding(component, view);
          }
          case  144:{
            if (!"layout/view_address_bottom_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_address_bottom is invalid. Received: " + tag);
            }
            return new CategoryPickerBinding(component, view);
          }
          case  145:{
            if (!"layout/view_address_percent_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_address_percent is invalid. Received: " + tag);
            }
            return new AddressCountBinding(component, view);
          }
          case  146:{
            if (!"layout/view_ali_ad_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_ali_ad is invalid. Received: " + tag);
            }
            return new CopyTextBinding(component, view);
          }
          case  147:{
            if (!"layout/view_audio_play_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_audio_play is invalid. Received: " + tag);
            }
            return new AudioPlayViewBinding(component, view);
          }
          case  148:{
            if (!"layout/view_bg_select_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_bg_select is invalid. Received: " + tag);
            }
            return new ColorPickerBinding(component, view);
          }
          case  149:{
            if (!"layout/view_calendar_day_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_calendar_day is invalid. Received: " + tag);
            }
            return new DayItemBinding2(component, view);
          }
          case  150:{
            if (!"layout/view_category_list_hori_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_category_list_hori is invalid. Received: " + tag);
            }
            return new RecyclerDialogBinding(component, view);
          }
      }
      // Numbers 101 to 150 all have cases, so this return is not hit when the call comes from
      // getDataBinder.
      return null;
  }

  /**
   * Handles local numbers 151 to 188, the remaining view_ layouts. Its block would reach 200, but
   * layoutIds stops at 188, so the twelve numbers 189 to 200 have no case and, if layoutIds
   * assigned them, would fall through to the null at the end.
   */
  private final ViewDataBinding bindGroupFour(DataBindingComponent component, View view, int localizedLayoutId,
      Object tag) {
    switch(localizedLayoutId) {
          case  151:{
            // Trace: view_diary_list_image maps to 151, (151 - 1) / 50 = 3 selects this method,
            // and the tag layout/view_diary_list_image_0 produces a VideoThumbBinding around the
            // view.
            if (!"layout/view_diary_list_image_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_diary_list_image is invalid. Received: " + tag);
            }
            return new VideoThumbBinding(component, view);
          }
          case  152:{
            if (!"layout/view_drawer_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_drawer is invalid. Received: " + tag);
            }
            return new UserProfileBinding(component, view);
          }
          case  153:{
            if (!"layout/view_edittext_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_edittext is invalid. Received: " + tag);
            }
            return new NoteEditBinding(component, view);
          }
          case  154:{
            if (!"layout/view_edittext_device_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_edittext_device is invalid. Received: " + tag);
            }
            return new ViewEdittextDeviceBinding(component, view);
          }
          case  155:{
            if (!"layout/view_font_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_font is invalid. Received: " + tag);
            }
            return new FontPickerBinding2(component, view);
          }
          case  156:{
            if (!"layout/view_history_select_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_history_select is invalid. Received: " + tag);
            }
            return new EditListBinding(component, view);
          }
          case  157:{
            if (!"layout/view_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_item is invalid. Received: " + tag);
            }
            return new ItemTitleDescBinding(component, view);
          }
          case  158:{
            if (!"layout/view_item_color_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_item_color is invalid. Received: " + tag);
            }
            return new ColorButtonBinding(component, view);
          }
          case  159:{
            if (!"layout/view_item_menu_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_item_menu is invalid. Received: " + tag);
            }
            return new MenuItemBinding(component, view);
          }
          case  160:{
            if (!"layout/view_item_setting_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_item_setting is invalid. Received: " + tag);
            }
            return new SwitchItemBinding2(component, view);
          }
          case  161:{
            if (!"layout/view_item_width_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_item_width is invalid. Received: " + tag);
            }
            return new WidthPickerBinding(component, view);
          }
          case  162:{
            if (!"layout/view_list_draft_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_list_draft is invalid. Received: " + tag);
            }
            return new PickerDialogBinding(component, view);
          }
          case  163:{
            if (!"layout/view_lock_intro_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_lock_intro is invalid. Received: " + tag);
            }
            return new SimpleLinearBinding(component, view);
          }
          case  164:{
            if (!"layout/view_map_filter_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_map_filter is invalid. Received: " + tag);
            }
            return new TimeRangeBinding(component, view);
          }
          case  165:{
            if (!"layout/view_memory_intro_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_memory_intro is invalid. Received: " + tag);
            }
            return new ContainerBinding4(component, view);
          }
          case  166:{
            if (!"layout/view_model_select_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_model_select is invalid. Received: " + tag);
            }
            return new CustomDialogBinding(component, view);
          }
          case  167:{
            if (!"layout/view_mood_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_mood is invalid. Received: " + tag);
            }
            return new ViewMoodBinding(component, view);
          }
          case  168:{
            if (!"layout/view_mood_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_mood_item is invalid. Received: " + tag);
            }
            return new ImageTextItemBinding2(component, view);
          }
          case  169:{
            if (!"layout/view_mood_percent_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_mood_percent is invalid. Received: " + tag);
            }
            return new ImageItemBinding2(component, view);
          }
          case  170:{
            if (!"layout/view_other_app_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_other_app is invalid. Received: " + tag);
            }
            return new TypeSelectBinding(component, view);
          }
          case  171:{
            if (!"layout/view_pay_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_pay is invalid. Received: " + tag);
            }
            return new CheapDealsBinding(component, view);
          }
          case  172:{
            if (!"layout/view_record_media_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_record_media is invalid. Received: " + tag);
            }
            return new MediaPickerBinding(component, view);
          }
          case  173:{
            if (!"layout/view_recycler_address_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_recycler_address is invalid. Received: " + tag);
            }
            return new EmptyRecyclerBinding2(component, view);
          }
          case  174:{
            if (!"layout/view_recycler_category_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_recycler_category is invalid. Received: " + tag);
            }
            return new EmptyListBinding(component, view);
          }
          case  175:{
            if (!"layout/view_remote_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_remote is invalid. Received: " + tag);
            }
            return new LinkButtonsBinding(component, view);
          }
          case  176:{
            if (!"layout/view_remote_upgrade_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_remote_upgrade is invalid. Received: " + tag);
            }
            return new LottieMessageBinding(component, view);
          }
          case  177:{
            if (!"layout/view_share_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_share is invalid. Received: " + tag);
            }
            return new ShareDialogBinding(component, view);
          }
          case  178:{
            if (!"layout/view_stars_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_stars is invalid. Received: " + tag);
            }
            return new DialogMessageBinding(component, view);
          }
          case  179:{
            if (!"layout/view_sync_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_sync is invalid. Received: " + tag);
            }
            return new EmptyLayoutBinding2(component, view);
          }
          case  180:{
            if (!"layout/view_tag_header_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_tag_header is invalid. Received: " + tag);
            }
            return new ViewTagHeaderBinding(component, view);
          }
          case  181:{
            if (!"layout/view_tag_select_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_tag_select is invalid. Received: " + tag);
            }
            return new TagEditBinding(component, view);
          }
          case  182:{
            if (!"layout/view_tks_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_tks is invalid. Received: " + tag);
            }
            return new PaymentDialogBinding(component, view);
          }
          case  183:{
            if (!"layout/view_voice_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_voice is invalid. Received: " + tag);
            }
            return new VoiceViewBinding(component, view);
          }
          case  184:{
            if (!"layout/view_wd_check_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_wd_check is invalid. Received: " + tag);
            }
            return new LoginFormBinding(component, view);
          }
          case  185:{
            if (!"layout/view_weather_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_weather_item is invalid. Received: " + tag);
            }
            return new ImageTextBinding2(component, view);
          }
          case  186:{
            if (!"layout/view_weather_percent_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_weather_percent is invalid. Received: " + tag);
            }
            return new ImageDescBinding(component, view);
          }
          case  187:{
            if (!"layout/view_week_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_week is invalid. Received: " + tag);
            }
            return new WeekViewBinding(component, view);
          }
          case  188:{
            // view_week_item has the highest local number, 188. Its tag check and construction
            // match every other single-tag case, so a new layout taking number 189 would get its
            // case after this one, in this method.
            if (!"layout/view_week_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_week_item is invalid. Received: " + tag);
            }
            return new DayCardBinding(component, view);
          }
      }
      // getDataBinder would reach this for local numbers 189 to 200, which fall in this method's
      // block but have no case. The caller then returns this null just as it would for an unknown
      // layout.
      return null;
  }

  /**
   * Finds the binding for a single inflated view. It looks up the R.layout id in layoutIds and
   * returns null when the layout is unknown to this mapper. Otherwise it requires a non-null view
   * tag, then passes the local number, component, view and tag to the group method whose block
   * contains the number. Whatever binding or exception that method produces is returned or
   * propagated unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout id never put in the static block
    // yields 0 here rather than throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive numbers are mapped, so this test filters out unknown layouts. For example, a
    // layout id missing from layoutIds gives 0, skips the whole block, and the method returns null
    // without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is read once, and the same reference is handed to the group method, so the value
      // checked there is exactly the one tested for null here.
      final Object tag = view.getTag();
      // A missing tag is reported as a plain RuntimeException before any group method runs. This
      // differs from the IllegalArgumentException thrown there for a tag that is present but
      // wrong, so a caller catching only IllegalArgumentException will not catch this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each group method handles a block of 50 layouts
      switch((localizedLayoutId - 1) / 50) {
        // Quotient 0 covers local numbers 1 to 50. For example, activity_pin_lock is 45, and (45 -
        // 1) / 50 = 0, so it goes to bindGroupOne, which then chooses between the two pin-lock
        // bindings by tag.
        case 0: {
          return bindGroupOne(component, view, localizedLayoutId, tag);
        }
        // Quotient 1 covers local numbers 51 to 100. For example, fragment_year_page1 is 89, and
        // 88 / 50 = 1.
        case 1: {
          return bindGroupTwo(component, view, localizedLayoutId, tag);
        }
        // Quotient 2 covers local numbers 101 to 150. For example, vh_tip is 141, and 140 / 50 =
        // 2.
        case 2: {
          return bindGroupThree(component, view, localizedLayoutId, tag);
        }
        // Quotient 3 covers local numbers 151 to 200. For example, view_week_item is 188, and 187
        // / 50 = 3. A quotient of 4 or more matches no case and drops through to the final return.
        case 3: {
          return bindGroupFour(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id. It is also the
    // result when the switch finds no group for the number.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. It returns null for a null or empty
   * array, and for any layout id not in layoutIds. For a known layout it requires the first view
   * to carry a tag and throws RuntimeException otherwise; if the tag is present, it also returns
   * null. No layout in this mapper therefore yields a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the array is indexed, so views[0] below cannot throw
    // ArrayIndexOutOfBoundsException. A null array and a zero-length array both give null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: an unknown id gives 0 and skips the tag test
    // entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags on the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whatever the layout id, so callers of this
    // overload get null for all layouts in the table.
    return null;
  }

  /**
   * Turns a view tag string such as layout/activity_about_0 back into its R.layout id, returning 0
   * when the tag is null or not in the table. It reads only LayoutTagLookup and does not consult
   * layoutIds, so a layout listed in one table but not the other resolves in one direction only.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled up front because HashMap.get(null) looks up the null key, which is never put in the
    // map. Returning 0 here also avoids loading LayoutTagLookup at all when the tag is null.
    if (tag == null) {
      return 0;
    }
    // The first call with a non-null tag touches LayoutTagLookup.layoutIdsByTag, which makes the
    // JVM initialize the nested class and run its static block, filling the map with all 189 tags.
    // Later calls reuse the filled map.
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    // get returns null for an unknown tag, and that null is turned into 0. The explicit check is
    // needed because unboxing a null Integer would throw NullPointerException. For example,
    // layout-sw400dp/activity_pin_lock_0 returns R.layout.activity_pin_lock, and so does the plain
    // layout/ tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists the other mappers the data-binding library should consult alongside this one. It builds
   * a new list on each call holding one new instance of the base adapters library's
   * DataBinderMapperImpl, a class with the same simple name as this one but in another package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single element added next.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
    // The package is written out because the bare name DataBinderMapperImpl would refer to this
    // class itself. Without the package, this mapper would add a new instance of itself as its own
    // dependency.
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  /**
   * Keeps the tag-to-id table in its own nested class, so the map is built only when getLayoutId
   * first needs it, not when DataBinderMapperImpl is loaded for getDataBinder. Java initializes a
   * class once, under the JVM's class-initialization lock, so threads that make the first call at
   * the same time still see a fully filled map.
   */
  private static class LayoutTagLookup {
    /**
     * Keys are full tag strings and values are R.layout ids. There are 189 entries for 188 layouts
     * because activity_pin_lock appears under two tags. 189 is the initial capacity passed to the
     * constructor, and the shown code writes to the map only in the static block below.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(189);
    static {
      // Each key is the exact string the group methods compare against. A tag added here must be
      // spelled the same as in that layout's case, or getLayoutId and getDataBinder will disagree
      // about which tags belong to the layout.
      layoutIdsByTag.put("layout/activity_about_0", R.layout.activity_about);
      layoutIdsByTag.put("layout/activity_address_list_0", R.layout.activity_address_list);
      layoutIdsByTag.put("layout/activity_analyse_0", R.layout.activity_analyse);
      layoutIdsByTag.put("layout/activity_backup_file_0", R.layout.activity_backup_file);
      layoutIdsByTag.put("layout/activity_bind_mobile_0", R.layout.activity_bind_mobile);
      layoutIdsByTag.put("layout/activity_cache_0", R.layout.activity_cache);
      layoutIdsByTag.put("layout/activity_calendar_0", R.layout.activity_calendar);
      layoutIdsByTag.put("layout/activity_calendar_month_share_0", R.layout.activity_calendar_month_share);
      layoutIdsByTag.put("layout/activity_category_0", R.layout.activity_category);
      layoutIdsByTag.put("layout/activity_debug_0", R.layout.activity_debug);
      layoutIdsByTag.put("layout/activity_detail_0", R.layout.activity_detail);
      layoutIdsByTag.put("layout/activity_diary_intro_0", R.layout.activity_diary_intro);
      layoutIdsByTag.put("layout/activity_draw_0", R.layout.activity_draw);
      layoutIdsByTag.put("layout/activity_export_0", R.layout.activity_export);
      layoutIdsByTag.put("layout/activity_export_list_0", R.layout.activity_export_list);
      layoutIdsByTag.put("layout/activity_export_select_0", R.layout.activity_export_select);
      layoutIdsByTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
      layoutIdsByTag.put("layout/activity_finger_0", R.layout.activity_finger);
      layoutIdsByTag.put("layout/activity_fix_webdav_0", R.layout.activity_fix_webdav);
      layoutIdsByTag.put("layout/activity_fix_webdav2_0", R.layout.activity_fix_webdav2);
      layoutIdsByTag.put("layout/activity_font_choose_0", R.layout.activity_font_choose);
      layoutIdsByTag.put("layout/activity_font_list_0", R.layout.activity_font_list);
      layoutIdsByTag.put("layout/activity_fontsize_0", R.layout.activity_fontsize);
      layoutIdsByTag.put("layout/activity_gallery_0", R.layout.activity_gallery);
      layoutIdsByTag.put("layout/activity_history_0", R.layout.activity_history);
      layoutIdsByTag.put("layout/activity_image_0", R.layout.activity_image);
      layoutIdsByTag.put("layout/activity_image_export_0", R.layout.activity_image_export);
      layoutIdsByTag.put("layout/activity_info_0", R.layout.activity_info);
      layoutIdsByTag.put("layout/activity_invite_0", R.layout.activity_invite);
      layoutIdsByTag.put("layout/activity_list_0", R.layout.activity_list);
      layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_map_0", R.layout.activity_map);
      layoutIdsByTag.put("layout/activity_map2_0", R.layout.activity_map2);
      layoutIdsByTag.put("layout/activity_map_list_0", R.layout.activity_map_list);
      layoutIdsByTag.put("layout/activity_memory_image_0", R.layout.activity_memory_image);
      layoutIdsByTag.put("layout/activity_memory_intro_0", R.layout.activity_memory_intro);
      layoutIdsByTag.put("layout/activity_memory_list_0", R.layout.activity_memory_list);
      layoutIdsByTag.put("layout/activity_memory_random_0", R.layout.activity_memory_random);
      layoutIdsByTag.put("layout/activity_model_list_0", R.layout.activity_model_list);
      layoutIdsByTag.put("layout/activity_money_intro_0", R.layout.activity_money_intro);
      layoutIdsByTag.put("layout/activity_notice_0", R.layout.activity_notice);
      layoutIdsByTag.put("layout/activity_pay_0", R.layout.activity_pay);
      layoutIdsByTag.put("layout/activity_pdf_select_0", R.layout.activity_pdf_select);
      // Both pin-lock tags map to the same R.layout.activity_pin_lock id, so getLayoutId cannot
      // tell the two variants apart. Only bindGroupOne distinguishes them, by comparing the tag
      // itself when it chooses between PinLockBinding3 and PinLockBinding2.
      layoutIdsByTag.put("layout-sw400dp/activity_pin_lock_0", R.layout.activity_pin_lock);
      // Duplicate values are allowed because HashMap requires unique keys only. The two strings
      // differ in their folder prefix, so neither put replaces the other.
      layoutIdsByTag.put("layout/activity_pin_lock_0", R.layout.activity_pin_lock);
      layoutIdsByTag.put("layout/activity_pin_lock_confirm_0", R.layout.activity_pin_lock_confirm);
      layoutIdsByTag.put("layout/activity_preview_0", R.layout.activity_preview);
      layoutIdsByTag.put("layout/activity_privacy_0", R.layout.activity_privacy);
      layoutIdsByTag.put("layout/activity_record_0", R.layout.activity_record);
      layoutIdsByTag.put("layout/activity_record_model_0", R.layout.activity_record_model);
      layoutIdsByTag.put("layout/activity_recover_0", R.layout.activity_recover);
      layoutIdsByTag.put("layout/activity_register_0", R.layout.activity_register);
      layoutIdsByTag.put("layout/activity_reset_0", R.layout.activity_reset);
      layoutIdsByTag.put("layout/activity_score_feed_0", R.layout.activity_score_feed);
      layoutIdsByTag.put("layout/activity_search_0", R.layout.activity_search);
      layoutIdsByTag.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIdsByTag.put("layout/activity_setting2_0", R.layout.activity_setting2);
      layoutIdsByTag.put("layout/activity_setting_export_0", R.layout.activity_setting_export);
      layoutIdsByTag.put("layout/activity_setting_memory_0", R.layout.activity_setting_memory);
      layoutIdsByTag.put("layout/activity_setting_other_0", R.layout.activity_setting_other);
      layoutIdsByTag.put("layout/activity_setting_sync_0", R.layout.activity_setting_sync);
      layoutIdsByTag.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIdsByTag.put("layout/activity_splash_setting_0", R.layout.activity_splash_setting);
      layoutIdsByTag.put("layout/activity_sync_0", R.layout.activity_sync);
      layoutIdsByTag.put("layout/activity_tag_0", R.layout.activity_tag);
      layoutIdsByTag.put("layout/activity_tag_list_0", R.layout.activity_tag_list);
      layoutIdsByTag.put("layout/activity_tag_select_0", R.layout.activity_tag_select);
      layoutIdsByTag.put("layout/activity_test_0", R.layout.activity_test);
      layoutIdsByTag.put("layout/activity_text_intro_0", R.layout.activity_text_intro);
      layoutIdsByTag.put("layout/activity_theme_0", R.layout.activity_theme);
      layoutIdsByTag.put("layout/activity_update_pw_0", R.layout.activity_update_pw);
      layoutIdsByTag.put("layout/activity_user_0", R.layout.activity_user);
      layoutIdsByTag.put("layout/activity_user_info_0", R.layout.activity_user_info);
      layoutIdsByTag.put("layout/activity_web_0", R.layout.activity_web);
      layoutIdsByTag.put("layout/activity_webdav_0", R.layout.activity_webdav);
      layoutIdsByTag.put("layout/activity_webdav_check_0", R.layout.activity_webdav_check);
      layoutIdsByTag.put("layout/activity_year_page_0", R.layout.activity_year_page);
      layoutIdsByTag.put("layout/activity_year_page2_0", R.layout.activity_year_page2);
      // Dialog layouts use the same key shape as activities and fragments: the layout folder
      // prefix, the layout name and _0. getLayoutId resolves them the same way.
      layoutIdsByTag.put("layout/dialog_date_picker_0", R.layout.dialog_date_picker);
      layoutIdsByTag.put("layout/dialog_edit_0", R.layout.dialog_edit);
      layoutIdsByTag.put("layout/fragment_analyse_0", R.layout.fragment_analyse);
      layoutIdsByTag.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      layoutIdsByTag.put("layout/fragment_category_0", R.layout.fragment_category);
      layoutIdsByTag.put("layout/fragment_detail_0", R.layout.fragment_detail);
      layoutIdsByTag.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
      layoutIdsByTag.put("layout/fragment_image_0", R.layout.fragment_image);
      layoutIdsByTag.put("layout/fragment_list_0", R.layout.fragment_list);
      layoutIdsByTag.put("layout/fragment_list_category_0", R.layout.fragment_list_category);
      layoutIdsByTag.put("layout/fragment_year_page1_0", R.layout.fragment_year_page1);
      layoutIdsByTag.put("layout/fragment_year_page2_0", R.layout.fragment_year_page2);
      layoutIdsByTag.put("layout/vh_address_0", R.layout.vh_address);
      layoutIdsByTag.put("layout/vh_address_auto_0", R.layout.vh_address_auto);
      layoutIdsByTag.put("layout/vh_bg_0", R.layout.vh_bg);
      layoutIdsByTag.put("layout/vh_cache_0", R.layout.vh_cache);
      layoutIdsByTag.put("layout/vh_calendar_0", R.layout.vh_calendar);
      layoutIdsByTag.put("layout/vh_category_0", R.layout.vh_category);
      layoutIdsByTag.put("layout/vh_category_card_0", R.layout.vh_category_card);
      layoutIdsByTag.put("layout/vh_category_check_0", R.layout.vh_category_check);
      layoutIdsByTag.put("layout/vh_category_date_0", R.layout.vh_category_date);
      layoutIdsByTag.put("layout/vh_category_item_0", R.layout.vh_category_item);
      layoutIdsByTag.put("layout/vh_category_line_0", R.layout.vh_category_line);
      layoutIdsByTag.put("layout/vh_count_0", R.layout.vh_count);
      layoutIdsByTag.put("layout/vh_date_0", R.layout.vh_date);
      layoutIdsByTag.put("layout/vh_date4_0", R.layout.vh_date4);
      layoutIdsByTag.put("layout/vh_date_gallery_0", R.layout.vh_date_gallery);
      layoutIdsByTag.put("layout/vh_day_5_0", R.layout.vh_day_5);
      layoutIdsByTag.put("layout/vh_diary_0", R.layout.vh_diary);
      layoutIdsByTag.put("layout/vh_diary_2_0", R.layout.vh_diary_2);
      layoutIdsByTag.put("layout/vh_diary_3_0", R.layout.vh_diary_3);
      layoutIdsByTag.put("layout/vh_diary_4_0", R.layout.vh_diary_4);
      layoutIdsByTag.put("layout/vh_diary_5_0", R.layout.vh_diary_5);
      layoutIdsByTag.put("layout/vh_diary_6_0", R.layout.vh_diary_6);
      layoutIdsByTag.put("layout/vh_diary_one_day_0", R.layout.vh_diary_one_day);
      layoutIdsByTag.put("layout/vh_diary_one_day_end_0", R.layout.vh_diary_one_day_end);
      layoutIdsByTag.put("layout/vh_diary_one_day_head_0", R.layout.vh_diary_one_day_head);
      layoutIdsByTag.put("layout/vh_diary_time_line_0", R.layout.vh_diary_time_line);
      layoutIdsByTag.put("layout/vh_diary_time_line_card_0", R.layout.vh_diary_time_line_card);
      layoutIdsByTag.put("layout/vh_diary_time_line_date_0", R.layout.vh_diary_time_line_date);
      layoutIdsByTag.put("layout/vh_draft_0", R.layout.vh_draft);
      layoutIdsByTag.put("layout/vh_file_0", R.layout.vh_file);
      layoutIdsByTag.put("layout/vh_gallery_0", R.layout.vh_gallery);
      layoutIdsByTag.put("layout/vh_history_0", R.layout.vh_history);
      layoutIdsByTag.put("layout/vh_history_edit_0", R.layout.vh_history_edit);
      layoutIdsByTag.put("layout/vh_image_0", R.layout.vh_image);
      layoutIdsByTag.put("layout/vh_load_more_0", R.layout.vh_load_more);
      layoutIdsByTag.put("layout/vh_memories_0", R.layout.vh_memories);
      layoutIdsByTag.put("layout/vh_memory_0", R.layout.vh_memory);
      layoutIdsByTag.put("layout/vh_memory4_0", R.layout.vh_memory4);
      layoutIdsByTag.put("layout/vh_memory_count_0", R.layout.vh_memory_count);
      layoutIdsByTag.put("layout/vh_memory_date_0", R.layout.vh_memory_date);
      layoutIdsByTag.put("layout/vh_memory_image_0", R.layout.vh_memory_image);
      layoutIdsByTag.put("layout/vh_memory_more_0", R.layout.vh_memory_more);
      layoutIdsByTag.put("layout/vh_memory_random_0", R.layout.vh_memory_random);
      layoutIdsByTag.put("layout/vh_model_choose_0", R.layout.vh_model_choose);
      layoutIdsByTag.put("layout/vh_notice_0", R.layout.vh_notice);
      layoutIdsByTag.put("layout/vh_pay_0", R.layout.vh_pay);
      layoutIdsByTag.put("layout/vh_poi_0", R.layout.vh_poi);
      layoutIdsByTag.put("layout/vh_record_model_0", R.layout.vh_record_model);
      layoutIdsByTag.put("layout/vh_recover_0", R.layout.vh_recover);
      layoutIdsByTag.put("layout/vh_tag_0", R.layout.vh_tag);
      layoutIdsByTag.put("layout/vh_tip_0", R.layout.vh_tip);
      layoutIdsByTag.put("layout/vh_tip_login_backup_0", R.layout.vh_tip_login_backup);
      layoutIdsByTag.put("layout/vh_year_view_0", R.layout.vh_year_view);
      layoutIdsByTag.put("layout/view_address_bottom_0", R.layout.view_address_bottom);
      layoutIdsByTag.put("layout/view_address_percent_0", R.layout.view_address_percent);
      layoutIdsByTag.put("layout/view_ali_ad_0", R.layout.view_ali_ad);
      layoutIdsByTag.put("layout/view_audio_play_0", R.layout.view_audio_play);
      layoutIdsByTag.put("layout/view_bg_select_0", R.layout.view_bg_select);
      layoutIdsByTag.put("layout/view_calendar_day_0", R.layout.view_calendar_day);
      layoutIdsByTag.put("layout/view_category_list_hori_0", R.layout.view_category_list_hori);
      layoutIdsByTag.put("layout/view_diary_list_image_0", R.layout.view_diary_list_image);
      layoutIdsByTag.put("layout/view_drawer_0", R.layout.view_drawer);
      layoutIdsByTag.put("layout/view_edittext_0", R.layout.view_edittext);
      layoutIdsByTag.put("layout/view_edittext_device_0", R.layout.view_edittext_device);
      layoutIdsByTag.put("layout/view_font_0", R.layout.view_font);
      layoutIdsByTag.put("layout/view_history_select_0", R.layout.view_history_select);
      layoutIdsByTag.put("layout/view_item_0", R.layout.view_item);
      layoutIdsByTag.put("layout/view_item_color_0", R.layout.view_item_color);
      layoutIdsByTag.put("layout/view_item_menu_0", R.layout.view_item_menu);
      layoutIdsByTag.put("layout/view_item_setting_0", R.layout.view_item_setting);
      layoutIdsByTag.put("layout/view_item_width_0", R.layout.view_item_width);
      layoutIdsByTag.put("layout/view_list_draft_0", R.layout.view_list_draft);
      layoutIdsByTag.put("layout/view_lock_intro_0", R.layout.view_lock_intro);
      layoutIdsByTag.put("layout/view_map_filter_0", R.layout.view_map_filter);
      layoutIdsByTag.put("layout/view_memory_intro_0", R.layout.view_memory_intro);
      layoutIdsByTag.put("layout/view_model_select_0", R.layout.view_model_select);
      layoutIdsByTag.put("layout/view_mood_0", R.layout.view_mood);
      layoutIdsByTag.put("layout/view_mood_item_0", R.layout.view_mood_item);
      layoutIdsByTag.put("layout/view_mood_percent_0", R.layout.view_mood_percent);
      layoutIdsByTag.put("layout/view_other_app_0", R.layout.view_other_app);
      layoutIdsByTag.put("layout/view_pay_0", R.layout.view_pay);
      layoutIdsByTag.put("layout/view_record_media_0", R.layout.view_record_media);
      layoutIdsByTag.put("layout/view_recycler_address_0", R.layout.view_recycler_address);
      layoutIdsByTag.put("layout/view_recycler_category_0", R.layout.view_recycler_category);
      layoutIdsByTag.put("layout/view_remote_0", R.layout.view_remote);
      layoutIdsByTag.put("layout/view_remote_upgrade_0", R.layout.view_remote_upgrade);
      layoutIdsByTag.put("layout/view_share_0", R.layout.view_share);
      layoutIdsByTag.put("layout/view_stars_0", R.layout.view_stars);
      layoutIdsByTag.put("layout/view_sync_0", R.layout.view_sync);
      layoutIdsByTag.put("layout/view_tag_header_0", R.layout.view_tag_header);
      layoutIdsByTag.put("layout/view_tag_select_0", R.layout.view_tag_select);
      layoutIdsByTag.put("layout/view_tks_0", R.layout.view_tks);
      layoutIdsByTag.put("layout/view_voice_0", R.layout.view_voice);
      layoutIdsByTag.put("layout/view_wd_check_0", R.layout.view_wd_check);
      layoutIdsByTag.put("layout/view_weather_item_0", R.layout.view_weather_item);
      layoutIdsByTag.put("layout/view_weather_percent_0", R.layout.view_weather_percent);
      layoutIdsByTag.put("layout/view_week_0", R.layout.view_week);
      // Last entry, matching local number 188 in layoutIds. The two static blocks list the layouts
      // in the same order, with the pin-lock layout as the only extra line here, which keeps them
      // easy to compare when one of them is edited.
      layoutIdsByTag.put("layout/view_week_item_0", R.layout.view_week_item);
    }
  }
}
