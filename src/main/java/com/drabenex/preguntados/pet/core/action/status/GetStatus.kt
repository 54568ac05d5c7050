/*
 * Returns the pet status, reusing the last stored one unless the update service reports that a
 * refresh is needed. A refresh fetches from the status service, stores the result, may post a
 * dashboard-refresh event, synchronizes the clock and then emits the status. Every result, whether
 * cached or fresh, is tracked in analytics, and any error becomes GetStatusException.
 */
package com.drabenex.preguntados.pet.core.action.status

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.error.GetStatusException
import com.drabenex.preguntados.pet.core.service.StatusService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class GetStatus(
    private val statusService: StatusService,
    private val updateStatusService: UpdateStatusService,
    private val clock: Clock,
    private val analyticsTracker: PetAnalytics,
    private val eventBus: EventBus,
    private val togglesService: TogglesService
) {

    operator fun invoke(): Single<Status> {
        return checkNeedsUpdate()
            .flatMap {
                // When no refresh is needed and the last stored status is null, the `!!` throws
                // inside flatMap, so the caller receives GetStatusException.
                if (it) fetchStatus()
                else Single.just(updateStatusService.lastUpdatedStatus()!!)
            }
            .doOnSuccess {
                trackStatusAnalytics(it)
            }
            .onErrorResumeNext(GetStatusErrorHandler)
    }

    private fun fetchStatus(): Single<Status> {
        // Storing happens before the dashboard event and the clock sync. A failure in any step
        // skips the later steps.
        return statusService.findStatus().flatMap { status ->
            updateStatusAction(status)
                .andThen(refreshDashboardAction(status))
                .andThen(synchronizeClockAction(status))
                .andThen(Single.just(status))
        }
    }

    private fun checkNeedsUpdate(): Single<Boolean> {
        // This check runs when invoke is called, not on subscription, so resubscribing to the same
        // Single reuses this decision.
        val needsToUpdate = updateStatusService.needsToUpdate()

        return Single.just(needsToUpdate)
    }

    private fun trackStatusAnalytics(status: Status) {
        analyticsTracker.trackPetAge(status.daysAdopted.toLong())
        analyticsTracker.trackCookieStock(status.food.stock.toLong())
        analyticsTracker.trackLevel(status.level?.current ?: 0)

    }

    private fun updateStatusAction(status: Status) = Completable.fromAction { updateStatusService.update(status) }

    private fun refreshDashboardAction(status: Status): Completable {
        return Completable.fromAction {
            // The refresh event is sent only with the toggle on and a status that is coming or
            // arrived. Otherwise this step completes without doing anything.
            if (togglesService.isPetsCoquito02Enabled() && (status.isComing() || status.isArrived())) {
                eventBus.notify(EventBusEvent("refresh_pets_dashboard_activity"))
            }
        }
    }

    private fun synchronizeClockAction(status: Status) = Completable.fromAction { clock.synchronize(status.serverTime) }

    object GetStatusErrorHandler : Function<Throwable, SingleSource<Status>> {
        override fun apply(throwable: Throwable): Single<Status> {
            return Single.error(GetStatusException())
        }
    }
}
