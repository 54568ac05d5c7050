package com.drabenex.preguntados.bonusroulette.premium.presentation.reward.notifier;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;

/**
 * One notifier for the whole app, so the reward dialog and the premium roulette share it.
 */
public class BonusRewardNotifierInstanceProvider {

    public static BonusRewardNotifier provide() {
        return InstanceCache.instance(BonusRewardNotifier.class,
                BonusRewardNotifier::new);
    }
}
