/*
 * Gives a ConstraintLayout a raised look by moving height3D pixels between bottom and top padding.
 * Unpressed, the extra space sits below the content; pressed or selected, it sits above, so the
 * content drops by height3D. Each drawable state change reapplies the padding.
 */
package com.drabenex.preguntados.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

open class Button3D @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the first applyPadding call in init records the padding as it was then; later calls
     * build on those values rather than on already shifted padding.
     */
    private val originalPaddingTop: Int by lazy { paddingTop }
    private val originalPaddingBottom: Int by lazy { paddingBottom }
    var height3D: Int = 0

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Button3D)
            height3D =
                    typedArray.getDimensionPixelSize(R.styleable.Button3D_trivia_crack_3d_height, 0)
            typedArray.recycle()
        }

        applyPadding()
    }

    private fun applyPadding() {
        if (!this.isPressed && !this.isSelected) {
            // Example: top 10, bottom 10 and height3D 8 give 10/18 unpressed and 18/10 pressed;
            // the total stays 28, so the content height does not change.
            setPadding(paddingLeft, originalPaddingTop, paddingRight, originalPaddingBottom + height3D)
        } else {
            setPadding(paddingLeft, originalPaddingTop + height3D, paddingRight, originalPaddingBottom)
        }
    }

    fun disable() {
        isClickable = false
        setBackgroundResource(R.drawable.selector_button_gray)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        applyPadding()
    }

    fun enable() {
        isClickable = true
        setBackgroundResource(R.drawable.selector_button_aqua)
    }

    /**
     * Unlike disable, this leaves clickability as it is.
     */
    fun setDisableStyle() {
        setBackgroundResource(R.drawable.selector_button_gray)
    }

}
