/*
 * Binds the team description layout, a `LinearLayout` root holding one `TextView`, to typed
 * fields. `inflate` expands the layout, adds it to the parent only on request, and then calls
 * `bind`. `bind` looks up the text view by id. It returns a binding only when the view is found
 * and otherwise throws with the missing id's resource name.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;

public final class TeamDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teamDescription;

  /**
   * Private, so every instance passes through the lookup in `bind` first.
   */
  private TeamDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teamDescription) {
    this.rootView = rootView;
    this.teamDescription = teamDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, so the value
    // returned is the inflated root.
    View root = inflater.inflate(R.layout.team_description, parent, false);
    if (attachToParent) {
      // Throws `NullPointerException` if `attachToParent` is true but no parent was passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamDescriptionBinding bind(@NonNull View rootView) {
    // On the first view that is missing, break out with its id for the error message.
    int id;
    // With a single view the label still serves the shared error path below: the `break` happens
    // with `id` already set.
    missingId: {
      id = R.id.team_description;
      TextView teamDescription = ViewBindings.findChildViewById(rootView, id);
      if (teamDescription == null) {
        break missingId;
      }

      // The root must be a `LinearLayout`; any other root type fails this cast.
      return new TeamDescriptionBinding((LinearLayout) rootView, teamDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
