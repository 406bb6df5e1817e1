/*
 * Gives the search screen typed access to its result list, the EmptyState view that goes with it
 * and a SwipeRefreshLayout, all under a FrameLayout root. Creation goes from inflate to bind, or
 * straight to bind with a view the caller already has. bind resolves the three children in a fixed
 * order and returns only when every one is present; otherwise it throws before any binding object
 * exists.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;
import com.norbenix.figma.widget.EmptyState;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final EmptyState searchResultListEmptyState;

  @NonNull
  public final SwipeRefreshLayout searchResultListSwipeContainer;

  private FragmentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView searchResultList, @NonNull EmptyState searchResultListEmptyState,
      @NonNull SwipeRefreshLayout searchResultListSwipeContainer) {
    this.rootView = rootView;
    this.searchResultList = searchResultList;
    this.searchResultListEmptyState = searchResultListEmptyState;
    this.searchResultListSwipeContainer = searchResultListSwipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent forced to false so the root is returned rather than the parent.
    // The addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookup order is list, empty state, swipe container. The first missing one ends the block
    // and, since id was last set by that lookup, it is the one reported even if later views are
    // also absent.
    missingId: {
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id = R.id.search_result_list);
      if (searchResultList == null) {
        break missingId;
      }

      EmptyState searchResultListEmptyState = ViewBindings.findChildViewById(rootView, id = R.id.search_result_list_empty_state);
      if (searchResultListEmptyState == null) {
        break missingId;
      }

      SwipeRefreshLayout searchResultListSwipeContainer = ViewBindings.findChildViewById(rootView, id = R.id.search_result_list_swipe_container);
      if (searchResultListSwipeContainer == null) {
        break missingId;
      }

      return new FragmentSearchBinding((FrameLayout) rootView, searchResultList,
          searchResultListEmptyState, searchResultListSwipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
