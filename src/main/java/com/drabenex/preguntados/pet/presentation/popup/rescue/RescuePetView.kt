/*
 * Hosts the rescue popup layout and forwards its lifecycle and button taps to a presenter it
 * builds itself, which answers through the Contract.View methods. The host reacts to outcomes
 * through three replaceable listeners, each a no-op until set.
 */
package com.drabenex.preguntados.pet.presentation.popup.rescue

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.styleguide.button.CurrencyButton

class RescuePetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Contract.View {

    /**
     * Created during construction, before init inflates the layout.
     */
    private val presenter: RescuePetPresenter =
        Factory.createPetFledPresenter(this, context.applicationContext)
    /**
     * Lazy because the button exists only after init inflates the layout; a missing id throws on
     * first use.
     */
    private val creditsButton: CurrencyButton by lazy { findCreditsButton() }

    var purchaseListener: (() -> Unit) = { noOpPurchase() }
    var showMiniShopListener: (() -> Unit) = { noOpMiniShop() }
    var onDismissListener: () -> Unit = { noOpDismiss() }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_rescue_dialog, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
        creditsButton.setOnClickListener(this::onRescueClicked)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    override fun showPrice(petPrice: Price) {
        // Updates arriving while detached are ignored; viewAttached() runs from
        // onAttachedToWindow, where this check passes.
        if (isAttachedToWindow) {
            val startText = resources.getString(com.drabenex.preguntados.resources.R.string.pet_recover_button)
            creditsButton.setStartText(startText)
            creditsButton.text = petPrice.amount.toString()
        }
    }

    private fun onRescueClicked(clickedView: View) {
        SoundPlayer.playButtonClicked()
        presenter.rescue()
    }

    override fun showCreditsMiniShop() {
        if (isAttachedToWindow) {
            showMiniShopListener.invoke()
        }
    }

    /**
     * Unlike showCreditsMiniShop, success and dismiss notify the host even when detached.
     */
    override fun purchaseSuccess() {
        purchaseListener.invoke()
    }

    /**
     * Entry point for the host to close the popup: the dismiss listener fires only once the
     * presenter's leave completes.
     */
    fun close() {
        presenter.close()
    }

    override fun dismiss() {
        onDismissListener.invoke()
    }

    fun findCreditsButton(): CurrencyButton {
        return findViewById<CurrencyButton>(R.id.pop_up_action_button)!!
    }

    fun noOpDismiss() {
        // NO OP
    }

    fun noOpMiniShop() {
        // NO OP
    }

    fun noOpPurchase() {
        // NO OP
    }
}
