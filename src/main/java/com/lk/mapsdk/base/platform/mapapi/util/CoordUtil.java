/*
 * Converts LatLng values between WGS84, GCJ-02 and BD-09 coordinates. Four of the converters
 * null-check the input and call native routines that return two-element arrays. They reject a
 * missing, short or NaN result through isInvalidResult() and wrap the two elements in a new
 * LatLng. WGS84 to GCJ-02 passes through BD-09 and needs two native calls. fromGCJ02ToWGS84 is
 * pure Java and returns an offset rather than a coordinate.
 */
package com.lk.mapsdk.base.platform.mapapi.util;

import androidx.annotation.Keep;

import com.lk.mapsdk.base.mapapi.model.LatLng;

/**
 * 坐标转换工具类，提供GPS坐标(WGS84坐标系)、GCJ_02坐标(国测局坐标)、百度坐标(百度09坐标)之间的转换
 */
public class CoordUtil {

	/**
	 * 将GPS坐标( WGS84坐标系)转成百度坐标(百度09坐标)
	 * 
	 * @param sourceLatLng	原始坐标
	 * @return 百度坐标
	 */
	public static LatLng fromWGS84ToBD09LL(LatLng sourceLatLng) {
		if (sourceLatLng == null) {
			return null;
		}
		// Element 0 goes to LatLng as the first argument and element 1 as the second, matching the
		// argument order of the native call.
		double[] result = wgsToBaidu(sourceLatLng.getLatitude(), sourceLatLng.getLongitude());
		if (isInvalidResult(result)){
			return null;
		}
		return new LatLng(result[0], result[1]);
	}

	/**
	 * 将国测局坐标(GCJ_02)转成百度坐标(百度09坐标)
	 *
	 * @param sourceLatLng 坐标
	 * @return 转换之后的百度坐标(百度09坐标)
	 */
	public static LatLng fromGCJ02ToBD09LL(LatLng sourceLatLng) {
		if(sourceLatLng == null){
			return null;
		}
		double[] jResult = gcjToBaidu(sourceLatLng.getLatitude(), sourceLatLng.getLongitude());
		if (isInvalidResult(jResult)){
			return null;
		}
		return new LatLng(jResult[0], jResult[1]);
	}

	/**
	 * 计算国测局坐标(GCJ_02)转GPS坐标( WGS84坐标系)所用的偏移量。
	 * 
	 * @param jwgd 国测局坐标
	 * @return 纬度差与经度差，参数为null时返回null
	 */
	public static LatLng fromGCJ02ToWGS84(LatLng jwgd) {
		// A null input returns null, not a zero offset.
		if (jwgd == null) {
			return null;
		}
		double jwgdlat = jwgd.getLatitude();
		double jwgdlon = jwgd.getLongitude();

		final double pi = Math.PI;
		// 椭球长半轴
		final double AA = 6378245.0;
		// 偏心率平方
		final double EE = 0.00669342162296594323;

		LatLng wg = new LatLng();
		// 不需要转换
		boolean lonLot = jwgdlon < 72.004 || jwgdlon > 137.8347;
		boolean latLot = jwgdlat < 0.8293 || jwgdlat > 55.8271;
		if (lonLot || latLot) {
			wg.setLatitude(jwgdlat);
			wg.setLongitude(jwgdlon);
		} else {
			// 求转换差
			// 获取经度差
			double x = jwgdlon - 105.0;
			// 获取纬度差
			double y = jwgdlat - 35.0;

			// 求转换结果
			// 根据经纬度计算纬度转换量
			double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
			dLat += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
			dLat += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
			dLat += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;

			// 根据经纬度计算经度转换量
			double dLon = 0.1 * x * x + (2.0 * y + (x + 300.0)) + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
			dLon += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
			dLon += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
			dLon += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;

			// 求解原始坐标
			// 用户提供的纬度 pi是圆周率；
			double radLat = jwgdlat * pi / 180.0;
			// The raw shifts are turned into degrees using radii at this latitude. Latitude uses
			// AA(1-EE)/magic^1.5 and longitude uses AA/sqrt(magic)·cos(radLat).
			double magic = Math.sin(radLat);
			magic = 1 - EE * magic * magic;
			double sqrtMagic = Math.sqrt(magic);
			dLat = (dLat * 180.0) / ((AA * (1 - EE)) / (magic * sqrtMagic) * pi);
			dLon = (dLon * 180.0) / (AA / sqrtMagic * Math.cos(radLat) * pi);

			wg.setLatitude(jwgdlat + dLat);
			wg.setLongitude(jwgdlon + dLon);
		}

		// 返回纬度差与经度差
		return new LatLng(wg.getLatitude() - jwgdlat, wg.getLongitude() - jwgdlon);
	}

	/**
	 * 将GPS坐标( WGS84坐标系)转成国测局坐标(GCJ_02)
	 * 
	 * @param sourceLatLng 转换后可在对应的地图中正确显示
	 * @return 转换后的国测局坐标，如果参数不对会返回null
	 */
	public static LatLng fromWGS84ToGCJ02(LatLng sourceLatLng) {
		if(sourceLatLng == null){
			return null;
		}
		// Either native step returning an invalid array makes the whole conversion return null.
		double[] baiduPoint = wgsToBaidu(sourceLatLng.getLatitude(),
				sourceLatLng.getLongitude());
		if (isInvalidResult(baiduPoint)){
			return null;
		}
		LatLng baiduLatLng = new LatLng(baiduPoint[0], baiduPoint[1]);
		double[] gcjPoint = baiduToGcj(baiduLatLng.getLatitude(),
				baiduLatLng.getLongitude());
		if (isInvalidResult(gcjPoint)){
			return null;
		}

		return new LatLng(gcjPoint[0], gcjPoint[1]);
	}

	/**
	 * 判断百度坐标计算结果是否合法，合法返回false
	 */
	public static boolean isInvalidResult(double[] result){
		// A null array, fewer than two elements, or NaN in either element counts as invalid; any
		// extra elements are ignored.
		if (result == null || result.length <= 1 || Double.isNaN(result[0]) || Double.isNaN(result[1])){
			return true;
		}
		return false;
	}

	/**
	 * 百度坐标(百度09坐标)转成国测局坐标(GCJ_02)
	 * 
	 * @param bd09ll
	 *            新百度坐标
	 * @return 转换后的国测局坐标，如果参数不对会返回null
	 */
	public static LatLng fromBD09LLToGCJ02(LatLng bd09ll){
		if (bd09ll == null){
			return null;
		}
		double[] gcjPoint = baiduToGcj(bd09ll.getLatitude(), bd09ll.getLongitude());
		if (isInvalidResult(gcjPoint)){
			return null;
		}
		return new LatLng(gcjPoint[0], gcjPoint[1]);

	}

	@Keep
	public static native double[] baiduToGcj(double jwgdlat, double jwgdlng);

	@Keep
	public static native double[] gcjToBaidu(double jwgdlat, double jwgdlng);

	@Keep
	public static native double[] wgsToBaidu(double jwgdlat, double jwgdlng);
}
