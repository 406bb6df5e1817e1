/*
 * Binds one row of the page-list dialog: a LinearLayout holding a check-mark image and a text
 * label, kept as final fields once found. Both inflate overloads end in bind, which resolves the
 * two children in order and returns a binding only when both exist. A row view built elsewhere can
 * also go to bind directly.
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

public final class FragmentPageListDialogListDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView text;

  private FragmentPageListDialogListDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkMark, @NonNull TextView text) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageListDialogListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and its root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageListDialogListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_page_list_dialog_list_dialog_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageListDialogListDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return, and id still holds the ID of the lookup that
    // failed. For example, when check_mark is found but text is not, id equals R.id.text and the
    // message names that view.
    missingId: {
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id = R.id.check_mark);
      if (checkMark == null) {
        break missingId;
      }

      TextView text = ViewBindings.findChildViewById(rootView, id = R.id.text);
      if (text == null) {
        break missingId;
      }

      return new FragmentPageListDialogListDialogItemBinding((LinearLayout) rootView, checkMark,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
