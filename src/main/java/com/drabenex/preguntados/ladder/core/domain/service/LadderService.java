/*
 * Ladder operations as RxJava types: collecting a reward only signals completion, while each
 * getter emits one value that the action classes save on success.
 */
package com.drabenex.preguntados.ladder.core.domain.service;

import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.domain.model.SupportedFeatures;

import io.reactivex.Completable;
import io.reactivex.Single;
public interface LadderService {
    Completable collectReward();

    Single<Summary> getSummary();

    Single<SupportedFeatures> getSupportedFeatures();
}
