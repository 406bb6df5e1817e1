/*
 * Binds the fragment_browse_container layout, whose FrameLayout root is the only view the binding
 * holds; no child is looked up by id. inflate delegates to bind, which just checks and casts the
 * root.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbenix.figma.R;

import java.util.Objects;

public final class FragmentBrowseContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBrowseContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentBrowseContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentBrowseContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; addView attaches only when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_browse_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseContainerBinding bind(@NonNull View rootView) {
    // With no children to find, this is the only check: a null root throws NullPointerException
    // with the message rootView, and a root that is not a FrameLayout fails the cast below.
    Objects.requireNonNull(rootView, "rootView");
    return new FragmentBrowseContainerBinding((FrameLayout) rootView);
  }
}
