package com.drabenex.useranalytics.amplitude;

import a0.a_2;

import c0.b_2;
import c0.c;

import java.util.Map;

public class AmplitudeClientBridgeImpl implements AmplitudeClientBridge {

    private final a_2 client;

    /**
     * Each method below passes its arguments unchanged to exactly one call on this client. No
     * checks or logging are added.
     */
    public AmplitudeClientBridgeImpl(a_2 client) {
        this.client = client;
    }

    @Override
    public void flush() {
        client.k();
    }

    @Override
    public void identify(b_2 identify) {
        client.C(identify);
    }

    /**
     * The options type is written fully qualified because the simple name a_2 in this file already
     * refers to the imported client class.
     */
    @Override
    public void identify(b_2 identify, c0.a_2 eventOptions) {
        client.D(identify, eventOptions);
    }

    @Override
    public void revenue(c revenue) {
        client.H(revenue);
    }

    @Override
    public void setUserId(String userId) {
        client.M(userId);
    }

    @Override
    public void track(String eventName) {
        client.N(eventName);
    }

    @Override
    public void track(String eventName, Map<String, Object> eventProperties) {
        client.O(eventName, eventProperties);
    }

    @Override
    public void track(String eventName, Map<String, Object> eventProperties, c0.a_2 eventOptions) {
        client.P(eventName, eventProperties, eventOptions);
    }
}
