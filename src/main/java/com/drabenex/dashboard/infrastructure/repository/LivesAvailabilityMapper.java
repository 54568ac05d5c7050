/*
 * Reduces a Lives value to the boolean from its has() check; INSTANCE is the last step of the
 * hasLives chain.
 */
package com.drabenex.dashboard.infrastructure.repository;

import com.drabenex.dashboard.domain.model.Lives;

import io.reactivex.functions.Function;

final class LivesAvailabilityMapper implements Function<Lives, Boolean> {

    public static final LivesAvailabilityMapper INSTANCE = new LivesAvailabilityMapper();

    @Override
    public final Boolean apply(Lives it) {
        return it.has();
    }

}
