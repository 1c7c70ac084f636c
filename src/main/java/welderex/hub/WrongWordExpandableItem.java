/*
 * Top-level group row that wraps one dictation task in an expandable list of wrong words. Its
 * children are selectable items.
 */
package welderex.hub;

import cn.telleto.android.digitize.pojo.DictationTaskInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class WrongWordExpandableItem extends AbstractExpandableItem<SelectableItem> implements MultiItemEntity {
    public final DictationTaskInfo dictationTask;

    public WrongWordExpandableItem(final DictationTaskInfo dictationTask) {
        this.dictationTask = dictationTask;
    }

    @Override
    public final int getItemType() {
        // The layout resource id also serves as the item type, so the adapter can map this type
        // straight to its layout.
        return R.layout.dictation_wrong_word_item;
    }

    @Override
    public final int getLevel() {
        // Level 0 marks this as a top-level group, above its selectable children.
        return 0;
    }
}
