/*
 * Plays a dictionary word's pronunciation when the play button in an OCR word-list row is tapped.
 * It takes the audio view model from the adapter, finds the row's play view, takes the name and
 * language of the word's first pronunciation entry, and passes them with the word id to the view
 * model's play method within the view model's coroutine scope. Playback events go to an
 * OcrPlayAudioListener built on the same adapter.
 */
package welderex.hub;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cn.telleto.android.digitize.module.dict.adapter.OcrClickWordShowListAdapter;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.widget.AppAudioPlayView;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

public final class PlayPronounceClickListener implements View.OnClickListener {

    /**
     * Adapter that owns the row; it supplies the audio view model and receives playback callbacks.
     */
    public final OcrClickWordShowListAdapter adapter;
    /**
     * Row holder whose item view contains the play control.
     */
    public final BaseViewHolder holder;
    public final DictWord word;

    public PlayPronounceClickListener(OcrClickWordShowListAdapter ocrClickWordShowListAdapter, DictWord dictWord, BaseViewHolder baseViewHolder) {
        this.adapter = ocrClickWordShowListAdapter;
        this.holder = baseViewHolder;
        this.word = dictWord;
    }

    @Override
    public final void onClick(View view) {
        OcrClickWordShowListAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        BaseViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$baseViewHolder");
        WordAudioViewModel overall = adapter.getDefinitionFormatter();
        // When the adapter has no view model, the click does nothing.
        if (overall != null) {
            // Running in the view model's scope ties playback work to the view model's lifetime.
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(overall);
            AppAudioPlayView playView = (AppAudioPlayView) holder.itemView.findViewById(R.id.play_mixer_sound);
            DictWord word = this.word;
            String uwid = word.getUwid();
            ArrayList<DictWord.DictPronounce> mixer = word.getMixer();
            DictWord.DictPronounce pronounce;
            String name;
            // Only the first pronunciation entry is used; a null list or null first entry leaves
            // name null.
            if (mixer != null && (pronounce = mixer.get(0)) != null) {
                name = pronounce.getName();
            } else {
                name = null;
            }
            ArrayList<DictWord.DictPronounce> langMixer = word.getMixer();
            DictWord.DictPronounce langPronounce;
            String lang;
            // Reads the same first entry again for its language, with the same null handling.
            if (langMixer != null && (langPronounce = langMixer.get(0)) != null) {
                lang = langPronounce.getLang();
            } else {
                lang = null;
            }
            WordAudioViewModel.playAudioView(overall, viewModelScope, playView, uwid, name, lang, new OcrPlayAudioListener(adapter));
        }
    }
}
