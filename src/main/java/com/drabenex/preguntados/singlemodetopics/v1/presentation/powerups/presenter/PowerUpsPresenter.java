/*
 * Turns a list of PowerUp into button view models and hands them to the power-up view, while
 * enable and disable go straight through to the view. showPowerUps ignores an empty list. For a
 * non-empty list it keeps the list, enables the right-answer power-up if any entry has that type,
 * and then shows the bar.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.PowerUpsContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeTopicsPowerUpView;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter.PowerUpsViewModelFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PowerUpsPresenter implements PowerUpsContract.Presenter {

    private final PowerUpsViewModelFactory powerUpsViewModelFactory;

    /**
     * Starts as an empty list and is replaced only by non-empty lists.
     */
    private List<PowerUp> powerUps;
    private final SingleModeTopicsPowerUpView view;

    public PowerUpsPresenter(SingleModeTopicsPowerUpView view,
                             PowerUpsViewModelFactory powerUpsViewModelFactory) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(powerUpsViewModelFactory, "powerUpsViewModelFactory");

        this.view = view;
        this.powerUpsViewModelFactory = powerUpsViewModelFactory;
        powerUps = CollectionsKt.emptyList();
    }


    /**
     * Produces one view model per power-up, in the same order, so a list of 3 yields 3 models;
     * capacity is the list size.
     */
    private List<PowerUpButtonViewModel> createViewModels(List<PowerUp> powerUps) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) powerUps, 10));
        for (PowerUp powerUp : powerUps) {
            arrayList.add(powerUpsViewModelFactory.createFrom(powerUp));
        }
        return arrayList;
    }

    /**
     * A linear scan that stops at the first RIGHT_ANSWER entry, so the view is enabled at most
     * once even with duplicates. With no match the view is left untouched, not disabled.
     */
    private void enableRightAnswerPowerUpIfPresent(List<PowerUp> list) {
        PowerUp next;
        Iterator<PowerUp> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if ((next.getType() == PowerUp.Type.RIGHT_ANSWER)) {
                break;
            }
        }
        if (next != null) {
            view.enableRightAnswerPowerUp();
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

    @Override
    public void showPowerUps(List<PowerUp> powerUps) {
        Intrinsics.checkParameterIsNotNull(powerUps, "powerUps");
        // An empty list changes nothing: the stored list and the bar already shown stay as they
        // are.
        if (!powerUps.isEmpty()) {
            this.powerUps = powerUps;
            // The right-answer power-up is enabled before the bar is drawn.
            enableRightAnswerPowerUpIfPresent(powerUps);
            SingleModeTopicsPowerUpView singleModeTopicsPowerUpView = view;
            List<PowerUp> list = powerUps;
            singleModeTopicsPowerUpView.showPowerUpsBar(createViewModels(list));
        }
    }
}
