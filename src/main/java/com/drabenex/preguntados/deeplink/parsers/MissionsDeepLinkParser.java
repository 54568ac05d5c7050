/*
 * Resolves a missions deep link to the missions screen, but only when FindMission yields a
 * mission. The mission value itself is unused; its presence alone lets the flow go on, and
 * parameters are ignored.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.missions.Missions;
import com.drabenex.preguntados.missions.v4.core.action.FindMission;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import com.annimon.stream.Optional;

import java.util.Map;

import io.reactivex.Maybe;

public final class MissionsDeepLinkParser implements DeepLinkParser {

    private final Context context;
    private final FindMission findMission;

    public MissionsDeepLinkParser(Context context, FindMission findMission) {
        this.context = context;
        this.findMission = findMission;
    }

    @Override
    public Maybe<Intent> execute(Map<String, String> parameters) {
        // If FindMission completes empty or errors, flatMap passes that on without building any
        // intent.
        Maybe<Intent> maybe = findMission.execute().flatMap((Mission mission) ->
                {
                    // The factory returns an Optional that may be empty, so an absent intent
                    // becomes an empty Maybe rather than an error.
                    Optional<Intent> missionsActivity = Missions.createFactory().missionsActivity(context);
                    if (missionsActivity.isPresent()) {
                        return Maybe.just(missionsActivity.get());
                    } else {
                        return Maybe.empty();
                    }
                }
        );
        return maybe;
    }
}
