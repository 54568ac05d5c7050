/*
 * Horizontal, centred row of power-up buttons whose enabled state is driven by a presenter from
 * PresentersFactory. Attaching to a window starts the presenter, and detaching stops it. The
 * presenter's disable and enable calls reach every child that is a PowerUpButtonView at that
 * moment. setContent replaces the children. In the layout editor, a sample right-answer button is
 * shown instead of starting the presenter.
 */
package com.drabenex.preguntados.questionwidgets.presentation.powerup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.PowerUpButtonView
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.rightanswer.RightAnswerPowerUpButton

class PowerUpsBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), PowerUpsBarContract.View {
    /**
     * Recomputed on each read, so buttons added later by setContent are included.
     */
    private val powerUpButtons
        get() = children.filterIsInstance<PowerUpButtonView>()
    /**
     * Lazy, so the factory runs on first use rather than during construction.
     */
    private val presenter by lazy { PresentersFactory.createPowerUpBarPresenter(this) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_power_ups_container, this, true)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    override fun disable() {
        powerUpButtons.forEach { it.disable() }
    }

    override fun enable() {
        powerUpButtons.forEach { it.enable() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.viewAttached()
        } else if (childCount == 0) {
            addView(RightAnswerPowerUpButton(context).apply { amount = 200 })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    /**
     * first() throws NoSuchElementException when no RightAnswerPowerUpButton child exists, for
     * example after setContent without one.
     */
    fun requireRightAnswerPowerUpButton() = children.filterIsInstance<RightAnswerPowerUpButton>().first()

    fun setContent(vararg powerUpViews: PowerUpButtonView) {
        // This also removes the children inflated in init.
        removeAllViews()
        // Each child is whatever view() returns; powerUpButtons finds it only if that is a
        // PowerUpButtonView.
        powerUpViews.forEach { addView(it.view()) }
    }
}
