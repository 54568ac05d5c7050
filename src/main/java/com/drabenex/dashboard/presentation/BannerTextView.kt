/*
 * Text is drawn in two passes within one onDraw. The first pass draws the text normally. The
 * second pass switches the shared paint to stroke style with a width based on autosize. The paint
 * style and text color are then restored.
 */
package com.drabenex.dashboard.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * Text view that draws an outline in the shadow color around its text.
 */
internal class BannerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Read on every access, in pixels, so a changed autosize configuration is picked up at the
     * next draw.
     */
    private val maxAutoSize: Int
        get() {
            return TextViewCompat.getAutoSizeMaxTextSize(this)
        }
    private val minAutoSize: Int
        get() {
            return TextViewCompat.getAutoSizeMinTextSize(this)
        }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint: Paint = this.paint
        // Saved before setTextColor overwrites it, so the original color can be put back after the
        // outline pass.
        val textColor: Int = textColors.defaultColor
        setTextColor(Color.BLACK)
        paint.color = shadowColor
        TextViewCompat.getAutoSizeMinTextSize(this)
        // textSize is a Float, so the division is not integer division. With min 12, max 36 and
        // textSize 24, the width is 12/24 + 2 = 2.5, giving a range of 2 at the smallest size to 3
        // at the largest.
        paint.strokeWidth = (textSize - minAutoSize) / (maxAutoSize - minAutoSize) + 2f
        paint.style = Paint.Style.STROKE
        super.onDraw(canvas)
        // The paint is shared with normal text drawing, so style and color are reset for the next
        // draw.
        paint.style = Paint.Style.FILL
        setTextColor(textColor)
    }
}
