/*
 * Custom layout that shows the pet coming-soon popup and serves as the presenter's view. It
 * inflates its own layout and starts and stops the presenter with window attachment. It turns
 * presenter callbacks into a toast, button text, clock updates or calls to the host's listeners.
 */
package com.drabenex.preguntados.pet.presentation.popup.coming

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.exception.NotEnoughCurrencyToPurchaseException
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.clock.ClockView

class ComingSoonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), Contract.View {

    private val presenter = ComingSoonPresenter(
        this,
        Factory.getPetPriceAction(context.applicationContext),
        Factory.getCanPurchasePet(context.applicationContext),
        Factory.getPurchasePetAction(context),
        Factory.createGetStatus(context),
        Factory.clock,
        Factory.createAnalytics(context.applicationContext),
        Factory.createErrorService(context)
    )
    /**
     * Lazy so the lookup waits until init has inflated the layout; !! throws if the layout lacks
     * the id.
     */
    private val clockView: ClockView by lazy { findViewById<ClockView>(R.id.clock)!! }
    private val creditsButton: CurrencyButton by lazy {
        findViewById<CurrencyButton>(R.id.pop_up_action_button)!!
    }

    /**
     * No-op defaults; the host assigns these to react to a purchase, a timeout or a request for
     * the credits shop.
     */
    var purchaseListener: () -> Unit = {}
    var timeOutListener: () -> Unit = {}
    var miniShopListener: () -> Unit = {}

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_pet_coming_dialog, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching loads the price, starts the status and countdown work and tracks the popup,
        // and the click listener is set again on each attach.
        presenter.viewAttached()
        creditsButton.setOnClickListener { presenter.claimNow() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    override fun onTimeOut() {
        timeOutListener()
    }

    override fun purchaseFail(throwable: Throwable) {
        if (isAttachedToWindow) {
            // Only a not-enough-currency failure shows a toast here; other errors get no message
            // from the view.
            when (throwable) {
                is NotEnoughCurrencyToPurchaseException -> Toast.makeText(
                    context,
                    resources.getString(com.drabenex.preguntados.resources.R.string.not_enough_credits),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun purchaseSuccess() {
        purchaseListener()
    }

    override fun showCreditsMiniShop() {
        miniShopListener()
    }

    override fun showPrice(petPrice: Price) {
        if (isAttachedToWindow) {
            creditsButton.setText((petPrice.amount).toString())
        }
    }

    override fun showRemainingTime(seconds: Int) {
        clockView.setRemainingSeconds(seconds.toLong())
    }
}
