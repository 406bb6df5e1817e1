/*
 * Shows avatar images loaded by Glide, with an initial-letter icon while loading or when loading
 * fails. The User and NotificationAvatar overloads of UIAvatar only map their fields onto the base
 * overload, which sets size, clipping and the image model. UserInitialIcon draws the letter icon
 * directly, with a background colour from avatarColor. The preview stacks three small user avatars
 * in a column.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.avatarColor
import com.norbenix.figma.model.User
import com.norbenix.figma.serverdrivenfeed.network.NotificationAvatar
import com.norbenix.figma.serverdrivenfeed.network.Shape
import com.skydoves.landscapist.glide.GlideImage
import java.net.URI
import java.util.Date

@Composable
fun PreviewUIAvatar() {
    val gregUser = User("123123", "Greg", "", "", "", Date(), "en")
    val jUser = User("123123", "J", "", "", "", Date(), "en")
    val sUser = User("123123", "S", "", "", "", Date(), "en")
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        UIAvatar(size = AvatarSize.Small, user = gregUser)
        UIAvatar(size = AvatarSize.Small, user = jUser)
        UIAvatar(size = AvatarSize.Small, user = sUser)
    }
}

@Composable
fun UIAvatar(
    modifier: Modifier = Modifier,
    size: AvatarSize,
    fallbackName: String?,
    imageUrl: String?,
    shape: Shape? = Shape.CIRCLE,
    entityId: String? = null
) {
    // Only Shape.SQUARE gets the 4dp rounded clip. A null shape, such as from a null
    // NotificationAvatar, falls to CircleShape like CIRCLE.
    val avatarModifier = modifier
        .size(size.avatarSize)
        .clip(if (shape == Shape.SQUARE) RoundedCornerShape(4.dp) else CircleShape)
    // A null imageUrl and a Gravatar URL both become an empty model. A string that URI.create
    // rejects yields a null host via runCatching, so it is passed to Glide unchanged.
    GlideImage(
        // Gravatar images are not loaded; the initial letter fallback is shown instead.
        imageModel = (if (imageUrl != null && runCatching { URI.create(imageUrl).host }.getOrNull() == "www.gravatar.com") null else imageUrl) ?: "",
        modifier = avatarModifier,
        contentDescription = fallbackName,
        loading = {
            InitialLetterIcon(
                name = fallbackName,
                entityId = entityId,
                iconSize = size.avatarSize,
                textSize = size.textSize
            )
        },
        failure = {
            InitialLetterIcon(
                name = fallbackName,
                entityId = entityId,
                iconSize = size.avatarSize,
                textSize = size.textSize
            )
        }
    )
}

@Composable
fun UIAvatar(
    modifier: Modifier = Modifier,
    size: AvatarSize,
    user: User? = null,
) {
    // The handle, not the name, becomes the fallback text. No shape or entityId is passed, so user
    // avatars are always circular.
    UIAvatar(
        modifier = modifier,
        size = size,
        fallbackName = user?.handle,
        imageUrl = user?.imageUrl
    )
}

@Composable
fun UIAvatar(
    modifier: Modifier = Modifier,
    size: AvatarSize,
    avatar: NotificationAvatar? = null
) {
    // Every avatar field is forwarded as is, so a null avatar gives null name and URL and a
    // circular clip.
    UIAvatar(
        modifier = modifier,
        size = size,
        fallbackName = avatar?.fallbackText,
        imageUrl = avatar?.imgUrl,
        shape = avatar?.shape,
        entityId = avatar?.entityId
    )
}

@Composable
fun UserInitialIcon(user: User?, size: AvatarSize) {
    // The name and id are passed here, whereas UIAvatar(user) uses the handle.
    UserInitialIcon(user?.name, user?.id, size)
}

@Composable
fun UserInitialIcon(userName: String?, userId: String?, size: AvatarSize) {
    // The background colour is keyed by userId rather than by the displayed name.
    InitialLetterIcon(
        name = userName,
        backgroundColor = avatarColor(userId),
        iconSize = size.avatarSize,
        textSize = size.textSize
    )
}
