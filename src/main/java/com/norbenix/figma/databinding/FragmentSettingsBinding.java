/*
 * Binds the settings screen: a FrameLayout root containing a ComposeView and a RecyclerView,
 * stored as final public fields once they are found. Either inflate overload creates the layout
 * and passes it to bind. bind finds the ComposeView, then the RecyclerView, and throws naming the
 * first one that cannot be found.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeSettingsDialogView;

  @NonNull
  public final RecyclerView settingsList;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeSettingsDialogView, @NonNull RecyclerView settingsList) {
    this.rootView = rootView;
    this.composeSettingsDialogView = composeSettingsDialogView;
    this.settingsList = settingsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent for the root's layout
    // parameters without adding the root to it. Attaching is then done below only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      ComposeView composeSettingsDialogView = ViewBindings.findChildViewById(rootView, id = R.id.compose_settings_dialog_view);
      if (composeSettingsDialogView == null) {
        break missingId;
      }

      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id = R.id.settings_list);
      if (settingsList == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((FrameLayout) rootView, composeSettingsDialogView,
          settingsList);
    }
    // Only reached by a break from the block above, so id is always assigned here. For instance, a
    // layout lacking settings_list yields a message ending in id/settings_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
