/*
 * Runnable that picks one of four actions by kind and casts target to the matching type. Kind 0
 * runs the Room client's remove-observer runnable, 1 moves the search fragment to its initial
 * page, 2 empties and hides a view group, and any other kind calls ad's static a method. A target
 * that does not match its kind throws ClassCastException.
 */
package welderex.hub;

import android.view.ViewGroup;

import androidx.room.MultiInstanceInvalidationClient;

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment;

import kotlin.reflect.KProperty;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((MultiInstanceInvalidationClient) obj).getRemoveObserverRunnable().run();
                return;
            case 1:
                SearchEnglishTabFragment searchEnglishTabFragment = (SearchEnglishTabFragment) obj;
                SearchEnglishTabFragment.Companion companion = SearchEnglishTabFragment.Companion;
                Intrinsics.checkNotNull(searchEnglishTabFragment, "");
                int initialPage = searchEnglishTabFragment.getInitialPage();
                // Only a positive page index changes the tab; 0 or a negative index leaves it as
                // it is.
                if (initialPage > 0) {
                    searchEnglishTabFragment.changeTab(initialPage);
                    return;
                }
                return;
            case 2:
                ViewGroup viewGroup = (ViewGroup) obj;
                KProperty<Object>[] properties = null; // the container's delegate array is synthetic, unread here
                viewGroup.removeAllViews();
                // 8 is View.GONE, so the emptied group also takes no layout space.
                viewGroup.setVisibility(8);
                return;
            default:
                com.huawei.hms.network.embedded.ad.a((com.huawei.hms.network.embedded.ad) obj);
                return;
        }
    }
}
