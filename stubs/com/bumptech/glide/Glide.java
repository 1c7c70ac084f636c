// Stand-in for Glide (com.bumptech.glide 4.x, not served by any registry): the image loader's
// entry point. Glide.with(context).load(model).into(imageView) really loads: resource ids,
// drawables and bitmaps at once; files, paths, content/resource URIs and http(s) URLs decoded on a
// background thread (URLs fetched with OkHttp), then shown on the main thread if the view has not
// been given another request meanwhile. @GlideModule classes are not processed here (no annotation
// processor), so only the built-in components are used.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public class Glide {
    private static volatile Glide glide;

    private final Context context;
    private final Registry registry = new Registry();

    Glide(Context context) {
        this.context = context;
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    glide = new Glide(app);
                }
            }
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context).context, context);
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }

    public Registry getRegistry() {
        return registry;
    }

    public Context getContext() {
        return context;
    }
}
