/*
 * Draws a white filled shape with a soft shadow behind a vertical column of children; its top edge
 * is flat at half the icon size except for a bump centered horizontally that rises by floatOffset.
 * onMeasure finds the first ImageView child once, records its width as iconSize and pushes it down
 * by half that size. setFloatHeight changes the bump height and requests a redraw. The animator
 * fields and the animating flag are state kept here for the item views that raise and lower the
 * bump.
 */
package cn.telleto.android.digitize.widgets.bottomnav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import welderex.hub.PathMath;

public class BottomNavLayout extends LinearLayout {

    public final Path wavePath = new Path();
    public final Paint wavePaint = new Paint();
    public final float cornerRadius = 8;
    public float floatOffset = 0;

    public ValueAnimator expandAnimator;
    public ValueAnimator collapseAnimator;
    public boolean animating = false;

    public ImageView iconView;
    public int iconSize = 0;

    public BottomNavLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        // A software layer lets the paint's shadow layer show on the path; hardware rendering on
        // older Android versions ignores shadow layers except on text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setBackgroundColor(Color.TRANSPARENT);

        wavePaint.setAntiAlias(true);
        wavePaint.setColor(Color.WHITE);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setShadowLayer(1f, 0f, -1f, Color.parseColor("#0D000000"));
    }

    @Override
    public final void draw(Canvas canvas) {

        wavePath.reset();
        // With iconSize 60 and width 400: off 30, step 10, full 80; the bump starts at x 150,
        // peaks at x 200 at y 30 minus floatOffset, and ends at x 250. While iconSize is still 0
        // the edge sits at y 0 and the bump shrinks to the center.
        float off = iconSize / 2f;
        float step = iconSize / 6f;
        float full = step * 2f + iconSize;

        PointF startPoint = new PointF((getWidth() - full) / 2f - step - 0f, off);
        PointF middlePointBefore = new PointF((getWidth() - full) / 2f, off);
        PointF curveHighestPointBefore = new PointF(PathMath.gapOffset(getWidth(), full, 2f, step), off - floatOffset / 3);
        PointF curveHighestPointMiddle = new PointF(getWidth() / 2f, off - floatOffset);
        PointF curveHighestPointAfter = new PointF((getWidth() - full) / 2f + full - step, off - floatOffset / 3);
        PointF middlePointAfter = new PointF(PathMath.gapOffset(getWidth(), full, 2f, full), off);
        PointF endPoint = new PointF((getWidth() - full) / 2f + full + step + 0f, off);

        wavePath.moveTo(0f, off);

        wavePath.lineTo(startPoint.x, startPoint.y);

        wavePath.quadTo(middlePointBefore.x, middlePointBefore.y, curveHighestPointBefore.x, curveHighestPointBefore.y);
        wavePath.quadTo(curveHighestPointMiddle.x, curveHighestPointMiddle.y, curveHighestPointAfter.x, curveHighestPointAfter.y);
        wavePath.quadTo(middlePointAfter.x, middlePointAfter.y, endPoint.x, endPoint.y);

        wavePath.lineTo(getWidth(), off);
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0f, getHeight());

        // The shape is drawn before super.draw so the children paint over it.
        canvas.drawPath(wavePath, wavePaint);

        wavePath.close();

        super.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only until an icon is found; later measures keep the first iconSize.
        if (iconView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);

                if (view instanceof ImageView) {
                    iconView = (ImageView) view;

                    iconSize = iconView.getMeasuredWidth();
                    LayoutParams params = (LayoutParams) iconView.getLayoutParams();
                    // Equals off in draw, so the icon's top lines up with the flat edge of the
                    // shape.
                    int marginTop = iconSize / 2;
                    params.topMargin = marginTop;
                    iconView.setLayoutParams(params);

                    return;
                }
            }
        }
    }

    /**
     * postInvalidate allows the call from off the main thread; the new height shows at the next
     * draw.
     */
    public void setFloatHeight(float height) {
        this.floatOffset = height;
        postInvalidate();
    }
}
