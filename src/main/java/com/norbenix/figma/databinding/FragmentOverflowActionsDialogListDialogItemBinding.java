/*
 * Binds the fragment_overflow_actions_dialog_list_dialog_item layout, whose whole tree is a single
 * TextView, so the root and the text field are the same object. inflate delegates down to bind,
 * which looks up no child and only checks and casts the root.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbenix.figma.R;

import java.util.Objects;

public final class FragmentOverflowActionsDialogListDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private FragmentOverflowActionsDialogListDialogItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public TextView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentOverflowActionsDialogListDialogItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentOverflowActionsDialogListDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView attaches when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_overflow_actions_dialog_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverflowActionsDialogListDialogItemBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException carrying the message rootView.
    Objects.requireNonNull(rootView, "rootView");
    TextView textView = (TextView) rootView;
    // The same TextView is passed as both root and text, so changes through either field affect
    // the one view; a root of any other class throws ClassCastException at the cast above.
    return new FragmentOverflowActionsDialogListDialogItemBinding(textView, textView);
  }
}
