/*
 * RxJava mapping function that turns a Placement's pills into UiPill models in order and keeps at
 * most the first four.
 */
package com.drabenex.dashboard.presentation.viewmodel;

import com.drabenex.dashboard.domain.UiPill;
import com.drabenex.dashboard.domain.model.Pill;
import com.drabenex.dashboard.domain.model.Placement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

import kotlin.collections.CollectionsKt;

final class PlacementToPills implements Function<Placement, List<UiPill>> {
    public static final PlacementToPills INSTANCE = new PlacementToPills();

    @Override
    public final List<UiPill> apply(Placement placement) {
        List<UiPill> uiPills = new ArrayList<>();
        for (Pill pill : placement.getPills()) {
            uiPills.add(new UiPill(pill));
        }
        // take keeps the leading items only, so six pills give four and two pills give two.
        return CollectionsKt.take(CollectionsKt.toList(uiPills), 4);
    }
}
