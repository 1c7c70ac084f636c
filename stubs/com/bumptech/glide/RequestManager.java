// Stand-in for Glide (com.bumptech.glide 4.x, not served by any registry): starts image
// requests for one context. p(model) is load(model) under the name the project's callers use.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class RequestManager {
    final Context appContext;
    final Context context;

    RequestManager(Context appContext, Context context) {
        this.appContext = appContext;
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(this, model);
    }

    public RequestBuilder p(Object model) {
        return load(model);
    }

    /** Cancels any pending load into the view and clears it. */
    public void clear(ImageView view) {
        RequestBuilder.cancel(view);
        view.setImageDrawable(null);
    }
}
