/*
 * Binds a user-profile row of the settings list: email and name TextViews and a ShapeableImageView
 * under a ConstraintLayout root. The inflate overloads create the row and call bind. bind finds
 * email, then name, then the profile image, and either returns the binding holding all of them or
 * throws naming the first absent one.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SettingsListUserProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeableImageView profileImage;

  private SettingsListUserProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView email, @NonNull TextView name, @NonNull ShapeableImageView profileImage) {
    this.rootView = rootView;
    this.email = email;
    this.name = name;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListUserProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListUserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but is told not to attach, so the root is returned for bind.
    // Attaching, if asked for, is done by addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.settings_list_user_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListUserProfileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      TextView email = ViewBindings.findChildViewById(rootView, id = R.id.email);
      if (email == null) {
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, id = R.id.name);
      if (name == null) {
        break missingId;
      }

      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id = R.id.profile_image);
      if (profileImage == null) {
        break missingId;
      }

      return new SettingsListUserProfileItemBinding((ConstraintLayout) rootView, email, name,
          profileImage);
    }
    // id holds whichever lookup failed before the break. For example, with email and name present
    // and profile_image absent, it is R.id.profile_image, and getResourceName expands it to the
    // full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
