/*
 * Binds a FrameLayout that holds a single placeholder TextView, giving callers the text view
 * through a final field. Both inflate overloads inflate the layout and end in bind, which finds
 * the text view and throws naming its ID if it is absent.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;

public final class PlaceholderCharacterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView placeholderText;

  private PlaceholderCharacterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the root itself. attachToParent
    // is honoured by the addView that follows, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.placeholder_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCharacterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id = R.id.placeholder_text);
      if (placeholderText == null) {
        break missingId;
      }

      return new PlaceholderCharacterBinding((FrameLayout) rootView, placeholderText);
    }
    // Reached only when placeholder_text was not found, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
