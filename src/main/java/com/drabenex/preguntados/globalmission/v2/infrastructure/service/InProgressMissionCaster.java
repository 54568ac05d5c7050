package com.drabenex.preguntados.globalmission.v2.infrastructure.service;

import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;

import io.reactivex.functions.Function;

// A joined mission is always in progress, so it is cast to that type.
final class InProgressMissionCaster implements Function<Mission, InProgressMission> {

    /**
     * The function keeps no state, so one shared instance serves every join.
     */
    public static final InProgressMissionCaster INSTANCE = new InProgressMissionCaster();

    @Override
    public final InProgressMission apply(Mission it) {
        // Any other Mission subtype throws ClassCastException, which RxJava's map passes on as an
        // error.
        return (InProgressMission)it;
    }
}
