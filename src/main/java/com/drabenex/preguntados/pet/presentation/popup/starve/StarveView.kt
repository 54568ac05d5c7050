/*
 * Hosts the starving popup layout, wiring attach and detach to a presenter it builds itself and
 * feeding its countdown into a clock widget. The host supplies what happens on the button tap and
 * on timeout through two listeners, each a no-op until set.
 */
package com.drabenex.preguntados.pet.presentation.popup.starve

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.clock.ClockView

class StarveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Contract.View {

    private val presenter: StarvePresenter =
        Factory.createStarvePresenter(this, context.applicationContext)

    /**
     * Lazy so the lookups run after init inflates the layout; a missing id throws on first use.
     */
    private val clockView: ClockView by lazy { findClockView() }
    private val gotItButton: TextButton by lazy { findGotItButton() }

    var gotItListener: () -> Unit = { noOpGotIt() }
    var timeOutListener: () -> Unit = { noOpTimeOut() }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_starve_dialog, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
        // The click handler is set after the presenter starts loading, on every attach.
        gotItButton.setOnClickListener(this::onGotItClicked)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    private fun onGotItClicked(clickedView: View) {
        // The close is tracked before the sound and the host listener run.
        presenter.trackPetClosePopupStarving()

        SoundPlayer.playButtonClicked()
        gotItListener.invoke()
    }

    override fun showRemainingTime(remainingSeconds: Int) {
        // Each tick replaces the shown value; seconds are widened to Long for the widget.
        clockView.setRemainingSeconds(remainingSeconds.toLong())
    }

    override fun onTimeOut() {
        timeOutListener.invoke()
    }

    fun findClockView(): ClockView {
        return this.findViewById<ClockView>(R.id.clock)!!
    }

    fun findGotItButton(): TextButton {
        return this.findViewById<TextButton>(R.id.pop_up_action_button)!!
    }

    fun noOpGotIt() {
        // NO OP
    }

    private fun noOpTimeOut() {
        // NO OP
    }
}
