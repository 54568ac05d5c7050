/*
 * Declares the Amplitude calls the tracker makes (flush, identify with or without options,
 * revenue, user id and three forms of track), so the tracker depends on this interface instead of
 * the client itself.
 */
package com.drabenex.useranalytics.amplitude;

import com.amplitude.core.events.EventOptions;
import com.amplitude.core.events.Identify;
import com.amplitude.core.events.Revenue;

import java.util.Map;

public interface AmplitudeClientBridge {
    void flush();

    void identify(Identify identify);

    void identify(Identify identify, EventOptions eventOptions);

    void revenue(Revenue revenue);

    void setUserId(String userId);

    void track(String eventName);

    void track(String eventName, Map<String, Object> eventProperties);

    void track(String eventName, Map<String, Object> eventProperties, EventOptions eventOptions);
}
