/*
 * Handles row clicks for two list adapters, chosen by classId. Case 0 toggles a dictation lesson
 * in the adapter's selected set when multi-select is on, refreshes that row's select icon, then
 * reports the item to the adapter's select listener. Any other value casts to the idiom story
 * adapter, checks its arguments and does nothing more.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.common.dictation.adapter.DictationLessonAdapter;
import cn.telleto.android.digitize.module.home.adapter.IdiomStoryAdapter;
import cn.telleto.android.digitize.pojo.MemorizeDictInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public final class ItemClickListener2
        implements View.OnClickListener {

    // Selects which adapter's click handling runs.
    public final int classId;
    public final BaseQuickAdapter adapter;

    public final BaseViewHolder helper;

    public final Object item;

    /**
     * The parameter order differs from the field order: the item comes before the holder, and
     * classId is last.
     */
    public ItemClickListener2(BaseQuickAdapter baseQuickAdapter, Object obj, BaseViewHolder baseViewHolder, int i) {
        this.classId = i;
        this.adapter = baseQuickAdapter;
        this.item = obj;
        this.helper = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        BaseViewHolder helper = this.helper;
        BaseQuickAdapter adapter = this.adapter;
        switch (classId) {
            // The cast still runs here, so an adapter of another type throws before the checks.
            default:
                IdiomStoryAdapter idiomStoryAdapter = (IdiomStoryAdapter) adapter;
                Checks.notNullParameter(idiomStoryAdapter, "this$0");
                Checks.notNullParameter(helper, "$helper");
                return;
            case 0:
                DictationLessonAdapter dictationAdapter = (DictationLessonAdapter) adapter;
                MemorizeDictInfo item = (MemorizeDictInfo) this.item;
                Checks.notNullParameter(dictationAdapter, "this$0");
                Checks.notNullParameter(item, "$item");
                Checks.notNullParameter(helper, "$helper");
                if (dictationAdapter.multiSelect) {
                    Set selectedLessons = dictationAdapter.selectedLessons;
                    // Checking membership first makes a second click on the same lesson deselect
                    // it; matching follows the set's equality for the item.
                    if (selectedLessons.contains(item)) {
                        selectedLessons.remove(item);
                    } else {
                        selectedLessons.add(item);
                    }
                    dictationAdapter.updateSelectIcon(helper, item);
                }
                // The listener is called on every click in this case, whether or not multi-select
                // is on.
                kotlin.jvm.functions.Function1 selectListener = dictationAdapter.selectListener;
                if (selectListener != null) {
                    selectListener.invoke(item);
                    return;
                }
                return;
        }
    }
}
