/*
 * Renders comment reaction chips and an add-reaction button that opens a floating row of every
 * supported reaction. UIReactionPopoverButton keeps one remembered boolean that drives its own
 * border, background and click enablement, a fading AnimatedVisibility, and a Popup placed above
 * the button. UIReactionPopover is composed inside that AnimatedVisibility scope, so each emoji
 * can stagger its own enter animation. Picking an emoji reports it to the caller's onClick and
 * then clears the flag, which closes the popup. UIReactionButton is a separate chip showing a
 * reaction's drawable and count, and the preview lays both out in a FlowRow.
 */
package com.norbenix.figma.compose.designsystem.ui

import android.animation.TimeInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import com.norbenix.figma.R
import com.norbenix.figma.comments.models.CommentReaction
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.util.toPx
import com.norbenix.figma.reactions.SupportedReactions
import com.norbenix.figma.util.HapticsUtil
import com.google.accompanist.flowlayout.FlowRow

@Composable
@Preview("Preview UIReactionPopover")
fun PreviewUIReactionPopover() {
    // Sample data maps a reaction id to the users' reactions, with only the heart entry holding
    // one item, so the preview shows a single heart chip with count 1.
    val commentReactions: Map<Int, List<CommentReaction>> = mapOf(
        SupportedReactions.Reaction.REACTION_HEART.id to listOf(
            CommentReaction(
                "",
                ",",
                user = CommentUser(
                    "",
                    ""
                )
            )
        )
    )
    // Selection is tested by membership against each reaction's id, so a chip or emoji is
    // highlighted only when its id equals this value.
    val selectedReactions = setOf(R.id.reaction_fire)
    FigmaTheme {
        FlowRow(
            modifier = Modifier
                .padding(32.dp)
                .width(200.dp),
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp
        ) {
            for (reaction in SupportedReactions.Reaction.values()) {
                // A missing map entry counts as 0, so chips appear only for reactions with at
                // least one entry.
                if ((commentReactions[reaction.id]?.size ?: 0) > 0) {
                    val isSelected = selectedReactions.contains(reaction.id)
                    UIReactionButton(
                        reaction = reaction,
                        selected = isSelected,
                        count = commentReactions[reaction.id]?.size ?: 0,
                        onClick = {}
                    )
                }
            }

            // The add button is placed last, so it follows the existing chips in the flow.
            UIReactionPopoverButton(
                selectedReactions = selectedReactions,
                onClick = {}
            )
        }
    }
}

@Composable
fun UIReactionPopoverButton(
    modifier: Modifier = Modifier,
    selectedReactions: Set<Int>,
    onClick: (SupportedReactions.Reaction) -> Unit = {}
) {
    // This flag is the only state here: it picks the button colours, disables the button's own
    // click, and shows or hides the popup.
    val isPopoverActive = remember { mutableStateOf(false) }

    val animationSpec = TweenSpec<Float>(durationMillis = 50)
    // Both values are used as integer pixel amounts in the position arithmetic below.
    val padding = 8.dp.toPx()
    val reactionsPopoverButtonWidth = 50.dp.toPx()
    val popupPositionProvider = object : PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize
        ): IntOffset {

            // Right-aligns the popup with the button; e.g. anchor left 600, button width 150 and
            // content width 1038 give x = -288, which the check below raises to the padding.
            val x = anchorBounds.left + reactionsPopoverButtonWidth.toInt() - popupContentSize.width


            // The left edge is kept at least padding from the window edge, and the popup's bottom
            // sits padding above the button's top; e.g. top 1500, height 162 and padding 24 give y
            // = 1314.
            return IntOffset(
                if (x <= padding) padding.toInt() else x,
                anchorBounds.top - popupContentSize.height - padding.toInt()
            )
        }
    }

    val borderColor = if (isPopoverActive.value) FigmaTheme.colors.borderSelected else FigmaTheme.colors.border
    val buttonModifier = Modifier
        .height(32.dp)
        .width(50.dp)
        .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(6.dp))
        .background(
            color = if (isPopoverActive.value) FigmaTheme.colors.bgBrand else Color.Transparent,
            shape = RoundedCornerShape(6.dp)
        )
        .clip(RoundedCornerShape(6.dp))
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            enabled = !isPopoverActive.value
        ) {
            // Only a false-to-true change happens here; closing is left to dismissal or a chosen
            // reaction.
            if (!isPopoverActive.value) {
                isPopoverActive.value = true
            }

        }
    // The caller's modifier is applied before the fixed 50 by 32 styling, so it wraps the styled
    // button.
    Box(
        modifier = modifier
            .then(buttonModifier)
    ) {

        val iconColor = if (isPopoverActive.value) FigmaTheme.colors.iconMenu else FigmaTheme.colors.icon
        val imageModifier: Modifier = Modifier
            .size(32.dp)
            .align(Alignment.Center)


        Image(
            painter = painterResource(id = R.drawable.ic_add_reaction),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = iconColor),
            modifier = imageModifier
        )

        // Wrapping the Popup lets its content fade over the 50 ms tween and gives the popover the
        // AnimatedVisibilityScope it needs.
        AnimatedVisibility(
            visible = isPopoverActive.value,
            enter = fadeIn(animationSpec),
            exit = fadeOut(animationSpec)
        ) {
            // The flag is cleared when the popup asks to be dismissed, such as by a tap outside
            // it.
            Popup(
                popupPositionProvider = popupPositionProvider,
                onDismissRequest = {
                    isPopoverActive.value = false
                },
            ) {
                // The popover is composed only while the flag is true, so once it clears, the row
                // leaves composition at once rather than waiting for the exit fade.
                if (isPopoverActive.value) {
                    UIReactionPopover(
                        scope = this@AnimatedVisibility,
                        selectedReactions = selectedReactions
                    ) {
                        // The caller is told of the reaction before the flag is cleared and the
                        // popup closes.
                        onClick.invoke(it)
                        isPopoverActive.value = false
                    }
                }
            }
        }
    }
}

/**
 * Builds a reaction chip at least 50dp wide, so a longer count widens it, with a highlighted
 * background and border when selected.
 */
@Composable
fun UIReactionButton(
    modifier: Modifier = Modifier,
    reaction: SupportedReactions.Reaction,
    selected: Boolean,
    count: Int,
    onClick: (SupportedReactions.Reaction) -> Unit = {}
) {
    val borderColor = if (selected) FigmaTheme.colors.borderSelected else FigmaTheme.colors.border
    // Starting from the caller's modifier puts its modifiers outside the border, size and click
    // area.
    val buttonModifier = modifier
        .border(
            width = 1.dp,
            color = borderColor,
            shape = RoundedCornerShape(6.dp)
        )
        .height(32.dp)
        .defaultMinSize(minWidth = 50.dp)
        .background(
            color = if (selected) FigmaTheme.colors.bgSelectedSecondary else Color.Transparent,
            shape = RoundedCornerShape(6.dp)
        )
        .clip(RoundedCornerShape(6.dp))
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            enabled = reaction != SupportedReactions.Reaction.REACTION_UNKNOWN
        ) {
            onClick.invoke(reaction)
        }
    Row(
        modifier = buttonModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        val imageModifier: Modifier = Modifier.size(32.dp)

        Image(
            painter = painterResource(id = reaction.drawable),
            contentDescription = null,
            modifier = imageModifier
        )

        Text(
            text = "$count",
            color = FigmaTheme.colors.text,
            style = FigmaTheme.typography.bodyMedium.title
        )

        // Trailing space keeps the count text off the chip's right border.
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 * Shows every supported reaction in a fixed 346 by 54 dp shadowed row, each animating in with its
 * own delay when the enclosing visibility turns on.
 */
@Composable
private fun UIReactionPopover(
    scope: AnimatedVisibilityScope,
    selectedReactions: Set<Int>,
    onClick: (SupportedReactions.Reaction) -> Unit = {},
) {

    val interpolator = DecelerateInterpolator()
    // Base delay step in milliseconds, scaled per index below.
    val offsetBetweenEmojis = 75
    Row(
        modifier = Modifier
            .height(54.dp)
            .width(346.dp)
            .offset()
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(8.dp),
            )
            .background(
                color = FigmaTheme.colors.bg,
                shape = RoundedCornerShape(8.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(9.dp))
        val reactions = SupportedReactions.values()
        // With five reactions (lastIndex 4), index 2 has fraction 0.5, decelerated to 0.75, so the
        // delay is 2 × 75 × 0.75 = 112 ms, and index 4 gets 300 ms. With a single reaction, 0/0
        // gives NaN, which toInt turns into a 0 ms delay.
        for ((index, reaction) in reactions.withIndex()) {
            // Later emojis start later, with the delay growing along a decelerating curve
            val delayMillis =
                (index * offsetBetweenEmojis * interpolator.getInterpolation(index / reactions.lastIndex.toFloat())).toInt()
            // Fade and scale share the delay and use TweenSpec's default duration. The scale is
            // eased by an anticipate-overshoot curve, so the emoji dips and then grows past full
            // size before settling.
            val enterAnim = fadeIn(
                TweenSpec(
                    delay = delayMillis
                )
            ) +
                    scaleIn(
                        TweenSpec(
                            delay = delayMillis,
                            easing = AnticipateOvershootInterpolator().toEasing(),
                        )
                    )

            // animateEnterExit is only available inside an AnimatedVisibilityScope, which is why
            // the button passes its scope down.
            val emojiModifier = with(scope) {
                Modifier.animateEnterExit(
                    enter = enterAnim,
                )
            }

            val isSelected = selectedReactions.contains(reaction.id)

            UIReaction(
                modifier = emojiModifier,
                reaction = reactions[index],
                selected = isSelected, { reactionClicked ->
                    onClick.invoke(reactionClicked)
                }
            )
        }
        // Matches the leading 9dp spacer so the emojis sit evenly inside the rounded row.
        Spacer(modifier = Modifier.width(9.dp))
    }
}

/**
 * Draws one 40dp tappable emoji. Padding comes before clickable, so the 3dp margin is not part of
 * the touch area. The ripple is unbounded and may draw past the emoji.
 */
@Composable
private fun UIReaction(
    modifier: Modifier = Modifier,
    reaction: SupportedReactions.Reaction,
    selected: Boolean = true,
    onClick: (SupportedReactions.Reaction) -> Unit = {}
) {
    val imageModifier: Modifier = modifier
        .padding(3.dp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(
                bounded = false
            ),
            onClick = with(HapticsUtil) {
                // The click handler is built by HapticsUtil's performHapticFeedbackOnClick on the
                // current haptic feedback, wrapping an action that reports this reaction.
                LocalHapticFeedback.current.performHapticFeedbackOnClick(
                    action = {
                        onClick?.invoke(reaction)
                    }
                )
            }
        )
        .size(40.dp)

    // Background and border are added after the 40dp size, so the selection highlight fills the
    // emoji's own bounds and is transparent when not selected.
    Image(
        painter = painterResource(id = reaction.drawable),
        contentDescription = null,
        modifier = imageModifier
            .background(
                color = if (selected) FigmaTheme.colors.bgSelectedSecondary else Color.Transparent,
                shape = RoundedCornerShape(6.dp)
            )
            .border(
                width = 1.dp,
                color = if (selected) FigmaTheme.colors.borderSelected else Color.Transparent,
                shape = RoundedCornerShape(6.dp)
            ),
    )

}

/**
 * Adapts an Android TimeInterpolator to a Compose Easing by passing each animation fraction
 * through getInterpolation.
 */
private fun TimeInterpolator.toEasing() =
    Easing { x -> getInterpolation(x) }
