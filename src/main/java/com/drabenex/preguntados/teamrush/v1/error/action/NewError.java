/*
 * Turns failures into Error values, records them with ErrorTracker and broadcasts them through
 * ErrorEvents. A Throwable is first mapped by ErrorMapper, and a null mapping drops it with no
 * tracking or event. A raw error code always becomes a new Error. Both paths share trackAndNotify,
 * which tracks the error before notifying.
 */
package com.drabenex.preguntados.teamrush.v1.error.action;

import com.drabenex.preguntados.teamrush.v1.error.domain.Error;
import com.drabenex.preguntados.teamrush.v1.error.service.ErrorEvents;
import com.drabenex.preguntados.teamrush.v1.error.service.ErrorMapper;
import com.drabenex.preguntados.teamrush.v1.error.service.ErrorTracker;

public final class NewError {

    private final ErrorMapper errorMapper;
    private final ErrorTracker errorTracker;
    private final ErrorEvents errorEvents;

    public NewError(ErrorMapper errorMapper,
                    ErrorTracker errorTracker,
                    ErrorEvents errorEvents) {
        this.errorMapper = errorMapper;
        this.errorTracker = errorTracker;
        this.errorEvents = errorEvents;
    }

    public void invoke(Throwable throwable) {
        Error error = errorMapper.map(throwable);
        if (error != null) {
            trackAndNotify(error);
        }
    }

    /**
     * Error codes bypass the mapper entirely.
     */
    public void invoke(long errorCode) {
        trackAndNotify(new Error(errorCode));
    }

    private void trackAndNotify(Error error) {
        errorTracker.track(error);
        errorEvents.notify(error);
    }
}
