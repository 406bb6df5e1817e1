/*
 * Binds the fragment_overflow_actions_dialog_list_dialog layout, a LinearLayout root holding one
 * required RecyclerView exposed as actionList. The one-argument inflate passes a null parent to
 * the three-argument inflate, which inflates the tree and hands it to bind. bind builds the
 * binding when the RecyclerView is found and otherwise throws naming action_list.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;

public final class FragmentOverflowActionsDialogListDialogBinding implements ViewBinding {
  @NonNull
  public final RecyclerView actionList;

  @NonNull
  private final LinearLayout rootView;

  private FragmentOverflowActionsDialogListDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView actionList) {
    this.rootView = rootView;
    this.actionList = actionList;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentOverflowActionsDialogListDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Null parent and false leave the root unattached and without parent layout params.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentOverflowActionsDialogListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only provides layout params; the addView below
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_overflow_actions_dialog_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverflowActionsDialogListDialogBinding bind(@NonNull View rootView) {
    // The cast requires the action_list view to be a RecyclerView; any other class throws
    // ClassCastException before the null check.
    RecyclerView actionList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.action_list);
    if (actionList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.action_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentOverflowActionsDialogListDialogBinding((LinearLayout) rootView, actionList);
  }
}
