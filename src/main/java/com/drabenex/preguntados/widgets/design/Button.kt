/*
 * Gives a ConstraintLayout a raised 3D look by shifting its padding. Init reads the raised and
 * pressed heights and pads once. Every later drawable-state change pads again, so pressing or
 * selecting pushes the content down.
 */
package com.drabenex.preguntados.widgets.design

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.widgets.R

open class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var height3D = 0
    private var height3DPressed = 0

    /**
     * These are captured lazily on first use, which is the init call before any setPadding, so
     * each pass adds heights to the XML padding instead of piling up.
     */
    private val originalPaddingTop by lazy { paddingTop }
    private val originalPaddingBottom by lazy { paddingBottom }

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.Button)
            height3D = ta.getDimensionPixelSize(R.styleable.Button_trivia_crack_button_height, 0)
            height3DPressed = ta.getDimensionPixelSize(R.styleable.Button_trivia_crack_button_height_pressed, 0)
            ta.recycle()
        }

        applyPadding()
    }

    private fun applyPadding() {
        // Top plus bottom stays original plus height3D, so the content size holds: with height3D 8
        // and pressed 2, top goes from 0 to 6 and bottom from 8 to 2.
        if (isPressed || isSelected) {
            setPadding(
                paddingLeft, originalPaddingTop + height3D - height3DPressed, paddingRight,
                originalPaddingBottom + height3DPressed
            )
        } else {
            setPadding(paddingLeft, originalPaddingTop, paddingRight, originalPaddingBottom + height3D)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        applyPadding()
    }
}
