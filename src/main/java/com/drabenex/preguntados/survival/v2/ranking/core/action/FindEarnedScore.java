/*
 * Use case that returns the player position held by the earned-score repository. It reads without
 * clearing, so repeated calls give the same value until put or clean changes it.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.EarnedScoreRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FindEarnedScore {

    private final EarnedScoreRepository repository;

    public FindEarnedScore(EarnedScoreRepository earnedScoreRepository) {
        Intrinsics.checkNotNullParameter(earnedScoreRepository, "earnedScoreRepository");
        this.repository = earnedScoreRepository;
    }

    public final PlayerPosition invoke() {
        return this.repository.find();
    }
}
