// Stand-in for the data-binding class LayoutImageHeadBinding of the maker's OCR library module
// com.welderex.lib.welderex_lib_ocr_recognition (not served by any registry): the views the
// project reads, as in a generated binding base class.
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


public abstract class LayoutImageHeadBinding extends ViewDataBinding {

    protected LayoutImageHeadBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPath(String path);
}
