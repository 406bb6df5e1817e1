/*
 * Applies the view changes for each mirror state to the fullscreen mirror fragment and to the
 * mirror tab. mirrorFragmentStateTransition handles the fullscreen root: rotation, visibility and
 * background, plus a shrink animation on close. mirrorTabFragmentStateTransition moves one WebView
 * between the tab container and the fullscreen container. The web view is detached first, then
 * re-added on a later message-queue pass and kept hidden for a short settle delay. Each animation
 * reports its end to homeViewModel.mirrorMachine: mirrorFullOpened after the zoom-in and
 * mirrorFullClosed after the collapse.
 */
package com.norbenix.figma.tabs.mirror

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.webkit.WebView
import android.widget.FrameLayout
import com.norbenix.figma.R
import com.norbenix.figma.home.HomeViewModel
import com.norbenix.figma.viewer.FullScreenHelper

object MirrorFullScreenTransition {
  private const val FULL_ZOOM = 1.0f

  /**
   * Pivots are fractions of the view's own size, so on a 1000x2000 view the zoom centres on point
   * (500, 800).
   */
  private const val ZOOM_PIVOT_X = 0.5f

  private const val ZOOM_PIVOT_Y = 0.4f

  /**
   * Open and close both scale between this value and FULL_ZOOM, so one animation is the reverse of
   * the other.
   */
  private const val ZOOM_SCALE = 0.5f

  private const val ZOOM_LENGTH_MS = 300L

  /**
   * Delay before the moved web view becomes visible in its new container.
   */
  private const val WEB_VIEW_SETTLE_MS = 100L

  fun mirrorFragmentStateTransition(
    activity: Activity,
    homeViewModel: HomeViewModel,
    fragmentRootView: View,
    onMirrorClosed: () -> Unit,
    state: MirrorState
  ) {
    // Only three states change the root; any other state does nothing here.
    when {
      state is MirrorState.FullOpenRequested -> {
        FullScreenHelper.enableRotation(activity)
        fragmentRootView.visibility = View.VISIBLE
      }
      state == MirrorState.FullOpenCompleted -> {
        fragmentRootView.setBackgroundResource(R.color.backgroundPrimary)
      }
      state == MirrorState.FullCloseRequested -> {
        FullScreenHelper.showSystemStatusAndNav(activity)
        FullScreenHelper.disableRotation(activity)
        // A transparent background lets the content beneath show through while the root shrinks.
        fragmentRootView.setBackgroundResource(R.color.transparent)
        val animation = ScaleAnimation(
          FULL_ZOOM,
          ZOOM_SCALE,
          FULL_ZOOM,
          ZOOM_SCALE,
          Animation.RELATIVE_TO_SELF,
          ZOOM_PIVOT_X,
          Animation.RELATIVE_TO_SELF,
          ZOOM_PIVOT_Y
        )
        // The half scale is not kept after the end; the listener sets the root to GONE instead, so
        // the next open starts from full size.
        animation.fillAfter = false
        animation.duration = ZOOM_LENGTH_MS
        // The anticipate curve first pulls slightly outward before it shrinks.
        animation.interpolator = AnticipateInterpolator()

        val listener = object : AnimationListenerAdapter() {
          override fun onAnimationEnd(animation: Animation?) {
            fragmentRootView.visibility = View.GONE
            // After collapse animation has run, notify shared view model
            // that the mirror is fully closed.
            homeViewModel.mirrorMachine.mirrorFullClosed()
            // The caller's callback runs only after the state machine has been told the mirror is
            // closed.
            onMirrorClosed()
          }
        }
        animation.setAnimationListener(listener)
        fragmentRootView.startAnimation(animation)
      }
    }
  }

  fun mirrorTabFragmentStateTransition(
    homeViewModel: HomeViewModel,
    state: MirrorState,
    mirrorWebView: WebView,
    mirrorTabWebViewContainer: FrameLayout,
    fullscreenMirrorWebViewContainer: FrameLayout
  ) {
    when {
      state == MirrorState.UrlLoaded -> {
        // A view can have only one parent, so it must be removed before addView. The cast throws
        // if the web view is not attached to a ViewGroup.
        val parent = mirrorWebView.parent as ViewGroup
        parent.removeView(mirrorWebView)
        // Posting on the old parent defers the re-add until the removal has gone through the
        // message queue.
        parent.post {
          // Add the webView to the MirrorFragment container.
          mirrorTabWebViewContainer.addView(mirrorWebView)
          // Keep the webview hidden until it has settled in its new container.
          mirrorWebView.visibility = View.INVISIBLE
          mirrorTabWebViewContainer.postDelayed(
            {
              mirrorWebView.visibility = View.VISIBLE
            },
            WEB_VIEW_SETTLE_MS
          )
        }
      }
      state is MirrorState.FullOpenRequested -> {
        // Move the webview into the fullscreen overlay container on a later
        // pass of the parent's message queue.
        val parent = mirrorWebView.parent as ViewGroup
        parent.removeView(mirrorWebView)
        parent.post {
          fullscreenMirrorWebViewContainer.addView(mirrorWebView)
          // Keep the webview hidden until it has settled, then zoom it in.
          mirrorWebView.visibility = View.INVISIBLE
          fullscreenMirrorWebViewContainer.postDelayed(
            {
              mirrorWebView.visibility = View.VISIBLE
              val animation = ScaleAnimation(
                ZOOM_SCALE,
                FULL_ZOOM,
                ZOOM_SCALE,
                FULL_ZOOM,
                Animation.RELATIVE_TO_SELF,
                ZOOM_PIVOT_X,
                Animation.RELATIVE_TO_SELF,
                ZOOM_PIVOT_Y
              )
              // Unlike the close animation, the full scale is kept after the end, so the view does
              // not jump back.
              animation.fillAfter = true
              animation.duration = ZOOM_LENGTH_MS
              // The overshoot curve passes 1.0 briefly and then settles at full size.
              animation.interpolator = OvershootInterpolator()

              val listener = object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                  // The state machine is told the mirror is fully open only after the zoom-in has
                  // finished.
                  homeViewModel.mirrorMachine.mirrorFullOpened()
                }
              }
              animation.setAnimationListener(listener)
              mirrorWebView.startAnimation(animation)
            },
            WEB_VIEW_SETTLE_MS
          )
        }
      }
    }
  }

  /**
   * Gives empty bodies for all three callbacks, so the anonymous listeners above override only
   * onAnimationEnd.
   */
  open class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
  }
}
