/*
 * Turns the recents repository's store events into Compose UI state. Coroutines launched on
 * viewModelScope in init fold file and prototype query progress into two loading flags, copy store
 * data into the file and prototype lists, and push the combined flag into isLoading. Each emission
 * of the current org calls refresh, which queries both kinds of recents.
 */
package com.norbenix.figma.compose.recent

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.accounts.getRecentsRepo
import com.norbenix.figma.extensions.update
import com.norbenix.figma.recents.repo.RecentsQueryInput
import com.norbenix.figma.repospec.datastore.Before
import com.norbenix.figma.repospec.datastore.Failure
import com.norbenix.figma.repospec.datastore.StoreTransaction
import com.norbenix.figma.repospec.datastore.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RecentsViewModel : ViewModel() {
    internal val _uiState = mutableStateOf(RecentsUIState())
    internal val isLoadingFiles = MutableStateFlow(false)
    internal val isLoadingPrototypes = MutableStateFlow(false)
    val uiState get() = _uiState.value

    /**
     * Both sources are state flows that emit an initial value, so combine does not
     * wait for either of them before producing the first result.
     */
    private val isLoading = combine(isLoadingFiles, isLoadingPrototypes) { loadingFiles, loadingPrototypes ->
        loadingFiles || loadingPrototypes
    }

    /**
     * Resolved on first access, then shared by every collector and by refresh, so all of them
     * observe the same store.
     */
    private val recentsRepo by lazy { getRecentsRepo() }

    init {
        viewModelScope.launch {
            val fileQueries: Flow<StoreTransaction.QueryTransaction<RecentsQueryInput.FilesQueryInput, *>> =
                flow { recentsRepo.store.transactionFlow().collect { if (it is StoreTransaction.QueryTransaction<*, *> && it.input is RecentsQueryInput.FilesQueryInput) emit(it as StoreTransaction.QueryTransaction<RecentsQueryInput.FilesQueryInput, *>) } }
            // Before sets the flag, Success or Failure clears it, and any other state leaves it
            // unchanged, so a query that never settles keeps isLoading true.
            fileQueries.collect() { transaction ->
                when (transaction.queryState) {
                    Before -> {
                        isLoadingFiles.emit(true)
                    }
                    is Success<*>, Failure -> {
                        isLoadingFiles.emit(false)
                    }
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            val prototypeQueries: Flow<StoreTransaction.QueryTransaction<RecentsQueryInput.PrototypeQueryInput, *>> =
                flow { recentsRepo.store.transactionFlow().collect { if (it is StoreTransaction.QueryTransaction<*, *> && it.input is RecentsQueryInput.PrototypeQueryInput) emit(it as StoreTransaction.QueryTransaction<RecentsQueryInput.PrototypeQueryInput, *>) } }
            prototypeQueries.collect() { transaction ->
                when (transaction.queryState) {
                    Before -> {
                        isLoadingPrototypes.emit(true)
                    }
                    is Success<*>, Failure -> {
                        isLoadingPrototypes.emit(false)
                    }
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            // Each data emission replaces both lists together while keeping the current isLoading.
            recentsRepo.store.dataFlow().collect() { data ->
                _uiState.update {
                    it.copy(
                        files = data.files,
                        prototypes = data.prototypes
                    )
                }
            }
        }
        viewModelScope.launch {
            isLoading.collect() { isLoading ->
                _uiState.update {
                    it.copy(isLoading = isLoading)
                }
            }
        }
        viewModelScope.launch {
            // LiveData.asFlow also emits a value already set when collection starts, so an
            // existing org triggers an initial refresh.
            UserDataStore.currentOrg.asFlow().collect() {
                refresh()
            }
        }
    }

    fun refresh() {
        // With no org selected, both queries receive a null id.
        val orgId = UserDataStore.currentOrg.value?.id
        recentsRepo.query(RecentsQueryInput.FilesQueryInput(orgId))
        recentsRepo.query(RecentsQueryInput.PrototypeQueryInput(orgId))
    }
}
