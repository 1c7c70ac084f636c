package welderex.hub;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Binding adapters the layouts use on text views: text, a font from the app's assets and a
 * formatted number.
 */
public final class TextViewHelper {
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private TextViewHelper() {
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void setFont(TextView view, String assetPath) {
        Typeface typeface = typeface(view, assetPath);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    public static void setFontPath(TextView view, String assetPath) {
        setFont(view, assetPath);
    }

    public static void applyFont(TextView view, String assetPath) {
        setFont(view, assetPath);
    }

    public static void setFormatText(TextView view, String format, int value) {
        view.setText(String.format(Locale.getDefault(), format, value));
    }

    /**
     * Loads a font from the assets once and keeps it; a font the assets do not hold leaves the
     * view's own typeface.
     */
    private static Typeface typeface(TextView view, String assetPath) {
        synchronized (FONTS) {
            if (FONTS.containsKey(assetPath)) {
                return FONTS.get(assetPath);
            }
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(view.getContext().getAssets(), assetPath);
            } catch (RuntimeException e) {
                typeface = null;
            }
            FONTS.put(assetPath, typeface);
            return typeface;
        }
    }
}
