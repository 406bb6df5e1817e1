/*
 * Shows a modal bottom sheet menu whose screens, header and visibility come from the LiveData of
 * ViewerBottomSheetMenuViewModel. Open and close requests come in through sheetState and are
 * applied by a LaunchedEffect. User dismissals and clicks are written back into the view model's
 * mutable values. Navigation follows menuState across three screens: options, a flow list and a
 * flow detail view, and a close always resets it to options. MenuHeader and the two header
 * builders turn the current state into a styled title and an optional back arrow.
 */
package com.norbenix.figma.viewer

import android.text.Html
import android.widget.TextView
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.BottomSheetActionMenuList
import com.norbenix.figma.util.HapticsUtil
import com.norbenix.figma.viewer.ViewerMenuState.DETAIL_VIEW
import com.norbenix.figma.viewer.ViewerMenuState.FLOW_LIST
import com.norbenix.figma.viewer.ViewerMenuState.OPTIONS

@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun ViewerBottomSheetMenu(
    viewModel: ViewerBottomSheetMenuViewModel
) {

    // Each LiveData is read as Compose state and is null until it holds a value, which is why the
    // header builders fall back to a loading string.
    val viewerSurface by viewModel.viewerSurface.observeAsState()
    val optionList by viewModel.optionList.observeAsState()
    val flowList by viewModel.flowList.observeAsState()
    val fileName by viewModel.fileName.observeAsState()
    val flowDescription by viewModel.selectedFlowDescription.observeAsState()
    val flowName by viewModel.selectedFlowName.observeAsState()
    val pageName by viewModel.pageName.observeAsState()
    val menuState by viewModel.menuState.observeAsState()
    val sheetState by viewModel.sheetState.observeAsState()

    // The sheet starts hidden and skips the half-expanded stop, so it moves only between hidden
    // and expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = {
            // A sheet hidden by the user is reported back to the view model
            if (it == ModalBottomSheetValue.Hidden) {
                // Writing CLOSE also changes the key of the effect below, which then records the
                // dismissal and resets the menu to options.
                viewModel.sheetState.value = ViewerBottomSheetState.CLOSE
            }
            return@rememberModalBottomSheetState true
        }
    )

    // This reruns only when sheetState changes to a different value. Null or any other value does
    // nothing, and setting the same value again does not relaunch it.
    LaunchedEffect(sheetState) {
        when (sheetState) {
            ViewerBottomSheetState.OPEN -> bottomSheetState.show()
            ViewerBottomSheetState.CLOSE -> {
                // hide() suspends until the animation ends, so dismissed and the reset to options
                // happen only after the sheet is fully hidden. If sheetState changes during the
                // animation, the coroutine is cancelled and those two writes are skipped.
                bottomSheetState.hide()
                viewModel.dismissed.value = true
                viewModel.menuState.value = OPTIONS
            }
            else -> {}
        }
    }

    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = {

            val header = when (menuState) {
                OPTIONS -> headerOptionsAnnotatedString(
                    surface = viewerSurface,
                    fileName = fileName,
                    pageName = pageName
                )
                FLOW_LIST -> headerDefaultAnnotatedString(text = stringResource(R.string.choose_flow))
                else -> headerDefaultAnnotatedString(text = flowName)
            }

            val onClickBack = when (menuState) {
                DETAIL_VIEW -> {
                    { viewModel.menuState.value = FLOW_LIST }
                }
                FLOW_LIST -> {
                    { viewModel.menuState.value = OPTIONS }
                }
                else -> null
            }

            MenuHeader(title = header, onClickBack = onClickBack)

            AnimatedContent(targetState = menuState) { state ->
                when (state) {
                    OPTIONS -> {

                        // The haptic handle is read during composition because composition locals
                        // cannot be read inside the click lambda.
                        val feedback = LocalHapticFeedback.current

                        // A click plays haptic feedback and then publishes the chosen action
                        // through selectedAction for the view model to handle.
                        BottomSheetActionMenuList(
                            list = optionList,
                            onItemClicked = { action ->
                                with(HapticsUtil) { feedback.performHapticFeedbackWithAction() }
                                viewModel.selectedAction.value = action
                            }
                        )
                    }
                    FLOW_LIST -> {
                        BottomSheetActionMenuList(
                            list = flowList,
                            onItemClicked = { action ->
                                viewModel.currentFlowId.value = action.flowId
                            },
                            onItemDetailsClicked = { flowName, flowDescription ->
                                viewModel.selectedFlowName.value = flowName
                                viewModel.selectedFlowDescription.value = flowDescription
                                viewModel.menuState.value = DETAIL_VIEW
                            }
                        )
                    }
                    DETAIL_VIEW -> {
                        Box(
                            modifier = Modifier
                                .padding(16.dp)
                                .heightIn(min = 200.dp), contentAlignment = Alignment.TopStart
                        ) {
                            // The description is parsed as HTML and shown in a platform TextView.
                            // A null description leaves the box empty but still at least 200dp
                            // tall.
                            flowDescription?.let {
                                AndroidView(factory = { context ->
                                    TextView(context).apply {
                                        // The text is set only inside factory, so it is fixed when
                                        // the view is created.
                                        text = Html.fromHtml(it)
                                    }
                                })
                            }
                        }
                    }
                    else -> {}
                }
            }
        },
        sheetShape = RoundedCornerShape(topStart = 13.dp, topEnd = 13.dp),
        sheetBackgroundColor = FigmaTheme.colors.bg,
        modifier = Modifier.navigationBarsPadding(),
        content = {

        }
    )

}

@ExperimentalAnimationApi
@Composable
private fun MenuHeader(
    title: AnnotatedString,
    onClickBack: (() -> Unit)? = null
) {
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // The back arrow fades in and out depending on whether a back action exists for the
        // current screen.
        AnimatedVisibility(
            visible = onClickBack != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The fallback empty lambda gives clickable a non-null handler, because onClickBack
            // can be null while the arrow is still fading out.
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onClickBack ?: {}
                    )
                    .padding(16.dp, 24.dp, 16.dp, 16.dp)
                    .height(24.dp)
                    .width(24.dp)
                    .align(Alignment.CenterStart),
                colorFilter = ColorFilter.tint(FigmaTheme.colors.icon),
            )
        }

        // The title animates whenever the AnnotatedString is unequal to the previous one, for
        // example when the text changes from the loading string to the real file name.
        AnimatedContent(targetState = title) { targetTitle ->
            Text(text = targetTitle, modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 24.dp))
        }
    }
}

@Composable
private fun headerOptionsAnnotatedString(
    surface: BottomSheetViewerSurface?,
    fileName: String?,
    pageName: String?
): AnnotatedString {

    // The page part appears for the prototype surface or whenever a page name is known. For
    // example, PROTOTYPE with a null page gives "file - loading", while another surface with a
    // null page gives only the file name.
    return if (surface == BottomSheetViewerSurface.PROTOTYPE || pageName != null) {
        val color = FigmaTheme.colors.text
        val file = fileName ?: stringResource(R.string.loading)
        val page = pageName ?: stringResource(R.string.loading)
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = color, fontWeight = FontWeight.SemiBold)) {
                append(file)
            }
            // The separator has no span of its own, so it takes the Text's default style rather
            // than the semibold or normal weight.
            append(" - ")
            withStyle(style = SpanStyle(color = color, fontWeight = FontWeight.Normal)) {
                append(page)
            }
        }
    } else {
        val color = FigmaTheme.colors.text
        val file = fileName ?: stringResource(R.string.loading)
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = color, fontWeight = FontWeight.SemiBold)) {
                append(file)
            }
        }
    }
}

/**
 * Builds a single semibold span, using the loading string when the text is null, such as a flow
 * name that has not been selected yet.
 */
@Composable
private fun headerDefaultAnnotatedString(
    text: String?
): AnnotatedString {
    val color = FigmaTheme.colors.text
    val message = text ?: stringResource(R.string.loading)
    return buildAnnotatedString {
        withStyle(style = SpanStyle(color = color, fontWeight = FontWeight.SemiBold)) {
            append(message)
        }
    }
}
