/*
 * Wires the diary app's object graph by hand. The Builder collects an AppModule, which is
 * required, and a RepositoryModule, which gets a default. initialize then chains factories from
 * Gson, Context, database session, DiaryStore, Retrofit and the weather client up to one
 * DiaryRepository. Shared objects are wrapped in DoubleCheck, so each component creates them once
 * and hands the same instance to every later get(). Each screen, presenter or view that needs
 * dependencies calls its inject overload, which passes it to a MembersInjector built from the
 * repository and, for many targets, the Gson provider; repository() hands the same cached
 * repository to code that does not use injection.
 */
package com.eldaza.day.data;

import android.content.Context;

import com.eldaza.day.AppModule;
import com.eldaza.day.ContextModule_ProvideContextFactory;
import com.eldaza.day.MainActivity;
import com.eldaza.day.MainActivity_MembersInjector;
import com.eldaza.day.category.CategoryActivity;
import com.eldaza.day.category.CategoryActivityMembersInjector;
import com.eldaza.day.category.CategoryFragment;
import com.eldaza.day.category.CategoryFragmentMembersInjector;
import com.eldaza.day.data.local.DaoSession;
import com.eldaza.day.data.local.DiaryStore;
import com.eldaza.day.data.local.DiaryStoreFactory;
import com.eldaza.day.data.remote.WeatherApiClient;
import com.eldaza.day.data.remote.WeatherClientFactory;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.detail.DetailActivityMembersInjector;
import com.eldaza.day.detail.DetailPresenter;
import com.eldaza.day.detail.DetailPresenterMembersInjector;
import com.eldaza.day.export.PdfActivity;
import com.eldaza.day.export.PdfActivityMembersInjector;
import com.eldaza.day.export.daygram.DaygramImporterFactory;
import com.eldaza.day.export.daygram.ExportPresenter;
import com.eldaza.day.gallery.GalleryPresenter;
import com.eldaza.day.gallery.GalleryPresenterMembersInjector;
import com.eldaza.day.list.CategoryListFragment;
import com.eldaza.day.list.CategoryListFragmentInjector;
import com.eldaza.day.list.DiaryListFragment;
import com.eldaza.day.list.ListMembersInjector;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.login.LoginActivity_MembersInjector;
import com.eldaza.day.login.RegisterActivity;
import com.eldaza.day.login.RegisterActivity_MembersInjector;
import com.eldaza.day.record.RecordActivity;
import com.eldaza.day.record.RecordActivityMembersInjector;
import com.eldaza.day.setting.DebugActivity;
import com.eldaza.day.setting.DebugActivityMembersInjector;
import com.eldaza.day.setting.ImportSettingActivity;
import com.eldaza.day.setting.ImportSettingActivityMembersInjector;
import com.eldaza.day.setting.NotifySettingActivity;
import com.eldaza.day.setting.NotifySettingActivityMembersInjector;
import com.eldaza.day.setting.OtherSettingActivity;
import com.eldaza.day.setting.OtherSettingActivityMembersInjector;
import com.eldaza.day.setting.RecordModelActivity;
import com.eldaza.day.setting.RecordModelActivityMembersInjector;
import com.eldaza.day.setting.RecordModelListActivity;
import com.eldaza.day.setting.RecordModelListActivityMembersInjector;
import com.eldaza.day.setting.RecordSettingActivity;
import com.eldaza.day.setting.RecordSettingActivityMembersInjector;
import com.eldaza.day.setting.SettingActivity;
import com.eldaza.day.setting.SettingActivityMembersInjector;
import com.eldaza.day.setting.StyleSettingActivity;
import com.eldaza.day.setting.StyleSettingActivityMembersInjector;
import com.eldaza.day.setting.SyncSettingActivity;
import com.eldaza.day.setting.SyncSettingActivityMembersInjector;
import com.eldaza.day.sync.SyncActivity;
import com.eldaza.day.sync.SyncActivityMembersInjector;
import com.eldaza.day.tag.TagListActivity;
import com.eldaza.day.tag.TagListActivityMembersInjector;
import com.eldaza.day.tag.TagSelectActivity;
import com.eldaza.day.tag.TagSelectActivityMembersInjector;
import com.eldaza.day.upgrade.DbUpgradeActivity;
import com.eldaza.day.user.UserActivity;
import com.eldaza.day.user.UserInfoActivity;
import com.eldaza.day.user.UserInfoModule_UserInfoPresenterInjectorFactory;
import com.eldaza.day.user.UserModule_UserPresenterInjectorFactory;
import com.eldaza.day.user.YearPageActivity;
import com.eldaza.day.user.YearPageActivityInjector;
import com.eldaza.day.view.address.AddressListView;
import com.eldaza.day.view.address.AddressListView_MembersInjector;
import com.eldaza.day.view.category.CategoryListView;
import com.eldaza.day.view.category.CategoryListViewMembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements each DiaryComponent method by delegating to one injector field. All fields are set in
 * initialize during construction and never reassigned, so the component is fully wired as soon as
 * build() returns.
 */
public final class DaggerDiaryComponent implements DiaryComponent {
  /**
   * Each MembersInjector field serves exactly one inject overload; the field's type argument, not
   * its name, tells which target it fills.
   */
  private MembersInjector<com.eldaza.day.export.daygram.ExportPresenter> exportInjector;

  private MembersInjector<com.eldaza.day.sync.SyncActivity> syncInjector;

  private MembersInjector<com.eldaza.day.record.RecordActivity> recordInjector;

  private MembersInjector<com.eldaza.day.user.UserActivity> userInjector;

  private MembersInjector<com.eldaza.day.setting.SyncSettingActivity> syncSettingInjector;

  private MembersInjector<com.eldaza.day.setting.StyleSettingActivity> styleSettingInjector;

  private MembersInjector<com.eldaza.day.setting.SettingActivity> settingInjector;

  private MembersInjector<com.eldaza.day.export.PdfActivity> pdfInjector;

  private MembersInjector<com.eldaza.day.detail.DetailActivity> detailInjector;

  private MembersInjector<com.eldaza.day.category.CategoryActivity> categoryInjector;

  private MembersInjector<com.eldaza.day.setting.DebugActivity> debugInjector;

  private MembersInjector<com.eldaza.day.setting.ImportSettingActivity> importSettingInjector;

  private MembersInjector<com.eldaza.day.setting.NotifySettingActivity> notifySettingInjector;

  private MembersInjector<com.eldaza.day.setting.OtherSettingActivity> otherSettingInjector;

  private MembersInjector<com.eldaza.day.gallery.GalleryPresenter> galleryInjector;

  private MembersInjector<com.eldaza.day.MainActivity> mainInjector;

  /**
   * Fills CategoryListFragment and is used by inject(CategoryListFragment), despite the field
   * name.
   */
  private MembersInjector<com.eldaza.day.list.CategoryListFragment> diaryListPresenterInjector;

  private MembersInjector<com.eldaza.day.list.DiaryListFragment> listFragmentInjector;

  private MembersInjector<com.eldaza.day.login.LoginActivity> loginInjector;

  private MembersInjector<com.eldaza.day.detail.DetailPresenter> detailPresenterInjector;

  private MembersInjector<com.eldaza.day.category.CategoryFragment> categoryPresenterInjector;

  private MembersInjector<com.eldaza.day.login.RegisterActivity> registerInjector;

  private MembersInjector<com.eldaza.day.setting.RecordModelActivity> recordModelInjector;

  private MembersInjector<com.eldaza.day.setting.RecordModelListActivity> recordModelListInjector;

  private MembersInjector<com.eldaza.day.setting.RecordSettingActivity> recordSettingInjector;

  /**
   * Fills AddressListView; inject(AddressListView) is its only caller.
   */
  private MembersInjector<com.eldaza.day.view.address.AddressListView> viewHolderInjector;

  /**
   * Fills CategoryListView; inject(CategoryListView) is its only caller.
   */
  private MembersInjector<com.eldaza.day.view.category.CategoryListView> viewInjector;

  private MembersInjector<com.eldaza.day.tag.TagSelectActivity> tagSelectInjector;

  private MembersInjector<com.eldaza.day.tag.TagListActivity> tagListInjector;

  private MembersInjector<com.eldaza.day.upgrade.DbUpgradeActivity> dbUpgradeInjector;

  private MembersInjector<YearPageActivity> yearPageInjector;

  /**
   * Cached by DoubleCheck, so every injector that takes it shares one Gson per component.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Left unwrapped, so whether repeated get() calls return one Context is up to the factory built
   * from AppModule.
   */
  private Provider<Context> contextProvider;

  /**
   * One DaoSession per component; the first get() opens the notes database, which is when
   * DiaryOpenHelper's upgrade steps run.
   */
  private Provider<DaoSession> daoSessionProvider;

  /**
   * Provides the DiaryStore built from the cached session, cached in turn so the store and the
   * session stay paired.
   */
  private Provider<DiaryStore> diaryDaoProvider;

  /**
   * Cached, so the OkHttp client and converters inside Retrofit are built once.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Not wrapped in DoubleCheck here, so any caching is up to WeatherClientFactory; the Retrofit it
   * draws from is still shared.
   */
  private Provider<WeatherApiClient> weatherServiceProvider;

  /**
   * The single repository that every injector and repository() hand out.
   */
  private Provider<DiaryRepository> repositoryProvider;

  /**
   * Only Builder.build calls this, after it has checked appModule and defaulted repositoryModule;
   * the assert only fires when assertions are enabled.
   */
  private DaggerDiaryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set appModule(...), optionally repositoryModule(...), then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the current value of a provider field, so a provider
   * must be assigned before any factory that takes it, or that factory would capture null. Context
   * comes before the DAO session, the session before the store, Retrofit before the weather
   * client, and all three feed the repository before any injector is built.
   */
  private void initialize(final Builder builder) {

    // Gson comes from RepositoryModule.provideGson and is created on the first get() only, not
    // here.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.repositoryModule));

    this.contextProvider = ContextModule_ProvideContextFactory.create(builder.appModule);

    // Building the factory does not open the database; that happens on the first get(), and
    // DoubleCheck remembers the result.
    this.daoSessionProvider =
        DoubleCheck.provider(DaoSessionFactory.create(builder.repositoryModule, contextProvider));

    this.diaryDaoProvider = DoubleCheck.provider(DiaryStoreFactory.create(daoSessionProvider));

    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.repositoryModule));

    // The weather client needs the Retrofit provider, so this must follow the Retrofit line.
    this.weatherServiceProvider = WeatherClientFactory.create(retrofitProvider);

    // The repository combines context, local store and weather client; because it is cached, every
    // injector below receives the same instance.
    this.repositoryProvider =
        DoubleCheck.provider(DataManagerFactory.create(contextProvider, diaryDaoProvider, weatherServiceProvider));

    // From here on every injector reads repositoryProvider, and many also read gsonProvider; the
    // argument order differs between create methods, so follow each factory's signature rather
    // than copying a neighbouring line.
    this.mainInjector = MainActivity_MembersInjector.create(gsonProvider, repositoryProvider);

    this.exportInjector = DaygramImporterFactory.create(repositoryProvider);

    // userInfoInjector is declared further down, next to inject(UserInfoActivity), but is set here
    // with the rest.
    this.userInfoInjector = UserInfoModule_UserInfoPresenterInjectorFactory.create(repositoryProvider, gsonProvider);

    this.debugInjector = DebugActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.notifySettingInjector = NotifySettingActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.categoryInjector = CategoryActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.otherSettingInjector = OtherSettingActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.syncSettingInjector = SyncSettingActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.importSettingInjector = ImportSettingActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.styleSettingInjector = StyleSettingActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.pdfInjector = PdfActivityMembersInjector.create(repositoryProvider);

    this.syncInjector = SyncActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.userInjector = UserModule_UserPresenterInjectorFactory.create(repositoryProvider);

    this.recordInjector = RecordActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.loginInjector = LoginActivity_MembersInjector.create(gsonProvider, repositoryProvider);

    this.registerInjector = RegisterActivity_MembersInjector.create(gsonProvider, repositoryProvider);

    // Fully qualified because this injector class is not imported above.
    this.dbUpgradeInjector = com.eldaza.day.upgrade.DbUpgradeActivityMembersInjector.create(repositoryProvider);

    this.settingInjector = SettingActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.listFragmentInjector = ListMembersInjector.create(repositoryProvider, gsonProvider);

    this.detailInjector = DetailActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.detailPresenterInjector = DetailPresenterMembersInjector.create(repositoryProvider);

    this.categoryPresenterInjector = CategoryFragmentMembersInjector.create(repositoryProvider);

    this.viewHolderInjector = AddressListView_MembersInjector.create(repositoryProvider);

    this.viewInjector = CategoryListViewMembersInjector.create(repositoryProvider);

    this.galleryInjector = GalleryPresenterMembersInjector.create(repositoryProvider);

    this.diaryListPresenterInjector = CategoryListFragmentInjector.create(repositoryProvider, gsonProvider);

    this.recordSettingInjector = RecordSettingActivityMembersInjector.create(repositoryProvider, gsonProvider);

    this.recordModelListInjector = RecordModelListActivityMembersInjector.create(repositoryProvider);

    this.recordModelInjector = RecordModelActivityMembersInjector.create(repositoryProvider);

    this.tagSelectInjector = TagSelectActivityMembersInjector.create(repositoryProvider);

    this.tagListInjector = TagListActivityMembersInjector.create(repositoryProvider);

    this.yearPageInjector = YearPageActivityInjector.create(repositoryProvider);
  }

  /**
   * Java picks the overload by the argument's static type, so a subclass passed as a declared
   * parent type gets only the parent's injector.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(CategoryActivity categoryActivity) {
    categoryInjector.injectMembers(categoryActivity);
  }

  /**
   * CategoryFragment is filled by categoryPresenterInjector, which gets only the repository
   * provider.
   */
  @Override
  public void inject(CategoryFragment categoryFragment) {
    categoryPresenterInjector.injectMembers(categoryFragment);
  }

  @Override
  public void inject(DetailActivity detailActivity) {
    detailInjector.injectMembers(detailActivity);
  }

  @Override
  public void inject(DetailPresenter detailPresenter) {
    detailPresenterInjector.injectMembers(detailPresenter);
  }

  @Override
  public void inject(PdfActivity pdfActivity) {
    pdfInjector.injectMembers(pdfActivity);
  }

  @Override
  public void inject(ExportPresenter exportPresenter) {
    exportInjector.injectMembers(exportPresenter);
  }

  @Override
  public void inject(GalleryPresenter galleryPresenter) {
    galleryInjector.injectMembers(galleryPresenter);
  }

  /**
   * Routed to diaryListPresenterInjector, the field that targets CategoryListFragment.
   */
  @Override
  public void inject(CategoryListFragment categoryListFragment) {
    diaryListPresenterInjector.injectMembers(categoryListFragment);
  }

  @Override
  public void inject(DiaryListFragment diaryListFragment) {
    listFragmentInjector.injectMembers(diaryListFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerInjector.injectMembers(registerActivity);
  }

  @Override
  public void inject(RecordActivity recordActivity) {
    recordInjector.injectMembers(recordActivity);
  }

  @Override
  public void inject(DebugActivity debugActivity) {
    debugInjector.injectMembers(debugActivity);
  }

  @Override
  public void inject(ImportSettingActivity importSettingActivity) {
    importSettingInjector.injectMembers(importSettingActivity);
  }

  @Override
  public void inject(NotifySettingActivity notifySettingActivity) {
    notifySettingInjector.injectMembers(notifySettingActivity);
  }

  @Override
  public void inject(OtherSettingActivity otherSettingActivity) {
    otherSettingInjector.injectMembers(otherSettingActivity);
  }

  @Override
  public void inject(RecordModelActivity recordModelActivity) {
    recordModelInjector.injectMembers(recordModelActivity);
  }

  @Override
  public void inject(RecordModelListActivity recordModelListActivity) {
    recordModelListInjector.injectMembers(recordModelListActivity);
  }

  @Override
  public void inject(RecordSettingActivity recordSettingActivity) {
    recordSettingInjector.injectMembers(recordSettingActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingInjector.injectMembers(settingActivity);
  }

  @Override
  public void inject(StyleSettingActivity styleSettingActivity) {
    styleSettingInjector.injectMembers(styleSettingActivity);
  }

  @Override
  public void inject(SyncSettingActivity syncSettingActivity) {
    syncSettingInjector.injectMembers(syncSettingActivity);
  }

  @Override
  public void inject(SyncActivity syncActivity) {
    syncInjector.injectMembers(syncActivity);
  }

  @Override
  public void inject(TagListActivity tagListActivity) {
    tagListInjector.injectMembers(tagListActivity);
  }

  @Override
  public void inject(TagSelectActivity tagSelectActivity) {
    tagSelectInjector.injectMembers(tagSelectActivity);
  }

  @Override
  public void inject(DbUpgradeActivity dbUpgradeActivity) {
    dbUpgradeInjector.injectMembers(dbUpgradeActivity);
  }


  @Override
  public void inject(UserActivity userActivity) {
    userInjector.injectMembers(userActivity);
  }

  /**
   * Declared here rather than with the other injector fields, but assigned in initialize like
   * them.
   */
  private MembersInjector<com.eldaza.day.user.UserInfoActivity> userInfoInjector;

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    userInfoInjector.injectMembers(userInfoActivity);
  }

  @Override
  public void inject(YearPageActivity yearPageActivity) {
    yearPageInjector.injectMembers(yearPageActivity);
  }

  /**
   * AddressListView is filled by viewHolderInjector.
   */
  @Override
  public void inject(AddressListView addressListView) {
    viewHolderInjector.injectMembers(addressListView);
  }

  @Override
  public void inject(CategoryListView categoryListView) {
    viewInjector.injectMembers(categoryListView);
  }

  /**
   * Returns the DoubleCheck-cached repository, so repeated calls and all injected targets share
   * one object; the first call to reach it builds it and everything it depends on.
   */
  @Override
  public DiaryRepository repository() {
    return repositoryProvider.get();
  }

  /**
   * build() may be called more than once; each call yields an independent component with its own
   * cached objects, and so its own database session.
   */
  public static final class Builder {
    private AppModule appModule;

    private RepositoryModule repositoryModule;

    private Builder() {}

    public DiaryComponent build() {
      // A missing RepositoryModule is replaced with a default instance, and that default stays on
      // the builder for later builds.
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // AppModule has no default because it supplies the Context; leaving it unset fails here with
      // an IllegalStateException that names the module.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiaryComponent(this);
    }

    /**
     * Null is rejected at once by checkNotNull rather than at build time; returns this for
     * chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * A custom module changes how Gson, Retrofit and the DAO session are made, since all three
     * factories read it.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }
  }
}
