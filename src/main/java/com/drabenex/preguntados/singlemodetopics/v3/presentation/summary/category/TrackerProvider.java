/*
 * Supplies the TopicsTracker for a lazy property: each call to invoke asks the
 * SingleModeTopicsFactory companion for the analytics tracker.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.SingleModeTopicsFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrackerProvider extends Lambda<TopicsTracker> implements Function0<TopicsTracker> {
    /**
     * Holds no state, so a single shared instance can serve as the initializer for every button.
     */
    public static final TrackerProvider INSTANCE = new TrackerProvider();

    TrackerProvider() {
        super(0);
    }

    @Override
    public final TopicsTracker invoke() {
        // Whether repeated calls return the same tracker is up to the factory.
        return SingleModeTopicsFactory.Companion.provideAnalytics();
    }
}
