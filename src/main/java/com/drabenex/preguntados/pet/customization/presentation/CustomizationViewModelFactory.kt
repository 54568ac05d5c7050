/*
 * Builds the customization ViewModel from creators on the Factory object, passing the context to
 * those that take one. create ignores modelClass and always returns a CustomizationViewModel
 * through an unchecked cast, so a request for any other class gets this one.
 */
package com.drabenex.preguntados.pet.customization.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.pet.customization.infrastructure.Factory

internal class CustomizationViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(Factory) {
        CustomizationViewModel(
            purchaseCardAction = createPurchaseCardAction(context),
            getItems = createGetItemsAction(context),
            getCardPrice = createGetCardPrice(),
            canPurchaseCard = createCanPurchaseCardAction(),
            equipItem = createEquipItem(context),
            customizationErrorNotifier = createCustomizationErrorNotifier(context),
            analytics = createAnalytics(context)
        )
    } as T
}
