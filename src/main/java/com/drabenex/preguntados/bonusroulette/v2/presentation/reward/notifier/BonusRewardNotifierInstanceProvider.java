/*
 * Hands out a BonusRewardNotifier from InstanceCache, keyed by its class, with the no-argument
 * constructor passed as the factory.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward.notifier;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;

public class BonusRewardNotifierInstanceProvider {

    public static BonusRewardNotifier provide() {
        return InstanceCache.instance(BonusRewardNotifier.class,
                BonusRewardNotifier::new);
    }
}
