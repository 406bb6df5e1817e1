/*
 * Forwards every realtime-subscription call to the LiveGraphConnector2 of whichever user scope is
 * current at the moment of the call, with nothing cached between calls. Subscribe methods return
 * the connector's stream either as a Flow or converted to LiveData, and some reshape the payload
 * on the way. Each unsubscribe method passes the same subscription object and key as its matching
 * subscribe method.
 */
package com.norbenix.figma.network.livegraph.interfaces

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.asLiveData
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.accounts.network.OrgListSubscription
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.comments.repo.network.CommentThreadSubscription
import com.norbenix.figma.compose.browse.network.OrgSummarySubscription
import com.norbenix.figma.compose.browse.network.ProjectSummarySubscription
import com.norbenix.figma.compose.browse.network.TeamSummarySubscription
import com.norbenix.figma.compose.mirror.network.MirrorUpdateSubscription
import com.norbenix.figma.model.MirrorUpdate
import com.norbenix.figma.model.OrgSummary
import com.norbenix.figma.model.Organization
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.model.TeamSummary
import com.norbenix.figma.network.livegraph.LiveGraphConnector2
import com.norbenix.figma.network.models.CommentThreadLookupStatus
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import com.norbenix.figma.viewer.network.FileMetadata
import com.norbenix.figma.viewer.network.FileByKeySubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

/**
 * A compatibility-wrapper that enables LiveGraphConnector2 to implement [LiveGraphConnectorCompatibilityInterface]
 * by forwarding all calls to the current user's LiveGraphConnector2 instance.
 */
object LiveGraphConnector2CompatibilityWrapper : LiveGraphConnectorCompatibilityInterface {

    /**
     * The getter fetches the connector again on every read, so a read after a user switch yields
     * the new connector's controllerState, while anyone already collecting keeps the old flow.
     */
    override val state: SharedFlow<LiveGraphConnectorState>
        get() = withConnector { it.controllerState }

    /**
     * Setup and destroy act on whichever connector is current when they run, so a later destroy
     * only reaches the instance that was set up if the user scope has not changed in between.
     */
    override fun setup() = withConnector(LiveGraphConnector2::setup)

    override fun destroy() = withConnector(LiveGraphConnector2::destroy)

    override fun subscribeMirrorUpdate(): LiveData<MirrorUpdate?> {
        return withConnector { connector ->
            connector.subscribe(MirrorUpdateSubscription).asLiveData()
        }
    }

    /**
     * Each emitted result becomes the pair (orgs, guestOrgs), and either side may be null.
     */
    override fun subscribeUserOrgs(): Flow<Pair<List<Organization>?, List<Organization>?>> {
        return withConnector { connector ->
            connector.subscribe(OrgListSubscription).map { result ->
                result.orgs to result.guestOrgs
            }
        }
    }

    /**
     * Among the LiveData subscriptions here, only this one adds distinctUntilChanged, so an
     * emission equal to the previous value does not reach observers; the nullable orgId is passed
     * through unchanged.
     */
    override fun subscribeOrgSummary(orgId: String?): LiveData<OrgSummary?> {
        return withConnector { connector ->
            connector.subscribe(OrgSummarySubscription, orgId).asLiveData().distinctUntilChanged()
        }
    }

    /**
     * The key must match the one given to subscribeOrgSummary for the connector to drop the same
     * subscription.
     */
    override fun unsubscribeOrgSummary(orgId: String?) {
        return withConnector { connector ->
            connector.unsubscribe(OrgSummarySubscription, orgId)
        }
    }

    override fun subscribeTeamSummary(teamId: String): LiveData<TeamSummary?> {
        return withConnector { connector ->
            connector.subscribe(TeamSummarySubscription, teamId).asLiveData()
        }
    }

    override fun unsubscribeTeamSummary(teamId: String) {
        withConnector { connector ->
            connector.unsubscribe(TeamSummarySubscription, teamId)
        }
    }

    override fun subscribeProjectSummary(projectId: String): LiveData<ProjectSummary?> {
        return withConnector { connector ->
            connector.subscribe(ProjectSummarySubscription, projectId).asLiveData()
        }
    }

    override fun unSubscribeProjectSummary(projectId: String) {
        withConnector { connector ->
            connector.unsubscribe(ProjectSummarySubscription, projectId)
        }
    }

    override fun subscribeCommentThread(threadKey: CommentKey): Flow<CommentThreadUpdateEvent> {
        return withConnector { connector ->
            connector.subscribe(CommentThreadSubscription, threadKey).map { payload ->
                val commentThread = payload.commentThread
                val lookupStatus = payload.lookupStatus
                // A thread counts as updated only when both conditions hold, so a SUCCESS status
                // with a null thread still falls to the failure branch.
                if (lookupStatus == CommentThreadLookupStatus.SUCCESS && commentThread != null) {
                    CommentThreadUpdateEvent.CommentThreadUpdated(commentThread)
                } else {
                    // The failure event carries the reported status, for example
                    // CouldNotRetrieveThread(SUCCESS) in the null-thread case above, and NOT_FOUND
                    // when the payload has no status at all.
                    CommentThreadUpdateEvent.CouldNotRetrieveThread(
                        lookupStatus ?: CommentThreadLookupStatus.NOT_FOUND
                    )
                }
            }
        }
    }

    override fun unSubscribeCommentThread(threadKey: CommentKey) {
        withConnector { connector ->
            connector.unsubscribe(CommentThreadSubscription, threadKey)
        }
    }

    /**
     * Unlike the LiveData methods, the connector's flow is returned as it is, with no conversion
     * or mapping.
     */
    override fun subscribeFile(fileKey: String): Flow<FileMetadata> {
        return withConnector { connector ->
            connector.subscribe(FileByKeySubscription, fileKey)
        }
    }

    override fun unsubscribeFile(fileKey: String) {
        withConnector { connector ->
            connector.unsubscribe(FileByKeySubscription, fileKey)
        }
    }

    /**
     * Runs [action] on the current user's LiveGraphConnector2 instance.
     */
    private fun <ReturnType> withConnector(action: (LiveGraphConnector2) -> ReturnType): ReturnType {
        // UserScope.getInstance() is looked up on every call, which is what makes each forwarded
        // call follow the current user.
        return action(UserScope.getInstance().liveGraphConnector2)
    }
}
