/*
 * Obtains an access token for the SDK and reports the outcome to the app by broadcast.
 * permissionCheck() first looks in a per-package SharedPreferences file, and reuses the stored
 * token if it belongs to the current API key and is under three hours old. Otherwise it starts a
 * worker thread that posts a signed request. The worker puts status and token in static fields
 * that getPermissionToken() also reads, saves them on success, and retries some failures up to
 * twice through permissionCheck(). It then sends a success or failure broadcast limited to the
 * app's own package. init() must run before permissionCheck().
 */
package com.lk.mapsdk.base.platform.mapapi.permission;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKJsonRequest;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkCallback;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkError;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetworkEnv;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKRequestHeaderUtil;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.NetWorkConstant;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.base.platform.mapapi.util.PhoneInfo;
import com.lk.mapsdk.base.platform.mapapi.util.SignUtils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权管理类
 */

public class PermissionManager {

	public static Context appContext;

	/**
	 * Counts retries made after network, server or inner failures; it goes back to zero after a
	 * successful response that carries a result.
	 */
	public int retryCount = 0;

	// 授权失败原因状态码
	public static int status;
	// 授权码
	public static String accessToken = null;
	public Thread checkThread;

	/**
	 * 内部单例类
	 */
	public static class SingletonHolder {
		public static final PermissionManager instance = new PermissionManager();
	}

	/**
	 * 授权管理类的单例，保证app中整个生命周期都只有一个实例。
	 * @return PermissionManager 的单例
	 */
	public static PermissionManager getInstance() {
		return SingletonHolder.instance;
	}

	public String getPermissionToken() {
		return accessToken;
	}

	/**
	 * Keeping the application context means the static field does not hold on to an activity.
	 */
	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public PermissionManager() {
	}

	/**
	 * 发起一个权限校验请求，这是异步请求，结果通过broadcast通知
	 */
	public synchronized void permissionCheck() {
		// Without init() there is no context for the preferences or the broadcasts, so the call
		// fails at once.
		if ( appContext == null ) {
			throw new IllegalArgumentException("LKMapSDKException: Context is null, please check!");
		}
		
		boolean executePermissionCheck = true;

		// 永久保存的授权码
		SharedPreferences prefs = appContext.getSharedPreferences("permission_"+appContext.getPackageName(), Context.MODE_PRIVATE);
		String lastApiKey = prefs.getString("permission_api_key", null);
		String newApiKey = LKRequestHeaderUtil.getMapSDKApiKey();
		// The cache is used only when both keys are non-empty and equal, so a changed API key
		// always forces a new request.
		if (!TextUtils.isEmpty(lastApiKey) && !TextUtils.isEmpty(newApiKey) && lastApiKey.equals(newApiKey)) {
			// 上一次授权码
			accessToken = prefs.getString("permission_key", null);
			status = prefs.getInt("permission_status_KEY", 0);
			// 获取上一次授权成功的时间
			long preTimestamp = prefs.getLong("permission_time_out_key", System.currentTimeMillis());
			// 当前授权时间与上一次授权时间做差值，如果大于10800秒则认为授权已过期，需要重新获取授权码
			boolean isExpired = ((System.currentTimeMillis() - preTimestamp) > 10800000L);

		// 如果上一次授权码不为空且未过期,则不需要重新获取授权码
			if (!TextUtils.isEmpty(accessToken) && !isExpired) {
				// Example: a token saved two hours ago gives a difference of 7,200,000 ms, which
				// is below 10,800,000, so no request is made. A missing timestamp defaults to now
				// and also counts as fresh.
				executePermissionCheck = false;
			}
		}

		if (!executePermissionCheck) {
			return;
		}

		// Each call starts a new thread. synchronized covers only the cache check and the thread
		// start, not the request itself.
		checkThread = new Thread(new PermissionCheckThread(), "Permission check");
		checkThread.start();
	}

	public class PermissionCheckThread implements Runnable {


		/**
		 * 保存获取到的accessKey
		 */
		public final void saveToPreferences() {
			if (appContext == null) {
				LKMapSDKLog.dforce("PermissionManager", "Context must not be null");
				return;
			}

			String key = "permission_" + appContext.getPackageName();
			SharedPreferences prefs = appContext.getSharedPreferences(key, Context.MODE_PRIVATE);
			// apply() writes asynchronously. The stored API key lets a later permissionCheck()
			// tell whether the cached token still matches.
			prefs.edit()
				.putString("permission_key", accessToken)
				.putInt("permission_status_KEY", status)
				.putLong("permission_time_out_key", System.currentTimeMillis())
				.putString("permission_api_key", LKRequestHeaderUtil.getMapSDKApiKey())
				.apply();
		}

		@Override
		public void run() {
			final LKJsonRequest request = new LKJsonRequest(LKNetworkEnv.getPermissionCheckUrlDomain(), 4, true);
			getRequestParametersMap(request);
			// Signing comes after getRequestParametersMap has filled the parameter map.
			request.doSignParameters();
			request.doPost(new LKNetWorkCallback<JSONObject>() {

				@Override
				public void onFailed(LKNetWorkError error) {
					// Only these three states are retried; any other error goes straight to the
					// failure broadcast.
					if (NetWorkConstant.NetWorkResponseState.SERVER_ERROR == error.getState()
								|| NetWorkConstant.NetWorkResponseState.NETWORK_ERROR == error.getState()
								|| NetWorkConstant.NetWorkResponseState.INNER_ERROR == error.getState()) {
						// retry to check permission when failed
						if (retryCount < 2) {
							// The retry goes through permissionCheck(), so it may return early on
							// a cached token instead of sending a request. Either way, the failure
							// below is still broadcast.
							permissionCheck();
							retryCount ++;
						}
					}
					// Broadcast to host with error state.
					status = error.getState().ordinal();
					// The lower-cased enum name becomes the message, for example NETWORK_ERROR
					// becomes network_error.
					String errorStatusMsg = error.getState().name();
					errorStatusMsg = errorStatusMsg.toLowerCase();
					broadcastStatus(errorStatusMsg);
				}

				@Override
				public void onSuccess(JSONObject object) {
					// An empty object ends the callback with no broadcast and nothing saved.
					if (object.length() == 0) {
						LKMapSDKLog.dforce("PermissionManager", "Json object is null, get result failed");
						return;
					}

					// 获取状态status的值
					status = object.optInt("status");
					// 获取状态message的值
					String message = object.optString("message");

					// Without a result field nothing is saved and no broadcast is sent, although
					// status has already been updated.
					if (object.has("result")) {
						// 获取结果result的值,是一个json串
						try {
							JSONObject result = object.getJSONObject("result");
							// A result that lacks access_token also ends here without saving or
							// broadcasting.
							if (!result.has("access_token")) {
								return;
							}
							// 获取access_token的值
							accessToken = result.optString("access_token");
						} catch (JSONException e) {
							// If parsing throws, the previous token stays in accessToken and is
							// still saved below.
							e.printStackTrace();
						}

						// save to preferences
						saveToPreferences();
						// reset the retryCount
						getManager().retryCount = 0;
						broadcastStatus(message);
					}
				}
			});

		}

		/**
		 * 设置请求参数
		 * @param request 请求
		 */
		public void getRequestParametersMap(LKJsonRequest request) {
			// Entries put in this map are sent with the request, and password is the signature
			// computed from them.
			LinkedHashMap paramMap = request.getParams();
			// 值固定为password
			paramMap.put("grant_type", "password");
			paramMap.put("username", PhoneInfo.getDeviceId());
			paramMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
			paramMap.put("nonce", PermissionHelp.getRandomString(10));

			// sign
			LinkedHashMap paramMaps = new LinkedHashMap<>();
			// client_id and credentials go only into this signing map, not into the request. The
			// LinkedHashMap keeps the order in which fields are added.
			paramMaps.put("client_id", LKRequestHeaderUtil.getMapSDKApiKey());
			paramMaps.put("grant_type", paramMap.get("grant_type"));
			paramMaps.put("username", paramMap.get("username"));
			paramMaps.put("timestamp", paramMap.get("timestamp"));
			paramMaps.put("nonce", paramMap.get("nonce"));
			paramMaps.put("credentials", PermissionHelp.getMapSdkUserMCode(appContext));
			String sign = SignUtils.getSign(paramMaps, LKRequestHeaderUtil.getMD5Digest());
			paramMap.put("password", sign);
		}

		/**
		 * 当SDK鉴权返回之后发送鉴权广播消息
		 *
		 * @param message 失败为失败返回信息
		 */
		public void broadcastStatus(String message) {
			//授权成功或失败的intent  //授权成功
			Intent success = new Intent("authorized success");
			// A status of 0 selects the success action; any other value selects the failure
			// action.
			if (status != 0) {
				//授权失败
				success = new Intent("authorized failed");
			}
			success.putExtra("status code", status);
			success.putExtra("status message", message);
			// setPackage limits delivery to receivers in the app's own package.
			success.setPackage(appContext.getPackageName());
			if (appContext != null) {
				appContext.sendBroadcast(success);
			}

		}

		/**
		 * 获取当前对象的外部类
		 * @return 当前创建的对象
		 */
		final PermissionManager getManager() {
			// Gives the enclosing singleton, whose retryCount every worker shares.
			return PermissionManager.this;
		}
	}
}
