// Stand-in for the data-binding class ActivityLessonUnitListBinding of the maker's lesson module
// (not served by any registry): the lesson unit list page, the views the project reads.
package com.welderex.lib.lesson.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;

public abstract class ActivityLessonUnitListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivActionJoinStudy;

    @NonNull
    public final LessonIncludePayBinding includePay;

    @NonNull
    public final LessonIncludeActivateBinding includeActivate;

    protected ActivityLessonUnitListBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivActionJoinStudy, LessonIncludePayBinding includePay, LessonIncludeActivateBinding includeActivate) {
        super(bindingComponent, root, localFieldCount);
        this.ivActionJoinStudy = ivActionJoinStudy;
        this.includePay = includePay;
        this.includeActivate = includeActivate;
    }
}
