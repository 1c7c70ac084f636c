/*
 * Holds recognized text as a list of blocks. Each item carries its text, bounding box, corner
 * points and language, and blocks, lines and symbols also carry child lists. Items are built
 * either from recognizer result objects, whose child lists are mapped through converters bound to
 * the same optional Matrix, or from values already prepared. TextBase copies the input rectangle
 * and each point before mapping them through the Matrix, so the caller's geometry objects are
 * never changed.
 */
package welderex.hub;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvf;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class TextBlockList {
    /**
     * Filled by whichever constructor runs; neither constructor reads it afterwards.
     */
    public final ArrayList blocks = new ArrayList<>();

    public static final class TextBlock extends TextBase {

        @GuardedBy("this")
        public final List lines;

        public TextBlock(@NonNull zzuz block, @Nullable Matrix matrix) {
            super(block.b, block.c, block.d, block.e, matrix);
            BlockItemConverter converter = new BlockItemConverter(matrix);
            this.lines = ListTransforms.map(block.f, converter);
        }

        @NonNull
        public final synchronized List<TextSymbol> getLines() {
            return this.lines;
        }

        /**
         * Takes the lines as given and passes a null matrix, so rect and points are copied without
         * any transform.
         */
        public TextBlock(@NonNull String text, @NonNull Rect rect, @NonNull List points, @NonNull String language, @NonNull AbstractList lines) {
            super(text, rect, points, language, null);
            this.lines = lines;
        }
    }

    public static class TextBase {
        public final Rect boundingBox;
        public final Point[] cornerPoints;
        public final String language;
        public final String text;

        @NonNull
        public final String getText() {
            // getText never returns null: a null text is replaced with an empty string.
            String str = this.text;
            return str == null ? "" : str;
        }

        public TextBase(String text, Rect rect, List points, String language, @Nullable Matrix matrix) {
            this.text = text;
            // The rect is copied first so the caller's instance is not changed by the mapping
            // below.
            Rect rect2 = new Rect(rect);
            if (matrix != null) {
                RectF rectF = new RectF(rect2);
                matrix.mapRect(rectF);
                // The casts truncate toward zero, so a mapped left of 10.7 becomes 10 and a right
                // of -0.4 becomes 0.
                rect2.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
            }
            this.boundingBox = rect2;
            // Each point is copied before any transform, for the same reason as the rect; an empty
            // points list gives an empty array.
            Point[] pointArr = new Point[points.size()];
            for (int i = 0; i < points.size(); i++) {
                pointArr[i] = new Point((Point) points.get(i));
            }
            if (matrix != null) {
                PointMatrixUtils.transformPoints(pointArr, matrix);
            }
            this.cornerPoints = pointArr;
            this.language = language;
        }
    }

    public static final class TextElement extends TextBase {

        public TextElement(@NonNull zzvj element, @Nullable Matrix matrix) {
            // Passes an empty language string instead of reading a language from the element.
            super(element.b, element.c, element.d, "", matrix);
        }
    }

    public static final class TextLine extends TextBase {
        public final float confidence;

        @GuardedBy("this")
        public final List elements;

        public TextLine(@NonNull zzvb line, @Nullable Matrix matrix) {
            super(line.b, line.c, line.d, line.e, matrix);
            this.confidence = line.f;
            // A null child list is swapped for an empty one, so the mapping below never receives
            // null.
            List list = line.h;
            if (list == null) {
                list = new ArrayList();
            }
            this.elements = ListTransforms.map(list, new LineItemConverter(matrix));
        }

        /**
         * Unlike the block's value constructor, this one applies the matrix to rect and points,
         * while the elements are stored as given.
         */
        public TextLine(float confidence, @Nullable Matrix matrix, @NonNull Rect rect, @NonNull String text, @NonNull String language, @NonNull List points, @NonNull FrozenList elements) {
            super(text, rect, points, language, matrix);
            this.confidence = confidence;
            this.elements = elements;
        }
    }

    public static final class TextSymbol extends TextBase {
        public final float confidence;

        @GuardedBy("this")
        public final List elements;

        /**
         * Confidence comes from the argument f, not from the symbol object.
         */
        public TextSymbol(@NonNull zzvd symbol, @Nullable Matrix matrix, float f) {
            super(symbol.b, symbol.c, symbol.d, symbol.e, matrix);
            SymbolItemConverter converter = new SymbolItemConverter(matrix);
            this.elements = ListTransforms.map(symbol.f, converter);
            this.confidence = f;
        }

        public TextSymbol(float confidence, @Nullable Matrix matrix, @NonNull Rect rect, @NonNull String text, @NonNull String language, @NonNull List points, @NonNull AbstractList elements) {
            super(text, rect, points, language, matrix);
            this.elements = elements;
            this.confidence = confidence;
        }
    }

    public TextBlockList(@NonNull zzvf result) {
        // Calling getClass throws NullPointerException at once when result is null, before any
        // conversion.
        result.getClass();
        BlockConverter converter = new BlockConverter();
        this.blocks.addAll(ListTransforms.map(result.c, converter));
    }

    public TextBlockList(@NonNull FrozenList items) {
        // The items are added to this object's own list, so later changes to blocks do not alter
        // the given FrozenList.
        this.blocks.addAll(items);
    }
}
