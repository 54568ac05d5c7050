/*
 * Presents the power-ups bar by turning domain power-ups into button view models through the
 * factory and passing them to the view. When a non-empty list contains any entry of the
 * right-answer type, the right-answer power-up is also enabled on the view. Enable and disable
 * calls are forwarded to the view unchanged.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.powerups.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModePowerUpView;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.PowerUpsViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PowerUpsPresenter implements PowerUpsContract.Presenter {

    private final SingleModePowerUpView view;

    private final PowerUpsViewModelFactory powerUpsViewModelFactory;

    private List<PowerUp> powerUps = CollectionsKt.emptyList();

    public PowerUpsPresenter(
            SingleModePowerUpView view,
            PowerUpsViewModelFactory powerUpsViewModelFactory) {
        this.view = view;
        this.powerUpsViewModelFactory = powerUpsViewModelFactory;
    }

    @Override
    public void showPowerUps(List<PowerUp> powerUps) {
        // An empty list is ignored: the bar is not shown, and the previously stored list is kept.
        if (!powerUps.isEmpty()) {
            this.powerUps = powerUps;
            enableRightAnswerPowerUpIfPresent(powerUps);
            view.showPowerUpsBar(toViewModels(this.powerUps));
        }
    }

    @Override
    public void enablePowerUps() {
        view.enablePowerUps();
    }

    @Override
    public void disablePowerUps() {
        view.disablePowerUps();
    }

    private List<PowerUpButtonViewModel> toViewModels(List<PowerUp> powerUps) {
        // collectionSizeOrDefault returns the list size for a collection, so three power-ups give
        // an initial capacity of three; 10 is only the fallback for iterables that are not
        // collections.
        List<PowerUpButtonViewModel> viewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(powerUps, 10));
        for (PowerUp powerUp : powerUps) {
            viewModels.add(powerUpsViewModelFactory.createFrom(powerUp));
        }
        return viewModels;
    }

    private void enableRightAnswerPowerUpIfPresent(List<PowerUp> powerUpLeft) {
        PowerUp rightAnswerPowerUp = null;
        for (PowerUp powerUp : powerUpLeft) {
            // The loop stops at the first RIGHT_ANSWER entry, so duplicates still trigger only one
            // enable call.
            if (powerUp.getType() == PowerUp.Type.RIGHT_ANSWER) {
                rightAnswerPowerUp = powerUp;
                break;
            }
        }
        if (rightAnswerPowerUp != null) {
            view.enableRightAnswerPowerUp();
        }
    }
}
