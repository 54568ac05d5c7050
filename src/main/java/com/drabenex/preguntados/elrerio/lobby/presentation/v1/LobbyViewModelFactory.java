/*
 * Builds LobbyViewModel instances from the configuration service, timer formatter and clock
 * initializer it holds, and leaves the view model to create its own CountdownTimer.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v1;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ClockInitializer;
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.ConfigurationService;
import com.drabenex.preguntados.elrerio.lobby.presentation.NextAttemptTimerFormatter;

public final class LobbyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final ConfigurationService configurationService;
    private final NextAttemptTimerFormatter nextAttemptTimerFormatter;
    private final ClockInitializer clockInitializer;

    public LobbyViewModelFactory(ConfigurationService configurationService,
                                 NextAttemptTimerFormatter nextAttemptTimerFormatter,
                                 ClockInitializer clockInitializer) {
        this.configurationService = configurationService;
        this.nextAttemptTimerFormatter = nextAttemptTimerFormatter;
        this.clockInitializer = clockInitializer;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never checked: every request gets a LobbyViewModel through an unchecked
        // cast, so callers must ask for that class. Passing null with mask 8 makes the view model
        // create a new CountdownTimer.
        return (T) new LobbyViewModel(configurationService, nextAttemptTimerFormatter, clockInitializer, null, 8, null);
    }
}
