package com.norbenix.figma.viewer

import android.content.Context
import androidx.annotation.AnyRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.ui.BottomSheetMenuAction
import com.norbenix.figma.util.CombinedLiveData
import com.norbenix.figma.webviewconnector.interfaces.webapplication.PlayableViewerWebAppInterface
import com.norbenix.figma.webviewconnector.interfaces.webapplication.PrototypeWebAppInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewerBottomSheetMenuViewModel : ViewModel() {

    lateinit var viewerBottomSheetMenuUIConfig: ViewerBottomSheetMenuUIConfig

    /* receives is Player or Prototype events */
    val viewerSurface = MutableLiveData(BottomSheetViewerSurface.UNKNOWN)

    /* sets file name from webApplication (only prototype) */
    val fileName = MutableLiveData<String>()

    /* sets page name from webApplication (only prototype) */
    val pageName = MutableLiveData<String>()

    /* maintains state of several viewer menu modes */
    val menuState = MutableLiveData(ViewerMenuState.OPTIONS)

    /* maintains state of bottom sheet open / closed */
    val sheetState = MutableLiveData(ViewerBottomSheetState.INIT)

    /* list of options for the menu - based on the configuration of the Viewer */
    val optionList = MutableLiveData<List<BottomSheetMenuAction>>()

    /* the currently selected menu item */
    val selectedAction = MutableLiveData<BottomSheetMenuAction>()

    /* the current list of flows in a prototype */
    val flowList = MutableLiveData<List<BottomSheetMenuAction>>()

    /* name of the active flow */
    val currentFlowName = MutableLiveData<String?>()

    /* set when a new flow is selected to allow update of current in list */
    val currentFlowId = MutableLiveData<String>()

    /* get name of flow selected from sub menu */
    val selectedFlowName = MutableLiveData<String>()

    /* get description of flow selected from sub menu */
    val selectedFlowDescription = MutableLiveData<String>()

    /* based on web application property */
    val isRestartable = MutableLiveData(false)

    /*
        Dismiss actions
    */
    val dismissReasonRes = MutableLiveData<Int?>()
    /**
     * dismissedByUser is true only when dismissed is true and exit is not selected; a null
     * dismissed counts as false and a null exit flag as not selected. distinctUntilChanged makes
     * each dismissal trigger its handler once.
     */
    val dismissed = MutableLiveData(false)
    val exitActionSelected = MutableLiveData(false)

    /* derives a single boolean from 'dismissed' and 'exitActionSelected' livedata members */
    private val dismissedByUser: LiveData<Boolean> = CombinedLiveData(dismissed, exitActionSelected) { dismissedLD, exitActionSelectedLD ->
        (dismissedLD ?: false) && exitActionSelectedLD?.not() ?: true
    }.distinctUntilChanged()

    init {
        observeViewerMenuStates()
    }

    /* basic setup of ViewerBottomSheetMenuUIConfig */
    fun setupForSurface(
        context: Context, webAppInterface: PlayableViewerWebAppInterface, surface: BottomSheetViewerSurface, goFullScreen: Boolean = true, onEnterFullScreen: () -> Unit = {}
    ) {
        // When the config invokes this callback, both flags reset so a later dismissal can flip
        // dismissedByUser to true again.
        viewerBottomSheetMenuUIConfig = ViewerBottomSheetMenuUIConfig(context, surface) {
            dismissed.value = false
            exitActionSelected.value = false
            sheetState.value = ViewerBottomSheetState.OPEN
        }

        this.viewerSurface.value = surface
        if (goFullScreen) viewerBottomSheetMenuUIConfig.goFullScreen(true, onEnterFullScreen)

        viewModelScope.launch(Dispatchers.IO) {
            // isRestartable is collected only after the first initial-load emission, and this
            // inner collect must end before the next load emission is handled. Null values are
            // skipped, so the last known value stays.
            webAppInterface.viewerCompleteInitialLoad.collect {
                webAppInterface.isRestartable.collect { newIsRestartable ->
                    if (null != newIsRestartable) withContext(Dispatchers.Main) { isRestartable.value = newIsRestartable }
                }
            }
        }
    }

    /* observes states of '[BottomSheet]Viewer'  */
    private fun observeViewerMenuStates() {
        // observe reasons viewer bottom sheet may be dismissed
        viewModelScope.launch {
            // Any non-null reason marks the sheet dismissed and closes it.
            dismissReasonRes.asFlow().collect { optionalDismissReasonRes ->
                optionalDismissReasonRes?.let {
                    dismissed.value = true
                    sheetState.value = ViewerBottomSheetState.CLOSE
                }
            }
        }
        // observe 'dismissedByUser' to leave full screen and show the reason the sheet was closed
        viewModelScope.launch {
            dismissedByUser.asFlow().collect { hasNewDismissedByUserState ->
                if (hasNewDismissedByUserState) {
                    // viewerBottomSheetMenuUIConfig is lateinit, so setupForSurface must have run
                    // before any dismissal reaches this point.
                    viewerBottomSheetMenuUIConfig.goFullScreen()
                    viewerBottomSheetMenuUIConfig.showToast(dismissReasonRes.value)
                    // Clearing the reason lets the same reason dismiss again later; the collector
                    // above ignores the resulting null.
                    dismissReasonRes.value = null
                }
            }
        }
        // observe 'exitActionSelected' livedata member for 'exit' selected state
        viewModelScope.launch {
            // Exiting closes the sheet, but dismissedByUser stays false, so no toast is shown and
            // full screen is not re-entered.
            exitActionSelected.asFlow().collect { newExitActionSelected ->
                if (newExitActionSelected) {
                    sheetState.value = ViewerBottomSheetState.CLOSE
                }
            }
        }
    }

    fun setupPrototypeMenuActions(protoWebApplication: PrototypeWebAppInterface) {

        viewModelScope.launch(Dispatchers.IO) {
            protoWebApplication.startingPoints.collect { startingPointsResponse ->
                val currentFlowTitle = startingPointsResponse?.startingPoints?.firstOrNull {
                    it.id == startingPointsResponse.activeStartingPointNodeId
                }?.name
                // LiveData.value may only be set on the main thread.
                withContext(Dispatchers.Main) {
                    currentFlowName.value = currentFlowTitle
                }
                val newUIFlowItemList = mutableListOf<BottomSheetMenuAction>().apply {
                    startingPointsResponse?.startingPoints?.forEach { flowResponse ->
                        BottomSheetMenuAction(
                            R.id.flow, flowResponse.takeIf { startingPointsResponse.activeStartingPointNodeId == it.id }?.let { R.drawable.ic_check } ?: 0, flowResponse.name, subtitle = flowResponse.description, flowId = flowResponse.id
                        ).also(::add)
                    }
                }
                withContext(Dispatchers.Main) {
                    flowList.value = newUIFlowItemList.toList()
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Splits on the first " - " only, so "Shop - Home - v2" gives file name "Shop" and
            // page name "Home - v2"; a title without " - " sets only the file name.
            protoWebApplication.prototypeName.collect { proto ->
                with(proto.split(" - ", limit = 2)) {
                    withContext(Dispatchers.Main) {
                        if (isNotEmpty()) fileName.value = first()
                        if (size == 2) pageName.value = get(1)
                    }
                }
            }
        }
    }
}
