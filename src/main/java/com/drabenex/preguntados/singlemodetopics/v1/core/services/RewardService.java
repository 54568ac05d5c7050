/*
 * Collects the reward for a category as an RxJava Completable.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.services;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;

import io.reactivex.Completable;

public interface RewardService {

    Completable collect(Category category);
}
