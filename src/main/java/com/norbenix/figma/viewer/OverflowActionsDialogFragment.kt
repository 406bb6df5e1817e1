/*
 * Shows a bottom sheet listing overflow actions taken from a view model shared with the host
 * activity, and reports the tapped action back through that view model. onCreateView inflates the
 * list, attaches an adapter and a divider, then observes actionList and pushes each non-null list
 * into the adapter, which redraws all rows. Tapping a row writes that action to selectedAction and
 * dismisses the sheet, so the activity learns the choice by observing that value.
 */
package com.norbenix.figma.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.R
import com.norbenix.figma.widget.DividerItemDecorator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OverflowActionsDialogFragment : BottomSheetDialogFragment() {
    private lateinit var viewModel: OverflowActionsViewModel
    private lateinit var adapter: ItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_overflow_actions_dialog_list_dialog,
            container,
            false
        )

        adapter = ItemAdapter()

        view.findViewById<RecyclerView>(R.id.action_list).apply {
            layoutManager = LinearLayoutManager(this@OverflowActionsDialogFragment.context)
            // The label picks the fragment's adapter; a bare adapter inside apply would name the
            // RecyclerView's own property.
            adapter = this@OverflowActionsDialogFragment.adapter
            addItemDecoration(
                DividerItemDecorator(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bottom_sheet_list_divider
                    )
                )
            )
        }

        // Scoped to the activity, so the sheet and its host share one instance and its LiveData.
        viewModel = ViewModelProvider(requireActivity()).get(OverflowActionsViewModel::class.java)
        viewModel.actionList.observe(viewLifecycleOwner) {
            // A null list is ignored, leaving the previous rows in place.
            if (it != null) {
                adapter.data = it
            }
        }

        return view
    }

    private class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.fragment_overflow_actions_dialog_list_dialog_item,
                parent,
                false
            )
        ) {
        val text: TextView = itemView.findViewById(R.id.text)
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ViewHolder>() {
        var data = emptyList<OverflowActionsViewModel.OverflowAction>()
            set(value) {
                field = value
                // Whole-list refresh with no diffing, so every row rebinds on each new list.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val action = data[position]

            // action.text is a string resource id, resolved through the fragment's resources.
            holder.text.text = resources.getString(action.text)
            holder.itemView.setOnClickListener {
                // Writing value directly needs the main thread, which click callbacks run on.
                viewModel.selectedAction.value = action
                dismiss()
            }
        }

        override fun getItemCount(): Int = data.size
    }
}
