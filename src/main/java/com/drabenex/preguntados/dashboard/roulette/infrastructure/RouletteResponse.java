/*
 * Gson-mapped roulette payload whose rewards list is converted, entry by entry, into a domain
 * Roulette.
 */
package com.drabenex.preguntados.dashboard.roulette.infrastructure;

import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RouletteResponse {
    @SerializedName("rewards")
    private final List<BonusResponse> rewards;

    public RouletteResponse(List<BonusResponse> bonusList) {
        Intrinsics.checkParameterIsNotNull(bonusList, "bonusList");
        
        this.rewards = bonusList;
    }

    /**
     * The bonuses keep the order of rewards. A payload without a rewards array leaves the field
     * null, and this loop then fails.
     */
    public final Roulette toModel() {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.rewards, 10));
        for (BonusResponse it : this.rewards) {
            arrayList.add(it.toModel());
        }
        
        return new Roulette(null, arrayList, 1, null);
    }

}
