/*
 * Decides whether a placement pill is shown. The pill named piggy_bank appears only after the user
 * has finished a classic game turn, and every other pill is always kept.
 */
package com.drabenex.preguntados.placements.service;

import com.drabenex.placements.PlacementsModule;
import com.drabenex.placements.di.FilterService;
import com.drabenex.placements.domain.repository.FirstCoreLoopRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PiggyBankPillFilterService implements FilterService {

    private final FirstCoreLoopRepository firstCoreLoopRepository;

    public PiggyBankPillFilterService(FirstCoreLoopRepository firstCoreLoopRepository) {
        this.firstCoreLoopRepository = firstCoreLoopRepository;
    }

    @Override
    public boolean evaluateToInclude(PlacementsModule.Pill pill) {
        // areEqual compares with null safety, so a pill with a null name fails this test and is
        // included.
        if (Intrinsics.areEqual(pill.getName(), "piggy_bank")) {
            return firstCoreLoopRepository.hasUserFinishedAClassicGameTurn();
        }
        return true;
    }
}
