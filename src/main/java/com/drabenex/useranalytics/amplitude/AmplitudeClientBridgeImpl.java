/*
 * Implements the bridge by forwarding every call, with its arguments as given, to one Amplitude
 * Android client that is fixed at construction. No method adds logic of its own, so queuing,
 * batching and sending are whatever that client does.
 */
package com.drabenex.useranalytics.amplitude;

import com.amplitude.android.Amplitude;

import com.amplitude.core.events.EventOptions;
import com.amplitude.core.events.Identify;
import com.amplitude.core.events.Revenue;

import java.util.Map;

public class AmplitudeClientBridgeImpl implements AmplitudeClientBridge {

    /**
     * Set once in the constructor; every bridge method delegates to it.
     */
    private final Amplitude client;

    public AmplitudeClientBridgeImpl(Amplitude client) {
        this.client = client;
    }

    @Override
    public void flush() {
        client.flush();
    }

    @Override
    public void identify(Identify identify) {
        client.identify(identify);
    }

    /**
     * The options are handed on unchanged with the identify.
     */
    @Override
    public void identify(Identify identify, EventOptions eventOptions) {
        client.identify(identify, eventOptions);
    }

    @Override
    public void revenue(Revenue revenue) {
        client.revenue(revenue);
    }

    @Override
    public void setUserId(String userId) {
        // A null id is passed through as well, which the tracker's logout relies on.
        client.setUserId(userId);
    }

    @Override
    public void track(String eventName) {
        client.track(eventName);
    }

    @Override
    public void track(String eventName, Map<String, Object> eventProperties) {
        client.track(eventName, eventProperties);
    }

    @Override
    public void track(String eventName, Map<String, Object> eventProperties, EventOptions eventOptions) {
        client.track(eventName, eventProperties, eventOptions);
    }
}
