// Stand-in for the data-binding class ActivityPhotoEditorBinding of the maker's OCR library module
// com.welderex.lib.welderex_lib_ocr_recognition (not served by any registry): the views the
// project reads, as in a generated binding base class.
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.welderex.lib.ocr.photoeditor.PhotoEditorView;

public abstract class ActivityPhotoEditorBinding extends ViewDataBinding {
    @NonNull
    public final View guideLayout;

    @NonNull
    public final PhotoEditorView photoEditorView;

    protected ActivityPhotoEditorBinding(Object bindingComponent, View root, int localFieldCount, View guideLayout, PhotoEditorView photoEditorView) {
        super(bindingComponent, root, localFieldCount);
        this.guideLayout = guideLayout;
        this.photoEditorView = photoEditorView;
    }
}
