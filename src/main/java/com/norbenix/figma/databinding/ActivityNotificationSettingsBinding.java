/*
 * Holds typed references to the views of the activity_notification_settings layout, made either by
 * inflating the layout or by binding an existing root. inflate builds the view tree and hands it
 * to bind. bind looks up the toolbar and the ComposeView by id and throws if either is absent, so
 * a returned binding has both fields set.
 */
package com.norbenix.figma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.norbenix.figma.R;

/**
 * Binds activity_notification_settings: a LinearLayout root holding the toolbar and the
 * ComposeView that shows the notification settings.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final ComposeView notificationSettingsComposeView;

  @NonNull
  private final LinearLayout rootView;

  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar appToolbar, @NonNull ComposeView notificationSettingsComposeView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.notificationSettingsComposeView = notificationSettingsComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent's layout params still apply; the view is
    // added to the parent below instead.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the error below names the first view that was not
    // found.
    int id = R.id.app_toolbar;
    MaterialToolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
    if (appToolbar != null) {
      id = R.id.notification_settings_compose_view;
      ComposeView notificationSettingsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsComposeView != null) {
        // The root is cast to LinearLayout, so a root of another type fails here with a
        // ClassCastException.
        return new ActivityNotificationSettingsBinding((LinearLayout) rootView, appToolbar,
            notificationSettingsComposeView);
      }
    }
    // Reached only when a lookup returned null; id still holds the id of that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
