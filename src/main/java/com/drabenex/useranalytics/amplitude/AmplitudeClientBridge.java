package com.drabenex.useranalytics.amplitude;

import c0.a_2;
import c0.b_2;
import c0.c;

import java.util.Map;

/**
 * AmplitudeTracker depends only on this interface, so the client implementation behind it can be
 * swapped.
 */
public interface AmplitudeClientBridge {
    void flush();

    void identify(b_2 identify);

    void identify(b_2 identify, a_2 eventOptions);

    void revenue(c revenue);

    void setUserId(String userId);

    void track(String eventName);

    void track(String eventName, Map<String, Object> eventProperties);

    void track(String eventName, Map<String, Object> eventProperties, a_2 eventOptions);
}
