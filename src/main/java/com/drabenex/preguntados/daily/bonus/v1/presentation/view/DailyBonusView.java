/*
 * Contract for one bonus cell, driven by a BonusViewModel. DefaultImpls.showBonus splits the model
 * across the fine-grained methods in a fixed order: day, reward image chosen by reward type,
 * quantity, then status. Because status comes last, the blocked, ready or collected look is
 * applied after the content is set. BonusView forwards its showBonus here.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.view;

import com.drabenex.preguntados.daily.bonus.v1.presentation.BonusViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public interface DailyBonusView {
    void clearOnClickAction();

    void setOnClickAction(Function0<Unit> onClickAction);

    void showAsBlocked();

    void showAsCollected(Function0<Unit> onAnimationEnd);

    void showAsReadyToCollect();

    void showBonus(BonusViewModel bonusViewModel);

    void showCoinsRewardImage();

    void showDay(int day);

    void showGemsRewardImage();

    void showLivesRewardImage();

    void showRewardQuantity(long quantity);

    public final class DefaultImpls {

        public static void showBonus(DailyBonusView dailyBonusView, BonusViewModel bonusViewModel) {
            Intrinsics.checkParameterIsNotNull(bonusViewModel, "bonus");
            dailyBonusView.showDay(bonusViewModel.getDay());
            showRewardImage(dailyBonusView, bonusViewModel.getRewardType());
            dailyBonusView.showRewardQuantity(bonusViewModel.getRewardQuantity());
            showStatus(dailyBonusView, bonusViewModel.getStatus());
        }

        /**
         * Reward types other than COINS, GEMS and LIVES leave the current image unchanged.
         */
        private static void showRewardImage(DailyBonusView dailyBonusView, BonusViewModel.RewardType rewardType) {
            switch (rewardType) {
                case COINS:
                    dailyBonusView.showCoinsRewardImage();
                    break;
                case GEMS:
                    dailyBonusView.showGemsRewardImage();
                    break;
                case LIVES:
                    dailyBonusView.showLivesRewardImage();
                    break;
                default:
                    break;
            }
        }

        private static void showStatus(DailyBonusView dailyBonusView, BonusViewModel.BonusStatus bonusStatus) {
            switch (bonusStatus) {
                case BLOCKED:
                    dailyBonusView.showAsBlocked();
                    break;
                case READY:
                    dailyBonusView.showAsReadyToCollect();
                    break;
                case COLLECTED:
                    // A bonus that is already collected when shown gets a no-op callback, so
                    // showing it schedules none of the dismissal that showBonusCollected triggers.
                    dailyBonusView.showAsCollected(NoOpCollectAction.INSTANCE);
                    break;
                default:
                    break;
            }
        }
    }
}
