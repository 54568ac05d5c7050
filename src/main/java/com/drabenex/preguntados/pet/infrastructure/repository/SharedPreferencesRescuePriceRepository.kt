/*
 * Persists the rescue price in SharedPreferences under its own key, in the same amount|currency
 * format as the pet price. find returns null when nothing has been stored.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.repository.RescuePriceRepository

class SharedPreferencesRescuePriceRepository(context: Context,
                                             sharedPreferencesRoot: String) : RescuePriceRepository {

    private val preferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)

    override fun put(price: Price) {
        // For example, amount 30 is stored as "30|NAME", with NAME as the currency enum constant
        // name; find reads it back in the same order.
        val priceStr = "${price.amount}|${price.currencyType.name}"
        preferences.edit()
                .putString(RESCUE_PRICE, priceStr)
                .apply()
    }

    override fun find(): Price? {
        var price: Price? = null
        val priceStr = preferences.getString(RESCUE_PRICE, null)
        if (priceStr != null) {
            val priceData = priceStr.split("|")
            // The value must hold an integer first and a valid currency name second; otherwise
            // indexing, toInt or valueOf throws.
            val amount = priceData[0].toInt()
            val currencyType = CurrencyType.valueOf(priceData[1])
            price = Price(currencyType, amount)
        }
        return price
    }

    companion object {
        private const val RESCUE_PRICE = "pet_rescue_price"
    }

}
