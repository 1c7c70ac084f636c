/*
 * Packs a deferred UI step into a Runnable so that it can be posted and run later, with kind
 * choosing the step. Kind 0 scrolls a dictation result view to its top and dismisses the
 * fragment's dialog. Every other kind passes the stored string to BaseJsInterface.handleCall
 * together with the stored interface object.
 */
package welderex.hub;

import cn.telleto.android.digitize.databinding.FragmentDictationResultBinding;
import cn.telleto.android.digitize.module.dictation.ui.DictationResultScoreFragment;
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run; first and second are cast to the types that branch expects, so
     * the objects stored must match the kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FragmentDictationResultBinding fragmentDictationResultBinding = (FragmentDictationResultBinding) this.first;
                DictationResultScoreFragment dictationResultScoreFragment = (DictationResultScoreFragment) this.second;
                Intrinsics.checkNotNullParameter(fragmentDictationResultBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(dictationResultScoreFragment, "this$0");
                // scroll the result back to the top
                fragmentDictationResultBinding.nslDictationResultScroller.fullScroll(33);
                dictationResultScoreFragment.dismissActivityDialog();
                break;
            // Every kind other than 0 is treated as a call on the stored BaseJsInterface with the
            // stored string.
            default:
                BaseJsInterface.handleCall((BaseJsInterface) this.first, (String) this.second);
                break;
        }
    }
}
