/*
 * Source of the daily question summary, delivered asynchronously as a Single.
 */
package com.drabenex.preguntados.dailyquestion.v1.core.domain.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.Summary;

public interface DailyQuestionRepository {

    Single<Summary> find();
}
