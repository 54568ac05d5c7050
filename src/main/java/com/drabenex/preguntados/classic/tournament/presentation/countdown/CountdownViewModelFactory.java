/*
 * Singleton that creates or looks up an activity-scoped CountdownViewModel. Each parser it makes
 * reads time from a new LocalClock. The factory object built per call only captures the expiration
 * date for the ViewModel's constructor.
 */
package com.drabenex.preguntados.classic.tournament.presentation.countdown;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.classic.tournament.infrastructure.LocalClock;

import org.joda.time.DateTime;

public final class CountdownViewModelFactory {
    public static final CountdownViewModelFactory INSTANCE;

    private CountdownViewModelFactory() {
    }

    final CountdownParser createParser() {
        return new CountdownParser(new LocalClock());
    }

    private final ViewModelProvider.Factory createFactory(final DateTime expirationDate) {
        return new CountdownViewModelFactory$createFactory$1(expirationDate);
    }

    public final CountdownViewModel create(FragmentActivity activity, DateTime expirationDate) {
        // ViewModelProviders returns the CountdownViewModel already stored for this activity, if
        // there is one. In that case the factory is not used, and a different expirationDate
        // passed on a later call has no effect.
        ViewModel model = ViewModelProviders.of(activity, this.createFactory(expirationDate)).get(CountdownViewModel.class);
        return (CountdownViewModel) model;
    }

    static {
        INSTANCE = new CountdownViewModelFactory();
    }
}
