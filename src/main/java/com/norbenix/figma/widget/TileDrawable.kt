/*
 * Fills a drawable's bounds with a repeating tile. The source is turned into a bitmap once, when
 * the object is built, and wrapped in a shader on one paint. Each draw paints the current bounds
 * with that paint, and the alpha and color filter setters change the same paint.
 */
package com.norbenix.figma.widget

import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Repeats [drawable] at its intrinsic size over the whole bounds, e.g. a dot pattern behind a
 * thumbnail.
 */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    private val paint = Paint().apply {
        shader = BitmapShader(drawable.toBitmap(), tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always reports translucent, whatever the bitmap holds, so nothing treats the tile as
     * covering what lies behind it.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
