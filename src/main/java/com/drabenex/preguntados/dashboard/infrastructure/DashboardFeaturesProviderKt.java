/*
 * Translates a feature's place into the dashboard's place.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.dashboard.domain.Place;
import com.drabenex.preguntados.features.core.domain.Feature;

import kotlin.NoWhenBranchMatchedException;

public final class DashboardFeaturesProviderKt {
    static final Place toDashboardPlace(Feature.Place place) {

        Place dashboardPlace;
        switch (place) {
            case PopUp:
                dashboardPlace = Place.PopUp;
                break;
            case Pills:
                dashboardPlace = Place.Pills;
                break;
            case Events:
                // Events has no dashboard counterpart, so callers get null for it and must handle
                // that.
                dashboardPlace = null;
                break;
            default:
                // A place not listed above ends up here and throws, so any new place value needs
                // its own case.
                throw new NoWhenBranchMatchedException();
        }

        return dashboardPlace;
    }
}
