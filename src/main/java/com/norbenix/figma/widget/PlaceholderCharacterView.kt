/*
 * Shows one uppercased initial of a text on a background color chosen for that character. Each
 * constructor calls init, which inflates the layout and binds textView before any setter can run.
 */
package com.norbenix.figma.widget

import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.norbenix.figma.R
import com.norbenix.figma.util.RandomColorGenerator

class PlaceholderCharacterView : FrameLayout {

    private lateinit var textView: TextView
    /**
     * Property initializers run after the superclass constructor, so context is already set here.
     */
    private val bgColorGenerator: RandomColorGenerator = RandomColorGenerator(context)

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
        inflate(context, R.layout.placeholder_character, this)
        textView = findViewById(R.id.placeholder_text)

    }

    fun setCharacterForText(text: String?, cornerRadius: Float = 0f) {
        // Null or empty text shows '?'; otherwise the first character is used, e.g. "anna" gives
        // 'A'.
        val char = Character.toUpperCase(if (text.isNullOrEmpty()) '?' else text.first())
        textView.text = char.toString()
        // A positive radius needs a PaintDrawable to round the corners; zero or a negative radius
        // falls back to a plain square color.
        if (cornerRadius > 0) {
            val shape = PaintDrawable(bgColorGenerator.getColor(char))
            shape.setCornerRadius(cornerRadius)
            textView.background = shape
        } else {
            textView.setBackgroundColor(bgColorGenerator.getColor(char))
        }
    }

    fun setCharacterAppearance(style: Int) {
        textView.setTextAppearance(style)
    }
}
