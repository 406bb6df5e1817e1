/*
 * Holds the search screen's state and turns text field edits into debounced file searches,
 * exposing the results and a loading flag through LiveData. onSearchQueryChanged(TextFieldValue)
 * stores the field value. When the text changed, or a refresh is forced, it records the query and
 * calls the debounce overload. That overload cancels any pending search and launches a new one in
 * viewModelScope. A null or empty query clears the results instead.
 */
package com.norbenix.figma.search

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.ProjectDataStore
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Organization
import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.models.ClientMeta
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
	// region properties
	private val _searchFieldTextValue = mutableStateOf(TextFieldValue())
	private val searchIsVisibleData = MutableLiveData(false)
	private val isLoading = MutableLiveData(false)
	/**
	 * Only the latest search may run, because each call cancels this job before launching another.
	 */
	private var outstandingSearchJob: Job? = null
	// endregion

	// region variables
	val searchIsVisible: MutableLiveData<Boolean> = searchIsVisibleData
	val searchFieldTextValue: TextFieldValue
		get() = _searchFieldTextValue.value
	val searchQuery: MutableLiveData<String> = MutableLiveData<String>()

	private val _searchResponseData = MutableLiveData<List<File>>()
	val searchResponseData: LiveData<List<File>> get() = _searchResponseData
	fun isLoading() = isLoading
	private val clientMetaJsonAdapter: JsonAdapter<ClientMeta> = MOSHI.adapter(ClientMeta::class.java)
	// endregion

	// region callables
	fun onSearchQueryChanged(
		textFieldValue: TextFieldValue,
		debounce: Boolean = true,
		forceRefresh: Boolean = false
	) {
		_searchFieldTextValue.value = textFieldValue
		val text = textFieldValue.text
		// Comparing text alone means cursor-only or selection-only edits don't restart the search,
		// unless forceRefresh asks for a rerun.
		if (forceRefresh || searchQuery.value != text) {
			searchQuery.value = text

			onSearchQueryChanged(debounce)
		}
	}

	fun onSearchQueryChanged(debounce: Boolean = true) {
		outstandingSearchJob?.cancel()
		val query = searchQuery.value
		if (query != null && query.isNotEmpty()) {
			outstandingSearchJob = viewModelScope.launch {
				if (debounce) {
					// Typing again within 500 ms cancels this job during the delay, so only the
					// final query reaches the network.
					delay(SEARCH_DEBOUNCE_TIME)
				}
				isLoading().value = true
				try {
					val files = try {
						// A missing current organization throws here and ends up as an empty list,
						// while a null org id picks the search without an org.
						val org: Organization = UserDataStore.currentOrg.value ?: throw Exception()
						val results = when (org.id) {
							null -> FigmaApiController.doFileSearch(query)
							else -> FigmaApiController.doFileSearchWithOrg(
								query,
								org.id!!
							)
						}
						if (results.error) {
							throw Exception("Network error, status code: ${results.status}")
						}
						val files = results.data
						files?.let {
							// Observers may receive this list twice: once from this callback and
							// once from the assignment below.
							ProjectDataStore.addProjectInfoToFiles(files) {
								_searchResponseData.postValue(files)
							}
						}
						files
					} catch (e: CancellationException) {
						throw e
					} catch (e: Exception) {
						listOf()
					}
					_searchResponseData.value = files
				} finally {
					// This also runs on cancellation, and the replacement job sets the flag again
					// after its delay.
					isLoading().value = false
				}
			}
		} else {
			// Null results mark an empty query, as opposed to an empty list for a search that
			// failed or found nothing.
			_searchResponseData.value = null
			isLoading().value = false
		}
	}
	// endregion

	companion object {
		const val SEARCH_DEBOUNCE_TIME = 500L
	}
}
