/*
 * Checks how AnalyticsLogger routes events to loggers registered per AnalyticsLogger.Type.
 * RecordingLogger stores each tagEvent as the event id followed by the parameter map's toString.
 * One list comparison then shows which logger got which event, with what parameters, and in what
 * order.
 */
package com.drabenex.tools.logging;

import static org.junit.Assert.assertEquals;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;
import com.drabenex.tools.logging.event.ClientErrorEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AnalyticsLoggerTest {

    private static class RecordingLogger implements AnalyticsLogger.IAnalyticsLogger {
        final List<String> events = new ArrayList<>();

        @Override
        public void tagException(Throwable throwable) {
        }

        @Override
        public void tagEvent(String eventId, Map<String, String> parameters) {
            events.add(eventId + parameters);
        }
    }

    @Test
    public void anEventReachesOnlyTheLoggersOfTheTypesItNames() {
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        RecordingLogger flurry = new RecordingLogger();
        RecordingLogger fabric = new RecordingLogger();
        analyticsLogger.addLogger(AnalyticsLogger.Type.Flurry, flurry);
        analyticsLogger.addLogger(AnalyticsLogger.Type.Fabric, fabric);

        // A ClientErrorEvent with a detail is expected to reach only the first registered logger,
        // with the detail under error_detail.
        analyticsLogger.tagEvent(new ClientErrorEvent(ClientErrorEvent.ERROR_CLIENT_EVENT_ID, "timeout"));
        // An anonymous event naming every type through getAllTypes reaches both loggers, and its
        // parameter map is empty.
        analyticsLogger.tagEvent(new BaseAnalyticsEvent() {
            {
                setEventId("both");
            }

            @Override
            public AnalyticsLogger.Type[] getAnalyticsTypes() {
                return AnalyticsLogger.Type.getAllTypes();
            }
        });

        assertEquals(List.of("error_client{error_detail=timeout}", "both{}"), flurry.events);
        assertEquals(Collections.singletonList("both{}"), fabric.events);
    }

    @Test
    public void anEventOfATypeWithoutLoggerIsDropped() {
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        RecordingLogger fabric = new RecordingLogger();
        analyticsLogger.addLogger(AnalyticsLogger.Type.Fabric, fabric);

        // This event's types do not include the one registered type. The event is dropped, not
        // sent to another logger.
        analyticsLogger.tagEvent(new ClientErrorEvent(ClientErrorEvent.ERROR_SERVER_500_EVENT_ID));

        assertEquals(Collections.emptyList(), fabric.events);
    }
}
