/*
 * Reads the app config and, when it carries business-intelligence tags, records them as the
 * bi_tags user property through TrackAttribute.
 */
package com.drabenex.preguntados.analytics.amplitude.core.action;

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.AppConfigRepository;

import io.reactivex.rxjava3.core.Completable;

import java.util.HashSet;

public class RegisterBusinessIntelligenceTags {

    private static final String USER_PROPERTY_BI_TAGS = "bi_tags";

    private AppConfigRepository appConfigRepository;
    private TrackAttribute userPropertiesTracker;

    public RegisterBusinessIntelligenceTags(AppConfigRepository appConfigRepository, TrackAttribute userPropertiesTracker) {
        this.appConfigRepository = appConfigRepository;
        this.userPropertiesTracker = userPropertiesTracker;
    }

    /**
     * Nothing runs until the result is subscribed. A config error skips tracking and fails the
     * Completable, while a success completes it and discards the config.
     */
    public Completable build() {
        return appConfigRepository.build().doOnSuccess(this::trackBusinessIntelligenceTags).ignoreElement();

    }

    /**
     * Copying into a HashSet drops duplicate tags and any order, and an empty tag list records
     * nothing.
     */
    public final void trackBusinessIntelligenceTags(PreguntadosAppConfig appConfig) {
        if (!appConfig.getBusinessIntelligenceTags().isEmpty()) {
            userPropertiesTracker.invoke(USER_PROPERTY_BI_TAGS, new HashSet<>(appConfig.getBusinessIntelligenceTags()), false);
        }
    }

}
