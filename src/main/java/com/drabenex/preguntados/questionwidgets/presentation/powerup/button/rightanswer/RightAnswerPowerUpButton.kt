/*
 * Shows the right-answer power-up: a button with an image and a count. Its clicks go to a
 * presenter that PresentersFactory builds from this view. The presenter is made lazily and is told
 * when the view attaches to and detaches from the window, so its work follows the view's time on
 * screen. enable and disable swap the image and the enabled flag. setValue shows a number for a
 * while, and restoreValue puts the stored amount back.
 */
package com.drabenex.preguntados.questionwidgets.presentation.powerup.button.rightanswer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory
import com.drabenex.preguntados.questionwidgets.presentation.powerup.PowerUpViewType
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.PowerUpButtonContract
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.PowerUpButtonView
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.setPowerUpClickListener
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView

@SuppressLint("ClickableViewAccessibility")
class RightAnswerPowerUpButton
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PowerUpButtonView, PowerUpButtonContract.View {

    // Built on first access, which is normally onAttachedToWindow or a click, after init has
    // inflated the layout.
    private val presenter: PowerUpButtonContract.Presenter by lazy {
        this.createPresenter()
    }

    private val valueTextView: AutoSizeTextView by bind(R.id.power_up_button_value_text)
    private val buttonImage: ImageView by bind(R.id.power_up_button_image)

    // The initializer does not run the setter, so the label keeps its layout text until amount is
    // first assigned.
    var amount: Int = 0
        set(value) {
            field = value
            valueTextView.text = value.toString()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_right_answer_power_up_button, this, true)
        this.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        // A fixed id lets other code find this button with findViewById.
        this.id = R.id.right_answer_button
        isClickable = true

        // Each click reports the stored amount, not any number shown through setValue.
        setPowerUpClickListener(this) {
            presenter.powerUpClicked(PowerUpViewType.RIGHT_ANSWER, amount)
        }
    }

    companion object {
        private fun RightAnswerPowerUpButton.createPresenter() =
            PresentersFactory.createPowerUpButtonPresenter(this)
    }

    override fun disable() {
        buttonImage.setImageResource(R.drawable.ic_question_power_ups_ra_blocked)
        this.isEnabled = false
    }

    override fun enable() {
        buttonImage.setImageResource(R.drawable.ic_question_power_ups_ra)
        this.isEnabled = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor preview.
        if (!isInEditMode) presenter.viewAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    override fun restoreValue() {
        valueTextView.text = amount.toString()
    }

    override fun setValue(value: Int) {
        valueTextView.text = value.toString()
    }

    override fun view(): View = this
}
