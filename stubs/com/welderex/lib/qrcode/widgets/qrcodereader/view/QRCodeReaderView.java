// Stand-in for the QR code reader view com.welderex.lib.qrcode.widgets.qrcodereader.view.QRCodeReaderView
// of the maker's QR code module (not served by any registry). No camera is part of this build: the
// view is an empty surface; a preview frame handed to onPreviewFrame is decoded with zxing and its
// code reported to the listener, as the real reader does for each camera frame.
package com.welderex.lib.qrcode.widgets.qrcodereader.view;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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

    /** Decodes one preview frame (its luminance plane) while previewing; corners go out in view coordinates. */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (listener == null || !cameraManager.isPreviewing()) return;
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
            ResultPoint[] found = result.getResultPoints();
            PointF[] points = new PointF[found.length];
            for (int i = 0; i < found.length; i++) {
                points[i] = new PointF(found[i].getX() * getWidth() / width, found[i].getY() * getHeight() / height);
            }
            listener.onQRCodeRead(result.getText(), points);
        } catch (ReaderException e) {
            // no code in this frame
        }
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
