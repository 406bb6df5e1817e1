/*
 * Receives updates from a WebView's JavaScript through the @JavascriptInterface callbacks, parses
 * their JSON on an IO coroutine, and republishes the results as LiveData maps keyed by id or as
 * shared flows of key/payload pairs. Every callback passes through notifySubscriber, which
 * launches in subscriptionScope, so init must run before the first callback. The summary maps are
 * shared state: each update copies the current map on the Main thread, changes one key and stores
 * it back, so entries for other ids survive. destroy cancels the scope and resets the LiveData,
 * but not the flows.
 */
package com.norbenix.figma.network

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.model.MirrorUpdate
import com.norbenix.figma.model.OrgSummary
import com.norbenix.figma.model.Organization
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.model.TeamSummary
import com.norbenix.figma.network.models.ClientMeta
import com.norbenix.figma.network.models.CommentThreadData
import com.norbenix.figma.network.models.CommentThreadLookupStatus
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import com.norbenix.figma.network.models.LastFrameSelectionData
import com.norbenix.figma.network.models.OrgSummaryData
import com.norbenix.figma.network.models.OrganizationData
import com.norbenix.figma.network.models.ProjectSummaryData
import com.norbenix.figma.network.models.TeamSummaryData
import com.norbenix.figma.viewer.network.FileMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@Suppress("BlockingMethodInNonBlockingContext")
object LiveGraphEventBus {
    /**
     * Pairs a payload with the key it belongs to, so collectors of one shared flow can keep only
     * the events for their own key.
     */
    data class FilterableFlowType<KeyType, PayloadType>(
        val key: KeyType,
        val payload: PayloadType
    )

    private const val TAG = "LiveGraphEventBus"

    const val STATUS_LOADED = "loaded"
    const val JS_UNDEFINED = "undefined"

    /**
     * Being lateinit, reading it before init, for example from any callback, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var subscriptionScope: CoroutineScope

    /**
     * Not used to parse a callback argument directly; it is handed to toProjectSummary in
     * onProjectSummaryUpdate.
     */
    internal val clientMetaJsonAdapter = MOSHI.adapter(ClientMeta::class.java)

    internal val lastFrameSelectionAdapter: JsonAdapter<LastFrameSelectionData> =
        MOSHI.adapter(LastFrameSelectionData::class.java)
    internal val orgsAdapter: JsonAdapter<List<OrganizationData>> =
        MOSHI.adapter(Types.newParameterizedType(List::class.java, OrganizationData::class.java))
    internal val orgSummaryAdapter: JsonAdapter<OrgSummaryData> =
        MOSHI.adapter(OrgSummaryData::class.java)
    internal val teamSummaryAdapter: JsonAdapter<TeamSummaryData> =
        MOSHI.adapter(TeamSummaryData::class.java)
    internal val projectSummaryAdapter: JsonAdapter<ProjectSummaryData> =
        MOSHI.adapter(ProjectSummaryData::class.java)
    internal val commentThreadAdapter: JsonAdapter<CommentThreadData> =
        MOSHI.adapter(CommentThreadData::class.java)

    val mirrorUpdate = MutableLiveData<MirrorUpdate>()
    val userOrgs = MutableLiveData<List<Organization>?>()
    /**
     * The key type is nullable because onOrgSummaryUpdate takes a nullable orgId and stores it as
     * is.
     */
    val orgSummaryLiveData = MutableLiveData<Map<String?, OrgSummary?>>()
    val teamSummaryLiveData = MutableLiveData<Map<String, TeamSummary?>>()
    val projectSummaryLiveData = MutableLiveData<Map<String, ProjectSummary?>>()

    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost, and emit
     * suspends until every current collector has taken it.
     */
    internal val _commentThreadUpdatesFlow =
        MutableSharedFlow<FilterableFlowType<CommentKey, CommentThreadUpdateEvent>>()
    val commentThreadUpdatesFlow: SharedFlow<FilterableFlowType<CommentKey, CommentThreadUpdateEvent>> =
        _commentThreadUpdatesFlow

    /**
     * replay = 1 keeps only the newest event across all file keys, so a late collector may receive
     * metadata for another file and must filter by key.
     */
    internal val _fileMetadataFlow =
        MutableSharedFlow<FilterableFlowType<String, FileMetadata>>(replay = 1)
    val fileMetadataFlow = _fileMetadataFlow.immutable()

    fun init() {
        // SupervisorJob keeps one failing callback coroutine from cancelling the rest; after
        // destroy, init has to run again to get a live scope.
        subscriptionScope = CoroutineScope(SupervisorJob())
    }

    @JavascriptInterface
    fun onLastFrameSelectionUpdate(
        status: String,
        errors: String,
        lastFrameSelection: String
    ): Job = notifySubscriber {
        // A payload that is not loaded yields null, and that null is still posted, which clears
        // the value observers see.
        val mirrorUpdate =
            parseIfLoaded(status, lastFrameSelection, lastFrameSelectionAdapter)?.toMirrorUpdate()
        withContext(Dispatchers.Main) { this@LiveGraphEventBus.mirrorUpdate.postValue(mirrorUpdate) }
    }

    @JavascriptInterface
    fun onOrgsByUserUpdate(
        status: String,
        errors: String,
        orgs: String,
        guestOrgs: String,
        personalTeamIds: String
    ): Job = notifySubscriber {
        val orgsList =
            parseIfLoaded(status, orgs, orgsAdapter)?.map(OrganizationData::toOrganization)
        val guestOrgsList =
            parseIfLoaded(status, guestOrgs, orgsAdapter)?.map(OrganizationData::toOrganization)
        // Guest organizations are appended after member ones; both parses share one status, so
        // when it is not "loaded" both are null and null is posted.
        val combinedOrgs = orgsList?.toMutableList()?.apply { guestOrgsList?.let { addAll(it) } }
        withContext(Dispatchers.Main) { userOrgs.postValue(combinedOrgs) }
    }

    @JavascriptInterface
    fun onOrgSummaryUpdate(
        orgId: String?,
        status: String,
        errors: String,
        orgSummary: String
    ): Job = notifySubscriber {
        // Unlike the team and project callbacks, an unloaded org summary posts nothing and leaves
        // the map as it was.
        parseIfLoaded(status, orgSummary, orgSummaryAdapter)?.also {
            val orgDraftsProject = it.drafts?.toProject()
            // If two teams share an id, associate keeps the last one.
            val orgTeamsMap = it.teams.associate { team -> team.id to team.toTeam() }
            // Keeps the payload's team order, since the map built above does not preserve
            // duplicates.
            val orgTeamsIds = it.teams.map { team -> team.id }
            // Attach each subscribed project to the team it belongs to.
            it.favoritedProjects?.forEach { projectData ->
                val team = orgTeamsMap[projectData.teamId] ?: return@forEach
                // Projects whose teamId is not among this org's teams are skipped, as are teams
                // whose projects list is null.
                team.projects?.add(projectData.toProject())
            }
            val orgTeams = orgTeamsIds.mapNotNull(orgTeamsMap::get)
            val orgSummary =
                if (orgDraftsProject != null && orgDraftsProject.orgId == orgId) {
                    OrgSummary(orgDraftsProject, orgTeams)
                } else {
                    null
                }
            withContext(Dispatchers.Main) {
                // Read, copy and write happen together on Main, so two updates for different orgs
                // cannot overwrite each other's entries.
                val updatedOrgSummary = orgSummaryLiveData.value?.toMutableMap() ?: mutableMapOf()
                updatedOrgSummary[orgId] = orgSummary
                orgSummaryLiveData.value = updatedOrgSummary
            }
        }
    }

    @JavascriptInterface
    fun onTeamSummaryUpdate(
        teamId: String,
        status: String,
        errors: String,
        teamSummary: String
    ): Job = notifySubscriber {
        val parsedTeamSummary =
            parseIfLoaded(status, teamSummary, teamSummaryAdapter)?.toTeamSummary()
        withContext(Dispatchers.Main) {
            val updatedTeamSummary = teamSummaryLiveData.value?.toMutableMap() ?: mutableMapOf()
            // An unloaded summary still stores null under teamId, so the key stays present with no
            // value.
            updatedTeamSummary[teamId] = parsedTeamSummary
            teamSummaryLiveData.value = updatedTeamSummary.toMap() // defensive copy
        }
    }

    @JavascriptInterface
    fun onProjectSummaryUpdate(
        projectId: String,
        status: String,
        errors: String,
        projectSummary: String
    ): Job = notifySubscriber {
        val parsedProjectSummary = parseIfLoaded(
            status,
            projectSummary,
            projectSummaryAdapter
        )?.toProjectSummary(clientMetaJsonAdapter)
        withContext(Dispatchers.Main) {
            val updatedProjectSummary = projectSummaryLiveData.value?.toMutableMap() ?: mutableMapOf()
            updatedProjectSummary[projectId] = parsedProjectSummary
            projectSummaryLiveData.value = updatedProjectSummary
        }
    }

    @JavascriptInterface
    fun onCommentThreadUpdate(
        fileKey: String,
        rootId: String,
        status: String,
        errors: String,
        commentThreadJson: String,
        lookupStatusString: String
    ): Job = notifySubscriber {
        val key = CommentKey(fileKey, rootId)
        // valueOf matches enum names exactly, so any other spelling throws and the update is
        // dropped.
        val lookupStatus = try {
            CommentThreadLookupStatus.valueOf(lookupStatusString)
        } catch (e: IllegalArgumentException) {
            // Only allow known statuses, short-circuit on unknown ones.
            return@notifySubscriber
        }
        // Only SUCCESS parses the JSON; every other known lookup status emits a failure event
        // whatever the load status is.
        if (lookupStatus == CommentThreadLookupStatus.SUCCESS) {
            parseIfLoaded(
                status,
                commentThreadJson,
                commentThreadAdapter
            )?.also {
                _commentThreadUpdatesFlow.emit(
                    FilterableFlowType(key, CommentThreadUpdateEvent.CommentThreadUpdated(it))
                )
            }
        } else {
            _commentThreadUpdatesFlow.emit(
                FilterableFlowType(key, CommentThreadUpdateEvent.CouldNotRetrieveThread(lookupStatus))
            )
        }
    }

    @JavascriptInterface
    fun onFileUpdate(
        fileKey: String,
        status: String,
        errors: String,
        file: String
    ): Job = notifySubscriber {
        val fileMetadataAdapter: JsonAdapter<FileMetadata> = MOSHI.adapter(FileMetadata::class.java)
        val fileMetadata = parseIfLoaded(status, file, fileMetadataAdapter)
        // Unloaded or unparsable file data emits nothing, leaving the replayed value unchanged.
        if (fileMetadata != null) {
            _fileMetadataFlow.emit(FilterableFlowType(fileKey, fileMetadata))
        }
    }

    /**
     * Each callback runs in its own IO coroutine, so several may run at once and their Main-side
     * writes land in whatever order they arrive; the returned Job lets callers wait for one.
     */
    private fun notifySubscriber(notify: suspend () -> Unit): Job =
        subscriptionScope.launch(Dispatchers.IO) { notifyDroppingUnparsableData(TAG, notify) }

    /**
     * After cancel the coroutine is only marked cancelled; the postValue calls below do not
     * suspend, so they still run, and later launches in this scope do not start.
     */
    fun destroy(): Job = subscriptionScope.launch(Dispatchers.Main) {
        // LiveData is not reset by subscriptionScope.cancel, so clear each one explicitly.
        subscriptionScope.cancel()
        mirrorUpdate.postValue(null)
        userOrgs.postValue(null)
        orgSummaryLiveData.postValue(emptyMap())
        teamSummaryLiveData.postValue(emptyMap())
        projectSummaryLiveData.postValue(emptyMap())
    }

    // =============================================================================================
    // Utilities
    // =============================================================================================

    // Parses rawData only when it is loaded and not the JS "undefined" value; otherwise yields null.
    internal fun <D> parseIfLoaded(
        status: String,
        rawData: String,
        jsonAdapter: JsonAdapter<D>
    ): D? =
        if (status == STATUS_LOADED && rawData != JS_UNDEFINED) jsonAdapter.fromJson(rawData) else null
}
