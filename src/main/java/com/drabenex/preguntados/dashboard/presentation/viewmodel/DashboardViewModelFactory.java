/*
 * Builds DashboardViewModel instances for ViewModelProvider, wiring economy, lives and news
 * repositories into one GetHeaderModel when the factory itself is constructed. Every view model
 * this factory creates shares that single GetHeaderModel.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.dashboard.di.economy.EconomyModule;
import com.drabenex.preguntados.dashboard.di.economy.EconomyModuleProvider;
import com.drabenex.preguntados.dashboard.di.lives.LivesModule;
import com.drabenex.preguntados.dashboard.domain.action.GetHeaderModel;
import com.drabenex.preguntados.dashboard.infrastructure.BrazeNewsRepository;
import com.drabenex.preguntados.dashboard.infrastructure.EconomyRepository;
import com.drabenex.preguntados.dashboard.infrastructure.LivesRepository;

public final class DashboardViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final GetHeaderModel getHeaderModel;
    private final EconomyModule economyModule;
    private final EconomyRepository economyRepository;
    private final LivesRepository livesRepository;
    private final BrazeNewsRepository brazeNewsRepository;

    public DashboardViewModelFactory(LivesModule lives) {
        // The economy module comes from the provider's shared INSTANCE rather than from a
        // constructor argument.
        this.economyModule = EconomyModuleProvider.INSTANCE.provide();
        this.economyRepository = new EconomyRepository(economyModule);
        this.brazeNewsRepository = new BrazeNewsRepository();
        this.livesRepository = new LivesRepository(lives);
        // Built last because it takes the three repositories created above.
        this.getHeaderModel = new GetHeaderModel(economyRepository, livesRepository, brazeNewsRepository);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Exact class match via equals, so subclasses of DashboardViewModel are rejected; any
        // other class throws IllegalArgumentException naming its canonical class name.
        if (DashboardViewModel.class.equals(modelClass)) {
            return (T) new DashboardViewModel(getHeaderModel);
        }
        String canonicalName = modelClass.getCanonicalName();
        throw new IllegalArgumentException("Unable to build ViewModel " + canonicalName);
    }
}
