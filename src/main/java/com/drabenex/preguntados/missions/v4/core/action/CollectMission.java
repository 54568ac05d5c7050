package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CoinsCollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.GemsCollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.LivesCollectedReward;
import com.drabenex.preguntados.missions.v4.core.service.MissionService;

import k.a.c0;
import k.a.l0.f_2;

import m.f0.d.g_2;
import m.f0.d.m_2;

public class CollectMission {
    private static final String MISSION_TRANSACTION_REFERRAL = "missions";
    public static final Companion Companion = new Companion(null);
    private final PreguntadosEconomyService economyService;
    private final MissionService missionService;

    public CollectMission(MissionService missionService, PreguntadosEconomyService economyService) {
        m_2.c(missionService, "missionService");
        m_2.c(economyService, "economyService");
        this.missionService = missionService;
        this.economyService = economyService;
    }

    private final void increaseBalance(String currency, long amount) {
        // Every credit from a mission is tagged with the "missions" referral.
        this.economyService.increaseWithReferral(currency, amount, "missions");
    }

    /**
     * Only lives, coins and gems rewards change a balance. Any other CollectedReward type is
     * passed on without crediting.
     */
    private final void creditReward(CollectedReward collectedReward) {
        if (collectedReward instanceof LivesCollectedReward) {
            increaseBalance("LIVES", ((LivesCollectedReward) collectedReward).getAmount());
        } else if (collectedReward instanceof CoinsCollectedReward) {
            increaseBalance("COINS", ((CoinsCollectedReward) collectedReward).getAmount());
        } else if (collectedReward instanceof GemsCollectedReward) {
            increaseBalance("GEMS", ((GemsCollectedReward) collectedReward).getAmount());
        }
    }

    /**
     * Credits the reward and returns the same instance, so the collected reward reaches the caller
     * unchanged.
     */
    private final CollectedReward updateRewardAmount(CollectedReward collectedReward) {
        creditReward(collectedReward);
        return collectedReward;
    }

    public c0<CollectedReward> execute(Mission mission) {
        m_2.c(mission, "mission");
        // The balance is credited once for each reward the collect call delivers. A failed collect
        // credits nothing.
        c0<CollectedReward> single = this.missionService.collect(mission.getId()).p(new f_2<CollectedReward>() {
            @Override
            public final void accept(CollectedReward reward) {
                m_2.b(reward, "it");
                CollectMission.this.updateRewardAmount(reward);
            }
        });
        m_2.b(single, "missionService.collect(m… updateRewardAmount(it) }");
        return single;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
