/*
 * One click listener type whose kind chooses what owner and payload are and what a click does.
 * Kind 0 forwards an adapter item's child click, and kind 1 toggles the dictation word list
 * between edit and add modes. Any other value closes a dialog. owner and payload are cast on every
 * click, so they must match the kind or a ClassCastException is thrown.
 */
package welderex.hub;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.databinding.ActivityDictationWordListBinding;
import cn.telleto.android.digitize.module.common.dictation.ui.DictationWordListActivity;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;
import cn.telleto.android.digitize.wys_modern_russian.R;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class ViewActionListener implements View.OnClickListener {
    /**
     * 0 selects adapter child clicks and 1 selects the word list edit toggle; any other value is
     * treated as the dialog case.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public ViewActionListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
        case 0: {
            // forwards the click to the adapter's item child listener
            AdapterListeners dictationWordListAdapter = (AdapterListeners) owner;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
            AdapterListeners.OnItemChildClickListener listener = dictationWordListAdapter.getOnItemChildClickListener();
            if (listener != null) {
                // The position is read at click time, not bind time, so it reflects moves made
                // since binding. It may be RecyclerView.NO_POSITION when the holder has no current
                // position.
                int position = holder.getAbsoluteAdapterPosition();
                listener.onItemChildClick(position, v);
            }
            return;
        }
        case 1: {
            // toggles the edit mode of the word list and updates toolbar and add button
            DictationWordListActivity dictationWordListActivity = (DictationWordListActivity) owner;
            BaseToolbarConfig baseToolbarConfig = (BaseToolbarConfig) payload;
            int flag = DictationWordListActivity.CONFIG_FLAG;
            // The flag is flipped first so every later read of editMode in this branch sees the
            // new value. For example, false becomes true, the toolbar button then reads
            // title_complete and the add button shows delete with the delete indicator.
            dictationWordListActivity.getWordListAdapter().editMode = !dictationWordListActivity.getWordListAdapter().editMode;
            baseToolbarConfig.setTextBtnOne(dictationWordListActivity.getString(dictationWordListActivity.getWordListAdapter().editMode ? R.string.title_complete : R.string.title_edit));
            // postValue hands the config to LiveData observers on the main thread later, not
            // during this call.
            dictationWordListActivity.getViewModel().toolbarConfig.postValue(baseToolbarConfig);
            ActivityDictationWordListBinding binding = dictationWordListActivity.binding;
            TextView addWordText;
            // The binding may be null; the label and background updates are then skipped, but the
            // adapter refresh and the callback below still run.
            if (binding != null) {
                addWordText = binding.btnAddWord;
            } else {
                addWordText = null;
            }
            if (addWordText != null) {
                addWordText.setText(dictationWordListActivity.getString(dictationWordListActivity.getWordListAdapter().editMode ? R.string.delete : R.string.dictation_add_word));
            }
            binding = dictationWordListActivity.binding;
            if (binding != null) {
                View addWordButton = binding.btnAddWord;
                if (addWordButton != null) {
                    addWordButton.setBackgroundResource(dictationWordListActivity.getWordListAdapter().editMode
                            ? R.drawable.drawable_dictation_delete_indicator
                            : R.drawable.drawable_dictation_add_indicator);
                }
            }
            // A full refresh, so every row redraws for the new mode.
            dictationWordListActivity.getWordListAdapter().notifyDataSetChanged();
            dictationWordListActivity.onEditModeChanged();
            return;
        }
        default: {
            // dismisses the dialog, then runs the optional callback
            AppCompatDialog dialog = (AlertDialog) owner;
            Function1<Object, ?> callback = (Function1<Object, ?>) payload;
            KProperty<Object>[] properties = null; // ClipboardHelper's delegate metadata is synthetic, not readable from Java
            // The dialog is dismissed before the callback runs, and the callback receives the
            // dialog itself; a null callback just closes it.
            dialog.dismiss();
            if (callback != null) {
                callback.invoke(dialog);
            }
            return;
        }
        }
    }
}
