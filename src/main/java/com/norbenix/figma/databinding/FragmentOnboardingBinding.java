/*
 * Binds the fragment_onboarding layout, a FrameLayout root with six required children: a
 * ComposeView, a LinearLayout overlay, a login button, a Material TabLayout, a ViewPager2 and a
 * signup button. The one-argument inflate delegates to the three-argument inflate, which inflates
 * and calls bind. bind looks the children up in declaration order and builds the binding only if
 * all six are present. Otherwise it throws, naming the first child that is missing.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norbenix.figma.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  public final ComposeView compose;

  @NonNull
  public final LinearLayout fullscreenOverlay;

  @NonNull
  public final Button loginButton;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout onboardingTabLayout;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  @NonNull
  public final Button signupButton;

  private FragmentOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ComposeView compose, @NonNull LinearLayout fullscreenOverlay, @NonNull Button loginButton, @NonNull TabLayout onboardingTabLayout, @NonNull ViewPager2 onboardingViewPager, @NonNull Button signupButton) {
    this.rootView = rootView;
    this.compose = compose;
    this.fullscreenOverlay = fullscreenOverlay;
    this.loginButton = loginButton;
    this.onboardingTabLayout = onboardingTabLayout;
    this.onboardingViewPager = onboardingViewPager;
    this.signupButton = signupButton;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Passes a null parent, so the root is not attached and gets no parent layout params.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView attaches on request,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the exception names the first missing child; e.g. with
    // compose, fullscreen_overlay and login_button found but onboarding_tab_layout missing, the
    // message names onboarding_tab_layout and the later lookups never run.
    int id = R.id.compose;
    ComposeView compose = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.compose);
    if (compose != null) {
      id = R.id.fullscreen_overlay;
      LinearLayout fullscreenOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fullscreen_overlay);
      if (fullscreenOverlay != null) {
        id = R.id.login_button;
        Button loginButton = (Button) ViewBindings.findChildViewById(rootView, R.id.login_button);
        if (loginButton != null) {
          id = R.id.onboarding_tab_layout;
          // The view found under onboarding_tab_layout must be a Material TabLayout, or this cast
          // throws ClassCastException.
          TabLayout onboardingTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.onboarding_tab_layout);
          if (onboardingTabLayout != null) {
            id = R.id.onboarding_view_pager;
            ViewPager2 onboardingViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.onboarding_view_pager);
            if (onboardingViewPager != null) {
              id = R.id.signup_button;
              Button signupButton = (Button) ViewBindings.findChildViewById(rootView, R.id.signup_button);
              if (signupButton != null) {
                // All six children were found; the root must be a FrameLayout or the cast throws
                // ClassCastException.
                return new FragmentOnboardingBinding((FrameLayout) rootView, compose, fullscreenOverlay, loginButton, onboardingTabLayout, onboardingViewPager, signupButton);
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null, with id naming that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
