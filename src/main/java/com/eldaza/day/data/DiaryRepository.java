/*
 * Gives the rest of the app one object for diary data. Nearly every method forwards to the local
 * DiaryStore, the two fetchWeather overloads forward to the remote WeatherApiClient, and
 * startLocation and stopLocation drive a device location client. Methods that return Observable
 * hand back whatever stream the store or client produces; the others return their result directly.
 * The class's only state of its own is the location client from the last startLocation call.
 */
package com.eldaza.day.data;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.eldaza.day.data.local.Address;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.DiaryStore;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.data.remote.OpenWeatherResponse;
import com.eldaza.day.data.remote.Weather;
import com.eldaza.day.data.remote.WeatherApiClient;
import com.eldaza.day.export.lifenote.LifeImageConverter;

import java.util.List;

import rx.Observable;

/**
 * The component caches one instance and gives it to every injected target, so the location client
 * field is shared by all of them.
 */
public class DiaryRepository {

    private final Context context;
    private final DiaryStore localSource;
    private final WeatherApiClient remoteSource;
    /**
     * Null until startLocation runs; replaced on each call.
     */
    private AMapLocationClient locationClient;

    public DiaryRepository(Context context, DiaryStore localSource, WeatherApiClient remoteSource) {
        this.context = context;
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Uses the store's default listing; loadDiaries(boolean) and listDiariesDesc ask the store for
     * an explicit order.
     */
    public Observable<List<Diary>> loadDiaries() {
        return localSource.listDiaries();
    }

    /**
     * Takes coordinates and an app id and returns an OpenWeatherResponse.OpenWeather; the String
     * overload below takes a single latlng string and returns Weather instead.
     */
    public Observable<OpenWeatherResponse.OpenWeather> fetchWeather(double lat, double lng, String appId) {
        return remoteSource.fetchOpenWeather(lat, lng, appId);
    }

    public Observable<Diary> getDiary(long diaryKey) {
        return localSource.getDiary(diaryKey);
    }

    public Observable<Diary> saveDiary(Diary diary) {
        return localSource.saveDiaryRx(diary);
    }

    public Observable<RecordModel> saveRecordModel(RecordModel recordModel) {
        return localSource.saveRecordModelRx(recordModel);
    }

    public Observable<Tag> saveTag(Tag tag) {
        return localSource.saveTagRx(tag);
    }

    public Observable<Weather> fetchWeather(String latlng) {
        return remoteSource.fetchWeather(latlng);
    }


    /**
     * Passes desc straight to the store's ordered listing.
     */
    public Observable<List<Diary>> loadDiaries(boolean desc) {
        return localSource.listDiariesOrdered(desc);
    }

    /**
     * Builds a new client on every call, set for one high-accuracy fix with address data, and
     * reports the result to locationListener. Pair each call with stopLocation; only the client
     * from the latest call can be stopped through this class.
     */
    public void startLocation(AMapLocationListener locationListener) {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(locationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        locationClient.setLocationOption(mLocationOption);
        locationClient.startLocation();
    }

    public void saveAddress(Address address) {
        localSource.saveAddress(address);
    }

    public void saveCategory(Category category) {
        localSource.saveCategory(category);
    }

    public void saveImageConverter(LifeImageConverter lifeImageConverter) {
        localSource.saveLifeImageConverter(lifeImageConverter);
    }

    public boolean checkDiary(long diary, String diaryRaw) {
        return localSource.hasDiary(diary, diaryRaw);
    }

    public boolean checkPassword(String emailPass, String md5) {
        return localSource.hasImage(emailPass, md5);
    }

    public List<Diary> listDiariesMatching(String key) {
        return localSource.listDiariesMatching(key);
    }

    public Observable<List<Diary>> listDiariesDesc() {
        return localSource.listDiariesDesc();
    }

    public Observable<Diary> softDeleteDiary(long diaryKey) {
        return localSource.softDeleteDiary(diaryKey);
    }

    public void updateCategory(Category category) {
        localSource.updateCategory(category);
    }

    public void putDiary(Diary diary) {
        localSource.putDiary(diary);
    }

    public void deleteRecordModel(RecordModel recordModel) {
        localSource.deleteRecordModel(recordModel);
    }

    public void putTag(Tag tag) {
        localSource.putTag(tag);
    }

    public Observable<Void> deleteDiaryByKey(long diaryKey) {
        return localSource.deleteDiaryByKey(diaryKey);
    }

    public void updateDiary(Diary diary) {
        localSource.updateDiary(diary);
    }

    public void updateTag(Tag tag) {
        localSource.updateTag(tag);
    }

    public boolean hasUnsyncedData() {
        return localSource.hasUnsyncedData();
    }

    public boolean diaryExists(String fileId) {
        return localSource.diaryExists(fileId);
    }

    /**
     * Blocking counterpart of listDiariesDesc that returns a List instead of an Observable.
     */
    public List<Diary> listDiariesDescSync() {
        return localSource.listDiariesDescSync();
    }

    public Observable<Tag> softDeleteTag(Tag tag) {
        return localSource.softDeleteTag(tag);
    }

    public Observable<Diary> getDiaryByKey(String diaryRaw) {
        return localSource.getDiaryByKeyRx(diaryRaw);
    }

    public void removeDiary(long id) {
        localSource.removeDiary(id);
    }

    /**
     * Does nothing if startLocation was never called; the reference is kept after stopping, so a
     * second call reaches the same client again.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public boolean hasDiaryAt(long create_time) {
        return localSource.hasDiaryAt(create_time);
    }

    public Diary findDiaryByKey(String fileId) {
        return localSource.findDiaryByKey(fileId);
    }

    /**
     * The bulk deletes for diaries, images, categories and tags return Observable<Void>;
     * deleteAllAddresses is the only bulk delete that returns nothing.
     */
    public Observable<Void> deleteAllDiaries() {
        return localSource.deleteAllDiaries();
    }

    public void deleteAddress(long id) {
        localSource.deleteAddress(id);
    }

    public boolean hasAddress(String address) {
        return localSource.hasAddress(address);
    }

    public Observable<Void> deleteAllImages() {
        return localSource.deleteAllImages();
    }

    public boolean hasCategory(String category) {
        return localSource.hasCategory(category);
    }

    public Category findCategoryByName(String name) {
        return localSource.findCategoryByName(name);
    }

    public void deleteAllAddresses() {
        localSource.deleteAllAddresses();
    }

    public LifeImageConverter findLifeImageConverter(String localKey) {
        return localSource.findLifeImageConverter(localKey);
    }

    public Observable<Void> deleteAllCategories() {
        return localSource.deleteAllCategories();
    }

    public Observable<List<Address>> listAddresses() {
        return localSource.listAddresses();
    }

    public Observable<RecordModel> findRecordModel(String address) {
        return localSource.findRecordModel(address);
    }

    public Tag findTagByName(String name) {
        return localSource.findTagByName(name);
    }

    /**
     * Returns a plain List; listCategoriesSorted is the sorted Observable variant.
     */
    public List<Category> listCategories() {
        return localSource.listCategories();
    }

    public Observable<List<Category>> listCategoriesSorted() {
        return localSource.listCategoriesSorted();
    }

    public Observable<List<RecordModel>> listRecordModels() {
        return localSource.listRecordModels();
    }

    /**
     * loadTags returns an Observable; listAllTags returns the tags directly as a List.
     */
    public Observable<List<Tag>> loadTags() {
        return localSource.listTags();
    }

    public List<Tag> listAllTags() {
        return localSource.listAllTags();
    }

    public Observable<Void> deleteAllTags() {
        return localSource.deleteAllTags();
    }
}
