/*
 * Blurs bitmaps: the source is downscaled by the sampling factor onto a pooled ARGB_8888 bitmap,
 * blurred in place with RenderScript at a fixed radius of 25, and blurred by a software stack blur
 * instead if RenderScript throws. Radius and sampling are the transform's identity; they feed the
 * digest, equals and hashCode, so two instances with equal values produce the same cache key.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class RenderScriptBlurTransform extends BitmapEffect {
    public final int radius;
    public final int sampling;

    public RenderScriptBlurTransform() {
        this(1);
    }

    /**
     * Sampling divides both dimensions in blurBitmap, so it must be positive; zero throws
     * ArithmeticException there. Every instance uses radius 25.
     */
    public RenderScriptBlurTransform(int sampling) {
        this.radius = 25;
        this.sampling = sampling;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The key is a fixed identifier string followed by radius and sampling, so a change to
        // either gives a different cache key.
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + this.radius + this.sampling).getBytes(CacheKey.CHARSET));
    }

    @Override
    public Bitmap blurBitmap(@NonNull Context context, @NonNull BitmapRecycler bitmapRecycler, @NonNull Bitmap toTransform) {
        int radius = this.radius;
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Example: a 1000x600 source with sampling 4 gives a 250x150 target.
        int scaledWidth = width / this.sampling;
        int scaledHeight = height / this.sampling;
        Bitmap bitmap = bitmapRecycler.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size source, drawn at the origin, fill
        // the smaller bitmap.
        float scaleFactor = (float) 1 / this.sampling;
        canvas.scale(scaleFactor, scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(2);
        canvas.drawBitmap(toTransform, 0.0F, 0.0F, paint);
        try {
            RenderScriptBlur.blur(context, bitmap, radius);
        } catch (RSRuntimeException e) {
            // The software path needs a radius of at least 1; below that the method returns null
            // instead of a bitmap.
            if (radius < 1) {
              return null;
            }

            // Software stack blur when RenderScript is not available
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int wh = w * h;
            int[] pix = new int[wh];
            bitmap.getPixels(pix, 0, w, 0, 0, w, h);
            int wm = w - 1;
            int hm = h - 1;
            int div = radius + radius + 1;
            int[] r = new int[wh];
            int[] g = new int[wh];
            int[] b = new int[wh];
            int[] vmin = new int[Math.max(w, h)];
            // divsum is (radius+1) squared, the total of the triangular weights 1..radius+1..1,
            // and dv maps a weighted channel sum to its average. With radius 25, divsum is 676 and
            // the table has 676*256 entries, enough for the largest sum, 255*676.
            int divsum = div + 1 >> 1;
            divsum *= divsum;
            int dvSize = divsum * 256;
            int[] dv = new int[dvSize];

            for(int i = 0; i < dvSize; ++i) {
              dv[i] = i / divsum;
            }

            // Ring buffer of div entries holding the r, g and b of each pixel in the current
            // window; stackpointer marks its centre.
            int[][] stack = new int[div][3];
            int r1 = radius + 1;
            int yi = 0;
            int yw = 0;

            for(int y = 0; y < h; ++y) {
              int rsum = 0;
              int gsum = 0;
              int bsum = 0;
              int routsum = 0;
              int goutsum = 0;
              int boutsum = 0;
              int rinsum = 0;
              int ginsum = 0;
              int binsum = 0;

              // Primes the window for one row, repeating the edge pixel where the window runs past
              // either end; the centre and left entries go to the out sums, the right ones to the
              // in sums.
              for(int i = -radius; i <= radius; ++i) {
                int pixel = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0xff00) >> 8;
                sir[2] = pixel & 0xff;
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                  rinsum += sir[0];
                  ginsum += sir[1];
                  binsum += sir[2];
                } else {
                  routsum += sir[0];
                  goutsum += sir[1];
                  boutsum += sir[2];
                }
              }

              int stackpointer = radius;

              for(int x = 0; x < w; ++x) {
                // Each step writes the average, subtracts the outgoing half, overwrites the oldest
                // stack entry with the pixel radius+1 to the right, adds the incoming half, then
                // moves the new centre from the in sums to the out sums.
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // The clamped right-hand indices are the same for every row, so they are filled on
                // the first row and reused.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }

                int pixel = pix[yw + vmin[x]];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0xff00) >> 8;
                sir[2] = pixel & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                ++yi;
              }

              yw += w;
            }

            // The vertical pass reads the horizontally blurred r, g and b arrays and writes the
            // final pixels back into pix.
            for(int x = 0; x < w; ++x) {
              int rsum = 0;
              int gsum = 0;
              int bsum = 0;
              int routsum = 0;
              int goutsum = 0;
              int boutsum = 0;
              int rinsum = 0;
              int ginsum = 0;
              int binsum = 0;
              // yp walks row offsets starting radius rows above the top; Math.max clamps those
              // rows to row 0, and yp advances only while i is below hm.
              int yp = -radius * w;
              for(int i = -radius; i <= radius; ++i) {
                yi = Math.max(0, yp) + x;

                int[] sir = stack[i + radius];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                int rbs = r1 - Math.abs(i);
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;
                if (i > 0) {
                  rinsum += sir[0];
                  ginsum += sir[1];
                  binsum += sir[2];
                } else {
                  routsum += sir[0];
                  goutsum += sir[1];
                  boutsum += sir[2];
                }

                if (i < hm) {
                    yp += w;
                }
              }

              yi = x;
              int stackpointer = radius;

              for(int y = 0; y < h; ++y) {
                // Keeps each pixel's original alpha and replaces only the three colour channels
                // with their averages.
                pix[yi] = pix[yi] & 0xff000000 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // Here vmin holds the offset (row times w) of the incoming row, clamped to the
                    // last row, filled while x is 0.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }

                int pixel = vmin[y] + x;
                sir[0] = r[pixel];
                sir[1] = g[pixel];
                sir[2] = b[pixel];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += w;
              }
            }

            // The blurred pixels replace the sampled bitmap's contents, and that bitmap is
            // returned just as on the RenderScript path.
            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another instance of this class with the same radius and sampling, the same
        // fields used by hashCode and the digest.
        if (obj instanceof RenderScriptBlurTransform) {
            RenderScriptBlurTransform other = (RenderScriptBlurTransform)obj;
            if (other.radius == this.radius && other.sampling == this.sampling) {
              return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Example: radius 25 and sampling 1 give 25000 + 737513610 + 10 = 737538620.
        return this.radius * 1000 + 737513610 + this.sampling * 10;
    }

    @Override
    public String toString() {
        return StringBuilderHelper.finish(new StringBuilder("BlurTransformation(radius=").append(this.radius).append(", sampling="), this.sampling, ")");
    }
}
