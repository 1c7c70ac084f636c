// Stand-in for the library interface com.chad.library.adapter.base.animation.BaseAnimation
// (BaseRecyclerViewAdapterHelper v2, not served by any registry).
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
