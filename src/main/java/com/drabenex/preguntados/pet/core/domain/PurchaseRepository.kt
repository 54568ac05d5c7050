/*
 * Stores when each static pack, keyed by id, was last shown and when the mega pack was last shown.
 * It also stores which mega pack ids were bought.
 */
package com.drabenex.preguntados.pet.core.domain

import com.drabenex.preguntados.time.Time

interface PurchaseRepository {

    fun lastStaticPackShown(packId: String): Time?
    fun saveStaticPackShown(time: Time, packId: String)
    fun lastMegaPackShown(): Time?
    fun saveMegaPackShown(time: Time)
    fun isMegaPackAlreadyPurchased(packId: String): Boolean
    fun saveMegaPackPurchased(packId: String)
}
