package com.norbenix.figma.network.livegraph

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.model.MirrorUpdate
import com.norbenix.figma.model.OrgSummary
import com.norbenix.figma.model.Organization
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.model.TeamSummary
import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.notifyDroppingUnparsableData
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

/**
 * Same value as LiveGraphEventBus2.jsInterfaceName.
 */
const val JS_INTERFACE_NAME = "MobileApp"

@Deprecated("Use LiveGraphEventBus2 & LiveGraphSubscription")
object LiveGraphEventBusLegacy {
    private const val TAG = "LiveGraphEventBus"
    const val STATUS_LOADED = "loaded"
    const val JS_UNDEFINED = "undefined"

    /**
     * Scope in which all LiveGraph callback handlers are launched.
     */
    private lateinit var subscriptionScope: CoroutineScope

    /**
     * Recreates the scope used to launch the callback handlers.
     */
    fun init() {
        // SupervisorJob keeps one failed handler from cancelling the scope and its sibling
        // handlers. init must run before any callback, or the lateinit read throws; it must also
        // run again after destroy, because a cancelled scope launches nothing.
        subscriptionScope = CoroutineScope(SupervisorJob())
    }

    // region LiveGraph JS Callbacks

    @JavascriptInterface
    fun onLastFrameSelectionUpdate(
        status: String,
        @Suppress("UNUSED_PARAMETER") errors: String,
        lastFrameSelection: String,
    ) = notifySubscriber {
        // Posts null until the query loads, which clears what observers last saw.
        val lastFrameSelectionData = parseIfLoaded(status, rawData = lastFrameSelection, lastFrameSelectionAdapter)
        val mirrorUpdate = lastFrameSelectionData?.toMirrorUpdate()
        withContext(Dispatchers.Main) {
            LiveGraphEventBusLegacy.mirrorUpdate.postValue(mirrorUpdate)
        }
    }

    /**
     * WebView calls these methods on its own background thread. Each call only launches the work
     * on Dispatchers.IO and returns at once.
     */
    @JavascriptInterface
    fun onOrgsByUserUpdate(
        status: String,
        @Suppress("UNUSED_PARAMETER") errors: String,
        orgs: String,
        guestOrgs: String,
        @Suppress("UNUSED_PARAMETER") personalTeamIds: String,
    ) = notifySubscriber {
        // Both lists share one status, so either both parse or both are null. The pair is emitted
        // either way, and replay 1 hands the last pair to late collectors.
        val memberOrgs = parseIfLoaded(status, rawData = orgs, orgsAdapter)?.map { it.toOrganization() }
        val externalOrgs =
            parseIfLoaded(status, rawData = guestOrgs, orgsAdapter)?.map { it.toOrganization() }
        _memberAndGuestOrgs.emit(memberOrgs to externalOrgs)
    }

    @JavascriptInterface
    fun onOrgSummaryUpdate(
        orgId: String?,
        status: String,
        @Suppress("UNUSED_PARAMETER") errors: String,
        orgSummary: String,
    ) = notifySubscriber {
        parseIfLoaded(status, rawData = orgSummary, orgSummaryAdapter)?.let { data ->
            val draftTeam = data.drafts?.toProject()
            val teamIdToTeamMap = data.teams.associate { it.id to it.toTeam() }

            /*
             * Favorited projects are added to the project list of the team they belong to,
             * mutating the existing teams.
             */
            data.favoritedProjects?.forEach { favoriteProjectData ->
                teamIdToTeamMap[favoriteProjectData.teamId]?.projects?.add(favoriteProjectData.toProject())
            }

            // Keeps the order of data.teams. Duplicate team ids resolve to the same Team, the last
            // one associate kept.
            val teams = data.teams.mapNotNull { team -> teamIdToTeamMap[team.id] }
            // The summary is stored only when the drafts belong to the requested org. Otherwise
            // the orgId key stays in the map with a null value.
            val summary = if (draftTeam != null && draftTeam.orgId == orgId) OrgSummary(draftTeam, teams) else null

            // Copies the current map so observers get a new map instance.
            withContext(Dispatchers.Main) {
                val newState = (orgSummaryLiveData.value?.toMutableMap() ?: mutableMapOf()).apply {
                    this[orgId] = summary
                }
                orgSummaryLiveData.value = newState
            }
        }
    }

    @JavascriptInterface
    fun onTeamSummaryUpdate(
        teamId: String,
        status: String,
        @Suppress("UNUSED_PARAMETER") errors: String,
        teamSummary: String,
    ) = notifySubscriber {
        // A not-yet-loaded query still writes the key, with a null value.
        val summary = parseIfLoaded(status, rawData = teamSummary, teamSummaryAdapter)?.toTeamSummary()
        withContext(Dispatchers.Main) {
            val newState = (teamSummaryLiveData.value?.toMutableMap() ?: mutableMapOf()).apply {
                this[teamId] = summary
            }
            teamSummaryLiveData.value = newState.toMap()
        }
    }

    @JavascriptInterface
    fun onProjectSummaryUpdate(
        projectId: String,
        status: String,
        @Suppress("UNUSED_PARAMETER") errors: String,
        projectSummary: String,
    ) = notifySubscriber {
        val summary = parseIfLoaded(status, rawData = projectSummary, projectSummaryAdapter)
            ?.toProjectSummary(clientMetaJsonAdapter)
        withContext(Dispatchers.Main) {
            val newState = (projectSummaryLiveData.value?.toMutableMap() ?: mutableMapOf()).apply {
                this[projectId] = summary
            }
            projectSummaryLiveData.value = newState
        }
    }

    @JavascriptInterface
    fun onCommentThreadUpdate(
        fileKey: String,
        rootId: String,
        status: String,
        @Suppress("UNUSED_PARAMETER") errors: String,
        commentThreadJson: String,
        lookupStatusString: String,
    ) = notifySubscriber {
        val key = CommentKey(fileKey, rootId)
        val lookupStatus =
            try {
                // throw an exception if the value is not found
                CommentThreadLookupStatus.valueOf(lookupStatusString)
            } catch (e: IllegalArgumentException) {
                // valueOf needs the exact enum constant name; any other string drops the update
                // and emits nothing.
                return@notifySubscriber
            }

        // A failed lookup is reported whatever the load status is.
        if (lookupStatus != CommentThreadLookupStatus.SUCCESS) {
            _commentThreadUpdatesFlow.emit(
                FilterableFlowType(key, CommentThreadUpdateEvent.CouldNotRetrieveThread(lookupStatus)),
            )
        } else {
            // On a successful lookup that has not loaded yet, nothing is emitted.
            parseIfLoaded(status, commentThreadJson, commentThreadAdapter)?.let {
                _commentThreadUpdatesFlow.emit(
                    FilterableFlowType(key, CommentThreadUpdateEvent.CommentThreadUpdated(it)),
                )
            }
        }
    }

    @JavascriptInterface
    fun onFileUpdate(
        fileKey: String,
        status: String,
        @Suppress("UNUSED_PARAMETER") errors: String,
        file: String,
    ) = notifySubscriber {
        parseIfLoaded(status, rawData = file, MOSHI.adapter(FileMetadata::class.java))?.let { fileMetadata ->
            _fileMetadataFlow.emit(FilterableFlowType(fileKey, fileMetadata))
        }
    }

    // endregion

    // region Notifier helpers

    // region Notifier variable definitions

    private val clientMetaJsonAdapter =
        MOSHI.adapter(ClientMeta::class.java)

    private val lastFrameSelectionAdapter: JsonAdapter<LastFrameSelectionData> =
        MOSHI.adapter(LastFrameSelectionData::class.java)

    private val orgsAdapter: JsonAdapter<List<OrganizationData>> =
        MOSHI.adapter(Types.newParameterizedType(List::class.java, OrganizationData::class.java))

    private val orgSummaryAdapter: JsonAdapter<OrgSummaryData> =
        MOSHI.adapter(OrgSummaryData::class.java)

    private val teamSummaryAdapter: JsonAdapter<TeamSummaryData> =
        MOSHI.adapter(TeamSummaryData::class.java)

    private val projectSummaryAdapter: JsonAdapter<ProjectSummaryData> =
        MOSHI.adapter(ProjectSummaryData::class.java)

    private val commentThreadAdapter: JsonAdapter<CommentThreadData> =
        MOSHI.adapter(CommentThreadData::class.java)
    // endregion

    // region LiveGraph queries payload LiveData
    val mirrorUpdate = MutableLiveData<MirrorUpdate?>()
    /**
     * Keyed by the nullable orgId passed from JS.
     */
    val orgSummaryLiveData = MutableLiveData<Map<String?, OrgSummary?>>()
    val teamSummaryLiveData = MutableLiveData<Map<String, TeamSummary?>>()
    val projectSummaryLiveData = MutableLiveData<Map<String, ProjectSummary?>>()
    // endregion

    // region LiveGraph queries payload Flow
    private val _memberAndGuestOrgs =
        MutableSharedFlow<Pair<List<Organization>?, List<Organization>?>>(replay = 1)
    val memberAndGuestOrgs: SharedFlow<Pair<List<Organization>?, List<Organization>?>> =
        _memberAndGuestOrgs.immutable()

    /**
     * A flow with no replayed or buffered elements in it.
     * Consumers should assume thread can be updated without ever having been seen before.
     */
    private val _commentThreadUpdatesFlow =
        MutableSharedFlow<FilterableFlowType<CommentKey, CommentThreadUpdateEvent>>(replay = 0)
    /**
     * With replay 0 and no buffer, an emit while nobody collects is dropped, and an emit with
     * collectors suspends the handler until every collector takes it.
     */
    val commentThreadUpdatesFlow: SharedFlow<FilterableFlowType<CommentKey, CommentThreadUpdateEvent>> =
        _commentThreadUpdatesFlow

    /**
     * replay 1 keeps only the latest file's metadata, whatever its key, so late collectors must
     * check the key.
     */
    private val _fileMetadataFlow = MutableSharedFlow<FilterableFlowType<String, FileMetadata>>(replay = 1)
    val fileMetadataFlow = _fileMetadataFlow.immutable()
    // endregion

    /**
     * Wraps a [Job] launched in the [subscriptionScope] with [Dispatchers.IO] prepopulated.
     */
    private fun notifySubscriber(notify: suspend () -> Unit) =
        subscriptionScope.launch(Dispatchers.IO) { notifyDroppingUnparsableData(TAG, notify) }

    fun destroy() =
        subscriptionScope.launch(Dispatchers.Main) {
            // cancel only marks the scope; the postValue calls below still run because nothing
            // between them suspends.
            subscriptionScope.cancel()
            mirrorUpdate.postValue(null)
            orgSummaryLiveData.postValue(emptyMap())
            teamSummaryLiveData.postValue(emptyMap())
            projectSummaryLiveData.postValue(emptyMap())
        }

    /**
     * Returns null when the query has not loaded or JS passed the literal "undefined". Malformed
     * JSON makes fromJson throw, and notifySubscriber logs and drops that update.
     */
    private fun <D> parseIfLoaded(
        status: String,
        rawData: String,
        jsonAdapter: JsonAdapter<D>,
    ): D? =
        if (status != STATUS_LOADED || rawData == JS_UNDEFINED) {
            null
        } else {
            jsonAdapter.fromJson(rawData)
        }

    // endregion

    /**
     * Type that encapsulates a payload and the key used to designate the payload in the stream.
     * Subscribers should use the data in [key] to determine the validity of the [payload].
     *
     * @param key A value that uniquely identifies what the payload is,
     * e.g. an orgId, userId, or file key. That way, a consumer can reliably discern if
     * they are expecting or should care about the [payload].
     * @param payload The data that has been updated.
     */
    data class FilterableFlowType<KeyType, PayloadType>(val key: KeyType, val payload: PayloadType)
}
