/*
 * Builds LobbyViewModel for a ViewModelProvider from the configuration service, the timer
 * formatter and the clock initializer it holds. The CountdownTimer is not injected here; the
 * ViewModel creates its own.
 */
package com.drabenex.preguntados.elrerio.lobby;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ClockInitializer;
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.ConfigurationService;

import org.jetbrains.annotations.NotNull;

public final class LobbyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final ConfigurationService configurationService;
    private final NextAttemptTimerFormatter nextAttemptTimerFormatter;
    private final ClockInitializer clockInitializer;

    public LobbyViewModelFactory(@NotNull ConfigurationService configurationService, @NotNull NextAttemptTimerFormatter nextAttemptTimerFormatter, @NotNull ClockInitializer clockInitializer) {
        super();
        this.configurationService = configurationService;
        this.nextAttemptTimerFormatter = nextAttemptTimerFormatter;
        this.clockInitializer = clockInitializer;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // A LobbyViewModel is built whatever modelClass is asked for, and the cast to T is
        // unchecked. Passing null with mask 8 makes the mask constructor create a new
        // CountdownTimer.
        return (T) new LobbyViewModel(this.configurationService, this.nextAttemptTimerFormatter, this.clockInitializer, null, 8, null);
    }
}
