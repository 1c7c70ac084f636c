// Stand-in for the data-binding mapper of the maker's OCR library module
// com.welderex.lib.welderex_lib_ocr_recognition (not served by any registry). The app's mapper
// lists it as a dependency. The library's layouts are not part of this build, so it maps none.
package com.welderex.lib.welderex_lib_ocr_recognition;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
