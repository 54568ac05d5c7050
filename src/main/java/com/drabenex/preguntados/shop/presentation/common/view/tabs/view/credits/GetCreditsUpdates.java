/*
 * Wraps the credits economy service's observe stream and maps each emitted Credits to its balance,
 * so subscribers get a Long for each change.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits;

import com.drabenex.preguntados.core.services.CreditsEconomyService;

import io.reactivex.Observable;

public final class GetCreditsUpdates {

    private final CreditsEconomyService economyService;

    public GetCreditsUpdates(CreditsEconomyService economyService) {
        this.economyService = economyService;
    }

    public final Observable<Long> invoke() {
        Observable<Long> updates = this.economyService.observe().map(UpdatesBalanceMapper.INSTANCE);
        return updates;
    }
}
