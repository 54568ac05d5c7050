package com.drabenex.preguntados.bonusroulette.presentation.roulette.factory;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.bonusroulette.domain.model.BonusRouletteReward;

import com.drabenex.preguntados.bonusroulette.infraestructure.injection.module.BonusRouletteInjector;
import com.drabenex.preguntados.bonusroulette.presentation.roulette.presenter.BonusRoulettePresenter;
import com.drabenex.preguntados.bonusroulette.presentation.roulette.v2.selector.BonusRouletteSelectorPresenter;
import com.drabenex.preguntados.bonusroulette.presentation.roulette.v2.selector.BonusRouletteSelectorView;
import com.drabenex.preguntados.bonusroulette.presentation.roulette.view.BonusRouletteFragment;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory.ActionsFactory;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.BonusRouletteRepository;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory.V2RepositoryFactory;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Builds the older roulette's selector presenter, its fragment for a game and the fragment's presenter, over the game's roulette and
 * bonus requests and the services BonusRouletteInjector holds.
 */
public class BonusRoulettePresenterFactory {

    public static Fragment createFragment(long gameId) {
        return BonusRouletteFragment.newInstance(gameId, null);
    }

    /** The roulette that the selector found for the game. */
    public static Fragment createPrizeFragment(long gameId, BonusRouletteReward reward) {
        return BonusRouletteFragment.newInstance(gameId, reward);
    }

    /** The video roulette, shown after the rewarded video. */
    public static Fragment createExtraPrizeFragment(long gameId, BonusRouletteReward reward) {
        return BonusRouletteFragment.newInstance(gameId, reward);
    }

    public static BonusRouletteSelectorPresenter create(BonusRouletteSelectorView view, long gameId) {
        return new BonusRouletteSelectorPresenter(view, V2RepositoryFactory.createBonusRouletteApiRepository(gameId),
                BonusRouletteInjector.getInstance().getExceptionLogger());
    }

    /** Over the given reward's roulette, or the game's next roulette when there is none. */
    public static BonusRoulettePresenter createPresenter(BonusRoulettePresenter.View view, long gameId, BonusRouletteReward reward) {
        BonusRouletteInjector injector = BonusRouletteInjector.getInstance();
        BonusRouletteRepository repository = reward == null ? V2RepositoryFactory.createBonusRouletteApiRepository(gameId)
                : () -> Maybe.just(reward.getRoulette());
        return new BonusRoulettePresenter(view,
                repository,
                ActionsFactory.createRequestGameBonus(gameId),
                injector.getClaimGameBonus(),
                injector.getExceptionLogger());
    }
}
