/*
 * Loads a drawable from a resource context, preferring AppCompat's loader and falling back to
 * ResourcesCompat. getDrawable calls getThemedDrawable while the shared static flag allows it and
 * steps down on specific failures. getThemedDrawable applies the given theme and its configuration
 * before asking AppCompatResources.
 */
package welderex.hub;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawables {
    /**
     * Shared by every caller and thread. Once cleared it stays false, so later calls go straight
     * to ResourcesCompat.
     */
    public static volatile boolean useAppCompatResources = true;

    public static Drawable getDrawable(Context context, Context resourceContext, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        try {
            if (useAppCompatResources) {
                return getThemedDrawable(resourceContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat classes are unavailable at run time, so stop trying them for good and use
            // the ResourcesCompat path below.
            useAppCompatResources = false;
        } catch (IllegalStateException e) {
            // A matching package means the failure came from the app's own resources, so it is
            // passed on. A context from another package falls back to ContextCompat, which does
            // not use the theme argument.
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(resourceContext, resId);
        } catch (Resources.NotFoundException e) {
            // falls back to ResourcesCompat below
        }
        // Reached when the flag is off or AppCompat could not find the resource; a null theme is
        // replaced by the resource context's own theme.
        Resources.Theme fallbackTheme = theme;
        if (theme == null) {
            fallbackTheme = resourceContext.getTheme();
        }
        return ResourcesCompat.getDrawable(resourceContext.getResources(), resId, fallbackTheme);
    }

    public static Drawable getThemedDrawable(Context context, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        Context themedContext = context;
        if (theme != null) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, theme);
            Configuration configuration = theme.getResources().getConfiguration();
            // Resolves against the theme's own resources configuration rather than the base
            // context's. This must run before the wrapper's resources are first read, which holds
            // here because the wrapper is new.
            wrapper.applyOverrideConfiguration(configuration);
            themedContext = wrapper;
        }

        return AppCompatResources.getDrawable(themedContext, resId);
    }
}
