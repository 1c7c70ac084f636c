/*
 * Receives the three word display toggles from WordDisplayOptions for CollectionWordsPadFragment.
 * Each toggle logs, sets its flag on fragment.mainViewModel, and adds or removes its fixed id in
 * the shared selectedIds set. The whole set is then written to selectedIdsStore. The show type is
 * then recomputed from the store and applied to the fragment, so what is displayed follows the
 * stored set.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler
import com.welderex.log.api.WelderexLogApi
import welderex.hub.PreferenceSetting
import welderex.hub.WordDisplayOptions

/**
 * selectedIds is changed in place and saved whole on every toggle, so it has to hold the state of
 * all three options, not only the one toggled.
 */
class WordDisplayOptionsListener(
    val fragment: CollectionWordsPadFragment,
    val selectedIds: MutableSet<Int>,
    val selectedIdsStore: PreferenceSetting<Set<Int>>
) : WordDisplayOptions.Listener {

    override fun onPinyinToggled(m: Boolean) {
        WelderexLogApi.uLog("生词页拼音/发音显示:$m")
        fragment.mainViewModel.showPinyin = m
        // For example, turning this on with {10019} selected gives {10018, 10019}, which is saved
        // as is. Turning it off again leaves {10019}.
        val id = 10018
        if (m) {
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }
        selectedIdsStore.setValue(
            ClickHandler::selectedShowType,
            selectedIds
        )
        // The type is read back through getCheckType from the store just written, so the set saved
        // above decides what is applied.
        CollectionWordsPadFragment.applyShowType(
            fragment,
            ClickHandler.getCheckType(selectedIdsStore)
        )
    }

    /**
     * Follows the same order as the pinyin toggle, but for the definition flag and its own id.
     */
    override fun onDefinitionToggled(l: Boolean) {
        WelderexLogApi.uLog("生词页简略释义显示:$l")
        fragment.mainViewModel.showDefinition = l
        val id = 10019
        if (l) {
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }
        selectedIdsStore.setValue(
            ClickHandler::selectedShowType,
            selectedIds
        )
        CollectionWordsPadFragment.applyShowType(
            fragment,
            ClickHandler.getCheckType(selectedIdsStore)
        )
    }

    /**
     * Follows the same order again for the variant flag. Adding an id already in the set, or
     * removing one that is absent, leaves the set unchanged before it is saved.
     */
    override fun onVariantToggled(n: Boolean) {
        WelderexLogApi.uLog("生词页繁/异体显示:$n")
        fragment.mainViewModel.showVariant = n
        val id = 10020
        if (n) {
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }
        selectedIdsStore.setValue(
            ClickHandler::selectedShowType,
            selectedIds
        )
        CollectionWordsPadFragment.applyShowType(
            fragment,
            ClickHandler.getCheckType(selectedIdsStore)
        )
    }
}
