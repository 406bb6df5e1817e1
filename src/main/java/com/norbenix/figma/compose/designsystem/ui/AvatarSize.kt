/*
 * A fixed set of avatar sizes, each pairing a diameter with a text size. The private constructor
 * limits callers to the companion presets, Small through XLarge.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class AvatarSize private constructor(
    internal val avatarSize: Dp,
    internal val textSize: TextUnit
) {

    companion object {
        val Small = AvatarSize(24.dp, 14.sp)
        val SmallWithBorder =
            AvatarSize(26.dp, 14.sp)
        val Medium = AvatarSize(32.dp, 16.sp)
        val Large = AvatarSize(40.dp, 18.sp)
        val XLarge = AvatarSize(50.dp, 20.sp)
    }
}
