/*
 * Use case that reads a per-key tutorial flag and then clears it through TutorialRepository.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.contract.TutorialRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ReadTutorialStatus {
    private final TutorialRepository tutorialRepository;

    public ReadTutorialStatus(TutorialRepository tutorialRepository) {
        Intrinsics.checkParameterIsNotNull(tutorialRepository, "tutorialRepository");
        this.tutorialRepository = tutorialRepository;
    }

    // Returns the stored status and marks the tutorial as seen.
    public final boolean invoke(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        boolean isTutorialActive = this.tutorialRepository.findTutorialStatus(key);
        // Must follow the read; if swapped, every call would return false. With a repository that
        // defaults to true, a new key gives true once, then false.
        this.tutorialRepository.writeTutorialStatus(key, false);
        return isTutorialActive;
    }
}
