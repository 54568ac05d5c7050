package com.drabenex.preguntados.pet.customization.core.repository

import com.drabenex.preguntados.time.Time
import ht.u_2

/**
 * Tracks purchase state and last-shown times per pack name. Both last-shown queries return null
 * for a pack never shown.
 */
interface MegaPackEvents {

    fun updatePurchase(packName: String)
    fun updateMegaPackShown(time: Time)
    fun updateStaticPackShown(time: Time, packName: String)
    fun isPurchased(packName: String): Boolean
    fun lastMegaPackShown(): Time?
    fun lastStaticPackShown(packName: String): Time?
    fun observePurchases(): u_2<MegaPackUpdate>

    /**
     * Published through observePurchases for one pack at a time.
     */
    data class MegaPackUpdate(val packName: String, val isPurchased: Boolean)

}
