package com.drabenex.preguntados.dashboard.roulette.infrastructure;

import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.google.gson.annotations.SerializedName;

import g.a.i_2;
import g.e.b.m;

import java.util.ArrayList;
import java.util.List;

public final class RouletteResponse {
    @SerializedName("rewards")
    private final List<BonusResponse> rewards;

    public RouletteResponse(List<BonusResponse> bonusList) {
        m.b(bonusList, "bonusList");
        
        this.rewards = bonusList;
    }

    /**
     * Converts every reward in list order. An empty rewards list yields a Roulette with no
     * bonuses.
     */
    public final Roulette toModel() {
        ArrayList arrayList = new ArrayList(i_2.a(this.rewards, 10));
        for (BonusResponse it : this.rewards) {
            arrayList.add(it.toModel());
        }
        
        return new Roulette(null, arrayList, 1, null);
    }

}
