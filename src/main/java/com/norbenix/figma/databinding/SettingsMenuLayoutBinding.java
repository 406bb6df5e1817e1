/*
 * Binds the settings menu layout to typed fields. `inflate` expands the layout resource,
 * optionally adds it to a parent, and passes the root to `bind`. `bind` looks up the organisation
 * image and its placeholder by id. It either returns a binding that holds the root as a
 * `FrameLayout` plus both child views, or throws and names the first id it could not find. So a
 * constructed binding never carries a null view field.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;
import com.norbenix.figma.widget.PlaceholderCharacterView;
import com.google.android.material.imageview.ShapeableImageView;

public final class SettingsMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView orgImage;

  @NonNull
  public final PlaceholderCharacterView orgImagePlaceholder;

  /**
   * Private, so instances come only from `bind`, which has already found both child views.
   */
  private SettingsMenuLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView orgImage, @NonNull PlaceholderCharacterView orgImagePlaceholder) {
    this.rootView = rootView;
    this.orgImage = orgImage;
    this.orgImagePlaceholder = orgImagePlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add `getRoot()` to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because passing true would make `LayoutInflater`
    // return the parent instead of the new root that `bind` needs. The parent still supplies
    // layout params when it is given.
    View root = inflater.inflate(R.layout.settings_menu_layout, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true the parent must be non-null, or this line throws
      // `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMenuLayoutBinding bind(@NonNull View rootView) {
    // On the first view that is missing, break out with its id for the error message.
    int id;
    // The labelled block sets `id` before each lookup, so a `break` leaves `id` naming exactly the
    // view that was missing.
    missingId: {
      id = R.id.org_image;
      ShapeableImageView orgImage = ViewBindings.findChildViewById(rootView, id);
      if (orgImage == null) {
        break missingId;
      }

      id = R.id.org_image_placeholder;
      PlaceholderCharacterView orgImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (orgImagePlaceholder == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a `FrameLayout`; binding any other view type
      // throws `ClassCastException` here.
      return new SettingsMenuLayoutBinding((FrameLayout) rootView, orgImage, orgImagePlaceholder);
    }
    // Turns the numeric id into its resource name, such as `package:id/org_image`, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
