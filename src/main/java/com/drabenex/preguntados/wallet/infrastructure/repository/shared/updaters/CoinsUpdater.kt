/*
 * Stores one coin balance as a Long under a fixed key in the app's private preferences file; get
 * wraps it in the requested type, reading 0 when nothing is stored yet.
 */
package com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters

import android.content.Context

import com.drabenex.preguntados.wallet.domain.model.Currency

private const val COINS_KEY = "COINS"

class CoinsUpdater(context: Context) : Updater {

    private val preferences = context.getSharedPreferences(context.packageName + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE)

    override fun get(type: Currency.Type) = Currency(type, preferences.getLong(COINS_KEY, 0))

    override fun update(currency: Currency) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit()
            .putLong(COINS_KEY, currency.amount)
            .apply()
    }
}
