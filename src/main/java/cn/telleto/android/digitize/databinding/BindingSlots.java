package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Shared slot mapping for the binding classes of this package: ViewDataBinding.mapBindings, then
 * two fall-backs the layouts may need. A view whose id is mapped in sViewsWithIds but which is the
 * root itself (mapBindings skips ids on tagged views) is put in its slot, and an included layout
 * that is not a direct child of the root is found by its include id and bound by its own tag.
 */
abstract class BindingSlots extends ViewDataBinding {

    private BindingSlots() {
        super((DataBindingComponent) null, null, 0);
    }

    static Object[] map(@Nullable DataBindingComponent component, View root, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        return map(component, root, numBindings, includes, viewsWithIds, null);
    }

    static Object[] map(@Nullable DataBindingComponent component, View root, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds,
            @Nullable int[] includeIds) {
        Object[] bindings = mapBindings(component, root, numBindings, includes, viewsWithIds);
        if (viewsWithIds != null && root.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(root.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = root;
            }
        }
        if (includes != null && includeIds != null) {
            int[] slots = includes.indexes[0];
            for (int i = 0; i < slots.length && i < includeIds.length; i++) {
                if (bindings[slots[i]] == null) {
                    View included = root.findViewById(includeIds[i]);
                    if (included != null) {
                        ViewDataBinding existing = DataBindingUtil.getBinding(included);
                        bindings[slots[i]] = existing != null ? existing
                                : DataBindingUtil.bind(included, component);
                    }
                }
            }
        }
        return bindings;
    }
}
