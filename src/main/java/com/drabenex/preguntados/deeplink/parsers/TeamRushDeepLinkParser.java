/*
 * Turns a deep link into a Team Rush start intent when the "is_team_rush_enabled" toggle is on,
 * and emits nothing otherwise. The toggle is read on each call to execute. The start intent is
 * built right away, before anyone subscribes. StartIntentConsumer notifies TeamRushModule once a
 * subscriber receives the intent.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.teamrush.TeamRushSessionConfiguration;
import com.drabenex.preguntados.teamrush.v1.TeamRushModule;
import com.drabenex.preguntados.toggles.domain.model.Toggle;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import io.reactivex.Maybe;

import java.util.Map;

public final class TeamRushDeepLinkParser implements DeepLinkParser {

    private final Context context;
    private final TogglesService toggleService;
    private final TeamRushSessionConfiguration sessionConfiguration;

    public TeamRushDeepLinkParser(Context context, TogglesService toggleService) {
        this.context = context;
        this.toggleService = toggleService;
        // One session configuration is created per parser and reused for every start intent it
        // builds.
        sessionConfiguration = new TeamRushSessionConfiguration();
    }

    @Override
    public Maybe<Intent> execute(Map<String, String> map) {
        return getTeamRushToggle().isEnabled()
                ? Maybe.just(createStartIntent())
                .doOnSuccess(StartIntentConsumer.INSTANCE)
                : Maybe.<Intent>empty();
    }

    private Intent createStartIntent() {
        return TeamRushModule.INSTANCE.startIntent(context, sessionConfiguration);
    }

    private Toggle getTeamRushToggle() {
        return toggleService.find("is_team_rush_enabled", false);
    }

}
