// Stand-in for the data-binding class PictureClipDialogBinding of the maker's OCR library module
// com.welderex.lib.welderex_lib_ocr_recognition (not served by any registry): the views the
// project reads, as in a generated binding base class.
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import com.welderex.lib.ocr.widget.clip.ClipView;

public abstract class PictureClipDialogBinding extends ViewDataBinding {
    @NonNull
    public final ClipView clipView;

    @NonNull
    public final View confirmButton;

    @NonNull
    public final ImageView progress;

    protected PictureClipDialogBinding(Object bindingComponent, View root, int localFieldCount, ClipView clipView, View confirmButton, ImageView progress) {
        super(bindingComponent, root, localFieldCount);
        this.clipView = clipView;
        this.confirmButton = confirmButton;
        this.progress = progress;
    }
}
