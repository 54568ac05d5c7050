/*
 * Inflates the food purchase popup and connects it to a presenter that Factory builds with the
 * application context. Attaching to a window asks the presenter for the price and wires the
 * credits button to buy, and detaching clears the presenter's pending work. Presenter callbacks
 * fill in the button and cookie count, or show a toast when there is not enough currency. Success
 * and minishop requests go to listeners that the host sets.
 */
package com.drabenex.preguntados.pet.presentation.popup.food

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.core.domain.FoodPrice
import com.drabenex.preguntados.pet.core.exception.NotEnoughCurrencyToPurchaseException
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.styleguide.button.CurrencyButton

class PurchaseFoodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    PurchaseFoodContract.View {

    /**
     * Both listeners default to no-ops, so callbacks that arrive before the host assigns them do
     * nothing.
     */
    var purchaseListener: () -> Unit = {}
    var showMiniShopListener: () -> Unit = {}

    /**
     * Setting this refreshes the description at once; while the view is detached the refresh is
     * skipped, and the next showPrice call applies it.
     */
    var reminderMode: Boolean = false
        set(value) {
            field = value
            updateDescription()
        }

    /**
     * These lookups run lazily, after init has inflated the layout; the !! makes a missing id fail
     * on first use.
     */
    private val creditsButton by lazy { findCreditsButton() }
    private val description by lazy { findDescription() }
    private val cookiesAmount by lazy { findCookiesAmount() }

    /**
     * This initializer runs before the init block, so the presenter exists before the layout is
     * inflated; the presenter holds this view only through a weak reference.
     */
    private val presenter: PurchaseFoodContract.Presenter =
        Factory.createPetFoodPresenter(this, context.applicationContext)

    private fun findCookiesAmount(): TextView = findViewById<TextView>(R.id.food_pop_up_cookies_amount)!!
    private fun findCreditsButton(): CurrencyButton = findViewById<CurrencyButton>(R.id.food_pop_up_action_button)!!
    private fun findDescription(): TextView = findViewById<TextView>(R.id.food_pop_up_text_bottom)!!

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_pet_purchase_food, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
        // Set on every attach; each call replaces the previous click listener rather than adding
        // another.
        creditsButton.setOnClickListener { onCreditsButtonClick() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    private fun onCreditsButtonClick() = presenter.buy()

    override fun purchaseFail(throwable: Throwable) {
        // Other failure types, and failures that arrive after detach, are dropped without
        // feedback.
        if (isAttachedToWindow && throwable is NotEnoughCurrencyToPurchaseException) {
            Toast.makeText(
                context,
                resources.getString(com.drabenex.preguntados.resources.R.string.not_enough_credits),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun purchaseSuccess() {
        purchaseListener()
    }

    override fun showCreditsMinishop() {
        showMiniShopListener()
    }

    @SuppressLint("SetTextI18n")
    override fun showPrice(foodPrice: FoodPrice) {
        if (isAttachedToWindow) {
            val buttonText = resources.getString(com.drabenex.preguntados.resources.R.string.pet_purchase_food_button)
            creditsButton.setStartText(buttonText)
            creditsButton.setText(foodPrice.amount.toString())
            // For example, a foodQuantity of 3 shows "x3".
            cookiesAmount.text = "x" + foodPrice.foodQuantity
        }
        // This call sits outside the attach check because updateDescription makes its own check.
        updateDescription()
    }

    fun updateDescription() {
        if (isAttachedToWindow) {
            description.text = if (reminderMode) {
                resources.getString(com.drabenex.preguntados.resources.R.string.pet_food_reminder_text)
            } else {
                resources.getString(com.drabenex.preguntados.resources.R.string.pet_purchase_food_text)
            }
        }

    }
}
