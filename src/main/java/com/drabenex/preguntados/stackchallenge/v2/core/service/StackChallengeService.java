/*
 * Declares the three server actions on a challenge, each identified by challenge id and reported
 * as a Completable.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.service;

import io.reactivex.Completable;

public interface StackChallengeService {

    Completable collect(long stackChallengeId);

    Completable dismiss(long stackChallengeId);

    Completable start(long stackChallengeId);
}
