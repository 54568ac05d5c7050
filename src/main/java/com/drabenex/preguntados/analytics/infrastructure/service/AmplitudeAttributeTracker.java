/*
 * Records single user-profile attributes through the Amplitude tracker, with overloads for numeric
 * and text values. Each call wraps one name–value pair in a fresh attribute set and sends it at
 * once, so setting several attributes means several separate sends.
 */
package com.drabenex.preguntados.analytics.infrastructure.service;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.domain.AttributeTracker;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.amplitude.AmplitudeTracker;

public final class AmplitudeAttributeTracker implements AttributeTracker {

    private final Context context;
    private final AmplitudeTracker amplitudeTracker;

    public AmplitudeAttributeTracker(Context context, AmplitudeTracker amplitudeTracker) {
        this.context = context;
        this.amplitudeTracker = amplitudeTracker;
    }

    @Override
    public void track(String attributeName, long value) {
        // A new set per call means no earlier attribute is resent with this one.
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(attributeName, value);
        amplitudeTracker.trackCustomUserAttributes(context, attributes);
    }

    @Override
    public void track(String attributeName, String value) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(attributeName, value);
        amplitudeTracker.trackCustomUserAttributes(context, attributes);
    }
}
