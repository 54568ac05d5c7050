/*
 * A full-screen, transparent ConstraintLayout popup that inflates a fixed layout with an action
 * button and a close button, and places one caller-supplied content view between the ribbon and
 * the action button. setContent tags the view with the content id and adds it. The addView
 * override spots that id and applies the content constraints. Button text, close visibility and
 * click listeners are passed straight to the inflated buttons.
 */
package com.drabenex.preguntados.popupwidgets.presentation.rewards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.popupwidgets.R
import com.drabenex.preguntados.styleguide.button.TextButton

class StyleGuideRewardsPopup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val actionButton: TextButton by bind(R.id.style_guide_popup_action_button)
    private val closeButton: View by bind(R.id.style_guide_popup_close_button)

    init {
        // Inflation has to happen first, because both bound buttons live in this layout.
        inflate(context, R.layout.layout_style_guide_rewards_popup, this)
        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        setBackgroundResource(R.color.transparent)
        // Lets children draw outside their own bounds instead of being cut off.
        clipChildren = false
    }

    private fun setContentConstraints(content: View) {
        (content.layoutParams as LayoutParams).apply {
            // Zero means match constraint in ConstraintLayout, so the content stretches over the
            // box set by the constraints below, less the margins.
            width = 0
            height = 0
            topToBottom = R.id.style_guide_popup_ribbon
            topMargin = resources.getDimensionPixelSize(R.dimen.distance_2dp)
            bottomToTop = R.id.style_guide_popup_action_button
            bottomMargin = resources.getDimensionPixelSize(R.dimen.distance_6dp)
            rightToRight = R.id.style_guide_popup_background
            leftToLeft = R.id.style_guide_popup_background
            leftMargin = resources.getDimensionPixelSize(R.dimen.distance_12dp)
            rightMargin = resources.getDimensionPixelSize(R.dimen.distance_12dp)
        }.also { content.layoutParams = it }
    }

    override fun addView(child: View) {
        super.addView(child)
        if (child.isContentView()) {
            // Runs after super.addView, which has already given the child ConstraintLayout params,
            // so the cast in setContentConstraints holds.
            setContentConstraints(child)
        }
    }

    var actionButtonText: String
        get() = actionButton.text.toString()
        set(text) {
            actionButton.text = text
        }

    var isCloseButtonVisible: Boolean
        get() = closeButton.isVisible
        set(visible) {
            closeButton.isVisible = visible
        }

    fun setContent(content: View) {
        // This id is what makes addView apply the content constraints.
        content.id = R.id.style_guide_popup_content
        if (childCount > 0) removeView(content)
        addView(content)
    }

    fun setOnActionButtonClickListener(onClickListener: OnClickListener) {
        actionButton.setOnClickListener(onClickListener)
    }

    fun setOnCloseButtonClickListener(onClickListener: OnClickListener) {
        closeButton.setOnClickListener(onClickListener)
    }

    fun View.isContentView(): Boolean = R.id.style_guide_popup_content == id
}
