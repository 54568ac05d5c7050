/*
 * Builds a RegisterBusinessIntelligenceTags action from two parts: a disk-backed app config
 * repository taken from its provider, and a track-attribute action built by the analytics factory.
 */
package com.drabenex.preguntados.analytics.amplitude.core.infrastructure.trackers;

import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.core.action.RegisterBusinessIntelligenceTags;
import com.drabenex.preguntados.analytics.core.actions.TrackAttribute;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;

public class RegisterBusinessIntelligenceTagsProvider {
    /**
     * Creates a new action on each call; the context is used only to build the track-attribute
     * action.
     */
    public static RegisterBusinessIntelligenceTags provide(Context context){
        DiskAppConfigRepository repository = DiskAppConfigRepositoryProvider.provide();
        TrackAttribute attribute = AnalyticsFactory.createTrackAttributeAction(context);
        return new RegisterBusinessIntelligenceTags(repository, attribute);
    }
}
