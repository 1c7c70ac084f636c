/*
 * Binds the school-association dialog layout to typed fields: a school list, an input box, a
 * delete icon and a right-hand button under a LinearLayout root. inflate creates the view tree,
 * and bind looks up each child by id and fails with the resource name of the first one missing.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.wys_modern_russian.R;

public final class DialogSchoolAssociateBinding implements ViewBinding {
    @NonNull
    public final RecyclerView initSchoolList;
    @NonNull
    public final EditText inputSchool;
    @NonNull
    public final ImageView ivSchoolDel;
    @NonNull
    public final TextView rightBtn;
    @NonNull
    public final LinearLayout root;

    public DialogSchoolAssociateBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.initSchoolList = recyclerView;
        this.inputSchool = editText;
        this.ivSchoolDel = imageView;
        this.rightBtn = textView;
    }

    @NonNull
    public static DialogSchoolAssociateBinding bind(@NonNull View view) {
        // id follows the view currently being looked up, so the exception below names exactly the
        // view that was absent.
        int id = R.id.init_school_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.init_school_list);
        if (recyclerView != null) {
            id = R.id.input_school;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.input_school);
            if (editText != null) {
                id = R.id.iv_school_del;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_school_del);
                if (imageView != null) {
                    id = R.id.right_btn;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.right_btn);
                    if (textView != null) {
                        // top_view must be present for binding to succeed, though the binding
                        // keeps no field for it.
                        id = R.id.top_view;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.top_view);
                        if (relativeLayout != null) {
                            // The root is cast to LinearLayout, so binding a view of any other
                            // type throws ClassCastException.
                            return new DialogSchoolAssociateBinding((LinearLayout) view, recyclerView, editText, imageView, textView);
                        }
                    }
                }
            }
        }
        // e.g. if input_school is missing, the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogSchoolAssociateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's XML layout parameters are not applied.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogSchoolAssociateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand when asked, so viewGroup must be
        // non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_school_associate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
