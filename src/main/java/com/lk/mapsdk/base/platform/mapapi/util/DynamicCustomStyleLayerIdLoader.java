/*
 * Keeps the custom style layer data in SharedPreferences up to date. init() must run first to
 * create the request, context and preferences. loadCustomStyleLayerId() then starts a thread that
 * sends the stored md5 in a GET request. The callback either keeps the local copy when the md5
 * values match, or stores the new md5 together with the whole response JSON. failCount is shared
 * across attempts and limits the retries.
 */
package com.lk.mapsdk.base.platform.mapapi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lk.mapsdk.base.platform.mapapi.initializer.SDKInitializerImpl;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKJsonRequest;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkCallback;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkError;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetworkEnv;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Load CustomStyleLayerId
 */

public final class DynamicCustomStyleLayerIdLoader {

	public Context context;
	public LKJsonRequest request;
	public SharedPreferences prefs;

	/**
	 * Written in network callbacks and read by later attempts, so it is volatile.
	 */
	public volatile int failCount = 0;

	public static class SingletonHolder {
		public static final DynamicCustomStyleLayerIdLoader instance = new DynamicCustomStyleLayerIdLoader();
	}

	public DynamicCustomStyleLayerIdLoader() {
	}

	public static DynamicCustomStyleLayerIdLoader getInstance() {
		return DynamicCustomStyleLayerIdLoader.SingletonHolder.instance;
	}

	public void init() {
		LKMapSDKLog.d("DynamicCustomStyleLayerIdLoader", LKNetworkEnv.getDynamicCustomStyleQueryDomain());
		// Every later load reuses this same request object, and its parameters are replaced on
		// each run.
		request = new LKJsonRequest(LKNetworkEnv.getDynamicCustomStyleQueryDomain());
		context = SDKInitializerImpl.getSdkUserContext();
		prefs = context.getSharedPreferences(
				"lk_map_style_layer_id",
				Context.MODE_PRIVATE);

	}

	/**
	 * Returns at once and reports nothing to the caller; the outcome is only stored.
	 */
	public void loadCustomStyleLayerId() {
		new Thread(new DynamicCustomStyleLayerIdLoader.LoadCustomStyleFileRunnable(), "Load custom style").start();
	}

	public final void saveLayerIds(String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		prefs.edit().putString("dynamic_custom_style_layer_id", value).apply();
	}

	public final void saveMd5(String md5) {
		if (TextUtils.isEmpty(md5)) {
			return;
		}
		prefs.edit().putString("dynamic_custom_style_md5", md5).apply();
	}

	public String getCustomStyleLayerIds() {
		// Returns "" until a response has been stored.
		return prefs.getString("dynamic_custom_style_layer_id", "");
	}

	public class LoadCustomStyleFileRunnable implements Runnable {

		@Override
		public void run() {
			LinkedHashMap<String, Object> paramMaps = new LinkedHashMap<>();
			String currentCustomStyleLocalFileMD5 = prefs.getString("dynamic_custom_style_md5", "");
			// On the first run an empty md5 is sent, since nothing has been stored yet.
			paramMaps.put("md5", currentCustomStyleLocalFileMD5);
			request.setParams(paramMaps);

			request.doGet(new LKNetWorkCallback<JSONObject>() {

				@Override
				public void onFailed(LKNetWorkError error) {
					failCount ++;
					// Example: the first two failures raise failCount to 1 and 2, and each one
					// starts a new load. The third failure reaches 3 and stops, so three failed
					// requests end the chain until a success resets the count.
					if (failCount < 3) {
						loadCustomStyleLayerId();
					}
					LKMapSDKLog.e("DynamicCustomStyleLayerIdLoader" , "Reponse failed, error = " + error);
				}

				@Override
				public void onSuccess(JSONObject object) {
					failCount = 0;
					if (object != null && object.has("md5")) {
						String localMd5 = prefs.getString("dynamic_custom_style_md5", "");
						String remoteMd5ValueFileFile = object.optString("md5");
						// 本地md5与服务端一致时无需更新
						if (!TextUtils.isEmpty(localMd5) &&
								!TextUtils.isEmpty(remoteMd5ValueFileFile) &&
								!remoteMd5ValueFileFile.equals("null") &&
								localMd5.equals(remoteMd5ValueFileFile)) {
							return;
						}
						saveMd5(remoteMd5ValueFileFile);
						// The entire response object, not a single field, is saved as the layer id
						// text.
						saveLayerIds(object.toString());
					}
				}
			});
		}
	}
}
