/*
 * Forces a fresh pet status from the status service, stores it through the update service,
 * synchronizes the clock to the status's server time and then emits that status. On success it may
 * post a cookie-stock event and always reports age, cookie stock and level to analytics. Any error
 * in this chain, including one thrown by those success side effects, is replaced with
 * ForceUpdateStatusException. The status itself is dropped at the end, so callers only see
 * completion or that error.
 */
package com.drabenex.preguntados.pet.core.action.status

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.error.ForceUpdateStatusException
import com.drabenex.preguntados.pet.core.service.StatusService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class ForceUpdateStatus(
    private val statusService: StatusService,
    private val updateStatusService: UpdateStatusService,
    private val clock: Clock,
    private val analyticsTracker: PetAnalytics,
    private val eventBus: EventBus,
    private val togglesService: TogglesService
) {

    operator fun invoke(notifyStockUpdated: Boolean): Completable {
        return findStatusForUpdate()
            .doOnSuccess {
                // The event goes out only when both the toggle and the caller's flag are true, and
                // it is posted before analytics are tracked.
                if (isStockNotifyFromNativeEnabled() && notifyStockUpdated) notifyCookiesStock(it)
                trackStatusAnalytics(it)
            }
            .onErrorResumeNext(ForceUpdateStatusErrorHandler)
            .ignoreElement()
    }

    private fun isStockNotifyFromNativeEnabled() = togglesService.isPetsNotifyStockFromNativeEnabled()

    private fun notifyCookiesStock(status: Status) {
        val cookiesStockEvent = Factory.createCookiesStockEvent(status)
        eventBus.notify(cookiesStockEvent)
    }

    private fun findStatusForUpdate(): Single<Status> {
        // The steps run in order: store, then sync the clock, then emit. If storing throws, the
        // clock is not synchronized and nothing is emitted.
        return statusService.findStatus().flatMap { status ->
            updateStatusAction(status)
                .andThen(synchronizeClockAction(status))
                .andThen(Single.just(status))
        }
    }

    private fun updateStatusAction(status: Status) = Completable.fromAction { updateStatusService.update(status) }

    private fun synchronizeClockAction(status: Status) =
        Completable.fromAction { clock.synchronize(status.serverTime) }

    private fun trackStatusAnalytics(status: Status) {
        analyticsTracker.trackPetAge(status.daysAdopted.toLong())
        analyticsTracker.trackCookieStock(status.food.stock.toLong())
        // A status without level data is reported as level 0.
        analyticsTracker.trackLevel(status.level?.current ?: 0)

    }

    /**
     * The original throwable is discarded, so callers only ever see ForceUpdateStatusException.
     */
    object ForceUpdateStatusErrorHandler : Function<Throwable, SingleSource<Status>> {
        override fun apply(throwable: Throwable): Single<Status> {
            return Single.error(ForceUpdateStatusException())
        }
    }
}
