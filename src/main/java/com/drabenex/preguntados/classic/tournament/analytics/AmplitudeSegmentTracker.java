/*
 * Records the given segment as a custom user attribute under the classic tournament segment
 * property key, using the Android context passed in at construction.
 */
package com.drabenex.preguntados.classic.tournament.analytics;

import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys;
import com.drabenex.useranalytics.UserInfoAnalytics;

public final class AmplitudeSegmentTracker implements SegmentTracker {

    private final Context context;

    public AmplitudeSegmentTracker(Context context) {
        this.context = context;
    }

    @Override
    public void trackSegment(String segment) {
        // The segment string is passed through unchanged, with no null or empty check made here.
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_CLASSIC_TOURNAMENT_SEGMENT, segment);
    }
}
