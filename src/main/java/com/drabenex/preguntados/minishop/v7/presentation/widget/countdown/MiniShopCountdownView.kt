/*
 * Custom layout that shows a prefixed, formatted countdown and acts as the CountdownView for a
 * presenter built by PresentationFactory. Callers register a finish action with onFinish, then
 * call startCountDown and later stopCountDown. The presenter calls showRemainingTime on each tick,
 * and close() runs the registered action.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.countdown

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.CountdownV7Binding
import com.drabenex.preguntados.minishop.v7.presentation.PresentationFactory
import com.drabenex.preguntados.resources.R as ResourcesR

class MiniShopCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), CountdownView {

    private val binding = CountdownV7Binding.inflate(LayoutInflater.from(context), this)
    private val remainingTimePrefix = context.getString(ResourcesR.string.welcome_pack_ends)
    private lateinit var presenter: CountdownPresenter
    private lateinit var finishAction: () -> Unit

    /**
     * Fires for each child that is added and creates a fresh presenter each time. Because
     * presenter is lateinit, calling startCountDown or stopCountDown before any child is added
     * throws.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        presenter = PresentationFactory.createCountdownPresenter(this)
    }

    init {
        background = context.getDrawable(R.drawable.minishop_background_countdown)
    }

    fun startCountDown(remainingTime: Long?) = presenter.onViewReady(remainingTime)

    fun stopCountDown() = presenter.onDestroy()

    override fun showRemainingTime(remainingTime: Long) {
        binding.countdownText.text = formatRemainingText(remainingTime)
    }

    /**
     * Throws if onFinish was never called, because finishAction is lateinit.
     */
    override fun close() = finishAction.invoke()

    override fun hide() {
        visibility = GONE
    }

    override fun onFinish(finishAction: () -> Unit) {
        this.finishAction = finishAction
    }

    private fun formatRemainingText(remainingTime: Long): String {
        return "$remainingTimePrefix ${formatTime(remainingTime)}"
    }

    /**
     * Treats the value as seconds, so 125 becomes "02:05".
     */
    private fun formatTime(remainingTime: Long) = DateUtils.formatElapsedTime(remainingTime)
}
