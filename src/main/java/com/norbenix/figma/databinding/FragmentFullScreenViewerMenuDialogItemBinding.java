/*
 * Binds one menu row of the full-screen viewer menu dialog: a LinearLayout root with a required
 * icon and text. The one-argument inflate delegates to the three-argument inflate, which inflates
 * then calls bind. bind finds both children in order and either builds the binding or throws
 * naming the first one missing.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;

public final class FragmentFullScreenViewerMenuDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewerMenuItemIcon;

  @NonNull
  public final TextView viewerMenuItemText;

  private FragmentFullScreenViewerMenuDialogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewerMenuItemIcon, @NonNull TextView viewerMenuItemText) {
    this.rootView = rootView;
    this.viewerMenuItemIcon = viewerMenuItemIcon;
    this.viewerMenuItemText = viewerMenuItemText;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentFullScreenViewerMenuDialogItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Null parent and false leave the root unattached and without parent layout params.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenViewerMenuDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView attaches on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_full_screen_viewer_menu_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenViewerMenuDialogItemBinding bind(@NonNull View rootView) {
    // id follows the lookup in progress: if the icon is found but the text is not, id is
    // viewer_menu_item_text when the checks fall through, so the message names the text view.
    int id = R.id.viewer_menu_item_icon;
    ImageView viewerMenuItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.viewer_menu_item_icon);
    if (viewerMenuItemIcon != null) {
      id = R.id.viewer_menu_item_text;
      TextView viewerMenuItemText = (TextView) ViewBindings.findChildViewById(rootView, R.id.viewer_menu_item_text);
      if (viewerMenuItemText != null) {
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new FragmentFullScreenViewerMenuDialogItemBinding((LinearLayout) rootView, viewerMenuItemIcon, viewerMenuItemText);
      }
    }
    // Reached only after one of the two lookups returned null; the message carries the full
    // resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
