/*
 * Extension functions convert the network response models into domain models.
 * `toExtraChanceOrThrow` is the entry point: it maps the question and every cost, and turns any
 * failure into one exception type.
 */
@file:JvmName("RetrofitExtraChanceServiceKt")

package com.drabenex.extrachance.infrastructure.service

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.extrachance.core.domain.model.ExtraChanceQuestion

@Throws(NonValidExtraChanceException::class)
fun ExtraChanceResponse.mapCosts(): List<ExtraChanceCost> {
    // Costs keep their server order. An empty list gives an empty result.
    return costs.map {
        ExtraChanceCostExtractor.extract(it)
    }
}

@Throws(NonValidExtraChanceException::class)
fun ExtraChanceResponse.toExtraChance(): ExtraChance =
    ExtraChance(iteration, question.toExtraChanceQuestion(), costs = mapCosts())

fun QuestionResponse.toExtraChanceQuestion(): ExtraChanceQuestion =
    ExtraChanceQuestion(id, category, text, answers, correct)

/**
 * Catching `Throwable` means any failure during mapping is rethrown as
 * `NonValidExtraChanceException`. The original cause is not kept.
 */
@Throws(NonValidExtraChanceException::class)
fun ExtraChanceResponse.toExtraChanceOrThrow(): ExtraChance = try {
    toExtraChance()
} catch (throwable: Throwable) {
    throw NonValidExtraChanceException()
}
