/*
 * onDraw lets ImageView draw its image first. It then draws straight lines over the image, from
 * the view's centre out to a circle whose radius is half the shorter side, all in one translucent
 * paint.
 */
package com.drabenex.preguntados.styleguide.design.rays

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The style guide's light rays behind a highlighted image: evenly spaced rays from the centre of
 * the view.
 */
class Rays @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // An alpha of 90 out of 255 lets the image show through the rays.
        color = Color.argb(90, 255, 230, 120)
        strokeWidth = 8f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val centerY = height / 2f
        // Half the shorter side keeps every ray inside the view; for example, 200 by 100 gives 50.
        val radius = min(width, height) / 2f
        for (ray in 0 until RAY_COUNT) {
            // Angles step by 2π/12, or 30 degrees, starting along the positive x-axis; y grows
            // downward, so the rays go round clockwise.
            val angle = 2 * Math.PI * ray / RAY_COUNT
            canvas.drawLine(centerX, centerY, centerX + radius * cos(angle).toFloat(), centerY + radius * sin(angle).toFloat(), paint)
        }
    }

    private companion object {
        const val RAY_COUNT = 12
    }
}
