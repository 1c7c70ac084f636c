/*
 * Click listener that opens the fragment's book selection for the book held in a shared mutable
 * reference.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment;
import cn.telleto.android.digitize.pojo.StudyBookEntity;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentBookClickListener implements View.OnClickListener {
    public final SearchEnglishTabFragment fragment;
    public final MutableRef curBookEntity;

    public FragmentBookClickListener(SearchEnglishTabFragment searchEnglishTabFragment, MutableRef mutableRef) {
        this.fragment = searchEnglishTabFragment;
        this.curBookEntity = mutableRef;
    }

    @Override
    public final void onClick(View view) {
        SearchEnglishTabFragment searchEnglishTabFragment = this.fragment;
        MutableRef mutableRef = this.curBookEntity;
        SearchEnglishTabFragment.Companion companion = SearchEnglishTabFragment.Companion;
        Intrinsics.checkNotNull(searchEnglishTabFragment, "");
        Intrinsics.checkNotNull(mutableRef, "$curBookEntity");
        // The element is read at click time, so any later change to the reference is seen. A value
        // that is not a StudyBookEntity throws ClassCastException.
        searchEnglishTabFragment.showBookSelection((StudyBookEntity) mutableRef.element);
    }
}
