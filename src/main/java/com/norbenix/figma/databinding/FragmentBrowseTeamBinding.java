/*
 * Binds the fragment_browse_team layout, whose root is a LinearLayout holding one required
 * ComposeView exposed as composeView. Calls flow from the one-argument inflate through the
 * three-argument inflate into bind. bind verifies the ComposeView before building the binding, so
 * a binding never holds a null view.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;

public final class FragmentBrowseTeamBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  private final LinearLayout rootView;

  private FragmentBrowseTeamBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentBrowseTeamBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Supplies a null parent, so the root is neither attached nor given parent layout params.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentBrowseTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes layout params; attaching happens through addView
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_browse_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseTeamBinding bind(@NonNull View rootView) {
    // The single required child means a failed lookup can only be compose_view, named in the
    // exception.
    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.compose_view);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.compose_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Unlike the browse and project layouts, this root is a LinearLayout; another root type throws
    // ClassCastException here.
    return new FragmentBrowseTeamBinding((LinearLayout) rootView, composeView);
  }
}
