/*
 * Runs the pet customization screen. It inflates the layout and wires the buy, close, credits and
 * item-grid views to CustomizationViewModel as calls such as purchaseCard and onItemClicked. The
 * results come back through onChange observers, which fill the hat and skin tabs, update the buy
 * button and open a pop-up for a newly purchased card. Error events from ErrorViewModel become
 * dialogs, with listening switched on in onResume and off in onPause. Every mini-shop disposable
 * goes into one CompositeDisposable, which is released in onDestroy.
 */
package com.drabenex.preguntados.pet.customization.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.presentation.popup.NewCardPopUp
import com.drabenex.preguntados.pet.databinding.ActivityPetCustomizationBinding
import com.drabenex.preguntados.pet.presentation.createCreditsMinishop
import com.drabenex.preguntados.pet.presentation.createErrorDialog
import com.drabenex.preguntados.pet.presentation.error.ErrorViewModel
import com.drabenex.preguntados.pet.presentation.error.ErrorViewModelFactory
import com.drabenex.preguntados.pet.presentation.status.AnimationData
import com.drabenex.preguntados.pet.presentation.status.StatusViewData
import com.drabenex.tools.edgetoedge.EdgeToEdgeTools
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CustomizationActivity : AppCompatActivity() {

    /**
     * Built lazily with a factory given the application context, so the instance is first resolved
     * when a listener or observer set up in onCreate touches it.
     */
    private val viewModel: CustomizationViewModel by lazy {
        ViewModelProvider(this, CustomizationViewModelFactory(applicationContext))
            .get(CustomizationViewModel::class.java)
    }
    private val errorViewModel: ErrorViewModel by viewModels { ErrorViewModelFactory(applicationContext) }
    /**
     * Holds the disposables from every mini-shop opening; once disposed in onDestroy, anything
     * later added to it is disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    fun notifyItemClicked(name: String, category: Category) {
        viewModel.onItemClicked(name, category)
    }

    fun equipItem(name: String, category: Category) {
        viewModel.onPopUpEquipClicked(name, category)
    }

    /**
     * Calls setContentView as a side effect, so each call replaces the screen's content with a
     * fresh binding; onCreate calls it once.
     */
    fun inflateBinding(): ActivityPetCustomizationBinding {
        return ActivityPetCustomizationBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * The pop-up's action equips the same item it shows, routing its name and category through
     * equipItem to onPopUpEquipClicked.
     */
    fun showNewCardPopUp(data: PurchasedItemViewData) {
        NewCardPopUp(this, data) {
            equipItem(data.name, data.category)
        }.show()
    }

    /**
     * Each opening adds another disposable, so repeated openings accumulate in compositeDisposable
     * until onDestroy.
     */
    private fun showCreditsMiniShop() {
        withUnsavedState { manager ->
            compositeDisposable.add(createCreditsMinishop(manager))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge is enabled before the content is inflated, and the cut-out inset is applied
        // to the credits view only.
        enableRestrictiveEdgeToEdge()

        inflateBinding().apply {

            EdgeToEdgeTools.applyTopCutOut(creditsInventory)
            buttonBuy.setOnClickListener {
                viewModel.purchaseCard()
            }
            buttonClose.setOnClickListener {
                onBackPressed()
            }

            // The status animation is fixed here at HAPPY, level 1, and no observer updates it.
            statusAnimation.updateStatus(AnimationData(status = StatusViewData.HAPPY, level = 1))
            customizationItems.setOnItemClicked { itemName, category -> notifyItemClicked(itemName, category) }
            // A credits tap both opens the mini-shop and reports the tap; the showMiniShop
            // observer is a second path that opens it.
            creditsInventory.showMiniShopListener = {
                showCreditsMiniShop()
                viewModel.onCreditsViewClicked()
            }

            // Tab indexes 0 and 1 match categoryToTabIndex (HAT is 0, SKIN is 1). Each emission
            // builds a new adapter for that tab.
            onChange(viewModel.hats) { hats -> customizationItems.setItemsForTab(0, hats) }
            onChange(viewModel.skins) { skin -> customizationItems.setItemsForTab(1, skin) }
            // Switches to the purchased card's category tab first, so the card's grid is visible
            // behind the pop-up.
            onChange(viewModel.itemPurchased) { newCardPurchased ->
                customizationItems.showCategoryTab(newCardPurchased.category)
                showNewCardPopUp(newCardPurchased)
            }

            onChange(errorViewModel.errorEvents) { error -> createErrorDialog(error).show() }

            onChange(viewModel.showMiniShop) {
                showCreditsMiniShop()
            }

            onChange(viewModel.cardPrice) { cardPrice ->
                buttonBuy.text = cardPrice.toString()
            }

            onChange(viewModel.enablePurchaseButton) { enable ->
                buttonBuy.isEnabled = enable
            }

            // GONE takes the button out of the layout, not just out of sight.
            onChange(viewModel.purchaseButtonVisible) { isVisible ->
                buttonBuy.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Error events are listened to only while resumed, so no dialog is built while the screen
        // is paused.
        errorViewModel.listenErrors(false)
    }

    override fun onResume() {
        super.onResume()
        errorViewModel.listenErrors(true)
    }
}
