/*
 * Binds one organisation row of the settings list: a ConstraintLayout root holding a check mark, a
 * guest tag, an organisation image, a PlaceholderCharacterView and a text label. Creation flows
 * through inflate into bind, or starts at bind with an existing row view. bind resolves the five
 * children one after another and builds the binding only when all of them are found. Each field is
 * set once in the constructor and not changed afterwards.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;
import com.norbenix.figma.widget.PlaceholderCharacterView;
import com.google.android.material.imageview.ShapeableImageView;

public final class SettingsListOrgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView guestTag;

  @NonNull
  public final ShapeableImageView orgImage;

  @NonNull
  public final PlaceholderCharacterView orgImagePlaceholder;

  @NonNull
  public final TextView text;

  private SettingsListOrgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkMark, @NonNull TextView guestTag,
      @NonNull ShapeableImageView orgImage,
      @NonNull PlaceholderCharacterView orgImagePlaceholder, @NonNull TextView text) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.guestTag = guestTag;
    this.orgImage = orgImage;
    this.orgImagePlaceholder = orgImagePlaceholder;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListOrgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListOrgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the row root is what bind receives. The addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_list_org_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListOrgItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Five lookups run in the order check_mark, guest_tag, org_image, org_image_placeholder, text.
    // The first miss breaks out with id still set to that lookup. For example, a row lacking
    // org_image reports org_image even though the later lookups never ran.
    missingId: {
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id = R.id.check_mark);
      if (checkMark == null) {
        break missingId;
      }

      TextView guestTag = ViewBindings.findChildViewById(rootView, id = R.id.guest_tag);
      if (guestTag == null) {
        break missingId;
      }

      ShapeableImageView orgImage = ViewBindings.findChildViewById(rootView, id = R.id.org_image);
      if (orgImage == null) {
        break missingId;
      }

      PlaceholderCharacterView orgImagePlaceholder = ViewBindings.findChildViewById(rootView, id = R.id.org_image_placeholder);
      if (orgImagePlaceholder == null) {
        break missingId;
      }

      TextView text = ViewBindings.findChildViewById(rootView, id = R.id.text);
      if (text == null) {
        break missingId;
      }

      // All five children are non-null here, matching the NonNull annotations on the fields.
      return new SettingsListOrgItemBinding((ConstraintLayout) rootView, checkMark, guestTag,
          orgImage, orgImagePlaceholder, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
