/*
 * Translates dashboard actions into EventBus events. Each method fills a fresh EventBusPayload and
 * posts one event. Most methods post "navigation" with a source and a destination, plus either
 * "tracks_exit" for deeplink entries or "source_badge" for play-button and pill entries. Loading
 * pills posts "pills_updated" with the list, and running out of lives posts "out_of_lives" with no
 * payload built here.
 */
package com.drabenex.dashboard.domain.service;

import com.drabenex.dashboard.domain.GameModeInfo;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EventBusEventsNotifier implements EventsNotifier {

    private final EventBus eventBus;


    public EventBusEventsNotifier(EventBus eventBus) {
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        this.eventBus = eventBus;
    }

    /**
     * Banner clicks and placement-pill clicks produce the same payload shape and differ only in
     * source, "banner" versus "pill".
     */
    public void notifyBannerClicked(String deeplink, boolean tracksExit) {
        Intrinsics.checkParameterIsNotNull(deeplink, "deeplink");
        EventBusPayload payload = new EventBusPayload();
        payload.put("source", "banner");
        payload.put("destination", deeplink);
        payload.put("tracks_exit", tracksExit);
        this.eventBus.notify(new EventBusEvent("navigation", payload));
    }

    public void notifyLegacyGameModeClicked(String destination, boolean sourceBadge) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        EventBusPayload payload = new EventBusPayload();
        payload.put("source", "play_button");
        payload.put("destination", destination);
        payload.put("source_badge", sourceBadge);
        this.eventBus.notify(new EventBusEvent("navigation", payload));
    }

    /**
     * The source comes from the caller, while the destination is fixed to "classic_game" and
     * source_badge is always false.
     */
    public void notifyNavigateToClassicMode(String source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        EventBusPayload payload = new EventBusPayload();
        payload.put("source", source);
        payload.put("destination", "classic_game");
        payload.put("source_badge", false);
        this.eventBus.notify(new EventBusEvent("navigation", payload));
    }

    /**
     * Unlike the legacy variant, destination and badge come from GameModeInfo: its feature name,
     * and whether it has notifications.
     */
    public void notifyNavigateToGameMode(GameModeInfo gameModeInfo) {
        Intrinsics.checkParameterIsNotNull(gameModeInfo, "gameModeInfo");
        EventBusPayload payload = new EventBusPayload();
        payload.put("source", "play_button");
        payload.put("destination", gameModeInfo.getFeatureName());
        payload.put("source_badge", gameModeInfo.hasNotifications());
        this.eventBus.notify(new EventBusEvent("navigation", payload));
    }

    public void notifyOutOfLives() {
        EventBusEvent outOfLivesEvent = new EventBusEvent("out_of_lives", null, 2, null);
        this.eventBus.notify(outOfLivesEvent);
    }

    public void notifyPillClicked(String destination) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        EventBusPayload payload = new EventBusPayload();
        payload.put("source", "pill");
        payload.put("destination", destination);
        // A plain pill click never carries a badge, so source_badge is fixed to false.
        payload.put("source_badge", false);
        this.eventBus.notify(new EventBusEvent("navigation", payload));
    }

    public void notifyPillsLoaded(List<String> pills) {
        Intrinsics.checkParameterIsNotNull(pills, "pills");
        EventBusPayload payload = new EventBusPayload();
        payload.put("pills", pills);
        this.eventBus.notify(new EventBusEvent("pills_updated", payload));
    }

    public void notifyPlacementPillClicked(String name, String deeplink, boolean tracksExit) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(deeplink, "deeplink");
        EventBusPayload payload = new EventBusPayload();
        payload.put("source", "pill");
        payload.put("destination", deeplink);
        payload.put("tracks_exit", tracksExit);
        this.eventBus.notify(new EventBusEvent("navigation", payload));
    }
}
