/*
 * Writes tracked events and user properties to the debug log under the tag LoggerTrackingService,
 * forwarding them nowhere else.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class logs tracked events and user properties in the 'debug' log level.
 */
public final class LoggerTrackingService implements ExternalTrackingService {

    @Override
    public void setUserProperties(UserProperties properties) {
        Intrinsics.checkParameterIsNotNull(properties, "properties");
        // The message is passed as a function object, whose text is built only when AdsLogger
        // invokes it.
        AdsLogger.debug("LoggerTrackingService", new UserPropertiesMessage(properties));
    }

    @Override
    public void track(TrackedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        AdsLogger.debug("LoggerTrackingService", new TrackedEventMessage(event));
    }
}
