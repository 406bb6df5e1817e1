/*
 * Binds the fragment_mirror_tab layout, a FrameLayout root with seven required children: a button,
 * a text view, a ConstraintLayout, two FrameLayouts, an EmptyState and a plain View. The
 * one-argument inflate delegates to the three-argument inflate, which inflates and calls bind.
 * bind looks the children up one after another, each nested inside the previous check, and builds
 * the binding only when all seven are found. The first missing child stops the chain, and its id
 * is reported in the exception.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;
import com.norbenix.figma.widget.EmptyState;

public final class FragmentMirrorTabBinding implements ViewBinding {
  @NonNull
  public final Button beginMirroringButton;

  @NonNull
  public final TextView mirrorFrameName;

  @NonNull
  public final ConstraintLayout mirrorReadyScreen;

  @NonNull
  public final FrameLayout mirrorTabWebviewContainer;

  @NonNull
  public final FrameLayout mirrorTabWebviewContainerLayout;

  @NonNull
  public final EmptyState mirrorWaitingScreen;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View touchEater;

  private FragmentMirrorTabBinding(@NonNull FrameLayout rootView, @NonNull Button beginMirroringButton, @NonNull TextView mirrorFrameName, @NonNull ConstraintLayout mirrorReadyScreen, @NonNull FrameLayout mirrorTabWebviewContainer, @NonNull FrameLayout mirrorTabWebviewContainerLayout, @NonNull EmptyState mirrorWaitingScreen, @NonNull View touchEater) {
    this.rootView = rootView;
    this.beginMirroringButton = beginMirroringButton;
    this.mirrorFrameName = mirrorFrameName;
    this.mirrorReadyScreen = mirrorReadyScreen;
    this.mirrorTabWebviewContainer = mirrorTabWebviewContainer;
    this.mirrorTabWebviewContainerLayout = mirrorTabWebviewContainerLayout;
    this.mirrorWaitingScreen = mirrorWaitingScreen;
    this.touchEater = touchEater;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentMirrorTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Null parent and false leave the root unattached and without parent layout params.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentMirrorTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params; the addView below attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mirror_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMirrorTabBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress; e.g. if the first four children are found
    // but mirror_tab_webview_container_layout is not, id still holds that id when the nested
    // checks fall through, so the message names it.
    int id = R.id.begin_mirroring_button;
    Button beginMirroringButton = (Button) ViewBindings.findChildViewById(rootView, R.id.begin_mirroring_button);
    if (beginMirroringButton != null) {
      id = R.id.mirror_frame_name;
      TextView mirrorFrameName = (TextView) ViewBindings.findChildViewById(rootView, R.id.mirror_frame_name);
      if (mirrorFrameName != null) {
        id = R.id.mirror_ready_screen;
        ConstraintLayout mirrorReadyScreen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mirror_ready_screen);
        if (mirrorReadyScreen != null) {
          id = R.id.mirror_tab_webview_container;
          FrameLayout mirrorTabWebviewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mirror_tab_webview_container);
          if (mirrorTabWebviewContainer != null) {
            id = R.id.mirror_tab_webview_container_layout;
            FrameLayout mirrorTabWebviewContainerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mirror_tab_webview_container_layout);
            if (mirrorTabWebviewContainerLayout != null) {
              id = R.id.mirror_waiting_screen;
              // The view under mirror_waiting_screen must be an EmptyState or its subclass, or
              // this cast throws ClassCastException.
              EmptyState mirrorWaitingScreen = (EmptyState) ViewBindings.findChildViewById(rootView, R.id.mirror_waiting_screen);
              if (mirrorWaitingScreen != null) {
                id = R.id.touch_eater;
                // No cast here, so touch_eater may be a view of any class.
                View touchEater = ViewBindings.findChildViewById(rootView, R.id.touch_eater);
                if (touchEater != null) {
                  // All seven children were found; the root must be a FrameLayout or this cast
                  // throws ClassCastException.
                  return new FragmentMirrorTabBinding((FrameLayout) rootView, beginMirroringButton, mirrorFrameName, mirrorReadyScreen, mirrorTabWebviewContainer, mirrorTabWebviewContainerLayout, mirrorWaitingScreen, touchEater);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the seven lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
