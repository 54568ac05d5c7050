package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.contract.ConfigurationRepository;

import k.a.c0;

/**
 * Emits true when the configuration stored under "tutorial_shown" is not enabled. The key must
 * match the one writers use.
 */
public final class ReadPiggyBankTutorialStatus {

    private final ConfigurationRepository repository;

    public ReadPiggyBankTutorialStatus(ConfigurationRepository repository) {
        this.repository = repository;
    }

    public final c0<Boolean> invoke() {
        // Maps the stored configuration to its negated enabled flag
        c0<Boolean> firstOrError = repository.get("tutorial_shown")
                .C(DisabledConfigurationMapper.INSTANCE);
        return firstOrError;
    }
}
