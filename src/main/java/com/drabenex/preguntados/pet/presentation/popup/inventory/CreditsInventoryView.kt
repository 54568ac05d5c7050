/*
 * Full-size credits bar, the one CreditsInventoryFactory builds, that inflates its layout and owns
 * a presenter driven by window attach and detach. Amounts from the presenter appear as decimal
 * text on the bar, and hide sets the view to GONE so it takes no layout space. A bar click runs
 * showMiniShopListener, which is a no-op by default.
 */
package com.drabenex.preguntados.pet.presentation.popup.inventory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.widgets.inventory.InventoryItemView

class CreditsInventoryView

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), CreditsInventoryContract.View {

    private val presenter = Factory.createCreditsInventoryPresenter(this)
    private val creditsBar by lazy { findCreditsBar() }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_credits_inventory_bar, this, true)
    }

    var showMiniShopListener : () -> Unit

    private companion object {

        fun CreditsInventoryView.findCreditsBar() =
            findViewById<InventoryItemView>(R.id.credits_inventory_bar)!!


        fun CreditsInventoryView.onCreditsBarClick(it: View?) {
            showMiniShopListener.invoke()
        }

        fun noOpMiniShopListener() {
        }

    }

    init{
        this.showMiniShopListener = { noOpMiniShopListener() }
    }

    // The presenter starts before the click listener is set; on a later attach the new listener
    // replaces the previous one, so clicks are not handled twice.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
        creditsBar.setOnClickListener { onCreditsBarClick(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun showCredits(amount: Long) {
        creditsBar.displayText(amount.toString())
    }

}
