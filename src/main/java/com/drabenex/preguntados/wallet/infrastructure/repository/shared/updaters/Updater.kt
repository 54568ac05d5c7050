/*
 * Currency store contract: get reads a balance as the given type, and update persists an amount.
 */
package com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters

import com.drabenex.preguntados.wallet.domain.model.Currency

interface Updater {

    fun get(type: Currency.Type): Currency

    fun update(currency: Currency)
}
