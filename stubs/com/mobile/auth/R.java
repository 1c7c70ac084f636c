// Stand-in for the R class of the mobile-auth SDK (package com.mobile.auth, not served by any
// registry). The app's DataBinderMapperImpl keys its layout_loading entry by
// com.mobile.auth.R.layout.layout_loading; in a merged app every library R field holds the app's
// final id, so this one is the app's own layout_loading id.
package com.mobile.auth;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int layout_loading =
                cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_loading;

        private layout() {
        }
    }
}
