/*
 * A ConstraintLayout bomb power-up button that inflates its own layout, shows its price and
 * forwards taps to a presenter built by PresentersFactory. The presenter is attached and detached
 * with the window. It calls back through restoreValue and setValue to change the shown number,
 * while enable and disable swap the icon and the enabled state.
 */
package com.drabenex.preguntados.questionwidgets.presentation.powerup.button.bomb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory
import com.drabenex.preguntados.questionwidgets.presentation.powerup.PowerUpViewType
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.PowerUpButtonContract
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.PowerUpButtonView
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.setPowerUpClickListener
import com.drabenex.preguntados.styleguide.currency.CurrencyImageView
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView

class BombPowerUpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PowerUpButtonView, PowerUpButtonContract.View {

    /**
     * Built on first use, which is the first window attach or tap, not at construction.
     */
    private val presenter: PowerUpButtonContract.Presenter by lazy {
        createPresenter()
    }

    private val valueTextView: AutoSizeTextView by bind(R.id.power_up_button_value_text)
    private val currencyImageView: CurrencyImageView by bind(R.id.power_up_value_decoration)
    private val buttonImage: ImageView by bind(R.id.right_answer_image_view)

    var price: Int = 0
        set(value) {
            field = value
            // True only for a positive price. For example, 5 shows "5" with the currency icon,
            // while 0 or less shows the free_ string and hides the icon.
            val isPowerUpFree = value > 0
            valueTextView.text = if (isPowerUpFree) value.toString() else resources.getString(
                com.drabenex.preguntados.resources.R.string.free_
            )
            currencyImageView.visibility = if (!isPowerUpFree) View.GONE else View.VISIBLE
        }

    init {
        // attachToRoot is true, so the layout's views become direct children of this button.
        LayoutInflater.from(context).inflate(R.layout.layout_bomb_power_up_button, this, true)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        id = R.id.bomb_button
        isClickable = true
        setPowerUpClickListener(this) { usePowerUp() }
    }

    override fun view(): View {
        return this
    }

    override fun enable() {
        buttonImage.setImageResource(R.drawable.ic_power_up_bomb)
        currencyImageView.isEnabled = true
        isEnabled = true
    }

    override fun disable() {
        buttonImage.setImageResource(R.drawable.ic_power_up_bomb_disabled)
        currencyImageView.isEnabled = false
        // Android stops calling the touch listener while isEnabled is false, so taps no longer
        // reach the presenter.
        isEnabled = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in layout previews, so the layout editor never builds the presenter on attach.
        if (!isInEditMode) {
            presenter.viewAttached()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    override fun restoreValue() {
        // Shows the price as a plain number, undoing the lower value that setValue showed. With
        // price 0 this gives "0", not the free text.
        valueTextView.text = price.toString()
    }

    override fun setValue(value: Int) {
        valueTextView.text = value.toString()
    }

    private fun usePowerUp() {
        // Always takes the paid path with the current price, even when it is 0; freePowerUpClicked
        // is never called here.
        presenter.powerUpClicked(PowerUpViewType.BOMB, price)
    }

    private fun createPresenter(): PowerUpButtonContract.Presenter {
        return PresentersFactory.createPowerUpButtonPresenter(this)
    }
}
