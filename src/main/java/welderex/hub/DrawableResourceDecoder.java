/*
 * Passes an already decoded Drawable through as a resource by wrapping it in av2; b accepts every
 * input.
 */
package welderex.hub;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class DrawableResourceDecoder implements ti3 {

	@Override
	@Nullable
	public final ni3 a(@NonNull Object obj, int width, int height, @NonNull s03 options) throws IOException {
		Drawable drawable = (Drawable) obj;
		// Returns null instead of a resource when no drawable is given; width, height and options
		// play no part.
		if (drawable != null) {
			return new av2(drawable);
		}
		return null;
	}

	@Override
	public final boolean b(@NonNull Object obj, @NonNull s03 options) throws IOException {
		Drawable drawable = (Drawable) obj;
		return true;
	}
}
