/*
 * Turns a list of power-ups into button view models, passes them to a power-up view, and switches
 * the whole bar on or off on request. showPowerUps is the entry point. It ignores an empty list.
 * Otherwise it stores the list, tells the view to enable the right-answer power-up if one is
 * present, and then gives the view one view model per power-up, built by the factory.
 * enablePowerUps and disablePowerUps forward straight to the view.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.PowerUpView;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.PowerUpsViewModelFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PowerUpsPresenter implements PowerUpsContract.Presenter {
    private final PowerUpView view;
    private final PowerUpsViewModelFactory powerUpsViewModelFactory;
    private List<PowerUp> powerUps;

    public PowerUpsPresenter(PowerUpView view,
                             PowerUpsViewModelFactory powerUpsViewModelFactory) {
        this.view = view;
        this.powerUpsViewModelFactory = powerUpsViewModelFactory;
        this.powerUps = CollectionsKt.emptyList();
    }

    /**
     * Keeps input order, and the capacity is presized to the list size.
     */
    private final List<PowerUpButtonViewModel> createViewModels(List<PowerUp> list) {
        ArrayList<PowerUpButtonViewModel> viewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PowerUp powerUp : list) {
            viewModels.add(this.powerUpsViewModelFactory.createFrom(powerUp));
        }
        return viewModels;
    }

    /**
     * Stops at the first RIGHT_ANSWER entry, so the view is told at most once however many entries
     * match; with no match, found ends as null and the view is not called.
     */
    private final void enableRightAnswerIfPresent(List<PowerUp> list) {
        Iterator<PowerUp> iterator = list.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while ((((PowerUp) found).getType() == PowerUp.Type.RIGHT_ANSWER ? 1 : 0) == 0);
        if ((PowerUp) found != null) {
            this.view.enableRightAnswerPowerUp();
        }
    }

    @Override
    public void disablePowerUps() {
        this.view.disablePowerUps();
    }

    @Override
    public void enablePowerUps() {
        this.view.enablePowerUps();
    }

    @Override
    public void showPowerUps(List<PowerUp> list) {
        // An empty list leaves both the view and the stored list as they were.
        if (list.isEmpty()) {
            return;
        }
        this.powerUps = list;
        enableRightAnswerIfPresent(list);
        this.view.showPowerUpsBar(createViewModels(list));
    }
}
