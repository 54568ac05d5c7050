/*
 * Reports an Error to analytics by passing its code, narrowed to int, to trackError.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.error;

import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics;
import com.drabenex.preguntados.teamrush.v1.error.domain.Error;
import com.drabenex.preguntados.teamrush.v1.error.service.ErrorTracker;

public final class TeamRushErrorTracker implements ErrorTracker {
    private final Analytics analytics;

    public TeamRushErrorTracker(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void track(Error error) {
        // Codes such as 4250 from TeamRushErrorMapper fit in an int, so the cast leaves them
        // unchanged.
        analytics.trackError((int) error.getCode());
    }
}
