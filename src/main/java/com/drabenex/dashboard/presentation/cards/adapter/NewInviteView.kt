/*
 * An onboarding-style card with a title, a description and an action label, inflated from its own
 * layout into this ConstraintLayout. While the view is pressed or selected, drawableStateChanged
 * moves height3D pixels of padding from bottom to top, which shifts the content down without
 * changing the total padding. Each size change rescales the title and description text, and the
 * button's auto-size ceiling, by the view's height divided by the match_height dimension.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.drabenex.dashboard.R

class NewInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScalableCard {

    private val height3D =
        context.resources.getDimensionPixelSize(R.dimen.match_button_shadow_size)

    /**
     * The first read fixes this value, so toggling between the two padding layouts below never
     * adds height3D more than once.
     */
    private val originalPaddingTop: Int by lazy {
        paddingTop
    }

    private val originalPaddingBottom: Int by lazy {
        paddingBottom
    }

    private val title: AppCompatTextView
    private val button: AppCompatTextView
    private val description: AppCompatTextView

    init {
        View.inflate(context, R.layout.view_invite_card_new, this)
    
        title = findViewById<AppCompatTextView>(R.id.name)!!
        button = findViewById<AppCompatTextView>(R.id.new_game)!!
        // The non-null assertions make construction throw if the inflated layout lacks any of the
        // three ids.
        description = findViewById<AppCompatTextView>(R.id.description)!!
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (!isPressed && !isSelected) {
            setPadding(
                paddingLeft,
                originalPaddingTop,
                paddingRight,
                originalPaddingBottom + height3D
            )
        } else {
            setPadding(
                paddingLeft,
                originalPaddingTop + height3D,
                paddingRight,
                originalPaddingBottom
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scaleChildrenForSize(w, h)
    }

    override fun scaleChildrenForSize(width: Int, height: Int) {
        val maxHeight = resources.getDimensionPixelSize(R.dimen.match_height)

        val textSize = resources.getDimensionPixelSize(R.dimen.card_text_onboarding_size)
        // Title and description read the same dimension, so they always scale to the same pixel
        // size.
        val descriptionTextSize = resources.getDimensionPixelSize(R.dimen.card_text_onboarding_size)
        val actionTextMaxSize = resources.getDimensionPixelSize(R.dimen.card_action_text_max_size)

        // For example, a 200 px tall view with a 400 px match_height gives 0.5, so a 30 px
        // onboarding size becomes 15 px for both texts.
        val proportion = height / maxHeight.toFloat()

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * proportion)
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSize * proportion)
        // The scaled max must exceed the current minimum or this call throws.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            button,
            TextViewCompat.getAutoSizeMinTextSize(button),
            (actionTextMaxSize * proportion).toInt(),
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
    }
}
