/*
 * Compact credits bar that inflates its small layout, creates its own presenter and passes window
 * attach and detach on to it. The presenter pushes amounts into showCredits, which writes them as
 * plain decimal text on the bar, or calls hide to drop the whole view from layout. Clicks on the
 * bar invoke showMiniShopListener, which does nothing until a caller replaces it.
 */
package com.drabenex.preguntados.pet.presentation.popup.inventory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.widgets.inventory.InventoryItemViewSmall

class CreditsInventorySmallView

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), CreditsInventoryContract.View {

    private val presenter = Factory.createCreditsInventoryPresenter(this)
    // Lazy so the lookup waits until the layout has been inflated; the !! throws if the inflated
    // layout has no view with the bar id.
    private val creditsBar by lazy { findCreditsBar() }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_credits_inventory_bar_small, this, true)
    }

    var showMiniShopListener : () -> Unit

    private companion object {

        fun CreditsInventorySmallView.findCreditsBar() =
            findViewById<InventoryItemViewSmall>(R.id.credits_inventory_bar)!!


        fun CreditsInventorySmallView.onCreditsBarClick(it: View?) {
            showMiniShopListener.invoke()
        }

        fun noOpMiniShopListener() {
        }

    }

    init{
        this.showMiniShopListener = { noOpMiniShopListener() }
    }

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
