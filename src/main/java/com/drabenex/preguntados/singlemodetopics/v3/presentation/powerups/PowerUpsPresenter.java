/*
 * Turns a list of domain power-ups into button view models and drives a PowerUpView with them.
 * showPowerUps ignores an empty list. Otherwise it stores the list and asks the view to enable the
 * right-answer power-up if the list has one. It then hands the view one view model per power-up,
 * in list order. Enable and disable calls pass straight through to the view.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpButtonViewModel;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpView;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpsViewModelFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PowerUpsPresenter implements PowerUpsContract.Presenter {
    private final PowerUpView view;
    private final PowerUpsViewModelFactory powerUpsViewModelFactory;
    private List<PowerUp> powerUps = CollectionsKt.emptyList();

    public PowerUpsPresenter(PowerUpView powerUpView, PowerUpsViewModelFactory viewModels) {
        Intrinsics.checkParameterIsNotNull(powerUpView, "view");
        Intrinsics.checkParameterIsNotNull(viewModels, "powerUpsViewModelFactory");
        this.view = powerUpView;
        this.powerUpsViewModelFactory = viewModels;
    }

    private final List<PowerUpButtonViewModel> createButtonViewModels(List<PowerUp> powerUps) {
        // The list is sized to the input's size when the input is a Collection, else to 10. Each
        // power-up maps to exactly one factory-built view model, so count and order match the
        // input.
        ArrayList<PowerUpButtonViewModel> buttonViewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) powerUps, 10));
        for (PowerUp powerUp : powerUps) {
            buttonViewModels.add(this.powerUpsViewModelFactory.createFrom(powerUp));
        }
        return buttonViewModels;
    }

    /**
     * Stops at the first RIGHT_ANSWER power-up, so a list holding two still calls
     * enableRightAnswerPowerUp only once. A list without one leaves the view untouched.
     */
    private final void enableRightAnswerIfAvailable(List<PowerUp> powerUps) {
        Iterator<PowerUp> it = powerUps.iterator();
        PowerUp rightAnswer = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PowerUp candidate = it.next();
            if (candidate.getType() == PowerUp.Type.RIGHT_ANSWER) {
                rightAnswer = candidate;
                break;
            }
        }
        if (rightAnswer != null) {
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
        Intrinsics.checkParameterIsNotNull(list, "powerUps");
        // An empty list returns early and keeps any bar already shown. The right-answer enable is
        // sent before showPowerUpsBar.
        if (!list.isEmpty()) {
            this.powerUps = list;
            enableRightAnswerIfAvailable(list);
            this.view.showPowerUpsBar(createButtonViewModels(list));
        }
    }
}
