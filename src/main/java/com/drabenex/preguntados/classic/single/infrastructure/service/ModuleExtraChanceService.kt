/*
 * Bridges the game's extra-chance service to the extra-chance module. It builds the offer dialog,
 * fetches an extra question and converts it to a QuestionDTO, exposes the module's event stream,
 * and saves a new extra chance. To save, it maps the question into the module's model and converts
 * the DTO's iteration and cost list into ExtraChanceInfo, parsing each currency string into a
 * wallet currency type.
 */
package com.drabenex.preguntados.classic.single.infrastructure.service

import androidx.fragment.app.DialogFragment
import com.drabenex.extrachance.ExtraChanceModule
import com.drabenex.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.extrachance.core.domain.model.ExtraChanceInfo
import com.drabenex.extrachance.core.domain.model.ExtraChanceQuestion
import com.drabenex.extrachance.core.domain.model.NewExtraChance
import com.drabenex.preguntados.classic.single.domain.action.extrachance.ExtraChanceQuestionMapper
import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService
import com.drabenex.preguntados.classic.single.presentation.extrachance.GetExtraChanceFragment
import com.drabenex.preguntados.datasource.dto.ExtraChanceCostDTO
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.wallet.Wallet
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class ModuleExtraChanceService : ExtraChanceService {

    /**
     * Raised when a cost's currency string matches no supported wallet currency.
     */
    class UnknownCurrencyException : Throwable()

    override fun getExtraChanceFragment(gameId: Long, question: QuestionDTO, isTutorial: Boolean, showInsufficientCoinsAmount: Boolean): DialogFragment =
        GetExtraChanceFragment().invoke(gameId, question, isTutorial, showInsufficientCoinsAmount)

    override fun getExtraQuestion(): Maybe<QuestionDTO> {
        /**
         * If the module's Maybe completes empty, the result stays empty, because the mapper runs
         * only when a question is emitted.
         */
        return ExtraChanceModule.provideExtraChanceQuestion().invoke().map {
            ExtraChanceQuestionMapper.mapToQuestionDTO(it)
        }
    }

    override fun provideExtraChanceEvents() = ExtraChanceModule.provideExtraChanceEvents().observe()

    override fun saveExtraChance(question: QuestionDTO, info: ExtraChanceDTO): Completable {
        val extraChanceQuestion = ExtraChanceQuestionMapper.mapToExtraChanceQuestion(question)
        // The info is built before the save use case is invoked. A bad currency therefore throws
        // straight out of this call rather than arriving as an error in the returned Completable.
        return ExtraChanceModule.provideSaveExtraChance().invoke(createNewExtraChance(extraChanceQuestion, info.mapInfo()))
    }

    private fun createNewExtraChance(extraQuestion: ExtraChanceQuestion, info: ExtraChanceInfo): NewExtraChance {
        return NewExtraChance(info, extraQuestion)
    }

    private fun ExtraChanceDTO.mapInfo(): ExtraChanceInfo =
        ExtraChanceInfo(iteration, costs.mapCosts())

    private fun List<ExtraChanceCostDTO>.mapCosts() = map { it.mapCost() }

    /**
     * Each cost keeps its position in the list. Its amount goes through toInt before being stored.
     */
    private fun ExtraChanceCostDTO.mapCost(): ExtraChanceCost =
        ExtraChanceCost(currency.parseCurrencyType(), amount.toInt())

    /**
     * Matching is exact and case-sensitive: only "COINS" and "CREDITS" are accepted, so "coins"
     * fails.
     */
    @Throws(UnknownCurrencyException::class)
    private fun String.parseCurrencyType(): Wallet.CurrencyType =
        when (this) {
            "COINS" -> Wallet.CurrencyType.COINS
            "CREDITS" -> Wallet.CurrencyType.CREDITS
            else -> {
                throw UnknownCurrencyException()
            }
        }

}
