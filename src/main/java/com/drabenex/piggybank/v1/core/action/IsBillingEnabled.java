/*
 * Answers whether billing is enabled by fetching the configuration stored under a fixed key and
 * reading its enabled flag.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.service.ConfigurationService;

import io.reactivex.Single;

public final class IsBillingEnabled {
    private final ConfigurationService service;

    public IsBillingEnabled(ConfigurationService service) {
        this.service = service;
    }

    public final Single<Boolean> invoke() {
        // Errors from the service reach the subscriber unchanged.
        Single<Boolean> result = this.service.get("is_billing_v2_enabled").map(ConfigurationEnabledMapper.INSTANCE);
        return result;
    }
}
