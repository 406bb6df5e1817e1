/*
 * Backs a single project screen with state kept current by a live subscription to that project's
 * summary. Construction calls refresh, which replaces any running collector with a new coroutine
 * that resubscribes through the live-graph connector. That coroutine copies each emitted summary
 * into the Compose state and also publishes it as LiveData. Favoriting and sharing read the
 * current state, onCleared releases the subscription, and the nested factory passes the
 * constructor arguments through.
 */
package com.norbenix.figma.compose.browse

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.track
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.extensions.toUtf8Format
import com.norbenix.figma.extensions.update
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import com.segment.analytics.Analytics
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProjectViewModel(
    private val projectId: String,
    application: Application,
    isDraftsProject: Boolean = false,
    projectName: String? = null
) : AndroidViewModel(application) {

    /**
     * Drafts projects start with the default name resource, and other projects start with the
     * given name or an empty string. A later non-null summary then replaces this name.
     */
    private val _uiState = mutableStateOf(
        ProjectUIState(
            projectName = if (isDraftsProject) application.getString(
                R.string.project_name_default
            ) else (projectName ?: ""),
            isDraftsProject = isDraftsProject
        )
    )
    val uiState: State<ProjectUIState> = _uiState.immutable()

    private val _projectSummary = MutableLiveData<ProjectSummary?>()
    val projectSummary: LiveData<ProjectSummary?> = _projectSummary.immutable()

    var isFavorite: Boolean? = null

    private var subscriptionJob: Job? = null

    init {
        refresh()
    }

    fun refresh() {
        // Cancelling first leaves at most one collector writing to the state, so an older
        // subscription cannot overwrite newer results.
        subscriptionJob?.cancel()
        subscriptionJob = viewModelScope.launch {
            subscribeToProject(projectId)
        }
    }

    private suspend fun subscribeToProject(projectId: String) {
        // Loading stays true until the first emission arrives, whether or not it is null.
        _uiState.update { copy(isLoading = true) }

        // Drop any previous subscription before subscribing again
        getLiveGraphConnectorImpl().unSubscribeProjectSummary(projectId)

        // Collecting a LiveData flow never completes on its own, so this coroutine stays suspended
        // here until the next refresh cancels it or viewModelScope is cancelled.
        getLiveGraphConnectorImpl().subscribeProjectSummary(projectId)
            .asFlow()
            .collect { summary ->
                if (summary != null) {
                    // A summary whose name is null or empty shows the default name resource
                    // instead.
                    _uiState.update {
                        copy(
                            isLoading = false,
                            projectName = getProjectNameOrDefaultName(summary),
                            files = summary.files.toImmutableList(),
                            isFavorite = summary.isFavorite
                        )
                    }
                } else {
                    // A null summary clears the files and the favorite flag but keeps the last
                    // shown project name.
                    _uiState.update {
                        copy(
                            isLoading = false,
                            files = persistentListOf(),
                            isFavorite = null
                        )
                    }
                }
                // Observers of the LiveData receive the same value as the Compose state, including
                // null.
                _projectSummary.value = summary
            }
    }

    fun favoriteProject() {
        // This inverts the flag, so true becomes false. While the favorite state is unknown (null
        // before the first summary or after a null one), null is passed on unchanged.
        val shouldFavorite = uiState.value.isFavorite?.not()

        viewModelScope.launch {
            // The request runs in viewModelScope, so it is cancelled if the view model is cleared
            // before it finishes.
            Analytics.with(getApplication()).track(Event.SetFavoriteProject)
            FigmaApiController.toggleProjectFavorite(projectId, shouldFavorite)
        }
    }

    fun shareProject() {
        val context = getApplication<Application>()

        // The converted name becomes the last path segment after the project id in the shared
        // link.
        val projectNameParsed = uiState.value.projectName.toUtf8Format()

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "$FIGMA_BASE_URL/files/project/$projectId/$projectNameParsed"
            )
            type = "text/plain"
        }

        // Passing null gives the chooser no custom title.
        val chooserIntent = Intent.createChooser(shareIntent, null)
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The start below uses the application context rather than an activity, and Android
        // requires the new-task flag in that case.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        Analytics.with(context).track(Event.ProjectShared)
        ContextCompat.startActivity(context, chooserIntent, null)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling viewModelScope only stops local collection, so the connector-side
        // subscription is released explicitly here.
        getLiveGraphConnectorImpl().unSubscribeProjectSummary(projectId)
    }

    private fun getProjectNameOrDefaultName(summary: ProjectSummary): String {
        return summary.name.takeIf { !it.isNullOrEmpty() } ?: getApplication<Application>().getString(
            R.string.project_name_default
        )
    }

    class ProjectViewModelFactory(
        private val projectId: String,
        private val application: Application,
        private val isDraftsProject: Boolean = false,
        private val projectName: String? = null,
    ) :
        ViewModelProvider.Factory {
        /**
         * A request for ProjectViewModel or any supertype of it gets a new instance built from the
         * stored arguments.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ProjectViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ProjectViewModel(
                    projectId,
                    application,
                    isDraftsProject,
                    projectName
                ) as T
            }
            // Requests for any other class fail here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
