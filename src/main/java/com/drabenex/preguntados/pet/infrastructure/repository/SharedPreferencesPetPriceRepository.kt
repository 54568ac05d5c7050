/*
 * Persists the pet price in SharedPreferences as the amount and the currency name joined by '|',
 * under its own key. find rebuilds a Price, or returns null when nothing was stored.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.repository.PetPriceRepository

class SharedPreferencesPetPriceRepository(context: Context,
                                          sharedPreferencesRoot: String) : PetPriceRepository {

    private val preferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)

    override fun put(price: Price) {
        // For example, amount 120 is stored as "120|NAME", where NAME is the currency enum
        // constant, and find splits on the same delimiter.
        val priceStr = "${price.amount}|${price.currencyType.name}"
        preferences.edit()
                .putString(PET_PRICE, priceStr)
                .apply()
    }

    override fun find(): Price? {
        var price: Price? = null
        val priceStr = preferences.getString(PET_PRICE, null)
        if (priceStr != null) {
            val priceData = priceStr.split("|")
            // A truncated or malformed value throws from indexing, toInt or valueOf rather than
            // returning null.
            val amount = priceData[0].toInt()
            val currencyType = CurrencyType.valueOf(priceData[1])
            price = Price(currencyType, amount)
        }
        return price
    }

    companion object {
        private const val PET_PRICE = "pet_price"
    }

}
