package com.norbenix.figma.viewer

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the actions that OverflowActionsDialogFragment lists and the one the user picked; scoped
 * to the activity so the choice outlives the dialog.
 */
class OverflowActionsViewModel : ViewModel() {
    val actionList = MutableLiveData<List<OverflowAction>>()

    val selectedAction = MutableLiveData<OverflowAction>()

    /**
     * One listed action, labelled by a string resource.
     */
    data class OverflowAction(@StringRes val text: Int)
}
