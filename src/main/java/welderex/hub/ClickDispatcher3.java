/*
 * Routes a view click to one of three handlers chosen by kind, and uses the three untyped
 * constructor arguments as that handler's inputs. Kind 0 only checks its arguments, kind 1 records
 * a settings choice in a word-detail dialog, and any other kind plays audio for a string.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionSentenceContentAdapter;
import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.widget.AppAudioPlayView;

import kotlin.reflect.KProperty;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the audio branch, so
     * first, second and third must hold the types that branch casts to.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View view) {
        boolean notSelected;
        switch (kind) {
            case 0:
                CollectionSentenceContentAdapter collectionSentenceContentAdapter = (CollectionSentenceContentAdapter) first;
                BaseViewHolder baseViewHolder = (BaseViewHolder) second;
                CollectionSubstanceSubitemOne collectionSubstanceSubitemOne = (CollectionSubstanceSubitemOne) third;
                // Kind 0 passes its three arguments to the null checks and then returns without
                // further work.
                NullChecks.checkNotNullParameter(collectionSentenceContentAdapter, "");
                NullChecks.checkNotNullParameter(baseViewHolder, "$helper");
                NullChecks.checkNotNullParameter(collectionSubstanceSubitemOne, "");
                return;
            case 1:
                DialogWordDetailSetting dialogWordDetailSetting = (DialogWordDetailSetting) first;
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) second;
                DialogWordDetailSetting.OptionAdapter adapter = (DialogWordDetailSetting.OptionAdapter) third;
                NullChecks.checkNotNullParameter(dialogWordDetailSetting, "");
                NullChecks.checkNotNullParameter(viewHolder, "$baseViewHolder");
                NullChecks.checkNotNullParameter(adapter, "");
                // A null or already selected view leaves the settings untouched, so clicking the
                // current option does nothing.
                if (view == null || view.isSelected()) {
                    notSelected = false;
                } else {
                    notSelected = true;
                }
                if (notSelected) {
                    // listMode picks which setting stores the clicked row's layout position, each
                    // paired with its own delegated property index; e.g. mode 1 and row 2 set the
                    // auto-play setting to 2.
                    int mode = dialogWordDetailSetting.listMode;
                    if (mode == 0) {
                        int layoutPosition = viewHolder.getLayoutPosition();
                        KProperty<Object>[] properties = DialogWordDetailSetting.delegatedProperties;
                        dialogWordDetailSetting.speedSetting.setValue(properties[0], Integer.valueOf(layoutPosition));
                    } else if (mode == 1) {
                        int layoutPosition = viewHolder.getLayoutPosition();
                        KProperty<Object>[] properties = DialogWordDetailSetting.delegatedProperties;
                        dialogWordDetailSetting.autoPlaySetting.setValue(properties[1], Integer.valueOf(layoutPosition));
                    } else if (mode == 2) {
                        int layoutPosition = viewHolder.getLayoutPosition();
                        KProperty<Object>[] properties = DialogWordDetailSetting.delegatedProperties;
                        dialogWordDetailSetting.playAgainSetting.setValue(properties[2], Integer.valueOf(layoutPosition));
                    }
                    // Runs for any listMode, including values outside 0 to 2 where nothing was
                    // stored, so the list refreshes after every click on an unselected option.
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                String str = (String) first;
                TranslationPanelListener translationPanelListener = (TranslationPanelListener) second;
                AppAudioPlayView appAudioPlayView = (AppAudioPlayView) third;
                // The audio view is checked before the string, so this check runs even when no
                // audio will play.
                NullChecks.checkNotNullParameter(appAudioPlayView, "$audioView");
                // Playback needs a non-empty string and a listener; with a null listener the click
                // is silently skipped.
                if (str != null && str.length() > 0 && translationPanelListener != null) {
                    translationPanelListener.onPlayAudio(str, appAudioPlayView);
                    return;
                }
                return;
        }
    }

    public ClickDispatcher3(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
