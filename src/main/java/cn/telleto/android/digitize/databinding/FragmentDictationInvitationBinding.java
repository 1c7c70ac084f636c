/*
 * Declares the handle for fragment_dictation_invitation and exposes its Button as a public final
 * field. It has one inflate and one bind entry point, and both use
 * DataBindingUtil.getDefaultComponent() directly.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.wys_modern_russian.R;

/** Binding for fragment_dictation_invitation: its back button; the layout has no variables. */
public abstract class FragmentDictationInvitationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnDictationInvitationBack;

  /**
   * The Button comes from the implementing class's slot 1 and is fixed for the binding's life.
   */
  protected FragmentDictationInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnDictationInvitationBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDictationInvitationBack = btnDictationInvitationBack;
  }

  @NonNull
  public static FragmentDictationInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // There is no overload without a parent; pass null and false to inflate detached. A given
    // parent provides layout parameters.
    return ViewDataBinding.<FragmentDictationInvitationBinding>inflateInternal(inflater, R.layout.fragment_dictation_invitation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDictationInvitationBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_dictation_invitation.
    return (FragmentDictationInvitationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dictation_invitation);
  }
}
