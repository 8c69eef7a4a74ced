/*
 * Lets the user drag overlays on the map with one finger. The constructor routes every touch on
 * the MapView through an AndroidGesturesManager, whose move listener hands move-begin, move and
 * move-end to onDragBegin, handleDragMove and endDraggedOverlay. draggedOverlay is the one piece
 * of shared state: startDrag sets it, notifyDragFinished clears it, and the touch listener
 * consumes events only while it is set. Each move turns the touch position into new geometry for
 * the overlay, refreshes its manager's source and tells its drag listeners.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.map.platform.geojson.Geometry;
import com.lk.mapsdk.map.platform.gestures.AndroidGesturesManager;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.gestures.MoveGestureDetector;
import com.lk.mapsdk.map.platform.maps.NativeMap;

import java.util.List;

/**
 * 处理用户手势对标记进行拖动的工具类
 */
public final class DraggableAnnotationController {
    public final NativeMap nativeMap;
    public MapView mapView;
    public AnnotationController annotationController;
    public Overlay draggedOverlay = null;

    @SuppressLint("ClickableViewAccessibility")
    public DraggableAnnotationController(MapView mapView, NativeMap nativeMap, AnnotationController annotationController) {
        this.nativeMap = nativeMap;
        this.mapView = mapView;
        final AndroidGesturesManager gesturesManager = new AndroidGesturesManager(mapView.getContext());
        gesturesManager.setMoveGestureListener(new AnnotationMoveGestureListener());
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This is captured before the gesture runs, so the event that ends a drag, and
                // clears draggedOverlay, is still consumed. Returning true keeps the MapView's own
                // touch handling from seeing the event, while false lets the MapView handle it.
                boolean wasDragging = draggedOverlay != null;
                gesturesManager.onTouchEvent(event);
                return wasDragging || draggedOverlay != null;
            }
        });
        this.annotationController = annotationController;
    }

    /**
     * 结束当前正在拖动的Overlay
     */
    public void endDraggedOverlay() {
        notifyDragFinished(draggedOverlay);
    }

    /**
     * 开始拖拽 Overlay
     */
    public boolean startDrag(Overlay overlay) {
        // A draggable overlay still cannot be dragged unless at least one drag listener is
        // registered for it.
        if (!overlay.isDraggable()) {
            return false;
        }
        List<OnAnnotationDragListener> dragListenerList =
                annotationController.getOnAnnotationDragListener(overlay);
        if (dragListenerList == null || dragListenerList.isEmpty()) {
            return false;
        }
        for (OnAnnotationDragListener listener : dragListenerList) {
            listener.onOverlayDragStarted(overlay);
        }
        // The drag state is set only after every listener has been told the drag started.
        draggedOverlay = overlay;
        return true;
    }

    /**
     * 正在拖拽 Overlay
     */
    public boolean handleDragMove(MoveGestureDetector detector) {

        // 多指拖动或者禁止拖动则停止拖动
        if (draggedOverlay != null) {
            // A second finger, or an overlay that has become non-draggable, ends the drag. True is
            // returned so the gesture stays consumed.
            if (detector.getPointersCount() > 1
                    || !draggedOverlay.isDraggable()) {
                notifyDragFinished(draggedOverlay);
                return true;
            }
        }
        if(draggedOverlay == null){
            return false;
        }
        int left = mapView.getScrollX();
        int top = mapView.getScrollY();
        int w = mapView.getMeasuredWidth();
        int h = mapView.getMeasuredHeight();
        // 当前触点位置
        MoveDistancesObject moveDistancesObject = detector.getMoveObject(0);
        // Scroll offsets turn the touch into view-local coordinates: a touch at x 300 with scrollX
        // 20 gives 280. The bounds test is inclusive, so an x equal to the width still counts as
        // inside.
        PointF currentPoint = new PointF(moveDistancesObject.getCurrentX() - left,
                moveDistancesObject.getCurrentY() - top);
        // 拖动超过了MapView,则停止拖拽
        if (currentPoint.x < 0 || currentPoint.y < 0
                || currentPoint.x > w || currentPoint.y > h) {
            notifyDragFinished(draggedOverlay);
            return true;
        }

        // 更新坐标
        Geometry geometry = draggedOverlay
                .getOffsetGeometry(nativeMap,
                        moveDistancesObject,
                        left,
                        top);
        // When no geometry can be computed, the drag stays active and this move is not applied.
        if(geometry == null){
           return false;
        }
        draggedOverlay.setGeometry(geometry);
        // The source of the manager that owns the overlay is refreshed on every move.
        annotationController
                .getAnnotationManager(draggedOverlay)
                .updateSource();

        List<OnAnnotationDragListener> dragListenerList =
                annotationController.getOnAnnotationDragListener(draggedOverlay);

        // Without listeners the geometry has still moved; only the return value and the callbacks
        // differ.
        if (dragListenerList == null || dragListenerList.isEmpty()) {
            return false;
        }
        for (OnAnnotationDragListener listener : dragListenerList) {
            listener.onOverlayDraging(draggedOverlay);
        }
        return true;
    }

    /**
     * 停止拖拽 Overlay
     *
     * @param overlay 需要停止拖拽的Overlay
     */
    public void notifyDragFinished(Overlay overlay) {
        // The drag state is cleared before the null check and the callbacks, so listeners already
        // see no active drag, and a null overlay simply resets state.
        draggedOverlay = null;
        if (overlay == null) {
            return;
        }
        List<OnAnnotationDragListener> dragListenerList =
                annotationController.getOnAnnotationDragListener(overlay);

        if (dragListenerList == null || dragListenerList.isEmpty()) {
            return;
        }
        for (OnAnnotationDragListener listener : dragListenerList) {
            listener.onOverlayDragFinished(overlay);
        }
    }

    /**
     * 开始拖拽手势
     *
     * @param detector 手势动作管理类
     */
    public boolean onDragBegin(MoveGestureDetector detector) {
        // Gestures that begin with more than one pointer never start a drag. The focal point picks
        // the overlay under the finger.
        if (detector.getPointersCount() != 1) {
            return false;
        }
        PointF currentPoint = detector.getFocalPoint();
        Overlay overlay = annotationController.queryRenderedFeatures(currentPoint);
        if (overlay == null) {
            return false;
        }
        return startDrag(overlay);
    }

    /**
     * 手势监听类
     */
    public class AnnotationMoveGestureListener implements MoveGestureDetector.OnMoveGestureListener {

        @Override
        public boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY) {
           return handleDragMove(detector);
        }

        @Override
        public boolean onMoveBegin(MoveGestureDetector detector) {
            return onDragBegin(detector);
        }

        @Override
        public void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY) {
            endDraggedOverlay();
        }
    }
}
