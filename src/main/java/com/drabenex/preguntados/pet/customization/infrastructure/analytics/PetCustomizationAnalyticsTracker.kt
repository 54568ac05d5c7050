/*
 * Turns pet customization actions into analytics calls. Most methods send a named event through
 * trackEvent, some with a string parameter map. The item count and the equipped skin and hat names
 * go through trackAttribute as a name and a value. Item names, categories and booleans in
 * parameter maps are lowercased with Locale.US, so values don't change with the device language.
 * The class holds no state, so its methods can be called in any order.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.customization.core.analytics.PetCustomizationTracker
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.Item
import java.util.Locale

internal class PetCustomizationAnalyticsTracker(
    private val trackEvent: TrackEvent,
    private val trackAttribute: TrackAttribute
) : PetCustomizationTracker {

    override fun trackCustomizationClick() = trackEvent("pet_click_customization")

    override fun trackBuyCard(price: Price) {
        // Currency spending uses its own capitalized keys from buildCurrencyParams. For a price of
        // 50 credits the map is Gameplay=pet, Currency=credits, Amount=50, Type=buy card.
        val params = buildCurrencyParams(price.currencyType, price.amount, "buy card")
        trackEvent("ecn_currency_spent", params)
    }

    /**
     * Progress numbers are sent as strings, so current 3 and threshold 5 become "3" and "5".
     */
    override fun trackNewCardReceived(item: Item) {
        trackEvent(
            "pet_card_received",
            mapOf(
                "item_name" to item.name.lowercase(Locale.US),
                "category" to item.category.name.lowercase(Locale.US),
                "current_progress" to item.progress.current.toString().lowercase(Locale.US),
                "progress_threshold" to item.progress.threshold.toString().lowercase(Locale.US)
            )
        )
    }

    /**
     * Both equip events share one event name and differ only in source, which separates the
     * customization screen from the buy-card popup.
     */
    override fun trackEquipItemFromCustomizationView(itemName: String, category: Category) = trackEvent("pet_equip_item", mapOf("source" to "customization", "item_name" to itemName.lowercase(Locale.US), "category" to category.name.lowercase(Locale.US)))

    override fun trackEquipItemFromBuyCardPopUp(itemName: String, category: Category) = trackEvent("pet_equip_item", mapOf("source" to "buy_card_popup", "item_name" to itemName.lowercase(Locale.US), "category" to category.name.lowercase(Locale.US)))

    override fun trackShowMinishopCustomization() = trackEvent("pet_show_minishop", mapOf("source" to "customization"))

    override fun trackShowMinishopBuyCard() = trackEvent("pet_show_minishop", mapOf("source" to "buy_card"))

    override fun trackShowStaticPack(isPro: Boolean) = trackEvent(
        "pet_show_mega_pack", mapOf("is_pro" to isPro.toString().lowercase(Locale.US), "platform" to "android")
    )

    override fun trackShowLimitedOffer(isPro: Boolean) = trackEvent(
        "pet_show_limited_offer", mapOf("is_pro" to isPro.toString().lowercase(Locale.US), "platform" to "android")
    )

    /**
     * Attribute values are strings, so the count is converted. Skin and hat names are passed as
     * given, not lowercased like the equip events.
     */
    override fun trackItemsObtained(count: Int) = trackAttribute("pet_items_obtained",
        count.toString()
    )

    override fun trackSkinEquipped(itemName: String) = trackAttribute("pet_skin_equipped",
        itemName
    )

    override fun trackHatEquipped(itemName: String) = trackAttribute("pet_hat_equipped",
        itemName
    )

    override fun trackClickInfoCookies() = trackEvent("pet_click_info_cookies")

    private fun buildCurrencyParams(type: CurrencyType, amount: Int, typeName: String) = mapOf(
        "Gameplay" to "pet",
        "Currency" to type.toCurrencyName(),
        "Amount" to amount.toString(),
        "Type" to typeName
    )

    /**
     * This when has no else branch, so adding a CurrencyType constant won't compile until it gets
     * a name here.
     */
    private fun CurrencyType.toCurrencyName() = when (this) {
        CurrencyType.CREDITS -> "credits"
    }
}
