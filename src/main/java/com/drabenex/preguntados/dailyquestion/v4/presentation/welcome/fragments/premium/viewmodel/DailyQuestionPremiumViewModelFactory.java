package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.premium.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.dailyquestion.v4.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.ProductsService;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;

public final class DailyQuestionPremiumViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final SessionConfiguration configuration;
    private final Context context;
    private final ProductsService productsService;

    public DailyQuestionPremiumViewModelFactory(Context context, SessionConfiguration configuration, ProductsService productsService) {
        this.context = context;
        this.configuration = configuration;
        this.productsService = productsService;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so this always builds a DailyQuestionPremiumViewModel. Asking for
        // any other class fails on the unchecked cast at the caller. The premium lookup and play
        // actions receive the context and session configuration, the price and purchase the
        // products service.
        return (T) new DailyQuestionPremiumViewModel(DailyQuestionFactory.INSTANCE.createFindPremiumConfiguration(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createFindPremiumPrice(this.productsService), DailyQuestionFactory.INSTANCE.createBuyDailyQuestionPremium(this.productsService), DailyQuestionFactory.INSTANCE.createPlayDailyQuestionPremium(this.context, this.configuration));
    }
}
