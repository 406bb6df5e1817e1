/*
 * Binds the fragment_browse layout, whose FrameLayout root holds one required ComposeView, and
 * hands that view to callers as composeView. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the tree and passes it to bind. bind either builds the
 * binding or throws naming the missing view.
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

public final class FragmentBrowseBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  private final FrameLayout rootView;

  private FragmentBrowseBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only provides layout params; addView attaches on
    // request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseBinding bind(@NonNull View rootView) {
    // With a single required child the missing id is always compose_view, so no id variable is
    // tracked.
    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.compose_view);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.compose_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's top element is not a FrameLayout.
    return new FragmentBrowseBinding((FrameLayout) rootView, composeView);
  }
}
