package com.drabenex.preguntados.dashboard.roulette;

import com.drabenex.preguntados.dashboard.roulette.infrastructure.RouletteResponse;
import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.google.gson.Gson;

import java.util.Map;

public final class RouletteFeatureStatusObserverKt {
    /**
     * Parses the JSON string stored under the roulette key into a Roulette. If that entry is
     * missing, fromJson receives null and returns null, and the toModel call throws.
     */
    static final Roulette toRoulette(Map<String, String> data) {
        String json = data.get("roulette");
        return new Gson().fromJson(json, RouletteResponse.class).toModel();
    }
}
