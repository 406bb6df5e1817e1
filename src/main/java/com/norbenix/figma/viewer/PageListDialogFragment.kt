/*
 * Shows the file's pages in a bottom sheet, marks the currently selected one and lets the user
 * pick another. It reads pageList and selectedPage from a FileViewerViewModel scoped to the host
 * activity. A new non-null page list replaces the adapter's rows, and a new non-null selection
 * rebinds every row so the check mark moves. Tapping a row calls selectPage on the view model and
 * dismisses the sheet, leaving the view model to publish the change.
 */
package com.norbenix.figma.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.R
import com.norbenix.figma.widget.DividerItemDecorator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PageListDialogFragment : BottomSheetDialogFragment() {
    private lateinit var viewModel: FileViewerViewModel
    private lateinit var adapter: ItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_page_list_dialog_list_dialog,
            container,
            false
        )

        adapter = ItemAdapter()
        view.findViewById<RecyclerView>(R.id.page_list).apply {
            layoutManager = LinearLayoutManager(this@PageListDialogFragment.context)
            // The label picks the fragment's adapter; a bare adapter inside apply would name the
            // RecyclerView's own property.
            adapter = this@PageListDialogFragment.adapter
            addItemDecoration(
                DividerItemDecorator(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bottom_sheet_list_divider
                    )
                )
            )
        }

        // Activity scope lets this sheet read the same pageList and selectedPage that the viewer
        // uses.
        viewModel = ViewModelProvider(requireActivity()).get(FileViewerViewModel::class.java)
        viewModel.pageList.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only the pages of the emitted list are kept; a null emission leaves the current
                // rows.
                adapter.data = it.pages
            }
        }
        // Rebind so the check mark follows the selected page
        viewModel.selectedPage.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.notifyDataSetChanged()
            }
        }

        return view
    }

    private class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.fragment_page_list_dialog_list_dialog_item,
                parent,
                false
            )
        ) {
        val text: TextView = itemView.findViewById(R.id.text)
        val checkMark: ImageView = itemView.findViewById(R.id.check_mark)
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ViewHolder>() {
        var data = emptyList<Page>()
            set(value) {
                field = value
                // Setting data redraws all rows at once.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val page = data[position]

            holder.text.text = page.name
            // Compares by id, so a page still counts as selected when pageList and selectedPage
            // hold different objects for it.
            holder.checkMark.visibility = if (page.id == viewModel.selectedPage.value?.id) {
                View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether
                // checked or not.
                View.INVISIBLE
            }
            holder.itemView.setOnClickListener {
                // Any check mark update comes from the selectedPage observer, not from this click.
                viewModel.selectPage(page)
                dismiss()
            }
        }

        override fun getItemCount(): Int = data.size
    }
}
