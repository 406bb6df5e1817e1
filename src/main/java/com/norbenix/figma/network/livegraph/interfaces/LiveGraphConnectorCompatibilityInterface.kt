/*
 * Declares one contract for typed LiveGraph subscriptions. File metadata, comment threads and user
 * organizations come back as coroutine flows. Team, org and project summaries and mirror updates
 * come back as LiveData holding nullable values.
 */
package com.norbenix.figma.network.livegraph.interfaces

import androidx.lifecycle.LiveData
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.model.MirrorUpdate
import com.norbenix.figma.model.OrgSummary
import com.norbenix.figma.model.Organization
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.model.TeamSummary
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import com.norbenix.figma.viewer.network.FileMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Common interface implemented by both the legacy and the declarative LiveGraph connectors.
 */
interface LiveGraphConnectorCompatibilityInterface {
    val state: SharedFlow<LiveGraphConnectorState>
    fun setup()
    fun destroy()
    fun subscribeUserOrgs(): Flow<Pair<List<Organization>?, List<Organization>?>>
    fun subscribeFile(fileKey: String): Flow<FileMetadata>
    fun unsubscribeFile(fileKey: String)
    fun subscribeCommentThread(threadKey: CommentKey): Flow<CommentThreadUpdateEvent>
    fun unSubscribeCommentThread(threadKey: CommentKey)
    fun subscribeTeamSummary(teamId: String): LiveData<TeamSummary?>
    fun unsubscribeTeamSummary(teamId: String)
    /**
     * Unlike team and project ids, the org id is nullable, so callers may subscribe and
     * unsubscribe with null.
     */
    fun subscribeOrgSummary(orgId: String?): LiveData<OrgSummary?>
    fun unsubscribeOrgSummary(orgId: String?)
    fun subscribeProjectSummary(projectId: String): LiveData<ProjectSummary?>
    fun unSubscribeProjectSummary(projectId: String)
    /**
     * Mirror updates take no key and have no matching unsubscribe in this interface.
     */
    fun subscribeMirrorUpdate(): LiveData<MirrorUpdate?>
}
