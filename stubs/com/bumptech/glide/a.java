// Stand-in for Glide (com.bumptech.glide 4.x, not served by any registry): the entry class the
// project's callers name com.bumptech.glide.a; a.e(context) is Glide.with(context).
package com.bumptech.glide;

import android.content.Context;

public class a extends Glide {
    a(Context context) {
        super(context);
    }

    public static RequestManager e(Context context) {
        return Glide.with(context);
    }
}
