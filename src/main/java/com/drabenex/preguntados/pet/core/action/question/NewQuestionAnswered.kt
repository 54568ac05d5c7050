/*
 * Records an answered question for a pet feature and, when that answer gives food, accredits it.
 * invoke first checks the toggle-and-classic skip rule, then adds the answer to the question count
 * only while the status service reports active. After that, it checks whether the last question
 * gives food, whatever the active state. The food step reads the updated count, tracks the answer
 * in analytics, and on a correct answer accredits food and saves the returned Status. Any error
 * from accrediting or saving surfaces as AccreditFoodException.
 */
package com.drabenex.preguntados.pet.core.action.question

import android.util.Log

import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.domain.service.AccreditDomainService
import com.drabenex.preguntados.pet.core.error.AccreditFoodException
import com.drabenex.preguntados.pet.core.service.CheckStatusService
import com.drabenex.preguntados.pet.core.service.QuestionCountService
import com.drabenex.preguntados.pet.core.service.QuestionGivesFoodService
import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.functions.Function

import java.util.Locale

class NewQuestionAnswered(
    private val questionCountService: QuestionCountService,
    private val accreditDomainService: AccreditDomainService,
    private val updateStatusService: UpdateStatusService,
    private val checkStatusService: CheckStatusService,
    private val lastQuestionGivesFoodService: QuestionGivesFoodService,
    private val analytics: PetAnalytics,
    private val togglesService: TogglesService
) {
    /**
     * Returns a Completable chaining counting and then food accreditation; nothing is counted or
     * accredited until it is subscribed.
     */
    operator fun invoke(data: ActionData): Completable {
        Log.d("Pet", "QUESTION ANSWERED")

        // When the toggle is on and the feature is classic, the whole flow is bypassed: no count,
        // no analytics, no accreditation.
        if (isSkipped(data.feature)) {
            Log.d("Pet", "QUESTION ANSWERED - Skipping")
            return Completable.complete()
        }

        // isActive() is called right here while building the chain, not at subscription, so a
        // later status change is not seen by this Completable.
        return Single
            .just(checkStatusService.isActive())
            .flatMapCompletable {
                if (it) {
                    Log.d("Pet", "QUESTION ANSWERED - IsActive")
                    Completable.fromCallable {
                        questionCountService
                            .addOne(data.feature, data.answeredOk)
                    }
                } else {
                    Log.d("Pet", "QUESTION ANSWERED - Is not Active")
                    Completable.complete()
                }
            }
            .andThen(accreditFoodIfNeeded(data))
    }

    /**
     * The food check and the accreditation are deferred into flatMapCompletable, so the count they
     * read already includes this answer.
     */
    private fun accreditFoodIfNeeded(actionData: ActionData): Completable =
        isForFood(actionData).flatMapCompletable {
            Log.d("Pet", "QUESTION ANSWERED - Is for food = '$it'")
            if (it) {
                accreditAnswer(actionData)
            } else {
                Completable.complete()
            }
        }

    private fun isForFood(it: ActionData): Single<Boolean> =
        Single.fromCallable { lastQuestionGivesFoodService(it.feature) }

    private fun isSkipped(feature: Feature): Boolean =
        togglesService.isPetsAccreditCookiesFromFlutterEnabled() && feature.isClassic()

    private fun accreditAnswer(data: ActionData): Completable {
        // Read after addOne has run, so it reflects the current answer when the pet was active.
        val lastQuestionsAnswered = questionCountService.lastQuestionsAnswered(data.feature)

        return when (data.answeredOk) {
            true -> onQuestionAnsweredOk(lastQuestionsAnswered, data.feature)
            false -> onQuestionFailed(lastQuestionsAnswered, data.feature)
        }
    }

    /**
     * Analytics is recorded before accreditation, so it is tracked even if accrediting later
     * fails.
     */
    private fun onQuestionAnsweredOk(questionsAnswered: Int, feature: Feature): Completable {
        trackCorrectAnswer(questionsAnswered, feature)

        return accreditDomainService
            .accredit(feature)
            .flatMapCompletable(this::updateStatusCompletable)
            .onErrorResumeNext(AccreditFoodFallback)
    }

    /**
     * A wrong answer is only tracked; it never accredits food or changes status.
     */
    private fun onQuestionFailed(questionsAnswered: Int, feature: Feature): Completable {
        trackWrongAnswer(questionsAnswered, feature)

        return Completable.complete()
    }

    private fun trackCorrectAnswer(questionsAnswered: Int, feature: Feature) {
        analytics.trackAnswer(true, questionsAnswered, feature.featureName())
    }

    private fun trackWrongAnswer(questionsAnswered: Int, feature: Feature) {
        analytics.trackAnswer(false, questionsAnswered, feature.featureName())
    }

    /**
     * Locale.US keeps the analytics name stable on devices whose locale has special case rules.
     */
    private fun Feature.featureName() = name.lowercase(Locale.US)

    private fun updateStatusCompletable(status: Status) =
        Completable.fromCallable { updateStatusService.update(status) }

    /**
     * The incoming Throwable is not passed on; callers only see AccreditFoodException.
     */
    private object AccreditFoodFallback : Function<Throwable, CompletableSource> {
        override fun apply(it: Throwable): CompletableSource {
            return Completable.error(AccreditFoodException())
        }
    }

    data class ActionData(
        val feature: Feature,
        val answeredOk: Boolean
    )
}
