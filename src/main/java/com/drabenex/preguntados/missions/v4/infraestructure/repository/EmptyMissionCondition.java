package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmptyMissionCondition extends Lambda implements Function1 {

    public static final EmptyMissionCondition INSTANCE = new EmptyMissionCondition();


    public final boolean matches(Optional<Mission> optionalMission) {
        Intrinsics.checkExpressionValueIsNotNull(optionalMission, "it");
        // The result is the negation of isPresent() on the cached Optional. Changing it changes when
        // CachedMissionsRepository restarts the TTL.
        return (!optionalMission.isPresent() ? 1 : 0) != 0;
    }

    EmptyMissionCondition() {
        super(1);
    }

    @Override
    public Object invoke(Object optionalMission) {
        return Boolean.valueOf(matches((Optional)optionalMission));
    }
}
