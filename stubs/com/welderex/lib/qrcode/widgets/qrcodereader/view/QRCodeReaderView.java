// Stand-in for the QR code reader view com.welderex.lib.qrcode.widgets.qrcodereader.view.QRCodeReaderView
// of the maker's QR code module (not served by any registry). No camera or decoder is part of this
// build: the view is an empty surface, has no camera, and never reports a code.
package com.welderex.lib.qrcode.widgets.qrcodereader.view;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeReaderView extends FrameLayout {

    /** Hears the codes the reader decodes. */
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    /** Starts and stops the camera preview. */
    public static class CameraManager {
        private boolean previewing;

        public void startPreview() {
            previewing = true;
        }

        public void stopPreview() {
            previewing = false;
        }

        public boolean isPreviewing() {
            return previewing;
        }
    }

    private OnQRCodeReadListener listener;
    private long autofocusInterval;
    private final CameraManager cameraManager = new CameraManager();

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setAutofocusInterval(long intervalMs) {
        this.autofocusInterval = intervalMs;
    }

    /** Opens the camera; there is none here. */
    public void startCamera() {
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** The open camera, or null (always, here). */
    public Camera getCurrentCamera() {
        return null;
    }

    /** True while the preview runs (set by the screen). */
    public boolean previewing;

    /** The pending frame decode, cancelled by the screen once a code is taken; none here. */
    public android.os.AsyncTask<?, ?, ?> decodeTask;

    /** Chooses the back camera; there is none here. */
    public void setBackCamera() {
    }
}
