/*
 * Asynchronous source of the premium summary, delivered as a Single.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain.repository;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumSummary;

import io.reactivex.Single;
public interface DailyQuestionPremiumRepository {
    Single<PremiumSummary> find();
}
