/*
 * Records a newly answered question and, when it was a food question, tracks the answer in
 * analytics. On a correct answer it also accredits food and stores the resulting status. The count
 * is incremented first, so both the food check and the number sent to analytics see the updated
 * count. Any failure while accrediting or saving surfaces as AccreditFoodException.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.repository.StatusRepository
import com.drabenex.preguntados.pet.core.service.AccreditFoodService
import com.drabenex.preguntados.pet.core.service.LastQuestionFoodService
import com.drabenex.preguntados.pet.core.service.QuestionCountService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class NewQuestionAnswered(
    private val questionCountService: QuestionCountService,
    private val accreditFoodService: AccreditFoodService,
    private val statusRepository: StatusRepository,
    private val lastQuestionFoodService: LastQuestionFoodService,
    private val analytics: PetAnalytics
) {

    data class ActionData(val feature: Feature, val answeredOk: Boolean)

    /**
     * addOne runs inside fromCallable and so happens only on subscription. The chained Completable
     * is built immediately, but its check is deferred, so it sees the incremented count.
     */
    fun invoke(actionData: ActionData): Completable =
        Completable.fromCallable { questionCountService.addOne(actionData.feature, actionData.answeredOk) }
            .andThen(accreditFoodIfNeeded(actionData))

    private fun accreditFoodIfNeeded(actionData: ActionData): Completable =
        isAQuestionForFood2(actionData)
            .flatMapCompletable { isAQuestionForFood -> if (isAQuestionForFood) handleAnswer(actionData) else Completable.complete() }

    /**
     * Wrapping the call in fromCallable delays it until after addOne has run.
     */
    private fun isAQuestionForFood2(actionData: ActionData): Single<Boolean> =
        Single.fromCallable { lastQuestionFoodService(actionData.feature) }

    /**
     * currentNumber is read after the increment, so answering the third question reports 3 to
     * analytics.
     */
    private fun handleAnswer(data: ActionData): Completable =
        questionCountService.lastQuestionsAnswered(data.feature).let { currentNumber ->
            when (data.answeredOk) {
                true -> accreditFoodAndTrack(currentNumber, data.feature)
                false -> completeWrongAnswer(currentNumber, data.feature)
            }
        }

    /**
     * A wrong food answer is only tracked; it never fails and grants nothing.
     */
    private fun completeWrongAnswer(currentNumber: Int, feature: Feature) =
        trackWrongAnswer(currentNumber, feature).run { Completable.complete() }

    /**
     * Tracking happens before accreditation, so the answer is logged even if accrediting later
     * fails. Errors from both accrediting and saving are mapped by AccreditFailureMapper.
     */
    private fun accreditFoodAndTrack(currentNumber: Int, feature: Feature) =
        trackCorrectAnswer(currentNumber, feature)
            .run { accreditFoodService.accredit() }
            .flatMapCompletable { status -> status.saveStatus() }
            .onErrorResumeNext(AccreditFailureMapper)

    private fun trackCorrectAnswer(currentNumber: Int, feature: Feature) {
        analytics.trackAnswer(true, currentNumber, feature.toAnalyticsName())
    }

    private fun trackWrongAnswer(currentNumber: Int, feature: Feature) {
        analytics.trackAnswer(false, currentNumber, feature.toAnalyticsName())
    }

    private fun Status.saveStatus() = Completable.fromCallable { statusRepository.put(this) }

    private fun Feature.toAnalyticsName() = name.toLowerCase(Locale.US)

}
