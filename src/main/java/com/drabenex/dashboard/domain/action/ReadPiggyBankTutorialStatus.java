/*
 * Use case that reads the configuration stored under the "tutorial_shown" key and emits a Single
 * of true when that entry is not enabled. The repository is supplied once and used for every call.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.contract.ConfigurationRepository;

import io.reactivex.rxjava3.core.Single;

public final class ReadPiggyBankTutorialStatus {

    private final ConfigurationRepository repository;

    public ReadPiggyBankTutorialStatus(ConfigurationRepository repository) {
        this.repository = repository;
    }

    public final Single<Boolean> invoke() {
        // Maps the stored configuration to its negated enabled flag
        return repository.get("tutorial_shown")
                .map(DisabledConfigurationMapper.INSTANCE);
    }
}
