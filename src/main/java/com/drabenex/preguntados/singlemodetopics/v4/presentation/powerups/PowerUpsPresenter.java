/*
 * Turns domain power-ups into button view models through the factory and hands them to the view.
 * Enable and disable requests pass straight through to the view. The stored list starts empty and
 * is replaced only by a non-empty list given to showPowerUps. When that list holds a right-answer
 * power-up, the view is told to enable it before the bar is drawn.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpButtonViewModel;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpView;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpsViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PowerUpsPresenter implements PowerUpsContract.Presenter {

    private final PowerUpsViewModelFactory powerUpsViewModelFactory;
    private final PowerUpView view;
    private List<PowerUp> powerUps;

    public PowerUpsPresenter(@NotNull PowerUpView view, @NotNull PowerUpsViewModelFactory powerUpsViewModelFactory) {
        this.view = view;
        this.powerUpsViewModelFactory = powerUpsViewModelFactory;
        this.powerUps = CollectionsKt.emptyList();
    }

    @Override
    public void showPowerUps(@NotNull List<PowerUp> powerUps) {
        // An empty list is ignored outright, so the stored list, the right-answer state and the
        // bar all stay as they were.
        if (!powerUps.isEmpty()) {
            this.powerUps = powerUps;
            enableRightAnswerIfPresent(powerUps);
            view.showPowerUpsBar(createButtonViewModels(powerUps));
        }
    }

    @Override
    public void disablePowerUps() {
        view.disablePowerUps();
    }

    @Override
    public void enablePowerUps() {
        view.enablePowerUps();
    }

    /**
     * Stops at the first RIGHT_ANSWER entry. With several such entries the view is still told
     * once, and with none it is not called.
     */
    private void enableRightAnswerIfPresent(List<PowerUp> powerUps) {
        PowerUp rightAnswer = null;
        for (PowerUp powerUp : powerUps) {
            if (powerUp.getType() == PowerUp.Type.RIGHT_ANSWER) {
                rightAnswer = powerUp;
                break;
            }
        }
        if (rightAnswer != null) {
            view.enableRightAnswerPowerUp();
        }
    }

    private List<PowerUpButtonViewModel> createButtonViewModels(List<PowerUp> powerUps) {
        // collectionSizeOrDefault returns the list's own size here because a List is a Collection,
        // so the array is sized exactly. The result keeps input order, with one model per
        // power-up.
        ArrayList<PowerUpButtonViewModel> buttonViewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(powerUps, 10));
        for (PowerUp powerUp : powerUps) {
            PowerUpButtonViewModel buttonModel = powerUpsViewModelFactory.createFrom(powerUp);
            buttonViewModels.add(buttonModel);
        }
        return buttonViewModels;
    }
}
