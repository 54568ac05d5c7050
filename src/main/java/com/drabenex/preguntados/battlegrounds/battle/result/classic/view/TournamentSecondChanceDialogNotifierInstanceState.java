/*
 * Supplies the second-chance notifier by asking InstanceCache for it, passing the constructor as
 * the factory.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.view;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;

public class TournamentSecondChanceDialogNotifierInstanceState {
    public static TournamentSecondChanceDialogNotifier provide() {
        return InstanceCache.instance(TournamentSecondChanceDialogNotifier.class, TournamentSecondChanceDialogNotifier::new);
    }
}
