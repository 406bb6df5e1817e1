/*
 * Binds one onboarding pager page, made of an explainer image and an explainer text inside a
 * ConstraintLayout root. inflate builds the page and delegates to bind. bind resolves the image
 * and then the text beneath the root, and wraps the three views in a binding whose root is
 * returned by getRoot.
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

public final class OnboardingPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onboardingExplainerImage;

  @NonNull
  public final TextView onboardingExplainerText;

  private OnboardingPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingExplainerImage, @NonNull TextView onboardingExplainerText) {
    this.rootView = rootView;
    this.onboardingExplainerImage = onboardingExplainerImage;
    this.onboardingExplainerText = onboardingExplainerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the page is inflated detached. Use the three-argument form when a
    // parent should supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed check breaks to the code after this block, skipping the return. With the image
    // present and the text missing, id is R.id.onboarding_explainer_text when the exception
    // message is built.
    missingId: {
      ImageView onboardingExplainerImage = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_explainer_image);
      if (onboardingExplainerImage == null) {
        break missingId;
      }

      TextView onboardingExplainerText = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_explainer_text);
      if (onboardingExplainerText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new OnboardingPagerItemBinding((ConstraintLayout) rootView, onboardingExplainerImage,
          onboardingExplainerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
