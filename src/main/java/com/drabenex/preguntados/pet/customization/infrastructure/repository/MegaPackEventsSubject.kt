/*
 * Hands all show and purchase bookkeeping to PurchaseRepository and also announces purchases.
 * updatePurchase saves the purchase and then emits an update on a PublishSubject, which
 * observePurchases exposes.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.repository

import com.drabenex.preguntados.pet.core.domain.PurchaseRepository
import com.drabenex.preguntados.pet.customization.core.repository.MegaPackEvents
import com.drabenex.preguntados.time.Time

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.subjects.PublishSubject

internal class MegaPackEventsSubject(private val purchaseRepository: PurchaseRepository) : MegaPackEvents {

    /**
     * A PublishSubject keeps no history, so subscribers see only purchases made after they
     * subscribe.
     */
    private val updates = PublishSubject.create<MegaPackEvents.MegaPackUpdate>()

    override fun lastMegaPackShown() = purchaseRepository.lastMegaPackShown()

    override fun lastStaticPackShown(packName: String) = purchaseRepository.lastStaticPackShown(packName)

    override fun isPurchased(packName: String) = purchaseRepository.isMegaPackAlreadyPurchased(packName)

    override fun updateMegaPackShown(dateTime: Time) = purchaseRepository.saveMegaPackShown(dateTime)

    override fun updatePurchase(packName: String) {
        // Saving comes first, so an observer that calls isPurchased on the emitted update already
        // finds the pack bought.
        purchaseRepository.saveMegaPackPurchased(packName)
        updates.onNext(MegaPackEvents.MegaPackUpdate(packName, true))
    }

    override fun updateStaticPackShown(dateTime: Time, packName: String) = purchaseRepository.saveStaticPackShown(dateTime, packName)

    override fun observePurchases(): Observable<MegaPackEvents.MegaPackUpdate> = updates
}
