/*
 * Feeds the pet and saves the status the feed service returns. When the pets collection toggle is
 * on, it also posts a cookies-stock event built from that status on the event bus. An error from
 * any of these steps is turned into a FeedPetException.
 */
package com.drabenex.preguntados.pet.core.action

import android.util.Log
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.FeedService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService
import io.reactivex.rxjava3.core.Completable

class Feed(private val updateStatusService: UpdateStatusService, private val feedService: FeedService, private val eventbus: EventBus, private val togglesService: TogglesService) {

    operator fun invoke(): Completable = feedService.feed()
        .doOnSuccess {
            updateAndNotify(it)
        }
        .ignoreElement()
        .onErrorResumeNext(FeedErrorMapper)

    /**
     * Runs inside doOnSuccess, so an exception thrown here fails the Completable and is then
     * mapped by FeedErrorMapper.
     */
    private fun updateAndNotify(status: Status){
        updateStatusService.update(status)

        // The update runs first, so the event is posted only if saving the status did not throw.
        if (togglesService.isPetsCollectionEnabled()){
            notifyCookiesStockUpdated(status)
        }
    }

    private fun notifyCookiesStockUpdated(status : Status) {
        Log.d("[ PETS AND ]", "send cookies stock updated event: [NATIVE_COOKIES_STOCK_UPDATED]")
        val event = Factory.createCookiesStockEvent(status)
        eventbus.notify(event)
    }

}
