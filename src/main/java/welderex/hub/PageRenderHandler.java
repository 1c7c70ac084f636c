/*
 * Renders PDF page regions into bitmaps on the given Looper's thread. requestPage queues a
 * RenderTask as message 1, and handleMessage hands it to renderPage, which opens the page once
 * through pdfiumCore and draws the task's crop into a new bitmap. When postToView is set, the
 * result goes to the PDFView for caching and redraw; otherwise the bitmap is recycled. The matrix
 * and both bounds objects are reused by every render, and messages on one Looper run one at a
 * time.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

public final class PageRenderHandler extends Handler {

    public final RectF pageBounds = new RectF();

    public final Rect renderBounds = new Rect();

    public final Matrix matrix = new Matrix();

    public final PDFView pdfView;

    public final PdfiumCore pdfiumCore;

    public final PdfDocument pdfDocument;

    /**
     * Open state per page: no key means not tried yet, true means opened, and false means opening
     * failed. A failed page is not retried; it is painted with the invalid-page color instead.
     */
    public final SparseBooleanArray openedPages = new SparseBooleanArray();

    /**
     * Starts false; while it stays false, each rendered bitmap is recycled rather than shown.
     */
    public boolean postToView = false;

    public PageRenderHandler(Looper looper, PDFView pdfView, PdfiumCore pdfiumCore, PdfDocument pdfDocument) {
        super(looper);
        this.pdfView = pdfView;
        this.pdfiumCore = pdfiumCore;
        this.pdfDocument = pdfDocument;
    }

    public final void requestPage(int id, int pageIndex, float width, float height, RectF bounds,
                     boolean annotate, int invalidatePageCount, boolean invalidateLayout
    ) {
        // Arguments bind by position, so invalidatePageCount becomes the task's rotation and
        // invalidateLayout its withAnnotations flag.
        sendMessage(obtainMessage(1,
                new RenderTask(width, height, bounds, id, pageIndex, annotate, invalidatePageCount, invalidateLayout)
        ));
    }

    public final RenderedPage renderPage(RenderTask task) throws PageOpenException {
        if (openedPages.indexOfKey(task.pageIndex) < 0) {
            try {
                pdfiumCore.h(pdfDocument, task.pageIndex);
                openedPages.put(task.pageIndex, true);
            } catch (Exception e) {
                // Only the first failure throws; later requests find the false entry and fall
                // through to erasing.
                openedPages.put(task.pageIndex, false);
                throw new PageOpenException(task.pageIndex, e);
            }
        }

        // Example: 612.6 × 791.4 gives a 613 × 791 bitmap.
        int width = Math.round(task.width);
        int height = Math.round(task.height);

        Bitmap render;
        try {
            // RenderTask's constructor always sets alphaBitmap to false, so this uses RGB_565.
            render = Bitmap.createBitmap(width, height, task.alphaBitmap ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }

        Matrix matrix = this.matrix;
        matrix.reset();

        final RectF roundedBounds = task.cropBounds;
        // cropBounds is a fraction of the page. Example: a 200 × 100 bitmap with crop left 0.5,
        // top 0, width 0.5, height 0.5 translates by (-100, 0) and scales by 2. The bitmap
        // rectangle then maps to (-200, 0, 200, 200), so the page is drawn 400 × 200 from x -200
        // and the top-right quarter fills the bitmap.
        matrix.postTranslate(-roundedBounds.left * width, -roundedBounds.top * height);
        matrix.postScale(1 / roundedBounds.width(), 1 / roundedBounds.height());

        RectF pageBounds = this.pageBounds;
        pageBounds.set(0, 0, width, height);
        matrix.mapRect(pageBounds);

        Rect renderBounds = this.renderBounds;
        pageBounds.round(renderBounds);

        if (openedPages.get(task.pageIndex)) {
            pdfiumCore.j(pdfDocument, render, task.pageIndex,
                renderBounds.left, renderBounds.top,
                renderBounds.width(), renderBounds.height(),
                task.withAnnotations);
        } else {
            render.eraseColor(pdfView.getInvalidPageColor());
        }

        return new RenderedPage(task.id, task.pageIndex, render,
            task.cropBounds, task.annotate, task.rotation);
    }

    @Override
    public final void handleMessage(Message message) {

        final PDFView pdfView = this.pdfView;

        final RenderTask renderTask = (RenderTask) message.obj;

        try {
            final RenderedPage page = renderPage(renderTask);
            if (page == null) {
                return;
            } else if (postToView) {
                pdfView.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the view's thread, and the first delivered page moves the
                        // view's state v from 2 to 3.
                        if (pdfView.v == 2) {
                            pdfView.v = 3;
                        }
                        // Store the rendered page in the view's cache, then redraw
                        if (page.thumbnail) {
                            pdfView.f.cacheThumbnail(page);
                        } else {
                            PagePartCache cache = pdfView.f;
                            // Freeing space and adding happen under cache.lock, so other code
                            // holding that lock sees them as one step.
                            synchronized (cache.lock) {
                                cache.makeFreeSpace();
                                cache.activeCache.offer(page);
                            }
                        }
                        pdfView.invalidate();
                    }
                });
            } else {
                // No view will draw this bitmap, so its pixels are released now.
                page.bitmap.recycle();
            }
        } catch (final PageOpenException ex) {
            // Open failures are logged on the view's thread with the original cause.
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("PDFView", "Cannot open page " + ex.pageIndex, ex.getCause());
                }
            });
        }
    }

    public final class RenderTask {

        public final int rotation;

        public final int pageIndex;

        public final float width;

        public final float height;

        public final RectF cropBounds;

        public final int id;

        public final boolean alphaBitmap;

        public final boolean annotate;

        public final boolean withAnnotations;

        public RenderTask(float width, float height, RectF cropBounds, int id, int pageIndex,
                   boolean annotate,
                   int rotation,
                   boolean withAnnotations)
        {
            this.pageIndex = pageIndex;
            this.width = width;
            this.height = height;
            this.cropBounds = cropBounds;
            this.id = id;
            this.annotate = annotate;
            this.rotation = rotation;
            this.alphaBitmap = false;
            this.withAnnotations = withAnnotations;
        }
    }
}
