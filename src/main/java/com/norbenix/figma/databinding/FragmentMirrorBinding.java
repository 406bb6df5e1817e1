/*
 * Binds the fragment_mirror layout: a FrameLayout root with two ComposeViews, a FrameLayout
 * container and a WebView, all required. The one-argument inflate passes a null parent to the
 * three-argument inflate, which inflates and calls bind. bind looks the four children up in a
 * fixed order and builds the binding only if each is present, otherwise throws naming the first
 * missing one.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenix.figma.R;

public final class FragmentMirrorBinding implements ViewBinding {
  @NonNull
  public final ComposeView crashDialogContainer;

  @NonNull
  public final FrameLayout fullscreenMirrorWebviewContainer;

  @NonNull
  public final ComposeView menu;

  @NonNull
  public final WebView mirrorWebView;

  @NonNull
  private final FrameLayout rootView;

  private FragmentMirrorBinding(@NonNull FrameLayout rootView, @NonNull ComposeView crashDialogContainer, @NonNull FrameLayout fullscreenMirrorWebviewContainer, @NonNull ComposeView menu, @NonNull WebView mirrorWebView) {
    this.rootView = rootView;
    this.crashDialogContainer = crashDialogContainer;
    this.fullscreenMirrorWebviewContainer = fullscreenMirrorWebviewContainer;
    this.menu = menu;
    this.mirrorWebView = mirrorWebView;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Passes null and false, so the root is not attached and gets no parent layout params.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only gives layout params; addView attaches on request and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMirrorBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it names the first missing view; e.g.
    // with crash_dialog_container and fullscreen_mirror_webview_container found but menu missing,
    // the message names menu.
    int id = R.id.crash_dialog_container;
    // Each found view is cast to its field's type, so a view of another class under that id throws
    // ClassCastException here rather than the missing-view exception.
    ComposeView crashDialogContainer = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.crash_dialog_container);
    if (crashDialogContainer != null) {
      id = R.id.fullscreen_mirror_webview_container;
      FrameLayout fullscreenMirrorWebviewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fullscreen_mirror_webview_container);
      if (fullscreenMirrorWebviewContainer != null) {
        id = R.id.menu;
        ComposeView menu = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.menu);
        if (menu != null) {
          id = R.id.mirror_web_view;
          WebView mirrorWebView = (WebView) ViewBindings.findChildViewById(rootView, R.id.mirror_web_view);
          if (mirrorWebView != null) {
            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new FragmentMirrorBinding((FrameLayout) rootView, crashDialogContainer, fullscreenMirrorWebviewContainer, menu, mirrorWebView);
          }
        }
      }
    }
    // Reached only when one of the four lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
