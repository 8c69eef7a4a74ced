/*
 * Builds a curved line between two map coordinates as 101 points of a quadratic Bezier curve,
 * computed in screen pixels through the NativeMap projection and converted back to LatLng.
 */
package com.lk.mapsdk.map.platform.utils;

import android.graphics.PointF;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.maps.NativeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 贝塞尔曲线点工具
 */
public class BezierUtils {
    /**
     * 获取贝塞尔曲线点(算法:平面坐标系中求圆弧点)
     *
     * @param lMap   NativeMap
     * @param start  起点
     * @param end    终点
     * @param bulge  弧线偏移量
     * @return 贝塞尔曲线点集合
     */
    public static List<LatLng> arcPoint(NativeMap lMap,LatLng start, LatLng end, float bulge) {
        List<LatLng> list = new ArrayList<>();
        PointF pointStart = lMap.pixelForLatLng(start);
        PointF pointEnd = lMap.pixelForLatLng(end);
        float sx = pointStart.x;
        float sy = pointStart.y;
        float ex = pointEnd.x;
        float ey = pointEnd.y;
        // Returns null rather than a list when the endpoints share a pixel row or column, because
        // the slope below divides by sy - ey.
        if (sx == ex || sy == ey) {
            return null;
        }
        // k is the slope of the perpendicular bisector of the two points. The control point sits
        // |bulge| pixels from the midpoint along that line, on the +x side when bulge > 0.
        // Example: (0,0) to (2,2) with bulge 2 gives k = -1 and a control point of about (2.414,
        // -0.414).
        double k = -(sx - ex) / (sy - ey);
        Double x = 0.5 * (ex + sx);
        Double y = 0.5 * (ey + sy);
        x = bulge > 0 ? x + Math.sqrt(bulge * bulge / (1 + k * k)) : x - Math.sqrt(bulge * bulge / (1 + k * k));
        y = y + k * x.floatValue() - k * (0.5 * (ex + sx));
        float xx = x.floatValue();
        float yy = y.floatValue();
        //根据贝塞尔曲线公式计算
        for (int i = 0; i < 101; i++) {
            float t = 0.01f * (i);
            //公式 P=(1-t)2P0+2t(1-t)Pc+t2P1
            float dx = (1 - t) * (1 - t) * sx + 2 * t * (1 - t) * xx + t * i * 0.01f * ex;
            float dy = (1 - t) * (1 - t) * sy + 2 * t * (1 - t) * yy + t * i * 0.01f * ey;
            list.add(lMap.latLngForPixel(new PointF(dx, dy)));
        }
        return list;
    }
}
