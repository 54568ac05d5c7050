/*
 * Use case that returns the game-mode list stream straight from the features repository. It adds
 * no filtering, caching or scheduling of its own.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.GameModeInfo;
import com.drabenex.dashboard.domain.contract.FeaturesRepository;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetGameModes {
    private final FeaturesRepository featuresRepository;

    public GetGameModes(FeaturesRepository featuresRepository) {
        Intrinsics.checkParameterIsNotNull(featuresRepository, "featuresRepository");
        
        this.featuresRepository = featuresRepository;
    }

    /**
     * Each call returns whatever Observable the repository gives, and the caller does the
     * subscribing.
     */
    public final Observable<List<GameModeInfo>> invoke(){
        return featuresRepository.findGameModes();
    }
}
