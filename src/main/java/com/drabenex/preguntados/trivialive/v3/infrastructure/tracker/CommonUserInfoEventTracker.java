/*
 * Forwards tracked events to UserInfoAnalytics.trackCustomEvent, passing along the Context held
 * since construction. track wraps the event name in the nested Event key and copies every map
 * entry into a fresh UserInfoAttributes through CommonUserInfoEventTrackerKt.addAttributes.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker;

import android.content.Context;

import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CommonUserInfoEventTracker implements EventTracker {
    private final Context context;

    @Override
    public void track(String event, Map<String, String> attributes) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(attributes, "attributes");
        // A new Event key and a new attributes object are built for each call, so nothing carries
        // over from one tracked event to the next.
        UserInfoAnalytics.trackCustomEvent(this.context, new Event(event),
                CommonUserInfoEventTrackerKt.addAttributes(new UserInfoAttributes(), attributes));
    }

    public CommonUserInfoEventTracker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public static final class Event extends UserInfoKey {
        public Event(String name) {
            super(name);
            Intrinsics.checkParameterIsNotNull(name, "name");
        }
    }
}
