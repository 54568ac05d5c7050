/*
 * Builds HeaderViewModel instances for ViewModelProvider and wires their dependencies by hand. The
 * constructor builds the data layer once. It takes an economy module from EconomyModuleProvider,
 * creates repositories for economy, lives and news, and combines them into a GetHeaderModel, with
 * an UpdateNewsAction over a BrazeNewsService. create hands these same two action objects to every
 * HeaderViewModel it builds, so all view models from one factory share them. Only the lives module
 * comes from the caller.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.dashboard.di.economy.EconomyModule;
import com.drabenex.preguntados.dashboard.di.economy.EconomyModuleProvider;
import com.drabenex.preguntados.dashboard.di.lives.LivesModule;
import com.drabenex.preguntados.dashboard.domain.action.GetHeaderModel;
import com.drabenex.preguntados.dashboard.domain.action.UpdateNewsAction;
import com.drabenex.preguntados.dashboard.infrastructure.BrazeNewsRepository;
import com.drabenex.preguntados.dashboard.infrastructure.EconomyRepository;
import com.drabenex.preguntados.dashboard.infrastructure.LivesRepository;
import com.drabenex.preguntados.dashboard.infrastructure.service.BrazeNewsService;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final EconomyModule economy;
    private final EconomyRepository economyRepository;
    private final BrazeNewsRepository braze;
    private final LivesRepository livesRepository;
    private final GetHeaderModel getDashboardModel;
    private final UpdateNewsAction updateNewsAction;

    public HeaderViewModelFactory(LivesModule lives) {
        this.economy = EconomyModuleProvider.INSTANCE.provide();
        this.economyRepository = new EconomyRepository(economy);
        this.braze = new BrazeNewsRepository();
        this.livesRepository = new LivesRepository(lives);
        this.getDashboardModel = new GetHeaderModel(economyRepository, livesRepository, braze);
        this.updateNewsAction = new UpdateNewsAction(new BrazeNewsService());
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The match is exact equality, so only HeaderViewModel itself is served; any other class,
        // subclasses included, falls through to the exception.
        if (Intrinsics.areEqual(modelClass, HeaderViewModel.class)) {
            // The unchecked cast to T holds because modelClass was just shown to be
            // HeaderViewModel.class.
            return (T) new HeaderViewModel(getDashboardModel, updateNewsAction);
        }
        throw new IllegalArgumentException("Unable to build ViewModel " + modelClass.getCanonicalName());
    }
}
