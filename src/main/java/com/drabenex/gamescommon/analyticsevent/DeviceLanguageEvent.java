package com.drabenex.gamescommon.analyticsevent;

/**
 * The language of the device, sent when the splash screen starts.
 */
public class DeviceLanguageEvent extends CommonBaseEvent {

    public DeviceLanguageEvent(String language) {
        setEventId("device_language");
        setParameter("language", language);
    }
}
