/*
 * A compound panel for the pet home screen that inflates its own layout and binds its child views
 * by id. The shown logic chooses which of two mutually exclusive labels shows level progress. One
 * label shows the current-over-threshold count, and the other shows a fixed message for being
 * ready to level up or at max level. A cookie tooltip dialog is built once when the view is
 * constructed.
 */
package com.drabenex.preguntados.pet.presentation.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.presentation.home.levelup.LevelUpViewModel
import com.drabenex.preguntados.pet.presentation.home.tooltip.CookieTooltipDialog
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView

internal class BottomStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val statusTitle: TextView by bind(R.id.status_title)
    private val cookie: View by bind(R.id.cookie)
    private val calendar: AutoSizeTextView by bind(R.id.calendar_value)
    private val cookieStock: AutoSizeTextView by bind(R.id.cookie_value)
    private val feedButton: CurrencyButton by bind(R.id.button_feed)
    private val happyBar: View by bind<View>(R.id.happy_bar)
    private val hungryBar: View by bind<View>(R.id.hungry_bar)
    private val starvingBar: View by bind<View>(R.id.starving_bar)
    private val timerText: TextView by bind(R.id.timer_text)
    private val cookieInfoButton: CircularButton by bind(R.id.cookies_info)
    private val levelUpButton: CircularButton by bind(R.id.pet_level_up_button)

    private val levelText: AutoSizeTextView by bind(R.id.level)
    private val progressText: AutoSizeTextView by bind(R.id.progress_label)
    private val maxProgressText: AutoSizeTextView by bind(R.id.max_progress_label)

    private var cookieDialog: CookieTooltipDialog

    init {
        // With attachToRoot set to true, the layout's views become children of this view, and the
        // id-bound properties above refer to those views.
        LayoutInflater.from(context).inflate(R.layout.view_pet_bottom_status_view, this, true)
        cookieDialog = CookieTooltipDialog(getContext())
    }

    /**
     * Being ready to level up wins even when progress numbers are present. A count needs both
     * numbers to be non-null, and anything else falls back to max level. For example, not ready
     * with 3 and 10 shows the count built from "3" and "10", while not ready with a null threshold
     * shows the max-level text.
     */
    private fun setProgressText(data: LevelUpViewModel.LevelViewData) {
        if (data.isReadyToLevelUp) {
            showReadyToLevelUp()
        } else if (data.currentProgress != null && data.progressThreshold != null) {
            showProgress(data.currentProgress, data.progressThreshold)
        } else {
            showMaxLevel()
        }
    }

    private fun showReadyToLevelUp() {
        // The label used for max level is reused here with the level-up button text.
        maxProgressText.text = this.context.getString(com.drabenex.preguntados.resources.R.string.pet_level_button)
        progressText.visibility = View.GONE
        maxProgressText.visibility = View.VISIBLE
    }

    private fun showMaxLevel() {
        maxProgressText.text = this.context.getString(com.drabenex.preguntados.resources.R.string.pet_max_level)
        progressText.visibility = View.GONE
        maxProgressText.visibility = View.VISIBLE
    }

    /**
     * Both numbers are passed as strings into the pet_level_count format, and only progressText
     * stays visible.
     */
    private fun showProgress(current: Int, threshold: Int) {
        progressText.text = this.context.getString(
            com.drabenex.preguntados.resources.R.string.pet_level_count,
            current.toString(),
            threshold.toString()
        )
        maxProgressText.visibility = View.GONE
        progressText.visibility = View.VISIBLE
    }

}
