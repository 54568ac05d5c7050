/*
 * Performs the reward collection and emits its result asynchronously as a Single.
 */
package com.drabenex.preguntados.dailyquestion.v1.core.domain.service;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.CollectRewardResult;

public interface DailyQuestionService {

    Single<CollectRewardResult> collect();
}
