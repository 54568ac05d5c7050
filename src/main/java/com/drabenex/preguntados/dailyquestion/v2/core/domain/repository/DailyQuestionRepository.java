/*
 * Read-only source of the daily question summary, returned as an RxJava Single.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.domain.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Summary;

public interface DailyQuestionRepository {

    Single<Summary> find();
}
