// Stand-in for AMap search's AMapException (not served here): the result code that the app's callers compare.
package com.amap.api.services.core;

/**
 * Unlike AMap's class, this one is not an Exception and cannot be thrown.
 */
public class AMapException {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
