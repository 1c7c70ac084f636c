// Stand-in for the data-binding class LayoutTranslationChatSystemBinding of the maker's OCR library module
// com.welderex.lib.welderex_lib_ocr_recognition (not served by any registry): the views the
// project reads, as in a generated binding base class.
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.welderex.widget.AppAudioPlayView;

public abstract class LayoutTranslationChatSystemBinding extends ViewDataBinding {
    @NonNull
    public final AppAudioPlayView ivVoiceContent;

    @NonNull
    public final AppAudioPlayView ivVoiceTranslate;

    protected LayoutTranslationChatSystemBinding(Object bindingComponent, View root, int localFieldCount, AppAudioPlayView ivVoiceContent, AppAudioPlayView ivVoiceTranslate) {
        super(bindingComponent, root, localFieldCount);
        this.ivVoiceContent = ivVoiceContent;
        this.ivVoiceTranslate = ivVoiceTranslate;
    }

    public abstract void setContent(String content);

    public abstract void setTranslation(String translation);
}
