/*
 * Returns the BonusRewardNotifier that InstanceCache keeps for its class, passing the constructor
 * as the way to create one.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.notifier;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;

public class BonusRewardNotifierInstanceProvider {

    public static BonusRewardNotifier provide() {
        return InstanceCache.instance(BonusRewardNotifier.class, BonusRewardNotifier::new);
    }
}
