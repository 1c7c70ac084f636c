/*
 * Maps one recognized line object into a TextBlockList.TextLine. It turns the line's box into
 * corner points and a bounding rectangle and attaches the mapper's matrix.
 */
package welderex.hub;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzr;

import java.util.List;

public final class TextResultMapper implements ValueMapper {
    public final Matrix matrix;
    public TextResultMapper(Matrix matrix) {
        this.matrix =  matrix;
    }
    @Override
    public final Object apply(Object input) {
        // The input must be a zzr, or this cast throws ClassCastException.
        zzr line = (zzr)input;
        List points = BoxGeometry.toPoints(line.c);
        String text = StringChecks.isNullOrEmpty(line.e) ? "" : line.e;
        Rect bounds = BoxGeometry.boundingRect(points);
        // Null or empty values fall back here, so TextLine never receives null for text or
        // language; und is the standard tag for an undetermined language.
        String language = StringChecks.isNullOrEmpty(line.g) ? "und" : line.g;
        Matrix currentMatrix = this.matrix;
        final float score = line.f;
        final float boxScore = line.c.f;
        final ReadOnlyIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
        final ArrayReadOnlyList emptyList = ArrayReadOnlyList.EMPTY;
        // Every line this mapper produces gets this mapper's matrix and an empty element list.
        TextBlockList.TextLine result = new TextBlockList.TextLine(score, currentMatrix, bounds, text, language, points, emptyList);
        return result;
    }
}
