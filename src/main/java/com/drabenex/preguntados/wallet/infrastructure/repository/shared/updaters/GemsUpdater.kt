/*
 * Stores the gem balance as an Int in the same private preferences file the coin and lives
 * updaters use, widening it to Long on read and defaulting to 0.
 */
package com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters

import android.content.Context

import com.drabenex.preguntados.wallet.domain.model.Currency

private const val GEMS_KEY = "GEMS"

class GemsUpdater(context: Context) : Updater {

    private val preferences = context.getSharedPreferences(context.packageName + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE)

    /**
     * getInt has to match the Int that update writes; reading this key with getLong would throw a
     * ClassCastException.
     */
    override fun get(type: Currency.Type) = Currency(type, preferences.getInt(GEMS_KEY, 0).toLong())

    override fun update(currency: Currency) {
        preferences.edit()
            .putInt(GEMS_KEY, currency.amount.toInt())
            .apply()
    }
}
