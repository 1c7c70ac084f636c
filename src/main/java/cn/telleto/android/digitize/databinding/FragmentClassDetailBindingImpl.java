/*
 * Renders a class description and a teacher line into two text views from the untyped data and
 * uinfo variables. Construction maps four slots by view id, passes the button in slot 1 to the
 * superclass and keeps slots 2 and 3 as its own text views. setUinfo and setData store the value,
 * set dirty bit 0x2, notify property observers and request a rebind, and setVariable routes ids 77
 * and 20 to them. executeBindings clears the flags, then fills each text view only when its
 * variable has the expected type, otherwise leaving the view as it was.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/**
 * Binding for fragment_class_detail. The root carries the tag "layout/fragment_class_detail_0" and
 * is slot 0; every other bound view is found by its id through sViewsWithIds (an id on the root
 * view also works).
 */
public class FragmentClassDetailBindingImpl extends FragmentClassDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are filled by id, which is why 4 is passed to the mapping below; slot 0 is
        // left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_join_class_confirm, 1);
        sViewsWithIds.put(R.id.tv_class_detail_name, 2);
        // The view with the id uinfo becomes tvTeacher; it is a view slot, not a variable.
        sViewsWithIds.put(R.id.uinfo, 3);
    }

    /** The class (school, grade and class) and its teacher. */
    private final android.widget.TextView tvName;
    /**
     * Shows the teacher string built from UInfo.getName; it is left untouched when uinfo is null
     * or of another type.
     */
    private final android.widget.TextView tvTeacher;

    public FragmentClassDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If the root itself carries one of these ids, BindingSlots.map puts the root in that slot
        // when mapBindings has left the slot empty.
        this(bindingComponent, root, BindingSlots.map(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentClassDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        tvName = (android.widget.TextView) bindings[2];
        tvTeacher = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Sets dirty bit 0x1 and schedules the first executeBindings, so the text views are filled
        // once matching variables are present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (77 == variableId) {
            setUinfo((java.lang.Object) variable);
        }
        else if (20 == variableId) {
            setData((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUinfo(@Nullable java.lang.Object uinfo) {
        this.mUinfo = uinfo;
        synchronized(this) {
            // Uses the same bit 0x2 as setData; executeBindings redraws both text views whatever
            // bits are set.
            mDirtyFlags |= 0x2L;
        }
        // Observers registered for id 77 hear about the change, and requestRebind then queues the
        // view update.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable java.lang.Object data) {
        // Any object is accepted; a value that is not a GroupInfo is kept but leaves tvName
        // unchanged.
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets hasPendingBindings report false after this pass; a
            // later setter sets a bit again.
            mDirtyFlags = 0;
        }
        // Both fields are read once, so each view is built from the same snapshot of the
        // variables.
        java.lang.Object uinfo = mUinfo;
        java.lang.Object data = mData;
        if (data instanceof cn.telleto.android.digitize.pojo.GroupInfo) {
            cn.telleto.android.digitize.pojo.GroupInfo group = (cn.telleto.android.digitize.pojo.GroupInfo) data;
            // Joins the non-empty parts with single spaces: school "Central School", grade null
            // and class "Class 2" give "Central School Class 2", and three empty parts give an
            // empty name.
            StringBuilder name = new StringBuilder();
            for (String part : new String[] {group.getSchool(), group.getGrade(), group.getClasses()}) {
                // The separator is added only when the builder already holds text, so the name has
                // no leading or doubled space.
                if (part != null && !part.isEmpty()) name.append(name.length() > 0 ? " " : "").append(part);
            }
            tvName.setText(name);
        }
        if (uinfo instanceof cn.telleto.android.digitize.pojo.UInfo) {
            String teacher = ((cn.telleto.android.digitize.pojo.UInfo) uinfo).getName();
            // A null name becomes an empty string before formatting, so class_detail_teacher
            // always receives a non-null argument.
            tvTeacher.setText(getRoot().getContext().getString(R.string.class_detail_teacher, teacher == null ? "" : teacher));
        }
    }

    /**
     * All bits are set until invalidateAll in the constructor sets 0x1; the setters then OR in
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
