/*
 * Declares the analytics events of pet customization: menu clicks and minishop views, item equips
 * by category and source view, card purchases with their price, and received or obtained items.
 * PurchaseCard and UpdateItems call the purchase, new-card and item-count events.
 */
package com.drabenex.preguntados.pet.customization.core.analytics

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.Item

interface PetCustomizationTracker {
    fun trackCustomizationClick()

    fun trackShowMinishopBuyCard()

    fun trackShowMinishopCustomization()

    fun trackClickInfoCookies()

    fun trackHatEquipped(itemName: String)

    fun trackSkinEquipped(itemName: String)

    fun trackNewCardReceived(item: Item)

    fun trackBuyCard(price: Price)

    fun trackItemsObtained(count: Int)

    fun trackShowLimitedOffer(limitedOffer: Boolean)

    fun trackShowStaticPack(staticPack: Boolean)

    fun trackEquipItemFromCustomizationView(itemName: String, category: Category)

    fun trackEquipItemFromBuyCardPopUp(itemName: String, category: Category)
}
