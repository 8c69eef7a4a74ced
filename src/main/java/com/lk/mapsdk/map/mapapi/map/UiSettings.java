/*
 * Holds the map's gesture switches, velocity-animation switches, zoomRate and pixelRatio as public
 * fields, each also reachable through a matching getter and setter. saveToBundle writes eleven
 * booleans and zoomRate under lkmap_ keys, and loadFromBundle reads the same keys back, so the
 * pair carries this state across a Bundle. pixelRatio is not part of that round trip; it comes
 * only from the constructor. loadFromOptions copies just the six gesture flags from LKMapOptions.
 * No method here validates or clamps a value.
 */
package com.lk.mapsdk.map.mapapi.map;

import android.os.Bundle;

/**
 * 地图的UI配置
 */
public final class UiSettings {

	/**
	 * Six gesture switches, true until changed; setAllGesturesEnabled and loadFromOptions touch
	 * exactly these six and no other field.
	 */
	public boolean rotateGesturesEnabled = true;
	public boolean overlookingGesturesEnabled = true;
	public boolean zoomGesturesEnabled = true;
	public boolean scrollGesturesEnabled = true;
	public boolean doubleTapGesturesEnabled = true;
	public boolean quickZoomGesturesEnabled = true;

	/**
	 * Velocity-animation switches; they are set only from a Bundle or by their setters, never from
	 * LKMapOptions.
	 */
	public boolean scaleVelocityAnimationEnabled = true;
	public boolean rotateVelocityAnimationEnabled = true;
	public boolean flingVelocityAnimationEnabled = true;

	/**
	 * Rotate/scale coupling flags, carried like the animation switches only by the Bundle round
	 * trip and their setters.
	 */
	public boolean disableRotateWhenScaling = true;
	public boolean increaseScaleThresholdWhenRotating = true;

	/**
	 * Default 1.0f; loadFromBundle falls back to this same value when the lkmap_zoomRate key is
	 * absent.
	 */
	public float zoomRate = 1.0f;
	/**
	 * Set only by the constructor; saveToBundle does not write it, so a restored instance keeps
	 * the ratio it was constructed with.
	 */
	public float pixelRatio;

	public UiSettings(float pixelRatio) {
		this.pixelRatio = pixelRatio;
	}

	/**
	 * Overwrites eleven booleans and zoomRate from the keys written by saveToBundle.
	 * Bundle.getBoolean returns false for a missing key, so a Bundle lacking these keys turns
	 * every switch off rather than keeping the true defaults; only zoomRate has an explicit
	 * fallback, 1.0f.
	 */
	public void loadFromBundle(Bundle bundle) {
		zoomGesturesEnabled = bundle.getBoolean("lkmap_zoomEnabled");
		scrollGesturesEnabled = bundle.getBoolean("lkmap_scrollEnabled");
		rotateGesturesEnabled = bundle.getBoolean("lkmap_rotateEnabled");
		// The tilt key maps onto the overlooking flag; saveToBundle uses the same pairing, so the
		// round trip stays consistent.
		overlookingGesturesEnabled = bundle.getBoolean("lkmap_tiltEnabled");
		doubleTapGesturesEnabled = bundle.getBoolean("lkmap_doubleTapEnabled");
		setScaleVelocityAnimationEnabled(bundle
				.getBoolean("lkmap_scaleAnimationEnabled"));
		setRotateVelocityAnimationEnabled(bundle
				.getBoolean("lkmap_rotateAnimationEnabled"));
		setFlingVelocityAnimationEnabled(bundle
				.getBoolean("lkmap_flingAnimationEnabled"));
		setDisableRotateWhenScaling(bundle
				.getBoolean("lkmap_disableRotateWhenScaling"));
		setIncreaseScaleThresholdWhenRotating(bundle
				.getBoolean("lkmap_increaseScaleThreshold"));
		quickZoomGesturesEnabled = bundle.getBoolean("lkmap_quickZoom");
		setZoomRate(bundle.getFloat("lkmap_zoomRate", 1.0f));
	}

	/**
	 * Copies only the six gesture switches; the animation switches, the two rotate/scale coupling
	 * flags and zoomRate keep their current values.
	 */
	public void loadFromOptions(LKMapOptions mapOptions) {
		zoomGesturesEnabled = mapOptions.getZoomGesturesEnabled();
		scrollGesturesEnabled = mapOptions.getScrollGesturesEnabled();
		rotateGesturesEnabled = mapOptions.getRotateGesturesEnabled();
		overlookingGesturesEnabled = mapOptions.getTiltGesturesEnabled();
		doubleTapGesturesEnabled = mapOptions.getDoubleTapGesturesEnabled();
		quickZoomGesturesEnabled = mapOptions.getQuickZoomGesturesEnabled();
	}

	/**
	 * Writes the mirror of loadFromBundle key for key, reading through the getters; pixelRatio is
	 * left out.
	 */
	public void saveToBundle(Bundle bundle) {
		bundle.putBoolean("lkmap_zoomEnabled", isZoomGesturesEnabled());
		bundle.putBoolean("lkmap_scrollEnabled", isScrollGesturesEnabled());
		bundle.putBoolean("lkmap_rotateEnabled", isRotateGesturesEnabled());
		bundle.putBoolean("lkmap_tiltEnabled", isOverlookingGesturesEnabled());
		bundle.putBoolean("lkmap_doubleTapEnabled",
				isDoubleTapGesturesEnabled());
		bundle.putBoolean("lkmap_scaleAnimationEnabled",
				isScaleVelocityAnimationEnabled());
		bundle.putBoolean("lkmap_rotateAnimationEnabled",
				isRotateVelocityAnimationEnabled());
		bundle.putBoolean("lkmap_flingAnimationEnabled",
				isFlingVelocityAnimationEnabled());
		bundle.putBoolean("lkmap_disableRotateWhenScaling",
				isDisableRotateWhenScaling());
		bundle.putBoolean("lkmap_increaseScaleThreshold",
				isIncreaseScaleThresholdWhenRotating());
		bundle.putBoolean("lkmap_quickZoom", isQuickZoomGesturesEnabled());
		bundle.putFloat("lkmap_zoomRate", getZoomRate());
	}

	/**
	 * 当前手势的像素比例尺
	 */
	public float getPixelRatio() {
		return pixelRatio;
	}

	/**
	 * 获取地图缩放控制的精度
	 * 
	 * @return 默认值为1.0f
	 */
	public float getZoomRate() {
		return zoomRate;
	}

	/**
	 * 缩放时是否禁止旋转
	 */
	public boolean isDisableRotateWhenScaling() {
		return disableRotateWhenScaling;
	}

	/**
	 * 双击缩放手势是否打开
	 */
	public boolean isDoubleTapGesturesEnabled() {
		return doubleTapGesturesEnabled;
	}

	/**
	 * 是否允许fling时产生动画效果
	 */
	public boolean isFlingVelocityAnimationEnabled() {
		return flingVelocityAnimationEnabled;
	}

	/**
	 * 旋转时是否需要增长缩放阀值
	 */
	public boolean isIncreaseScaleThresholdWhenRotating() {
		return increaseScaleThresholdWhenRotating;
	}

	/**
	 * 下俯、仰角手势是否打开
	 */
	public boolean isOverlookingGesturesEnabled() {
		return overlookingGesturesEnabled;
	}

	/**
	 * 双击放大单指缩放手势是否打开
	 */
	public boolean isQuickZoomGesturesEnabled() {
		return quickZoomGesturesEnabled;
	}

	/**
	 * 旋转手势是否打开
	 */
	public boolean isRotateGesturesEnabled() {
		return rotateGesturesEnabled;
	}

	/**
	 * 是否允许rotate时产生动画效果
	 */
	public boolean isRotateVelocityAnimationEnabled() {
		return rotateVelocityAnimationEnabled;
	}

	/**
	 * 是否允许scale时产生动画效果
	 */
	public boolean isScaleVelocityAnimationEnabled() {
		return scaleVelocityAnimationEnabled;
	}

	/**
	 * 平移手势是否打开
	 */
	public boolean isScrollGesturesEnabled() {
		return scrollGesturesEnabled;
	}

	/**
	 * 缩放手势是否打开
	 */
	public boolean isZoomGesturesEnabled() {
		return zoomGesturesEnabled;
	}

	/**
	 * 设置所有的手势类型
	 */
	public void setAllGesturesEnabled(boolean enabled) {
		// Goes through the six gesture setters only; the velocity-animation switches,
		// disableRotateWhenScaling, increaseScaleThresholdWhenRotating and zoomRate are not
		// affected.
		setScrollGesturesEnabled(enabled);
		setRotateGesturesEnabled(enabled);
		setOverlookingGesturesEnabled(enabled);
		setZoomGesturesEnabled(enabled);
		setDoubleTapGesturesEnabled(enabled);
		setQuickZoomGesturesEnabled(enabled);
	}

	/**
	 * 缩放时是否禁止旋转
	 */
	public void setDisableRotateWhenScaling(boolean disableRotate) {
		disableRotateWhenScaling = disableRotate;
	}

	/**
	 * 设置双击缩放手势是否允许
	 * 
	 * @param enabled
	 *            true,允许；false，禁止
	 */
	public void setDoubleTapGesturesEnabled(boolean enabled) {
		doubleTapGesturesEnabled = enabled;
	}

	/**
	 * 设置是否允许fling时产生动画效果
	 */
	public void setFlingVelocityAnimationEnabled(boolean enabled) {
		flingVelocityAnimationEnabled = enabled;
	}

	/**
	 * 旋转时是否需要增长缩放阀值
	 */
	public void setIncreaseScaleThresholdWhenRotating(boolean enabled) {
		this.increaseScaleThresholdWhenRotating = enabled;
	}

	/**
	 * 设置下俯、仰角手势是否允许
	 * 
	 * @param enabled
	 *            true,允许；false，禁止
	 */
	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}

	/**
	 * 设置双击放大单指缩放手势是否允许
	 * 
	 * @param enabled
	 *            true,允许；false，禁止
	 */
	public void setQuickZoomGesturesEnabled(boolean enabled) {
		quickZoomGesturesEnabled = enabled;
	}

	/**
	 * 设置旋转手势是否允许
	 * 
	 * @param enabled
	 *            true,允许；false，禁止
	 */
	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}

	/**
	 * 设置是否允许rotate时产生动画效果
	 */
	public void setRotateVelocityAnimationEnabled(boolean enabled) {
		rotateVelocityAnimationEnabled = enabled;
	}

	/**
	 * 设置是否允许scale时产生动画效果
	 */
	public void setScaleVelocityAnimationEnabled(boolean enabled) {
		scaleVelocityAnimationEnabled = enabled;
	}

	/**
	 * 设置平移手势是否允许
	 * 
	 * @param enabled
	 *            true,允许；false，禁止
	 */
	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGesturesEnabled = enabled;
	}

	/**
	 * 设置缩放手势是否允许
	 * 
	 * @param enabled
	 *            true,允许；false，禁止
	 */
	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}

	/**
	 * 设置地图缩放控制的精度
	 */
	public void setZoomRate(float zoomRate) {
		// Stored as given with no range check, so a zero or negative rate passes unchanged into
		// saveToBundle.
		this.zoomRate = zoomRate;
	}

}
