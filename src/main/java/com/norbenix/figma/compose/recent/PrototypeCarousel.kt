/*
 * Renders a horizontal strip of prototype cards from a nullable list. A null list renders nothing,
 * and an empty list renders two blank fixed-size placeholder cards. A non-empty list renders one
 * lazily composed card per prototype. Each card's click goes back through the caller's callback
 * with that card's prototype.
 */
package com.norbenix.figma.compose.recent

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.PrototypeCard
import com.norbenix.figma.model.Prototype

@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalAnimationApi::class
)
@Composable
fun PrototypeCarousel(
    prototypes: List<Prototype>?,
    onPrototypeClicked: (prototype: Prototype) -> Unit
) {
    val context = LocalContext.current

    // Nothing is shown until the prototypes are known
    if (prototypes == null) {
        return
    }

    // For an empty list, two blank 200 by 346 dp cards in the secondary background colour fill the
    // strip, each indented 16 dp on its start side.
    if (prototypes.isEmpty()) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(346.dp)
                    .width(200.dp),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = FigmaTheme.colors.bgSecondary,
                elevation = 0.dp,
            ) {
            }
            Card(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(346.dp)
                    .width(200.dp),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = FigmaTheme.colors.bgSecondary,
                elevation = 0.dp,
            ) {
            }
        }
    } else {
        // The 16 dp end padding matches the start padding each card carries, so the last card has
        // equal margins on both sides.
        LazyRow(
            contentPadding = PaddingValues(end = 16.dp)
        ) {
            // Items are addressed by index and given no keys, so the lazy row tracks each card by
            // its position.
            items(prototypes.size) { index ->
                val prototype = prototypes[index]
                // The click lambda captures this item's prototype, so the callback receives the
                // model behind the tapped card.
                PrototypeCard(
                    prototype = prototype,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .width(200.dp),
                    onClick = { onPrototypeClicked(prototype) }
                )
            }
        }
    }
}
