package com.drabenex.preguntados.core.action.credits

import com.drabenex.preguntados.core.services.CreditsEconomyService
import com.drabenex.preguntados.economy.core.domain.exception.NotEnoughCreditsException
import com.drabenex.preguntados.economy.core.domain.model.Credits
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResourceFactory
import com.drabenex.preguntados.model.inventory.core.service.InventoryService
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class ConsumeCredits(
    private val inventoryService: InventoryService,
    private val economyService: CreditsEconomyService
) {

    /**
     * Checks the balance before touching the inventory, so a short balance fails with
     * NotEnoughCreditsException and nothing is consumed or debited.
     */
    operator fun invoke(amount: Credits): Completable {
        return getEnoughCredits(amount)
            .flatMapCompletable { consumeCredits(amount) }
    }

    /**
     * Passes the current balance on only when it can cover the amount; an empty result becomes
     * NotEnoughCreditsException.
     */
    fun getEnoughCredits(credits: Credits): Single<Credits> {
        return economyService.get()
            .toMaybe()
            .filter(CanConsumePredicate(credits))
            .switchIfEmpty(Single.error(NotEnoughCreditsException()))
    }

    fun consumeCredits(credits: Credits): Completable {
        // The debit runs only after the inventory consume completes; a failed consume skips it.
        // The inventory service is RxJava 3: its Completable joins this RxJava 2 chain through the
        // Reactive Streams Publisher both versions share.
        return Completable.fromPublisher(inventoryService.consume(InventoryResourceFactory.forCredits(credits)).toFlowable<Any>())
            .onErrorResumeNext(NotEnoughCreditsFallback())
            .andThen(debit(credits))
    }

    fun debit(credits: Credits): Completable = economyService.debit(credits)

    private class CanConsumePredicate(private val amount: Credits) : Predicate<Credits> {
        override fun test(credits: Credits): Boolean = credits.canConsume(amount)
    }

    // Any failure while consuming from the inventory is reported as not enough credits.
    private class NotEnoughCreditsFallback : Function<Throwable, CompletableSource> {
        override fun apply(throwable: Throwable): CompletableSource = throwable.errorToCompletable()
        private fun Throwable.errorToCompletable(): Completable =
            Completable.error { notEnoughCreditsError() }

        private fun notEnoughCreditsError(): Throwable = NotEnoughCreditsException()
    }

}
