/*
 * Maps the tag strings found on bound layout roots to layout resource ids, and maps a layout id
 * plus its root view to the matching binding object. getLayoutId turns a tag such as
 * "layout/activity_main_0" into an R.layout id. getDataBinder switches on such an id to pick the
 * binding class for that layout. Three layouts (vh_diary, activity_pin_lock and
 * activity_pin_lock_confirm) have two folder variants that share one id, so for those
 * getDataBinder reads the view's tag again to choose between two binding classes. A null or
 * unknown tag yields 0, and an unknown id yields null; a variant layout whose view has no tag, or
 * an unrecognised one, throws instead.
 */
package android.databinding;

import android.view.View;

import com.eldaza.day.databinding.ActivityAboutBinding;
import com.eldaza.day.databinding.ActivityAnalyseBinding;
import com.eldaza.day.databinding.ActivityBindMobileBinding;
import com.eldaza.day.databinding.CacheActivityBinding;
import com.eldaza.day.databinding.CategoryActivityBinding;
import com.eldaza.day.databinding.DbUpgradeActivityBinding;
import com.eldaza.day.databinding.DebugActivityBinding;
import com.eldaza.day.databinding.DetailActivityBinding;
import com.eldaza.day.databinding.ExportActivityBinding;
import com.eldaza.day.databinding.FeedbackActivityBinding;
import com.eldaza.day.databinding.FingerActivityBinding;
import com.eldaza.day.databinding.FontSizeActivityBinding;
import com.eldaza.day.databinding.GalleryActivityBinding;
import com.eldaza.day.databinding.ImageActivityBinding;
import com.eldaza.day.databinding.ImageExportActivityBinding;
import com.eldaza.day.databinding.InfoActivityBinding;
import com.eldaza.day.databinding.ListActivityBinding;
import com.eldaza.day.databinding.LoginActivityBinding;
import com.eldaza.day.databinding.ActivityMainBinding;
import com.eldaza.day.databinding.ActivityMapBinding;
import com.eldaza.day.databinding.ActivityMapGoogleBinding;
import com.eldaza.day.databinding.ActivityModelListBinding;
import com.eldaza.day.databinding.ActivityNoticeBinding;
import com.eldaza.day.databinding.ActivityPayBinding;
import com.eldaza.day.databinding.ActivityPinLockBinding;
import com.eldaza.day.databinding.ActivityLockBinding;
import com.eldaza.day.databinding.ActivityLockAltBinding;
import com.eldaza.day.databinding.ActivityLockOtherBinding;
import com.eldaza.day.databinding.ActivityPreviewBinding;
import com.eldaza.day.databinding.ActivityRecordBinding;
import com.eldaza.day.databinding.ActivityRecordModelBinding;
import com.eldaza.day.databinding.ActivityRecoverBinding;
import com.eldaza.day.databinding.ActivityRegisterBinding;
import com.eldaza.day.databinding.ActivityResetBinding;
import com.eldaza.day.databinding.ActivitySearchBinding;
import com.eldaza.day.databinding.ActivitySettingBinding;
import com.eldaza.day.databinding.ActivitySplashBinding;
import com.eldaza.day.databinding.ActivitySplashSettingBinding;
import com.eldaza.day.databinding.ActivitySyncBinding;
import com.eldaza.day.databinding.ActivityTagBinding;
import com.eldaza.day.databinding.ActivityTagListBinding;
import com.eldaza.day.databinding.ActivityTagSelectBinding;
import com.eldaza.day.databinding.ActivityTestBinding;
import com.eldaza.day.databinding.ActivityTextIntroBinding;
import com.eldaza.day.databinding.ActivityThemeBinding;
import com.eldaza.day.databinding.ActivityUpdatePwBinding;
import com.eldaza.day.databinding.ActivityUserBinding;
import com.eldaza.day.databinding.ActivityYearPageBinding;
import com.eldaza.day.databinding.DialogEditBinding;
import com.eldaza.day.databinding.FragmentAnalyseBinding;
import com.eldaza.day.databinding.FragmentCalendarBinding;
import com.eldaza.day.databinding.CategoryFragmentBinding;
import com.eldaza.day.databinding.DetailFragmentBinding;
import com.eldaza.day.databinding.GalleryFragmentBinding;
import com.eldaza.day.databinding.ImageFragmentBinding;
import com.eldaza.day.databinding.ListFragmentBinding;
import com.eldaza.day.databinding.ListCategoryFragmentBinding;
import com.eldaza.day.databinding.AddressViewHolderBinding;
import com.eldaza.day.databinding.CacheViewHolderBinding;
import com.eldaza.day.databinding.CategoryViewHolderBinding;
import com.eldaza.day.databinding.CategoryCardViewHolderBinding;
import com.eldaza.day.databinding.CategoryItemViewHolderBinding;
import com.eldaza.day.databinding.Date4ViewHolderBinding;
import com.eldaza.day.databinding.DateItemBinding;
import com.eldaza.day.databinding.DiaryItem2Binding;
import com.eldaza.day.databinding.DiaryItem3Binding;
import com.eldaza.day.databinding.DiaryItem4Binding;
import com.eldaza.day.databinding.MemoryCardBinding;
import com.eldaza.day.databinding.MemoryCardAltBinding;
import com.eldaza.day.databinding.GalleryItemBinding;
import com.eldaza.day.databinding.ImageItemBinding;
import com.eldaza.day.databinding.Memory4ItemBinding;
import com.eldaza.day.databinding.MemoryItemBinding;
import com.eldaza.day.databinding.NoticeItemBinding;
import com.eldaza.day.databinding.PoiItemBinding;
import com.eldaza.day.databinding.RecordModelItemBinding;
import com.eldaza.day.databinding.RecoverItemBinding;
import com.eldaza.day.databinding.TagItemBinding;
import com.eldaza.day.databinding.AudioPlayViewBinding;
import com.eldaza.day.databinding.EditTextViewBinding;
import com.eldaza.day.databinding.PayViewBinding;
import com.eldaza.day.databinding.AddressListBinding;
import com.eldaza.day.databinding.CategoryListBinding;
import com.eldaza.day.databinding.ViewVoiceBinding;

/**
 * Holds no mutable state: both lookups depend only on their arguments, so one instance can serve
 * any number of callers and threads.
 */
class DataBinderMapper {
  
    final static int VERSION = 19;
    
    public DataBinderMapper() {
    }

    /**
     * Resolves a layout tag to its resource id by exact, case-sensitive string matching. Each tag
     * is a resource folder name, a slash, the layout file name and a "_0" suffix. For example,
     * "layout/vh_tag_0" returns R.layout.vh_tag, while "vh_tag_0" (no folder) or "Layout/vh_tag_0"
     * (wrong case) falls through every case and returns 0.
     */
    int getLayoutId(String tag) {
        // A switch on a String calls hashCode on it and would throw NullPointerException for null,
        // so null is turned away here and reported the same way as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Case order carries no meaning: each label is a distinct string, and the first match
        // returns at once. Because the result is only an int, a caller cannot tell from it which
        // folder variant of a shared layout the tag named.
        switch(tag) {
            // Base-folder and qualified-folder tags for the same file map to the same id.
            // "layout/vh_diary_0" and "layout-sw600dp/vh_diary_0" both yield R.layout.vh_diary,
            // and getDataBinder later uses the view tag to tell them apart.
            case "layout/vh_diary_0":
                return com.eldaza.day.R.layout.vh_diary;
            case "layout/vh_memory_0":
                return com.eldaza.day.R.layout.vh_memory;
            case "layout/vh_record_model_0":
                return com.eldaza.day.R.layout.vh_record_model;
            case "layout/activity_theme_0":
                return com.eldaza.day.R.layout.activity_theme;
            case "layout/activity_recover_0":
                return com.eldaza.day.R.layout.activity_recover;
            case "layout/vh_poi_0":
                return com.eldaza.day.R.layout.vh_poi;
            case "layout/vh_tag_0":
                return com.eldaza.day.R.layout.vh_tag;
            case "layout/fragment_category_0":
                return com.eldaza.day.R.layout.fragment_category;
            case "layout/vh_image_0":
                return com.eldaza.day.R.layout.vh_image;
            case "layout/activity_about_0":
                return com.eldaza.day.R.layout.activity_about;
            case "layout/activity_pin_lock_0":
                return com.eldaza.day.R.layout.activity_pin_lock;
            case "layout/activity_map_0":
                return com.eldaza.day.R.layout.activity_map;
            case "layout/activity_pay_0":
                return com.eldaza.day.R.layout.activity_pay;
            case "layout/activity_tag_0":
                return com.eldaza.day.R.layout.activity_tag;
            case "layout/activity_year_page_0":
                return com.eldaza.day.R.layout.activity_year_page;
            case "layout/activity_record_0":
                return com.eldaza.day.R.layout.activity_record;
            case "layout/view_edittext_0":
                return com.eldaza.day.R.layout.view_edittext;
            case "layout/fragment_detail_0":
                return com.eldaza.day.R.layout.fragment_detail;
            case "layout/activity_finger_0":
                return com.eldaza.day.R.layout.activity_finger;
            case "layout/activity_setting_0":
                return com.eldaza.day.R.layout.activity_setting;
            // The second tag for vh_diary. It comes from the sw600dp folder and returns the same
            // id as the base tag further up.
            case "layout-sw600dp/vh_diary_0":
                return com.eldaza.day.R.layout.vh_diary;
            case "layout/fragment_gallery_0":
                return com.eldaza.day.R.layout.fragment_gallery;
            case "layout/fragment_list_0":
                return com.eldaza.day.R.layout.fragment_list;
            case "layout/activity_text_intro_0":
                return com.eldaza.day.R.layout.activity_text_intro;
            case "layout/activity_db_upgrade_0":
                return com.eldaza.day.R.layout.activity_db_upgrade;
            case "layout/activity_model_list_0":
                return com.eldaza.day.R.layout.activity_model_list;
            case "layout/view_recycler_category_0":
                return com.eldaza.day.R.layout.view_recycler_category;
            case "layout/activity_bind_mobile_0":
                return com.eldaza.day.R.layout.activity_bind_mobile;
            case "layout/activity_update_pw_0":
                return com.eldaza.day.R.layout.activity_update_pw;
            case "layout/view_audio_play_0":
                return com.eldaza.day.R.layout.view_audio_play;
            case "layout/vh_category_card_0":
                return com.eldaza.day.R.layout.vh_category_card;
            case "layout/activity_fontsize_0":
                return com.eldaza.day.R.layout.activity_fontsize;
            case "layout/activity_analyse_0":
                return com.eldaza.day.R.layout.activity_analyse;
            case "layout/activity_login_0":
                return com.eldaza.day.R.layout.activity_login;
            case "layout/activity_tag_list_0":
                return com.eldaza.day.R.layout.activity_tag_list;
            case "layout/vh_category_item_0":
                return com.eldaza.day.R.layout.vh_category_item;
            case "layout/activity_cache_0":
                return com.eldaza.day.R.layout.activity_cache;
            case "layout/view_voice_0":
                return com.eldaza.day.R.layout.view_voice;
            case "layout/dialog_edit_0":
                return com.eldaza.day.R.layout.dialog_edit;
            case "layout/activity_search_0":
                return com.eldaza.day.R.layout.activity_search;
            case "layout/fragment_list_category_0":
                return com.eldaza.day.R.layout.fragment_list_category;
            // The sw400dp variant of activity_pin_lock_confirm shares its id with
            // "layout/activity_pin_lock_confirm_0", which is matched further down this switch.
            case "layout-sw400dp/activity_pin_lock_confirm_0":
                return com.eldaza.day.R.layout.activity_pin_lock_confirm;
            case "layout/vh_notice_0":
                return com.eldaza.day.R.layout.vh_notice;
            case "layout/activity_feedback_0":
                return com.eldaza.day.R.layout.activity_feedback;
            case "layout/activity_map_g_0":
                return com.eldaza.day.R.layout.activity_map_g;
            case "layout/activity_detail_0":
                return com.eldaza.day.R.layout.activity_detail;
            case "layout/activity_info_0":
                return com.eldaza.day.R.layout.activity_info;
            case "layout/vh_date_0":
                return com.eldaza.day.R.layout.vh_date;
            case "layout/activity_list_0":
                return com.eldaza.day.R.layout.activity_list;
            case "layout/activity_main_0":
                return com.eldaza.day.R.layout.activity_main;
            case "layout/activity_reset_0":
                return com.eldaza.day.R.layout.activity_reset;
            case "layout/activity_preview_0":
                return com.eldaza.day.R.layout.activity_preview;
            case "layout/fragment_image_0":
                return com.eldaza.day.R.layout.fragment_image;
            case "layout/vh_gallery_0":
                return com.eldaza.day.R.layout.vh_gallery;
            case "layout/activity_sync_0":
                return com.eldaza.day.R.layout.activity_sync;
            case "layout/activity_test_0":
                return com.eldaza.day.R.layout.activity_test;
            case "layout/activity_user_0":
                return com.eldaza.day.R.layout.activity_user;
            case "layout/activity_record_model_0":
                return com.eldaza.day.R.layout.activity_record_model;
            case "layout/activity_notice_0":
                return com.eldaza.day.R.layout.activity_notice;
            case "layout/view_recycler_address_0":
                return com.eldaza.day.R.layout.view_recycler_address;
            case "layout/activity_category_0":
                return com.eldaza.day.R.layout.activity_category;
            // The sw400dp tag for activity_pin_lock returns the same id as
            // "layout/activity_pin_lock_0", which is handled earlier in this switch.
            case "layout-sw400dp/activity_pin_lock_0":
                return com.eldaza.day.R.layout.activity_pin_lock;
            case "layout/activity_debug_0":
                return com.eldaza.day.R.layout.activity_debug;
            case "layout/vh_cache_0":
                return com.eldaza.day.R.layout.vh_cache;
            case "layout/vh_address_0":
                return com.eldaza.day.R.layout.vh_address;
            case "layout/fragment_analyse_0":
                return com.eldaza.day.R.layout.fragment_analyse;
            case "layout/vh_recover_0":
                return com.eldaza.day.R.layout.vh_recover;
            case "layout/activity_image_0":
                return com.eldaza.day.R.layout.activity_image;
            case "layout/activity_tag_select_0":
                return com.eldaza.day.R.layout.activity_tag_select;
            case "layout/fragment_calendar_0":
                return com.eldaza.day.R.layout.fragment_calendar;
            case "layout/activity_splash_0":
                return com.eldaza.day.R.layout.activity_splash;
            case "layout/activity_export_0":
                return com.eldaza.day.R.layout.activity_export;
            case "layout/activity_image_export_0":
                return com.eldaza.day.R.layout.activity_image_export;
            case "layout/view_pay_0":
                return com.eldaza.day.R.layout.view_pay;
            case "layout/activity_gallery_0":
                return com.eldaza.day.R.layout.activity_gallery;
            case "layout/activity_splash_setting_0":
                return com.eldaza.day.R.layout.activity_splash_setting;
            // The "_2" in "vh_diary_2_0" belongs to the file name, and the trailing "_0" is the
            // usual suffix. So this tag selects a separate layout, vh_diary_2, with its own single
            // binding class, not a variant of vh_diary.
            case "layout/vh_diary_2_0":
                return com.eldaza.day.R.layout.vh_diary_2;
            case "layout/vh_diary_3_0":
                return com.eldaza.day.R.layout.vh_diary_3;
            case "layout/vh_diary_4_0":
                return com.eldaza.day.R.layout.vh_diary_4;
            case "layout/vh_category_0":
                return com.eldaza.day.R.layout.vh_category;
            case "layout/vh_date4_0":
                return com.eldaza.day.R.layout.vh_date4;
            case "layout/activity_pin_lock_confirm_0":
                return com.eldaza.day.R.layout.activity_pin_lock_confirm;
            case "layout/activity_register_0":
                return com.eldaza.day.R.layout.activity_register;
            case "layout/vh_memory4_0":
                return com.eldaza.day.R.layout.vh_memory4;
        }
        // This is reached when no case matched. It returns the same 0 as the null guard, so both
        // unknown and missing tags come back as 0.
        return 0;
    }

    /**
     * Builds the binding for one root view of the given layout. The switches below are tried in
     * order. Every case in them either returns or throws, so control leaves a block only when the
     * id has no case there. An id that matches no block, including the 0 that getLayoutId returns
     * for an unknown tag, gives null.
     */
    public android.databinding.ViewDataBinding getDataBinder(
        android.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels in a Java switch must be compile-time constants, so this dispatch relies on
        // the R.layout fields being constant ints. These single-variant cases pass the view and
        // the component straight to each binding class's static bind method.
        switch(layoutId) {
            // The argument order here is (view, bindingComponent), the reverse of the constructor
            // calls used for the tag-checked layouts further down.
            case com.eldaza.day.R.layout.activity_about: {
                return ActivityAboutBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_analyse: {
                return ActivityAnalyseBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_bind_mobile: {
                return ActivityBindMobileBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_cache: {
                return CacheActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_category: {
                return CategoryActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_db_upgrade: {
                return DbUpgradeActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_debug: {
                return DebugActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_detail: {
                return DetailActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_export: {
                return ExportActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_feedback: {
                return FeedbackActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_finger: {
                return FingerActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_fontsize: {
                return FontSizeActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_gallery: {
                return GalleryActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_image: {
                return ImageActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_image_export: {
                return ImageExportActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_info: {
                return InfoActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_list: {
                return ListActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_login: {
                return LoginActivityBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_main: {
                return ActivityMainBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_map: {
                return ActivityMapBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_map_g: {
                return ActivityMapGoogleBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_model_list: {
                return ActivityModelListBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_notice: {
                return ActivityNoticeBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_pay: {
                return ActivityPayBinding.bind(view, bindingComponent);
            }
        }
        // This block holds the two pin-lock layouts. Each has two folder variants sharing one id,
        // so the id alone cannot pick the binding class. Instead of calling bind, both cases
        // inspect the view tag and construct the class directly.
        switch(layoutId) {
            // The "layout/" and "layout-sw400dp/" files for activity_pin_lock are bound by
            // different classes. This case decides between them from the tag, not from the id.
            case com.eldaza.day.R.layout.activity_pin_lock: {
                // The tag is read as a plain Object. The checks below compare it with
                // String.equals, so a tag that is not a String matches neither variant and ends in
                // the IllegalArgumentException.
                final Object tag = view.getTag();
                // A missing tag is reported as its own error, with a RuntimeException, before any
                // variant matching. It is therefore never confused with a tag that is present but
                // unrecognised.
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Matches the exact tag string that getLayoutId maps to this id. For example, a
                // root tagged "layout/activity_pin_lock_0" gets an ActivityPinLockBinding built
                // with (bindingComponent, view).
                if("layout/activity_pin_lock_0".equals(tag)) {
                    return new ActivityPinLockBinding(bindingComponent, view);
                }
                // A root inflated from the sw400dp folder carries this tag and gets an
                // ActivityLockBinding instead. Both tag strings appear in getLayoutId with the
                // same id.
                if("layout-sw400dp/activity_pin_lock_0".equals(tag)) {
                    return new ActivityLockBinding(bindingComponent, view);
                }
                // Reached when the tag is non-null but names neither variant, for example
                // "layout-sw600dp/activity_pin_lock_0". The message includes the received tag
                // through string concatenation, which calls toString on it.
                throw new IllegalArgumentException("The tag for activity_pin_lock is invalid. Received: " + tag);
            }
            // Same scheme as activity_pin_lock, except that the sw400dp variant is tested first.
            // The two strings differ, so at most one test can match and the order does not change
            // the outcome.
            case com.eldaza.day.R.layout.activity_pin_lock_confirm: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // A tag of "layout-sw400dp/activity_pin_lock_confirm_0" produces an
                // ActivityLockOtherBinding.
                if("layout-sw400dp/activity_pin_lock_confirm_0".equals(tag)) {
                    return new ActivityLockOtherBinding(bindingComponent, view);
                }
                // The base-folder tag "layout/activity_pin_lock_confirm_0" produces an
                // ActivityLockAltBinding.
                if("layout/activity_pin_lock_confirm_0".equals(tag)) {
                    return new ActivityLockAltBinding(bindingComponent, view);
                }
                // Any other non-null tag, for example
                // "layout-sw600dp/activity_pin_lock_confirm_0", which getLayoutId never maps, ends
                // here.
                throw new IllegalArgumentException("The tag for activity_pin_lock_confirm is invalid. Received: " + tag);
            }
        }
        // Single-variant layouts from activity_preview through vh_date4, all bound through their
        // static bind methods. A tag check is not needed here because each id has exactly one
        // binding class.
        switch(layoutId) {
            case com.eldaza.day.R.layout.activity_preview: {
                return ActivityPreviewBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_record: {
                return ActivityRecordBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_record_model: {
                return ActivityRecordModelBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_recover: {
                return ActivityRecoverBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_register: {
                return ActivityRegisterBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_reset: {
                return ActivityResetBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_search: {
                return ActivitySearchBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_setting: {
                return ActivitySettingBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_splash: {
                return ActivitySplashBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_splash_setting: {
                return ActivitySplashSettingBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_sync: {
                return ActivitySyncBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_tag: {
                return ActivityTagBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_tag_list: {
                return ActivityTagListBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_tag_select: {
                return ActivityTagSelectBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_test: {
                return ActivityTestBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_text_intro: {
                return ActivityTextIntroBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_theme: {
                return ActivityThemeBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_update_pw: {
                return ActivityUpdatePwBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_user: {
                return ActivityUserBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.activity_year_page: {
                return ActivityYearPageBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.dialog_edit: {
                return DialogEditBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.fragment_analyse: {
                return FragmentAnalyseBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.fragment_calendar: {
                return FragmentCalendarBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.fragment_category: {
                return CategoryFragmentBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.fragment_detail: {
                return DetailFragmentBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.fragment_gallery: {
                return GalleryFragmentBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.fragment_image: {
                return ImageFragmentBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.fragment_list: {
                return ListFragmentBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.fragment_list_category: {
                return ListCategoryFragmentBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_address: {
                return AddressViewHolderBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_cache: {
                return CacheViewHolderBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_category: {
                return CategoryViewHolderBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_category_card: {
                return CategoryCardViewHolderBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_category_item: {
                return CategoryItemViewHolderBinding.bind(view, bindingComponent);
            }
            // Although the layout is named vh_date, it is bound by DateItemBinding; the names of
            // layout and class do not follow one rule, so changes must follow these case lines
            // rather than name patterns.
            case com.eldaza.day.R.layout.vh_date: {
                return DateItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_date4: {
                return Date4ViewHolderBinding.bind(view, bindingComponent);
            }
        }
        // The last block mixes one tag-checked layout, vh_diary, with single-variant layouts
        // through view_voice. An id matched nowhere in the four blocks falls through to the final
        // return.
        switch(layoutId) {
            // vh_diary has a base-folder file and an sw600dp file under one id. As with the
            // pin-lock layouts, the view tag picks the binding class.
            case com.eldaza.day.R.layout.vh_diary: {
                // The same tag read and null check as the pin-lock cases, so a root without a tag
                // throws a RuntimeException rather than returning null.
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The base-folder root, tagged "layout/vh_diary_0", is bound by MemoryCardBinding.
                if("layout/vh_diary_0".equals(tag)) {
                    return new MemoryCardBinding(bindingComponent, view);
                }
                // The sw600dp root, tagged "layout-sw600dp/vh_diary_0", is bound by
                // MemoryCardAltBinding instead.
                if("layout-sw600dp/vh_diary_0".equals(tag)) {
                    return new MemoryCardAltBinding(bindingComponent, view);
                }
                // Thrown for any other non-null tag, for example "layout-sw400dp/vh_diary_0",
                // which has no case in getLayoutId either.
                throw new IllegalArgumentException("The tag for vh_diary is invalid. Received: " + tag);
            }
            // vh_diary_2, vh_diary_3 and vh_diary_4 have their own ids and one class each, so they
            // go straight to bind without a tag check.
            case com.eldaza.day.R.layout.vh_diary_2: {
                return DiaryItem2Binding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_diary_3: {
                return DiaryItem3Binding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_diary_4: {
                return DiaryItem4Binding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_gallery: {
                return GalleryItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_image: {
                return ImageItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_memory: {
                return MemoryItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_memory4: {
                return Memory4ItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_notice: {
                return NoticeItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_poi: {
                return PoiItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_record_model: {
                return RecordModelItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_recover: {
                return RecoverItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.vh_tag: {
                return TagItemBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.view_audio_play: {
                return AudioPlayViewBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.view_edittext: {
                return EditTextViewBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.view_pay: {
                return PayViewBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.view_recycler_address: {
                return AddressListBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.view_recycler_category: {
                return CategoryListBinding.bind(view, bindingComponent);
            }
            case com.eldaza.day.R.layout.view_voice: {
                return ViewVoiceBinding.bind(view, bindingComponent);
            }
        }
        // An unknown layout id gives null rather than an exception. Callers must check for null
        // and cannot assume a binding was made.
        return null;
    }

    /**
     * This overload takes an array of root views instead of a single view. It maps no layout id to
     * a binding, so it returns null whatever arguments it gets.
     */
    android.databinding.ViewDataBinding getDataBinder(
        android.databinding.DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }
}
