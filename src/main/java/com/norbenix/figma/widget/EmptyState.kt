/*
 * A LinearLayout that inflates the empty_state layout into itself and shows an image, a header and
 * instructions text. Each of the three constructors runs init, so the child views are found before
 * setContent can be called. setContent then fills them from resource ids and, in compact mode,
 * shrinks the gap below the image.
 */
package com.norbenix.figma.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbenix.figma.R

class EmptyState : LinearLayout {
    private lateinit var imageView: ImageView
    private lateinit var header: TextView
    private lateinit var instructions: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.empty_state, this)
        imageView = findViewById(R.id.empty_state_image)
        header = findViewById(R.id.empty_state_header)
        instructions = findViewById(R.id.empty_state_instructions)
    }

    fun setContent(
        @DrawableRes imageRes: Int,
        @StringRes imageContentDescriptionRes: Int,
        @StringRes headerRes: Int,
        @StringRes instructionsRes: Int,
        compactMode: Boolean = false,
    ) {
        imageView.setImageResource(imageRes)
        imageView.contentDescription = resources.getString(imageContentDescriptionRes)
        header.setText(headerRes)
        instructions.setText(instructionsRes)
        if (compactMode) {
            // The cast assumes the image's parent inside empty_state is a ConstraintLayout; any
            // other parent type would throw ClassCastException here.
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // This is the gap between the image and the text
            layoutParams.bottomMargin =
                context.resources.getDimension(R.dimen.empty_state_image_text_spacing_compact).toInt()
            // Reassigning the params makes the view pick up the new margin on its next layout
            // pass.
            imageView.layoutParams = layoutParams
        }
    }
}
