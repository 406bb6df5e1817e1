/*
 * Wraps the inflated force_update view tree and exposes its button, guideline and two text views
 * as typed fields, so callers skip repeated id lookups. Control runs from inflate(inflater) to the
 * three-argument inflate, then to bind, then to the private constructor. bind can also be called
 * directly on a tree that is already inflated. Every field is final and set once in the
 * constructor, so a binding stays tied to the one tree it was built from.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;

public final class ForceUpdateBinding implements ViewBinding {
  @NonNull
  public final Button forceUpdateButton;

  @NonNull
  public final Guideline forceUpdateHalfOfParent;

  @NonNull
  public final TextView forceUpdateHeader;

  @NonNull
  public final TextView forceUpdateInstructions;

  /**
   * Kept private and exposed through getRoot; because bind casts the root to ConstraintLayout, the
   * layout's top element must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ForceUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button forceUpdateButton, @NonNull Guideline forceUpdateHalfOfParent, @NonNull TextView forceUpdateHeader, @NonNull TextView forceUpdateInstructions) {
    this.rootView = rootView;
    this.forceUpdateButton = forceUpdateButton;
    this.forceUpdateHalfOfParent = forceUpdateHalfOfParent;
    this.forceUpdateHeader = forceUpdateHeader;
    this.forceUpdateInstructions = forceUpdateInstructions;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is left unattached.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params here and
    // addView does the attaching; parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateBinding bind(@NonNull View rootView) {
    // id is set to each id just before its lookup, so when a lookup fails it still names that
    // view; e.g. with the button and guideline found but the header missing, id is
    // force_update_header when control falls out of the nested checks.
    int id = R.id.force_update_button;
    Button forceUpdateButton = (Button) ViewBindings.findChildViewById(rootView, R.id.force_update_button);
    if (forceUpdateButton != null) {
      id = R.id.force_update_half_of_parent;
      Guideline forceUpdateHalfOfParent = (Guideline) ViewBindings.findChildViewById(rootView, R.id.force_update_half_of_parent);
      if (forceUpdateHalfOfParent != null) {
        id = R.id.force_update_header;
        TextView forceUpdateHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.force_update_header);
        if (forceUpdateHeader != null) {
          id = R.id.force_update_instructions;
          TextView forceUpdateInstructions = (TextView) ViewBindings.findChildViewById(rootView, R.id.force_update_instructions);
          if (forceUpdateInstructions != null) {
            return new ForceUpdateBinding((ConstraintLayout) rootView, forceUpdateButton, forceUpdateHalfOfParent, forceUpdateHeader, forceUpdateInstructions);
          }
        }
      }
    }
    // Reached only after some lookup returned null; getResourceName turns the int id into its
    // package:type/entry name for the message, and would itself throw Resources.NotFoundException
    // for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
