/*
 * Supplies the topics analytics tracker to a lazy delegate by asking SingleModeTopicsFactory for
 * it when first invoked.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory.SingleModeTopicsFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrackerProvider extends Lambda<TopicsTracker> implements Function0<TopicsTracker> {
    /**
     * One shared stateless instance; each lazy delegate that uses it calls invoke at most once.
     */
    public static final TrackerProvider INSTANCE = new TrackerProvider();

    TrackerProvider() {
        super(0);
    }

    @Override
    public final TopicsTracker invoke() {
        return SingleModeTopicsFactory.Companion.provideAnalytics();
    }
}
