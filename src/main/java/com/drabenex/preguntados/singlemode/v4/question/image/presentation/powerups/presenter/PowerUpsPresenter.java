/*
 * Presents the power-up bar. Enable and disable requests go straight to the SingleModePowerUpView.
 * A non-empty list is first stored. It then switches on the right-answer power-up if the list
 * contains one. Finally each PowerUp is mapped through the factory into a button view model and
 * passed to showPowerUpsBar. An empty list is ignored, leaving the view and the stored list as
 * they were.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModePowerUpView;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter.PowerUpsViewModelFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PowerUpsPresenter implements PowerUpsContract.Presenter {

    /**
     * Starts as an empty list and is replaced only by a non-empty list in showPowerUps.
     */
    private List<PowerUp> powerUps;
    private final SingleModePowerUpView view;
    private final PowerUpsViewModelFactory powerUpsViewModelFactory;

    public PowerUpsPresenter(SingleModePowerUpView view, PowerUpsViewModelFactory powerUpsViewModelFactory) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(powerUpsViewModelFactory, "powerUpsViewModelFactory");
        this.view = view;
        this.powerUpsViewModelFactory = powerUpsViewModelFactory;
        this.powerUps = CollectionsKt.emptyList();
    }

    private final List<PowerUpButtonViewModel> createViewModels(List<PowerUp> list) {
        // One view model per power-up, in list order, so three power-ups give three buttons; the
        // capacity comes from the list size, with 10 as the fallback for a non-collection.
        ArrayList<PowerUpButtonViewModel> viewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PowerUp powerUp : list) {
            viewModels.add(this.powerUpsViewModelFactory.createFrom(powerUp));
        }
        return viewModels;
    }

    private final void enableRightAnswerIfPresent(List<PowerUp> list) {
        Iterator<PowerUp> iterator = list.iterator();
        PowerUp rightAnswerPowerUp = null;
        while (iterator.hasNext()) {
            PowerUp powerUp = iterator.next();
            // The scan stops at the first RIGHT_ANSWER, so a list with two of them still enables
            // the power-up only once.
            if (powerUp.getType() == PowerUp.Type.RIGHT_ANSWER) {
                rightAnswerPowerUp = powerUp;
                break;
            }
        }
        if (rightAnswerPowerUp != null) {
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
    public void showPowerUps(List<PowerUp> powerUps) {
        Intrinsics.checkNotNullParameter(powerUps, "powerUps");
        // An empty list returns early, so a bar shown by an earlier call stays on screen
        // unchanged.
        if (!powerUps.isEmpty()) {
            this.powerUps = powerUps;
            enableRightAnswerIfPresent(powerUps);
            this.view.showPowerUpsBar(createViewModels(powerUps));
        }
    }
}
