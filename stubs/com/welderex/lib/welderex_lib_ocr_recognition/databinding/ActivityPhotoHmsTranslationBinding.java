// Stand-in for the data-binding class ActivityPhotoHmsTranslationBinding of the maker's OCR library module
// com.welderex.lib.welderex_lib_ocr_recognition (not served by any registry): the views the
// project reads, as in a generated binding base class.
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


public abstract class ActivityPhotoHmsTranslationBinding extends ViewDataBinding {
    @NonNull
    public final View overlayView;

    protected ActivityPhotoHmsTranslationBinding(Object bindingComponent, View root, int localFieldCount, View overlayView) {
        super(bindingComponent, root, localFieldCount);
        this.overlayView = overlayView;
    }
}
