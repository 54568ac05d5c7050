/*
 * Builds the dashboard header as a stream by combining the lives status, the next-life timer, the
 * Life, Credit and Coin balances, and the news count from three repositories. HeaderModelCombiner
 * turns each combination into a HeaderModel.
 */
package com.drabenex.preguntados.dashboard.domain.action;

import com.drabenex.preguntados.dashboard.domain.contract.EconomyRepositoryContract;
import com.drabenex.preguntados.dashboard.domain.contract.LivesRepositoryContract;
import com.drabenex.preguntados.dashboard.domain.contract.NewsRepositoryContract;
import com.drabenex.preguntados.dashboard.domain.model.Currency;
import com.drabenex.preguntados.dashboard.domain.model.HeaderModel;

import io.reactivex.Observable;

public class GetHeaderModel {
    private final NewsRepositoryContract braze;
    private final EconomyRepositoryContract economyRepository;
    private final LivesRepositoryContract livesRepository;

    public GetHeaderModel(EconomyRepositoryContract economyRepositoryContract, LivesRepositoryContract livesRepositoryContract, NewsRepositoryContract newsRepositoryContract) {
        this.economyRepository = economyRepositoryContract;
        this.livesRepository = livesRepositoryContract;
        this.braze = newsRepositoryContract;
    }

    public final Observable<HeaderModel> invoke() {
        // combineLatest emits nothing until all six sources have emitted at least once. After
        // that, every emission from any source produces a new HeaderModel built from the latest
        // value of each source. The argument order must match the parameter order of
        // HeaderModelCombiner.apply.
        return Observable.combineLatest(this.livesRepository.findInfiniteLifeStatus(), this.livesRepository.findTimeForNextLife(), this.economyRepository.find(Currency.Life), this.economyRepository.find(Currency.Credit), this.economyRepository.find(Currency.Coin), this.braze.findNewsCount(), HeaderModelCombiner.INSTANCE);
    }
}
