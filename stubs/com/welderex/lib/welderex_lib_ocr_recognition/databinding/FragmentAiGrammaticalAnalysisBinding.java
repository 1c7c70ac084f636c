// Stand-in for the data-binding class FragmentAiGrammaticalAnalysisBinding of the maker's OCR library module
// com.welderex.lib.welderex_lib_ocr_recognition (not served by any registry): the views the
// project reads, as in a generated binding base class.
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

public abstract class FragmentAiGrammaticalAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final View skvGrammaticalAnalysisLoading;

    @NonNull
    public final TextView tvGrammaticalAnalysis;

    @NonNull
    public final View skvRecommendLoading;

    @NonNull
    public final TextView tvRecommendTitle;

    protected FragmentAiGrammaticalAnalysisBinding(Object bindingComponent, View root, int localFieldCount, View skvGrammaticalAnalysisLoading, TextView tvGrammaticalAnalysis, View skvRecommendLoading, TextView tvRecommendTitle) {
        super(bindingComponent, root, localFieldCount);
        this.skvGrammaticalAnalysisLoading = skvGrammaticalAnalysisLoading;
        this.tvGrammaticalAnalysis = tvGrammaticalAnalysis;
        this.skvRecommendLoading = skvRecommendLoading;
        this.tvRecommendTitle = tvRecommendTitle;
    }
}
