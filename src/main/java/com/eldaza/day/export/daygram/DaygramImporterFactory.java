/*
 * Fills an ExportPresenter's diaryRepository field from a Provider of DiaryRepository each time
 * injectMembers runs; create is a static shorthand for the constructor.
 */
package com.eldaza.day.export.daygram;

import com.eldaza.day.data.DiaryRepository;

import b.MembersInjector;
import javax.a.Provider;

public final class DaygramImporterFactory implements MembersInjector<ExportPresenter> {
    private final Provider<DiaryRepository> diaryRepositoryProvider;

    public DaygramImporterFactory(Provider<DiaryRepository> diaryRepositoryProvider) {
        // Only checked when Java assertions are enabled.
        assert diaryRepositoryProvider != null;
        this.diaryRepositoryProvider = diaryRepositoryProvider;
    }

    public static MembersInjector<ExportPresenter> create(Provider<DiaryRepository> diaryRepositoryProvider) {
        return new DaygramImporterFactory(diaryRepositoryProvider);
    }

    @Override
    public void injectMembers(ExportPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so whether presenters share one repository
        // depends on the provider.
        instance.diaryRepository = this.diaryRepositoryProvider.get();
    }
}
