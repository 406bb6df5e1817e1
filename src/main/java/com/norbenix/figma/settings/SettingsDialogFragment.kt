/*
 * Shows the settings as a list in a bottom sheet. Each time the view model's settingsDataModel
 * emits, the converter turns it into row items. The adapter then swaps in that list and redraws
 * every row. Each row's itemType ordinal picks how its view holder is built, and the row binds
 * itself using this fragment.
 */
package com.norbenix.figma.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SettingsDialogFragment : BottomSheetDialogFragment() {

  private val settingsListAdapter by lazy { SettingsListAdapter() }
  /**
   * Scoped to this fragment, so the same view model instance is reused across configuration
   * changes.
   */
  private val settingsViewModel by lazy { ViewModelProvider(this).get(SettingsViewModel::class.java) }
  private val settingsDataConverter by lazy {
    SettingsDataToUiModelConverter(
        settingsViewModel,
        this,
    )
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_settings, container, false)
    view.findViewById<RecyclerView>(R.id.settings_list).run {
      layoutManager = LinearLayoutManager(context)
      adapter = settingsListAdapter
    }

    // Tied to the view lifecycle, so updates stop when the view is destroyed.
    settingsViewModel.settingsDataModel.observe(viewLifecycleOwner) {
      settingsListAdapter.settingsRowItems = settingsDataConverter.convertDataToUiModel(it)
    }
    return view
  }

  private inner class SettingsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var settingsRowItems: List<SettingsRowItem> = emptyList()
      set(value) {
        field = value
        // Rebinds every row, since no diff is computed.
        notifyDataSetChanged()
      }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // viewType is the ordinal returned by getItemViewType, so indexing values() maps it back to
      // the same ItemType.
      return ItemType.values()[viewType].createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // Passes the outer fragment, not the adapter.
      settingsRowItems[position].bindViewHolder(holder, this@SettingsDialogFragment)
    }

    override fun getItemCount() = settingsRowItems.size

    override fun getItemViewType(position: Int) = settingsRowItems[position].itemType.ordinal
  }
}
