/*
 * Lifecycle and user-event callbacks that a classic battle result screen forwards to its
 * presenter, including saving and restoring state through a Bundle.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic;

import android.os.Bundle;

public interface ClassicBattleResultContract$Presenter {

        void onVideoRewardCompleted();

        void onContinueButtonClicked();

        void onCollectRewardAnimationFinish();

        void onActivityCreated(Bundle savedInstanceState);

        void onViewAnswersClicked();

        void onDestroyView();

        void onVideoRewardFailed();

        void onSaveInstanceState(Bundle outState);
    }
