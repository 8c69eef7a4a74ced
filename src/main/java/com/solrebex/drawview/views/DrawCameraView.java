/*
 * Holds a CameraView created in the constructor with a no-op event listener, and releases it when
 * the view leaves the window.
 */
package com.solrebex.drawview.views;

import android.content.Context;
import android.widget.FrameLayout;

public class DrawCameraView extends FrameLayout {

    private CameraView cameraView;

    public DrawCameraView(Context context) {
        super(context);

        initCameraView();
    }

    private void initCameraView(){
        try {
            if (this.cameraView == null) {
                this.cameraView = new CameraView(getContext());
                this.cameraView.setOnCameraViewListener(new CameraView.OnCameraViewListener() {


                    @Override
                    public void onCameraEvent() {

                    }
                });
            }
        }catch (Exception e){
            // Any failure creating the camera view is printed and swallowed, so cameraView can
            // stay null. getCameraView then returns null, and the detach check skips release.
            e.printStackTrace();
        }
    }

    public CameraView getCameraView() {
        return this.cameraView;
    }

    @Override
    protected void onDetachedFromWindow() {
        if(cameraView!=null)
            cameraView.release();
        super.onDetachedFromWindow();
    }

}
