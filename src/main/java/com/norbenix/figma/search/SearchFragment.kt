/*
 * Shows search results for the query held in an activity-scoped SearchViewModel, so the fragment
 * and its host share one query, result list and loading flag. Query changes and pull-to-refresh
 * ask the view model to search. The response decides whether the empty state or the result list
 * shows, and the list gets a count header above one row per file. Tapping a row opens the file
 * viewer by the file's key. While resumed, the fragment raises the action bar elevation, and it
 * restores the saved value on pause.
 */
package com.norbenix.figma.search

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.model.File
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.tabs.recents.FileListAdapter
import com.norbenix.figma.viewer.FileViewerActivity
import com.norbenix.figma.widget.EmptyState
import com.norbenix.figma.widget.FileItem
import com.norbenix.figma.widget.HeaderItem
import com.norbenix.figma.widget.Item

class SearchFragment : Fragment() {
    /**
     * Null means no action bar was present at resume, so onPause leaves the elevation alone.
     */
    private var previousActionBarElevation: Float? = 0f
    private lateinit var adapter: SearchResultsAdapter
    private lateinit var emptyState: EmptyState
    private lateinit var swipeContainer: SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val searchView = inflater.inflate(R.layout.fragment_search, container, false)

        val viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        // Tapping the fragment's root view hides search through the shared view model.
        searchView.setOnClickListener { viewModel.searchIsVisible.value = false }

        val emptyState = searchView.findViewById<EmptyState>(R.id.search_result_list_empty_state).also {
            it.setContent(
                R.drawable.ic_empty_search,
                R.string.empty_search_image_content_desc,
                R.string.empty_search_header,
                R.string.empty_search_instructions,
                true
            )
        }
        this.emptyState = emptyState

        adapter = SearchResultsAdapter { file ->
            val viewerIntent =
                FileViewerActivity.buildIntent(
                    requireContext(),
                    Uri.parse("$FIGMA_BASE_URL/file/${file.key}"),
                    source = Source.SEARCH_RESULTS,
                )
            viewerIntent.data = Uri.parse("$FIGMA_BASE_URL/file/${file.key}")
            startActivity(viewerIntent)
        }

        val searchResultRecyclerView = searchView.findViewById<RecyclerView>(R.id.search_result_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchFragment.adapter
            // Hidden until a non-empty response arrives.
            visibility = View.GONE
        }

        swipeContainer = searchView.findViewById<SwipeRefreshLayout>(
            R.id.search_result_list_swipe_container
        ).also {
            it.setColorSchemeResources(R.color.brandColor)
            it.setProgressBackgroundColorSchemeResource(R.color.backgroundSpinner)
            it.setOnRefreshListener {
                viewModel.onSearchQueryChanged(false)
            }
        }

        viewModel.isLoading().observe(viewLifecycleOwner) {
            swipeContainer.isRefreshing = it
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
            viewModel.onSearchQueryChanged()
        }

        viewModel.searchResponseData.observe(viewLifecycleOwner) { responseData ->
            emptyState.visibility = if (responseData?.isEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (responseData?.isNotEmpty() == true) {
                adapter.rawData = responseData
                searchResultRecyclerView.visibility = View.VISIBLE
            } else {
                adapter.rawData = emptyList()
                searchResultRecyclerView.visibility = View.GONE
            }
        }

        return searchView
    }

    override fun onResume() {
        super.onResume()
        pushCurrentActionBarElevationAndSetElevation()
    }

    override fun onPause() {
        super.onPause()
        popPreviousActionBarElevation()
    }

    private fun pushCurrentActionBarElevationAndSetElevation() {
        appCompatActivity()?.apply {
            // The current value is saved before the override so popPreviousActionBarElevation can
            // put it back; if the host is not an AppCompatActivity nothing is saved and the
            // earlier value stays.
            previousActionBarElevation = supportActionBar?.elevation
            supportActionBar?.elevation = resources.getDimension(R.dimen.top_bar_elevation)
        }
    }

    private fun popPreviousActionBarElevation() {
        previousActionBarElevation?.let { elevation ->
            appCompatActivity()?.supportActionBar?.elevation = elevation
        }
    }

    /**
     * Inner so that transform can reach the fragment's context for the plural string.
     */
    private inner class SearchResultsAdapter(private val listener: (File) -> Unit) : FileListAdapter() {
        override fun transform(files: List<File>): List<Item> {
            // files.size is passed both to choose the plural form and to fill in the count, so
            // three files give the plural text for three.
            val header = HeaderItem(requireContext().resources.getQuantityString(R.plurals.num_results, files.size, files.size))
            val fileViewItems = files.map { FileItem(it, listener) }

            val items = mutableListOf<Item>()
            items.add(header)
            items.addAll(fileViewItems)
            return items
        }
    }
}
