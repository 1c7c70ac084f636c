// Stand-in for the data-binding class LessonIncludeActivateBinding of the maker's lesson module
// (not served by any registry): the lesson activation panel.
package com.welderex.lib.lesson.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LessonIncludeActivateBinding extends ViewDataBinding {

    @NonNull
    public final View btnActive;

    protected LessonIncludeActivateBinding(Object bindingComponent, View root, int localFieldCount, View btnActive) {
        super(bindingComponent, root, localFieldCount);
        this.btnActive = btnActive;
    }
}
