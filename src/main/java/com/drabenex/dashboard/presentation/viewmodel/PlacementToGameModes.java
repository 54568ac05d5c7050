/*
 * RxJava mapping function that turns a Placement into UI game modes, making one UiGameMode for
 * each GameMode in the same order.
 */
package com.drabenex.dashboard.presentation.viewmodel;

import com.drabenex.dashboard.presentation.model.UiGameMode;
import com.drabenex.dashboard.domain.model.GameMode;
import com.drabenex.dashboard.domain.model.Placement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

final class PlacementToGameModes implements Function<Placement, List<UiGameMode>> {
    public static final PlacementToGameModes INSTANCE = new PlacementToGameModes();

    @Override
    public final List<UiGameMode> apply(Placement placement) {
        // A new list is made on each call, so a placement with no game modes yields an empty list.
        List<UiGameMode> uiGameModes = new ArrayList<>();
        for (GameMode gameMode : placement.getGameModes()) {
            uiGameModes.add(new UiGameMode(gameMode));
        }
        return uiGameModes;
    }
}
