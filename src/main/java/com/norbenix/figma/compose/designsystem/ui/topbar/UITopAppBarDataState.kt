package com.norbenix.figma.compose.designsystem.ui.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The data the home top bar draws; each screen replaces it with its own when shown.
 */
class UITopAppBarDataState {
    var topAppBarData: UITopAppBarData by mutableStateOf(UITopAppBarData.Empty)
}

/**
 * Provided by the home screen around its destinations. Outside it, updates go to a state nothing
 * draws.
 */
val LocalTopAppBarDataState: ProvidableCompositionLocal<UITopAppBarDataState> =
    staticCompositionLocalOf { UITopAppBarDataState() }

/**
 * Hands [data] to the enclosing top bar after every successful composition of the caller.
 */
@Composable
fun TopAppBarUpdateSideEffect(data: UITopAppBarData) {
    val topAppBarDataState = LocalTopAppBarDataState.current
    SideEffect {
        topAppBarDataState.topAppBarData = data
    }
}
