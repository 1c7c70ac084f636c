// Stand-in for Glide (com.bumptech.glide 4.x, not served by any registry): one image request.
// N(view) is into(view) under the name the project's callers use.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();
    private static volatile OkHttpClient client;

    private final RequestManager manager;
    private final Object model;
    private int placeholderId;
    private Drawable placeholderDrawable;
    private int errorId;
    private Drawable errorDrawable;

    RequestBuilder(RequestManager manager, Object model) {
        this.manager = manager;
        this.model = model;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    public RequestBuilder error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestBuilder error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    /**
     * This only drops the pending request, so its result is ignored and the shown image stays;
     * Glide's clear(view) also resets the view.
     */
    static void cancel(ImageView view) {
        synchronized (CURRENT) {
            CURRENT.remove(view);
        }
    }

    public void N(ImageView view) {
        into(view);
    }

    public void into(final ImageView view) {
        final Object token = new Object();
        synchronized (CURRENT) {
            CURRENT.put(view, token);
        }
        show(view, placeholderDrawable, placeholderId);
        if (model == null) {
            if (errorDrawable != null || errorId != 0) show(view, errorDrawable, errorId);
            return;
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
            return;
        }
        if (model instanceof Bitmap) {
            view.setImageBitmap((Bitmap) model);
            return;
        }
        final Context context = manager.appContext;
        final Handler main = new Handler(Looper.getMainLooper());
        // No lifecycle is tracked: the result is still set after the view's Activity is destroyed,
        // where Glide would have cleared the request.
        EXECUTOR.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode(context, model);
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                synchronized (CURRENT) {
                    if (CURRENT.get(view) != token) return;
                    CURRENT.remove(view);
                }
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (errorDrawable != null || errorId != 0) {
                    show(view, errorDrawable, errorId);
                }
            });
        });
    }

    private static void show(ImageView view, Drawable drawable, int resourceId) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else if (resourceId != 0) {
            view.setImageResource(resourceId);
        } else {
            view.setImageDrawable(null);
        }
    }

    /**
     * Images are decoded at full size with no cache, whereas Glide downsamples to the view's size
     * and keeps memory and disk caches.
     */
    private static Bitmap decode(Context context, Object model) throws Exception {
        if (model instanceof File) return BitmapFactory.decodeFile(((File) model).getPath());
        if (model instanceof URL) return fetch(model.toString());
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        Uri uri = model instanceof Uri ? (Uri) model : null;
        if (uri == null) {
            String text = model.toString();
            if (text.startsWith("/")) return BitmapFactory.decodeFile(text);
            // A string with no scheme that does not start with / gives null here, whereas Glide's
            // string loader reads it as a file path.
            uri = Uri.parse(text);
        }
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) return fetch(uri.toString());
        if ("file".equals(scheme)) return BitmapFactory.decodeFile(uri.getPath());
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            }
        }
        return null;
    }

    private static Bitmap fetch(String url) throws Exception {
        if (client == null) {
            synchronized (RequestBuilder.class) {
                if (client == null) client = new OkHttpClient();
            }
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return null;
            byte[] bytes = body.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }
}
