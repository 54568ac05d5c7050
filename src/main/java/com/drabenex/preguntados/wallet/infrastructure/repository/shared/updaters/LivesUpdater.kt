/*
 * Stores a lives count per user in the shared private preferences file; the key is rebuilt from
 * userProvider on every call, so get and update follow whichever user is current.
 */
package com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters

import android.content.Context

import com.drabenex.preguntados.wallet.domain.model.Currency

private const val LIVES_KEY = "LIVES"

class LivesUpdater(
    context: Context,
    private val userProvider: () -> Long
) : Updater {

    private val preferences = context.getSharedPreferences(context.packageName + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE)

    /**
     * Example: a provider returning 42 gives the key 42_LIVES.
     */
    fun buildLivesKey() = "${userProvider()}_$LIVES_KEY"

    override fun get(type: Currency.Type) = Currency(type, preferences.getLong(buildLivesKey(), 0))

    override fun update(currency: Currency) {
        preferences.edit()
            .putLong(buildLivesKey(), currency.amount)
            .apply()
    }
}
