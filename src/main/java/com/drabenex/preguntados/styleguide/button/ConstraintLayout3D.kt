/*
 * A ConstraintLayout that gives a raised 3D look through padding alone. At rest, padding_3D is
 * added below the content. When pressed or selected, part of it moves above the content. Each
 * state change or updatePadding call recomputes the padding from the base top and bottom values.
 */
package com.drabenex.preguntados.styleguide.button

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.styleguide.R

open class ConstraintLayout3D @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    private var padding3D: Int = 0
    private var padding3DPressed: Int = 0

    /**
     * Lazy, so the base is read on first use inside applyPadding, before this class alters the
     * padding; padding changes made elsewhere later are not picked up as the new base.
     */
    private val originalPaddingTop by lazy { getBasePaddingTop(this) }
    private val originalPaddingBottom by lazy { getBasePaddingBottom(this) }

    init {

        attrs?.let {
            context.obtainStyledAttributes(
                it, R.styleable.ConstraintLayout3D
            ).apply {
                padding3D = getDimensionPixelSize(R.styleable.ConstraintLayout3D_padding_3D, 0)
                padding3DPressed = getDimensionPixelSize(R.styleable.ConstraintLayout3D_padding_3D_pressed, 0)
                recycle()
            }
        }

        applyPadding()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        applyPadding()
    }

    private fun applyPadding() {
        if (isPressed || isSelected) {
            // Example: with padding_3D 8 and pressed 2, a press gives top +6 and bottom +2, while
            // rest gives top +0 and bottom +8. The content shifts down 6 and the total height
            // stays the same.
            setPadding(
                paddingLeft,
                originalPaddingTop + (padding3D - padding3DPressed),
                paddingRight,
                originalPaddingBottom + padding3DPressed
            )
        } else {
            setPadding(
                paddingLeft,
                originalPaddingTop,
                paddingRight,
                originalPaddingBottom + padding3D
            )
        }
    }

    fun updatePadding(padding3D: Int = this.padding3D, padding3DPressed: Int = this.padding3DPressed) {
        this.padding3D = padding3D
        this.padding3DPressed = padding3DPressed

        applyPadding()
    }

    companion object {
        private fun getBasePaddingTop(layout: ConstraintLayout3D) = layout.paddingTop

        private fun getBasePaddingBottom(layout: ConstraintLayout3D) = layout.paddingBottom
    }
}
