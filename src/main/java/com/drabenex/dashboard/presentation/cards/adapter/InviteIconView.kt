/*
 * Draws an invite card as a ConstraintLayout that imitates a pressed 3D button by moving the
 * shadow height between its top and bottom padding. It scales its title and new-game button text
 * with the view height in the same way as the match cards.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.drabenex.dashboard.R

class InviteIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ScalableCard {

    private val height3D =
        context.resources.getDimensionPixelSize(R.dimen.match_button_shadow_size)

    /**
     * Lazy, so the padding is read once on first use and later setPadding calls never feed back
     * into it; otherwise each state change would add height3D again.
     */
    private val originalPaddingTop: Int by lazy { paddingTop }
    private val originalPaddingBottom: Int by lazy { paddingBottom }
    private val title: AppCompatTextView
    private val button: AppCompatTextView

    init {
        inflate(context, R.layout.view_invite_card_icon, this)

        title = findViewById<AppCompatTextView>(R.id.name)!!
        button = findViewById<AppCompatTextView>(R.id.new_game)!!
    }

    /**
     * With 10 px padding and a 6 px height3D, pressed or selected gives top 16 and bottom 10,
     * otherwise top 10 and bottom 16, so the content shifts down by the shadow height while
     * pressed.
     */
    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (isPressed || isSelected) {
            setPadding(paddingLeft, originalPaddingTop + height3D, paddingRight, originalPaddingBottom)
        } else {
            setPadding(paddingLeft, originalPaddingTop, paddingRight, originalPaddingBottom + height3D)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scaleChildrenForSize(w, h)
    }

    override fun scaleChildrenForSize(width: Int, height: Int) {
        val textSize = resources.getDimensionPixelSize(R.dimen.card_text_size)
        val actionTextMaxSize = resources.getDimensionPixelSize(R.dimen.card_action_text_max_size)
        val scaleFactor: Float = height.toFloat() / resources.getDimensionPixelSize(R.dimen.match_height).toFloat()
        val resultingTextSize = textSize * scaleFactor
        val minTextSize = TextViewCompat.getAutoSizeMinTextSize(button)
        // The action text maximum is scaled by the same height ratio and truncated to whole
        // pixels.
        val secondMaxTextSize = (actionTextMaxSize * scaleFactor).toInt()

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultingTextSize)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            button,
            minTextSize,
            secondMaxTextSize,
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
    }
}
