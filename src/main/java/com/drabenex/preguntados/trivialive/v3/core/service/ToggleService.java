package com.drabenex.preguntados.trivialive.v3.core.service;

import java.io.Serializable;

/**
 * A serializable set of boolean feature flags covering enablement, money support, notifications,
 * ping and ranking.
 */
public interface ToggleService extends Serializable {
    boolean isTriviaLiveEnabled();

    boolean isTriviaLiveMoneySupported();

    boolean isTriviaLiveNotificationEnabled();

    boolean isTriviaLivePingEnabled();

    boolean isTriviaLiveRankingEnabled();
}
