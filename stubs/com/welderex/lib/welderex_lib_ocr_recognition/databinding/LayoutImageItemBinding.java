// Stand-in for the data-binding class LayoutImageItemBinding of the maker's OCR library module
// com.welderex.lib.welderex_lib_ocr_recognition (not served by any registry): the views the
// project reads, as in a generated binding base class.
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;

public abstract class LayoutImageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivSelect;

    protected LayoutImageItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivImage, ImageView ivSelect) {
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
    }
}
