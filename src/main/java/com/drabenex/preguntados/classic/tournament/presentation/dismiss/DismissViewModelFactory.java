/*
 * Singleton that returns the DismissViewModel scoped to a given activity. Its factory object
 * creates the ViewModel with the activity as Context and the supplied player credentials.
 */
package com.drabenex.preguntados.classic.tournament.presentation.dismiss;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;

public final class DismissViewModelFactory {
    public static final DismissViewModelFactory INSTANCE;

    private DismissViewModelFactory() {
    }

    private final ViewModelProvider.Factory createFactory(final Context context, final PlayerCredentials playerCredentials) {
        return new DismissViewModelFactory$createFactory$1(context, playerCredentials);
    }

    public final DismissViewModel create(FragmentActivity activity, PlayerCredentials playerCredentials) {
        // The activity serves both as the scope that owns the ViewModel and as the Context for its
        // dependencies. If a DismissViewModel already exists for this activity, it is returned,
        // and credentials passed on this call are ignored.
        ViewModel model = ViewModelProviders.of(activity, this.createFactory(activity, playerCredentials)).get(DismissViewModel.class);
        return (DismissViewModel) model;
    }

    static {
        INSTANCE = new DismissViewModelFactory();
    }
}
