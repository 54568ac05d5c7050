/*
 * Declares per-pack-name tracking of purchases and of when mega and static packs were last shown,
 * with purchase updates published as MegaPackUpdate values through an Observable.
 */
package com.drabenex.preguntados.pet.customization.core.repository

import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Observable

interface MegaPackEvents {

    fun updatePurchase(packName: String)
    fun updateMegaPackShown(time: Time)
    fun updateStaticPackShown(time: Time, packName: String)
    fun isPurchased(packName: String): Boolean
    fun lastMegaPackShown(): Time?
    fun lastStaticPackShown(packName: String): Time?
    fun observePurchases(): Observable<MegaPackUpdate>

    data class MegaPackUpdate(val packName: String, val isPurchased: Boolean)

}
