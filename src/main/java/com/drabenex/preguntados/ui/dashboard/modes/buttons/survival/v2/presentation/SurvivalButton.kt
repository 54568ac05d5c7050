/*
 * Survival game-mode button that leaves every decision to a presenter. The view only carries out
 * the presenter's commands: it shows or hides itself, toggles the badge and starts the survival
 * screen. The presenter is built in init with this view, so it exists before any click or attach.
 * Attaching to a window starts the presenter, detaching releases it, and clicks are forwarded to
 * it.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.drabenex.preguntados.R
import com.drabenex.preguntados.survival.v2.SurvivalModule
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.TogglesSurvivalGameVariants
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.SurvivalSessionConfiguration
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation.minishop.SurvivalMiniShops
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton

class SurvivalButton(context: Context, attrs: AttributeSet) : GameModeButton(context, attrs), SurvivalButtonContract.View {

    private var presenter: SurvivalButtonContract.Presenter

    init {
        setButtonTitle(context.resources.getString(R.string.survival_dashboard_button))
        // The click listener below calls this field, so it must be assigned before the listener is
        // set.
        presenter = SurvivalButtonPresenterFactory.create(this)
        setOnClickListener { presenter.onButtonClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onViewReady()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onViewReleased()
    }

    override fun hide() {
        // GONE also frees the button's layout space, unlike INVISIBLE.
        visibility = View.GONE
    }

    override fun showBadgeVisible(isVisible: Boolean) {
        // The visible badge always gets the value 1; no other number is passed.
        if(isVisible) showBadge(1) else hideBadge()
    }

    override fun openSurvival() {
        // SurvivalModule.start builds the Intent that is launched here from this view's context.
        context.startActivity(SurvivalModule.start(context))
    }

    override fun show() {
        visibility = View.VISIBLE
    }
}
