/*
 * Dispatches a view click to one of two handlers chosen by classId, using the item and context
 * objects given at construction. Case 0 treats them as a home column adapter and its view holder,
 * and passes the click to the adapter's item click listener. Every other value treats them as a
 * module intro entry and its fragment, and opens the lesson list screen only for the "other"
 * group.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter;
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity;
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.wys_modern_russian.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.reflect.KProperty;

public final class HomeClickListener
        implements View.OnClickListener {

    // Selects which click handler runs.
    public final int classId;
    /**
     * Cast in onClick to the adapter when classId is 0 and to the intro entry otherwise, so a
     * mismatched type throws ClassCastException.
     */
    public final Object item;
    /**
     * Paired with item: the view holder in case 0, the hosting fragment otherwise.
     */
    public final Object context;

    public HomeClickListener(int classId, Object item, Object context) {
        this.classId = classId;
        this.item = item;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        Object context = this.context;
        Object entity = this.item;
        switch (i) {
            case 0:
                HomeColumnAdapter adapter = (HomeColumnAdapter) entity;
                RecyclerView.ViewHolder holder = (BaseViewHolder) context;
                KProperty<Object>[] description = HomeColumnAdapter.briefInterpretationProperties;
                Checks.notNullParameter(adapter, "this$0");
                Checks.notNullParameter(holder, "$holder");
                BaseQuickAdapter.OnItemClickListener onItemClickListener = adapter.itemClickListener;
                if (onItemClickListener != null) {
                    // The position is read when the click happens rather than stored at bind time,
                    // so it follows later moves; without a listener the click does nothing.
                    onItemClickListener.onItemClick(adapter, view, holder.getBindingAdapterPosition());
                    return;
                }
                return;
            default:
                HomeModuleInfo.HomeModuleIntroInfo intro = (HomeModuleInfo.HomeModuleIntroInfo) entity;
                HomeTabLessonFragment fragment = (HomeTabLessonFragment) context;
                Checks.notNullParameter(intro, "$entity");
                Checks.notNullParameter(fragment, "this$0");
                // Only the "other" group key starts an activity; entries with any other key ignore
                // the click.
                if (Intrinsics.areEqual(intro.getGroupKey(), "other")) {
                    Intent intent = new Intent(fragment.getContext(), HomeLessonListActivity.class);
                    ArrayList<String> arrayList = new ArrayList<>();
                    List<String> childDtypes = intro.getChildDtypes();
                    // A null child type list still sends an extra, just an empty one.
                    if (childDtypes != null) {
                        arrayList.addAll((Collection) childDtypes);
                    }
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    intent.putStringArrayListExtra("extra_dtype_list", arrayList);
                    // The title comes from the fragment's string resources, and the list opens in
                    // banner mode.
                    intent.putExtra("extra_key_title", fragment.getString(R.string.other_area));
                    intent.putExtra("extra_is_banner_mode", true);
                    fragment.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
