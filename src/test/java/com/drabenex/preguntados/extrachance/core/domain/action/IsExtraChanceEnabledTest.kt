/*
 * Drives IsExtraChanceEnabled with a toggle fake, an empty extra-chance store and a fixed credit
 * balance. Every call asks about the same info, whose only cost is 5 credits. Across the tests,
 * all four combinations of the two toggles are tried, with balances on both sides of that cost.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType
import com.drabenex.preguntados.economy.credits.domain.Credits
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository
import com.drabenex.preguntados.toggles.core.domain.Toggle
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.junit.Test

/**
 * The extra chance is offered when its toggle is on and, once credits are deprecated, only to a
 * player whose credits cover its credit cost.
 */
class IsExtraChanceEnabledTest {

    /**
     * Toggle fake where a toggle is on exactly when its id is among the given ids, so any other id
     * comes back off rather than missing; the base service is built with null.
     */
    private class Toggles(private vararg val on: String) : FeatureToggleService(null) {
        override fun findToggle(id: String): Single<Toggle> = Single.just(Toggle(id, id in on))
    }

    private class NoStoredExtraChance : ExtraChanceRepository {
        override fun get(): Maybe<ExtraChance> = Maybe.empty()
        override fun put(extraChance: ExtraChance): Completable = Completable.complete()
        override fun clean() = Unit
    }

    /**
     * Credits fake with a fixed balance; put does not change what get returns.
     */
    private class Balance(private val credits: Int) : CreditsRepository {
        override fun get(): Single<Credits> = Single.just(Credits(credits))
        override fun put(credits: Credits): Completable = Completable.complete()
    }

    /**
     * Info whose single cost is 5 credits, the threshold that the balance cases below sit around.
     */
    private val costsFiveCredits = ExtraChanceInfo(1, listOf(ExtraChanceCost(CurrencyType.CREDITS, 5)))

    /**
     * Builds a fresh action for each call and returns its test observer, so the checks share
     * nothing but the cost info.
     */
    private fun isEnabled(toggles: Toggles, balance: Int) =
        IsExtraChanceEnabled(toggles, NoStoredExtraChance(), Balance(balance)).invoke(costsFiveCredits).test()

    @Test
    fun offWhenItsToggleIsOff() {
        // Credits deprecated on its own, or no toggle at all, keeps the extra chance off even with
        // a balance of 100.
        isEnabled(Toggles("is_credits_deprecated"), 100).assertValue(false)
        isEnabled(Toggles(), 100).assertValue(false)
    }

    @Test
    fun withCreditsInUseItIsOfferedWhateverTheBalance() {
        // With credits not deprecated, a balance of 0 still passes, so the credit cost is not
        // compared in this case.
        isEnabled(Toggles("is_extra_chance_enabled"), 0).assertValue(true)
    }

    @Test
    fun withCreditsDeprecatedTheBalanceMustCoverTheCreditCost() {
        val toggles = Toggles("is_extra_chance_enabled", "is_credits_deprecated")
        // A balance of 4, one short of the 5-credit cost, fails, while exactly 5 passes, so the
        // cover check is inclusive.
        isEnabled(toggles, 4).assertValue(false)
        isEnabled(toggles, 5).assertValue(true)
    }
}
