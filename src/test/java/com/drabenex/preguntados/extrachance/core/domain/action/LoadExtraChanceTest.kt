/*
 * Runs LoadExtraChance repeatedly over one InMemoryExtraChanceRepository and reads the repository
 * after each load. The fake service answers each call with a fixed Maybe. The sequence shows that
 * a new fetch replaces the stored extra chance, and that an empty or failed fetch leaves the
 * repository empty.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceService
import com.drabenex.preguntados.extrachance.infrastructure.repository.InMemoryExtraChanceRepository
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory
import io.reactivex.Maybe
import org.junit.Test

/**
 * Loading an extra chance stores the fetched one; an empty or failed fetch drops the stored one and
 * the load still completes (callers such as the video reward subscribe without an error handler).
 */
class LoadExtraChanceTest {

    /**
     * Both extra chances share one question and differ in id and coin cost, 30 against 60, so the
     * one stored can be told apart.
     */
    private val question = ExtraChanceQuestion(7, QuestionCategory.SPORTS, "?", listOf("a", "b"), 1)
    private val first = ExtraChance(1, question, listOf(ExtraChanceCost(CurrencyType.COINS, 30)))
    private val second = ExtraChance(2, question, listOf(ExtraChanceCost(CurrencyType.COINS, 60)))

    /**
     * Service fake that ignores the game id and category and returns the same Maybe on every call.
     */
    private class Answers(private val answer: Maybe<ExtraChance>) : ExtraChanceService {
        override fun get(gameId: String, category: String): Maybe<ExtraChance> = answer
    }

    @Test
    fun theFetchedExtraChanceIsStoredAndAFailedFetchDropsTheStoredOneWithoutError() {
        val repository = InMemoryExtraChanceRepository()
        // The same empty info is passed to every load.
        val info = ExtraChanceInfo.empty()

        LoadExtraChance(Answers(Maybe.just(first)), repository).invoke(info).test().assertComplete()
        repository.get().test().assertValue(first)

        // A second successful load replaces the first rather than keeping both.
        LoadExtraChance(Answers(Maybe.just(second)), repository).invoke(info).test().assertComplete()
        repository.get().test().assertValue(second)

        // An empty fetch clears what was stored.
        LoadExtraChance(Answers(Maybe.empty()), repository).invoke(info).test().assertComplete()
        repository.get().test().assertNoValues()
        // Stores an extra chance again so that the failing fetch below has something to drop.
        LoadExtraChance(Answers(Maybe.just(second)), repository).invoke(info).test().assertComplete()

        // The service error is not passed to the subscriber: the load completes without error, and
        // the repository is empty afterwards.
        LoadExtraChance(Answers(Maybe.error(IllegalStateException("server"))), repository).invoke(info)
            .test().assertNoErrors().assertComplete()
        repository.get().test().assertNoValues().assertComplete()
    }
}
