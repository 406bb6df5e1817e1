/*
 * Receives LiveGraph update callbacks from web page JavaScript through a bridge exposed under a
 * fixed interface name, and hands each one to its matching subscription delegate. Every callback
 * funnels into notify, which launches the delegate's onResponse on the IO dispatcher inside a
 * scope this object owns. Some callbacks merge several raw JSON strings into one payload first,
 * and each attaches an id such as a team id or comment key, or Unit when the subscription has
 * none. setup replaces the scope and destroy cancels it, so callbacks arriving between destroy and
 * the next setup launch nothing.
 */
package com.norbenix.figma.network.livegraph

import android.webkit.JavascriptInterface
import com.norbenix.figma.accounts.network.OrgListSubscription
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.comments.repo.network.CommentThreadSubscription
import com.norbenix.figma.compose.browse.network.OrgSummarySubscription
import com.norbenix.figma.compose.browse.network.ProjectSummarySubscription
import com.norbenix.figma.compose.browse.network.TeamSummarySubscription
import com.norbenix.figma.compose.mirror.network.MirrorUpdateSubscription
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphSubscriptionResponseDelegate
import com.norbenix.figma.util.JsonUtil.JsonField
import com.norbenix.figma.util.JsonUtil.wrappedAsSingleJson
import com.norbenix.figma.viewer.network.FileByKeySubscription
import com.norbenix.figma.webviewconnector.interfaces.WebApplicationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONException

class LiveGraphEventBus2 : WebApplicationListener {

  override val jsInterfaceName: String = "MobileApp"
  /**
   * A SupervisorJob keeps one failing onResponse from cancelling the scope and every other pending
   * update.
   */
  private var eventBusScope = CoroutineScope(SupervisorJob())

  fun setup() {
    // The old scope is cancelled before being replaced, so handlers still running from a previous
    // session stop instead of delivering stale data.
    eventBusScope.cancel()
    eventBusScope = CoroutineScope(SupervisorJob())
  }

  fun destroy() {
    eventBusScope.cancel()
  }

  @JavascriptInterface
  fun onLastFrameSelectionUpdate(status: String, errors: String, lastFrameSelection: String) =
    notify(MirrorUpdateSubscription, Unit, status, errors, lastFrameSelection)

  @JavascriptInterface
  @Throws(JSONException::class)
  fun onOrgsByUserUpdate(
    status: String,
    errors: String,
    orgs: String,
    guestOrgsUpdate: String,
    personalTeamIds: String,
  ) {
    // The org and guest org lists are wrapped into a single JSON object with orgs and guestOrgs
    // fields, because the delegate takes one payload string.
    notify(
      OrgListSubscription,
      Unit,
      status,
      errors,
      wrappedAsSingleJson(
        JsonField.JsonListField("orgs", orgs),
        JsonField.JsonListField("guestOrgs", guestOrgsUpdate),
      ),
    )
  }

  @JavascriptInterface
  fun onOrgSummaryUpdate(orgId: String?, status: String, errors: String, orgSummary: String) =
    notify(OrgSummarySubscription, orgId, status, errors, orgSummary)

  @JavascriptInterface
  fun onTeamSummaryUpdate(teamId: String, status: String, errors: String, teamSummary: String) =
    notify(TeamSummarySubscription, teamId, status, errors, teamSummary)

  @JavascriptInterface
  fun onProjectSummaryUpdate(
    projectId: String,
    status: String,
    errors: String,
    projectSummary: String,
  ) = notify(ProjectSummarySubscription, projectId, status, errors, projectSummary)

  /**
   * File key and root id together form the CommentKey, and the lookup status travels inside the
   * payload as a string field.
   */
  @JavascriptInterface
  @Throws(JSONException::class)
  fun onCommentThreadUpdate(
    fileKey: String,
    rootId: String,
    status: String,
    errors: String,
    commentThreadJson: String,
    lookupStatusString: String,
  ) =
    notify(
      CommentThreadSubscription,
      CommentKey(fileKey, rootId),
      status,
      errors,
      wrappedAsSingleJson(
        JsonField.JsonObjectField("commentThread", commentThreadJson),
        JsonField.JsonStringField("lookupStatus", lookupStatusString),
      ),
    )

  @JavascriptInterface
  fun onFileUpdate(fileKey: String, status: String, errors: String, file: String) =
    notify(FileByKeySubscription, fileKey, status, errors, file)

  @JavascriptInterface
  fun onRecentlyViewedFilesUpdate(status: String, errors: String, recentFiles: String) =
    notify(RecentFilesSubscription, Unit, status, errors, recentFiles)

  /**
   * Launches on the multi-threaded IO dispatcher, so two quick updates for the same id may reach
   * onResponse in either order.
   */
  private fun <InputType> notify(
    subscription: LiveGraphSubscriptionResponseDelegate<InputType>,
    id: InputType,
    status: String,
    errors: String,
    payload: String,
  ): Job = eventBusScope.launch(Dispatchers.IO) { subscription.onResponse(id, status, errors, payload) }
}
