// Stand-in for com.mobile.auth.R, the resource class of the one-tap auth gateway SDK (not served by
// any registry). As in a merged build, a library R's ids are the app's ids: each field is read
// from the app's R class by name (0 when the app has no such resource).
package com.mobile.auth;

public final class R {
    private R() {
    }

    private static int appResource(String type, String name) {
        try {
            return Class.forName("cn.telleto.android.digitize.wys_modern_russian.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static final class id {
        public static int center = appResource("id", "center");
        public static int container = appResource("id", "container");
        public static int content = appResource("id", "content");
        public static int iv_play = appResource("id", "iv_play");
        public static int tv_sub_title = appResource("id", "tv_sub_title");
        public static int tv_title = appResource("id", "tv_title");
    }

    public static final class string {
        public static int app_name = appResource("string", "app_name");
    }

    public static final class layout {
        // a constant: the app's DataBinderMapperImpl switches on it
        public static final int layout_loading = cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_loading;
        public static int module_media_layout_item_media_list = appResource("layout", "module_media_layout_item_media_list");
    }
}
