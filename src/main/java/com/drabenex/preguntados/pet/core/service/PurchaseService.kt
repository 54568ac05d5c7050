/*
 * Declares purchases of a pet, a rescue and food, each emitting the pet status after the purchase.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Status
import io.reactivex.rxjava3.core.Single

interface PurchaseService {

    fun purchasePet(): Single<Status>

    fun purchaseRescue(): Single<Status>

    fun purchaseFood(): Single<Status>

}
