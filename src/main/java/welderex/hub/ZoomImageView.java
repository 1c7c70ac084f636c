/*
 * Image view that lets the user drag with one finger and pinch-zoom with two, by editing a Matrix
 * applied to the image. A touch-down saves the current matrix, and each move rebuilds the matrix
 * from that saved copy plus the gesture so far. When a finger lifts, animateToBounds pulls the
 * scale back within minScale and maxScale, or slides the image back against the view edges, and
 * plays a 300 ms animation. While that runs, the animating flag makes touches ignored; a
 * background ZoomResetTask clears the flag and posts a second bounds pass.
 */
package welderex.hub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 缩放组件
 */
@SuppressLint("AppCompatCustomView")
public final class ZoomImageView extends ImageView {
    /**
     * Working matrix that is edited and applied to the image.
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * Snapshot taken at gesture start; each move starts again from it, so offsets and scales never
     * build up across move events.
     */
    public final Matrix savedMatrix = new Matrix();

    // 缩放相关的参数
    public int mode = NONE;
    /**
     * With both limits at 1, any zoom in or out springs back to the original scale once the
     * fingers lift.
     */
    public float maxScale = 1f;
    public float minScale = 1f;
    public boolean animating = false;
    /**
     * Where the dragging finger first went down; drag offsets are measured from here.
     */
    public final PointF lastTouch = new PointF();
    /**
     * Pivot point for zooming and for correcting the scale afterward, set at the second finger's
     * touch-down.
     */
    public final PointF midPoint = new PointF();
    /**
     * Finger distance at the start of a pinch, the baseline for each scale ratio.
     */
    public float oldDist = 1f;
    /**
     * Last correction ratio computed by animateToBounds.
     */
    public float scale = 0.0f;
    public boolean touched = false;
    /**
     * View's drawing bounds, which the edge and pivot calculations use.
     */
    public Rect viewRect;
    public float savedScale;
    /**
     * Bitmap kept for its width and height; without it the bounds and pivot steps are skipped.
     */
    public Bitmap image; // 缩放的图像

    public ZoomImageView(Context context) {
        super(context);
        viewRect = new Rect();
        // Read at construction and refreshed at each touch-down, so gestures use the laid-out
        // bounds.
        this.getDrawingRect(viewRect);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        image = bitmap;
        if (bitmap != null) {
            image = bitmap;
        }
    }

    /**
     * Returns the straight-line distance between the first two pointers, or 0 when fewer than two
     * are down; pointers at (0,0) and (30,40) give 50.
     */
    public static float spacing(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0.0f;
        }

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 动画返回正常区域，当图片放大或缩小太过了就需要返回动画
    public void animateToBounds() {
        if (image == null) {
            return;
        }
        float width = viewRect.width();
        float height = viewRect.height();
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float tx = values[Matrix.MTRANS_X];
        float ty = values[Matrix.MTRANS_Y];
        float sc = values[Matrix.MSCALE_X];
        Animation animation = null;

        // Over-zoomed: for sc 2 with maxScale 1, scale becomes 0.5 and the matrix shrinks by half,
        // while the animation starts at 1/0.5 = 2, so the image visibly eases from its doubled
        // size down to normal.
        if ((sc > maxScale)) {
            // 缩小最大区域的
            scale = maxScale / sc;
            imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
            setImageMatrix(imageMatrix);
            animation = new ScaleAnimation(1 / scale, 1.0f, 1 / scale, 1f, midPoint.x, midPoint.y);
        } else if ((sc < minScale)) {
            // Under-zoomed: the factor minScale / sc enlarges the matrix and the animation scales
            // from 1 up to that factor.
            scale = minScale / sc;
            imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
            animation = new ScaleAnimation(1.0f, scale, 1.0f, scale, midPoint.x, midPoint.y);
        } else {
            // 正常区域中间值，只需要移动坐标
            float right = sc * image.getWidth();
            float bottom = sc * image.getHeight();
            boolean replace = false;
            float replaceX = tx;
            float replaceY = ty;

            float left = viewRect.left;
            float top = viewRect.top;
            // A positive translation means a gap shows between the view's left edge and the image,
            // so the image is snapped to the left edge.
            if (left - tx < 0) {
                replaceX = left;
                replace = true;
            }
            if (top - ty < 0) {
                replaceY = top;
                replace = true;
            }

            // Distance from the view's left edge to the image's right edge. With width 100, scaled
            // width 150 and tx -80 this is 70, under 100, so the image is shifted to tx -50 to
            // line its right edge up with the view's. These right and bottom checks run after the
            // left and top ones, so when both fire, the right or bottom alignment is the one used.
            float biggerX = right - (left - tx);
            float biggerY = bottom - (top - ty);
            if ((biggerX < width)) {
                replace = true;
                replaceX = left - (right - width);
            }
            if ((biggerY < height)) {
                replace = true;
                replaceY = top - (bottom - height);
            }
            if (replace) {
                float deltaX = values[Matrix.MTRANS_X] - replaceX;
                float deltaY = values[Matrix.MTRANS_Y] - replaceY;
                values[Matrix.MTRANS_X] = replaceX;
                values[Matrix.MTRANS_Y] = replaceY;
                imageMatrix.setValues(values);
                // The translation starts offset by the old position minus the new one, so the
                // image appears to slide from where the user left it to its corrected place.
                animation = new TranslateAnimation(deltaX, 0, deltaY, 0);
                setImageMatrix(imageMatrix);
            } else {
                setImageMatrix(imageMatrix);
            }
        }

        if (animation != null) {
            animating = true;
            animation.setDuration(300);
            startAnimation(animation);

            // 启动线程等响应完再修改动画状态为结束
            Thread tMonitor = new Thread(new ZoomResetTask(this));
            tMonitor.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float newDist;
        PointF point = lastTouch;

        // Touches are consumed but ignored while a correction animation runs, so a gesture cannot
        // fight the animation.
        if (animating) { // 动画中不响应
            return true;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            // A fresh gesture copies the matrix currently shown, snapshots it, refreshes the
            // bounds and starts dragging.
            case MotionEvent.ACTION_DOWN:
                imageMatrix.set(this.getImageMatrix());
                savedMatrix.set(imageMatrix);
                this.getDrawingRect(viewRect);
                point.set(event.getX(), event.getY());
                mode = DRAG;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Spacing of 10 px or less is not taken as a pinch, which also keeps later ratios
                // from dividing by a tiny distance.
                if (oldDist > 10f) {
                    // 双手指的缩放平移中点
                    savedMatrix.set(imageMatrix);
                    PointF center = midPoint;
                    if (image != null) {
                        float[] so = new float[9];
                        imageMatrix.getValues(so);
                        float tx = so[Matrix.MTRANS_X];
                        float ty = so[Matrix.MTRANS_Y];
                        float bx = so[Matrix.MSCALE_X];
                        float imageWidth = image.getWidth();
                        float imageHeight = image.getHeight();
                        float mx = imageWidth * bx;
                        float my = imageHeight * bx;

                        // The pivot is not the point between the fingers: it divides the view in
                        // proportion to how much of the image is hidden on each side. With a view
                        // 100 wide at left 0, 30 hidden on the left and 10 on the right, the pivot
                        // x is 100 * 30 / 40 = 75. Each hidden amount has a floor of 1, so an
                        // image hidden on neither side pivots at the centre, 50.
                        float left = this.viewRect.left - tx;
                        if (left <= 1) left = 1;
                        float right = tx + mx - this.viewRect.right;
                        if (right <= 1) right = 1;
                        float lw = this.viewRect.width() * left / (left + right) + viewRect.left;

                        float top = this.viewRect.top - ty;
                        if (top <= 1) top = 1;
                        float bottom = ty + my - this.viewRect.bottom;
                        if (bottom <= 1) bottom = 1;
                        float lh = this.viewRect.height() * top / (top + bottom) + viewRect.top;

                        center.set(lw, lh);
                    }

                    mode = ZOOM;
                }
                break;

            // Lifting any finger ends the gesture and corrects the bounds; with mode NONE, a
            // finger still down moves nothing until a new touch-down.
            case MotionEvent.ACTION_UP:
                animateToBounds();
                mode = NONE;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                animateToBounds();
                mode = NONE;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    imageMatrix.set(savedMatrix);
                    // Offset is the total movement since touch-down, applied to the saved matrix.
                    imageMatrix.postTranslate(event.getX() - point.x, event.getY() - point.y);
                    setImageMatrix(imageMatrix);
                } else if (mode == ZOOM) {
                    imageMatrix.set(imageMatrix);
                    newDist = spacing(event);
                    if (newDist > 10f) {
                        imageMatrix.set(savedMatrix);
                        // Ratio to the starting distance: for a start of 100 and a current 150,
                        // the saved matrix is scaled by 1.5 about the pivot.
                        newDist = newDist / oldDist;
                        imageMatrix.postScale(newDist, newDist, midPoint.x, midPoint.y);
                    }
                    setImageMatrix(imageMatrix);
                }
                break;
        }

        touched = true;
        // Returning true claims every event, so this view receives the rest of each gesture.
        return true;
    }

    final static private int NONE = 0;
    final static private int DRAG = 1;
    final static private int ZOOM = 2;
}
