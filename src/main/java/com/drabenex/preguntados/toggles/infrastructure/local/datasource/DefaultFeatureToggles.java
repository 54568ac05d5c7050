/*
 * Fixed default toggle values keyed by the Tags value strings; they are the base that stored local
 * overrides replace.
 */
package com.drabenex.preguntados.toggles.infrastructure.local.datasource;

import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.infrastructure.local.FeatureTogglesDataSource;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class DefaultFeatureToggles implements FeatureTogglesDataSource {

    /**
     * mapOf builds a read-only map in which three tags default to true and two to false; any key
     * not listed gets null from getValue.
     */
    private final Map<String, Boolean> defaultToggles = MapsKt.mapOf(TuplesKt.to(Tags.IS_CLASSIC_TOURNAMENT_ENABLED.getValue(), true), TuplesKt.to(Tags.IS_FEATURE_STATUS_ENABLED.getValue(), true), TuplesKt.to(Tags.IS_SINGLE_MODE_IDEMPOTENCE_ENABLED.getValue(), false), TuplesKt.to(Tags.IS_SINGLE_MODE_MISSION_V2_ENABLED.getValue(), true), TuplesKt.to(Tags.IS_TOPICS_ATTEMPTS_ENABLED.getValue(), false));

    @Override
    public Map<String, Boolean> getAll() {
        return this.defaultToggles;
    }

    @Override
    public Boolean getValue(String key) {
        return this.defaultToggles.get(key);
    }
}
