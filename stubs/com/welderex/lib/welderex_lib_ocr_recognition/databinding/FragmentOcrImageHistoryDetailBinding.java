// Stand-in for the data-binding class FragmentOcrImageHistoryDetailBinding of the maker's OCR library module
// com.welderex.lib.welderex_lib_ocr_recognition (not served by any registry): the views the
// project reads, as in a generated binding base class.
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView;

public abstract class FragmentOcrImageHistoryDetailBinding extends ViewDataBinding {
    /** The translate switch (the project's files name it both ways). */
    @NonNull
    public final ToggleSwitchRoundedView switchTranslate;

    @NonNull
    public final ToggleSwitchRoundedView switchTranslated;

    protected FragmentOcrImageHistoryDetailBinding(Object bindingComponent, View root, int localFieldCount, ToggleSwitchRoundedView switchTranslate) {
        super(bindingComponent, root, localFieldCount);
        this.switchTranslate = switchTranslate;
        this.switchTranslated = switchTranslate;
    }
}
