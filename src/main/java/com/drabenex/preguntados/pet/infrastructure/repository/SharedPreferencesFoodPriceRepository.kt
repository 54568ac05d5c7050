/*
 * Persists the food price in SharedPreferences as one pipe-delimited string under a fixed key. put
 * writes it asynchronously through apply, and find splits it back into a FoodPrice, returning null
 * when the key has never been written.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.domain.FoodPrice
import com.drabenex.preguntados.pet.core.repository.FoodPriceRepository

class SharedPreferencesFoodPriceRepository(context: Context,
                                           sharedPreferencesRoot: String) : FoodPriceRepository {

    private val preferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesRoot, Context.MODE_PRIVATE)

    override fun put(price: FoodPrice) {
        // The field order is amount, currency constant name, then food quantity; for example,
        // amount 50 and quantity 3 give "50|NAME|3", where NAME is the enum name.
        val priceStr = "${price.amount}|${price.currencyType.name}|${price.foodQuantity}"
        preferences.edit()
                .putString(FOOD_PRICE, priceStr)
                .apply()
    }

    override fun find(): FoodPrice? {
        var price: FoodPrice? = null
        val priceStr = preferences.getString(FOOD_PRICE, null)
        if (priceStr != null) {
            val priceData = priceStr.split("|")
            // Parsing relies on the exact layout written by put: a missing part, a non-numeric
            // number or an unknown currency name throws instead of returning null.
            val amount = priceData[0].toInt()
            val currencyType = CurrencyType.valueOf(priceData[1])
            val foodQuantity = priceData[2].toInt()
            // The constructor takes the currency first, then the amount, which differs from the
            // stored order.
            price = FoodPrice(currencyType, amount, foodQuantity)
        }
        return price
    }

    companion object {
        private const val FOOD_PRICE = "purchase_pet_food_price"
    }

}
