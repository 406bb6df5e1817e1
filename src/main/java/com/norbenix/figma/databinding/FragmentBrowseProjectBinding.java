/*
 * Binds the fragment_browse_project layout: a FrameLayout root containing one required
 * ComposeView, exposed as composeView. The one-argument inflate passes a null parent to the
 * three-argument inflate, which inflates the tree and calls bind. bind returns a binding only when
 * the ComposeView is present and otherwise throws.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;

public final class FragmentBrowseProjectBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  private final FrameLayout rootView;

  private FragmentBrowseProjectBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentBrowseProjectBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // A null parent means the root gets no parent layout params and is not attached.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentBrowseProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent is used only for layout params; the addView below
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_browse_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseProjectBinding bind(@NonNull View rootView) {
    // Only compose_view is required, so a null result always means that id and the exception names
    // it directly.
    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.compose_view);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.compose_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentBrowseProjectBinding((FrameLayout) rootView, composeView);
  }
}
