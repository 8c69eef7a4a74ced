/*
 * Declares the injection contract for the diary app: one inject overload per screen, fragment,
 * presenter or custom view that needs dependencies, plus repository() for direct access to the
 * shared DiaryRepository. DaggerDiaryComponent implements it and is created through its Builder.
 * Overloads are resolved at compile time from the argument's static type, so a target must be
 * passed as its own class for its members to be filled.
 */
package com.eldaza.day.data;

import com.eldaza.day.MainActivity;
import com.eldaza.day.category.CategoryActivity;
import com.eldaza.day.category.CategoryFragment;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.detail.DetailPresenter;
import com.eldaza.day.export.PdfActivity;
import com.eldaza.day.export.daygram.ExportPresenter;
import com.eldaza.day.gallery.GalleryPresenter;
import com.eldaza.day.list.CategoryListFragment;
import com.eldaza.day.list.DiaryListFragment;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.login.RegisterActivity;
import com.eldaza.day.record.RecordActivity;
import com.eldaza.day.setting.DebugActivity;
import com.eldaza.day.setting.ImportSettingActivity;
import com.eldaza.day.setting.NotifySettingActivity;
import com.eldaza.day.setting.OtherSettingActivity;
import com.eldaza.day.setting.RecordModelActivity;
import com.eldaza.day.setting.RecordModelListActivity;
import com.eldaza.day.setting.RecordSettingActivity;
import com.eldaza.day.setting.SettingActivity;
import com.eldaza.day.setting.StyleSettingActivity;
import com.eldaza.day.setting.SyncSettingActivity;
import com.eldaza.day.sync.SyncActivity;
import com.eldaza.day.tag.TagListActivity;
import com.eldaza.day.tag.TagSelectActivity;
import com.eldaza.day.upgrade.DbUpgradeActivity;
import com.eldaza.day.user.UserActivity;
import com.eldaza.day.user.UserInfoActivity;
import com.eldaza.day.user.YearPageActivity;
import com.eldaza.day.view.address.AddressListView;
import com.eldaza.day.view.category.CategoryListView;

public interface DiaryComponent {

    /**
     * Returns the component's single cached repository; DaggerDiaryComponent shows how it is
     * built.
     */
    DiaryRepository repository();

    /**
     * Adding a target means adding an overload here plus an injector field, an initialize line and
     * an override in DaggerDiaryComponent, or that class no longer compiles.
     */
    void inject(MainActivity mainActivity);

    void inject(CategoryActivity categoryActivity);

    void inject(DetailActivity detailActivity);

    void inject(PdfActivity pdfActivity);

    void inject(ExportPresenter exportPresenter);

    void inject(GalleryPresenter galleryPresenter);

    /**
     * The parameter name says presenter, but the type is CategoryListFragment; the implementation
     * fills it with the CategoryListFragment injector.
     */
    void inject(CategoryListFragment diaryListPresenter);

    void inject(DiaryListFragment listFragment);

    void inject(LoginActivity loginActivity);

    void inject(RegisterActivity registerActivity);

    /**
     * Presenters are injection targets as well; the component does not create them, so they are
     * handed in here.
     */
    void inject(DetailPresenter detailPresenter);

    void inject(CategoryFragment categoryFragment);

    void inject(RecordActivity recordActivity);

    void inject(DebugActivity debugActivity);

    void inject(ImportSettingActivity importSettingActivity);

    void inject(NotifySettingActivity notifySettingActivity);

    void inject(OtherSettingActivity otherSettingActivity);

    void inject(RecordModelActivity recordModelActivity);

    void inject(RecordModelListActivity recordModelListActivity);

    void inject(RecordSettingActivity recordSettingActivity);

    void inject(SettingActivity settingActivity);

    void inject(StyleSettingActivity styleSettingActivity);

    void inject(SyncSettingActivity syncSettingActivity);

    void inject(SyncActivity syncActivity);

    void inject(TagListActivity tagListActivity);

    void inject(TagSelectActivity tagSelectActivity);

    void inject(DbUpgradeActivity dbUpgradeActivity);

    void inject(UserActivity userActivity);

    void inject(UserInfoActivity userInfoActivity);

    void inject(YearPageActivity yearPageActivity);

    /**
     * Custom views are injected too; nothing in the component creates them, so each view must be
     * passed in here.
     */
    void inject(AddressListView addressListView);

    void inject(CategoryListView categoryListView);

}
