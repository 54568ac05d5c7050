/*
 * Gets the `PreShowViewModel` scoped to a fragment through a singleton. It builds a provider
 * factory that captures the fragment's context and the game schedule, and wires in dependencies
 * from `ActionFactory` and `ServiceFactory`. The provider creates the view model only if none
 * exists yet for that fragment. Later calls return the existing instance, even when they pass a
 * different schedule.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.preshow;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory;
import com.drabenex.preguntados.trivialive.v3.factory.ServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PreShowViewModelFactory {

    public final PreShowViewModel create(Fragment fragment, GameSchedule gameSchedule) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(gameSchedule, "gameSchedule");
        // The fragment must be attached; otherwise its context is null and the next check throws.
        Context context = fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(context, "fragment.context!!");
        ViewModelProvider.Factory factory = createFactory(context, gameSchedule);
        ViewModelProvider viewModelProvider = ViewModelProviders.of(fragment, factory);
        // The factory runs only when the provider holds no `PreShowViewModel` for this fragment.
        ViewModel viewModel = viewModelProvider.get(PreShowViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(fr…howViewModel::class.java)");
        return (PreShowViewModel) viewModel;
    }

    private final ViewModelProvider.Factory createFactory(Context context, GameSchedule gameSchedule) {
        return new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return new PreShowViewModel(gameSchedule, ActionFactory.INSTANCE.findPlayersCount$trivialive_release(), ServiceFactory.INSTANCE.getClock$trivialive_release(), ActionFactory.INSTANCE.gameAnalytics(context), ActionFactory.INSTANCE.startFinalCountDown$trivialive_release(), ActionFactory.INSTANCE.getInventory$trivialive_release());
            }
        };
    }

    private PreShowViewModelFactory() {
    }

    public static final PreShowViewModelFactory INSTANCE = new PreShowViewModelFactory();
}
