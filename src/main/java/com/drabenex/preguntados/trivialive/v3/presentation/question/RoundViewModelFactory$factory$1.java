/*
 * Builds the RoundViewModel for one round, holding the context, round and schedule until the
 * ViewModelProvider asks for an instance. create wires the clock from ServiceFactory and five
 * actions from ActionFactory, four of them built with $context, then passes the round and schedule
 * as the last two arguments.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory;
import com.drabenex.preguntados.trivialive.v3.factory.ServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class RoundViewModelFactory$factory$1 implements ViewModelProvider.Factory {
    final Context $context;
    final StartNewRound.Round $currentRound;
    final GameSchedule $gameSchedule;

    RoundViewModelFactory$factory$1(Context context, StartNewRound.Round round, GameSchedule gameSchedule) {
        $context = context;
        $currentRound = round;
        $gameSchedule = gameSchedule;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is only null-checked, so this always returns a RoundViewModel cast to T, and
        // asking for any other class gives an object that fails when used as that type. Fresh
        // actions are built on each call, and the provider calls this only when the fragment has
        // no RoundViewModel stored yet.
        return (T) new RoundViewModel(ServiceFactory.INSTANCE.getClock$trivialive_release(),
                ActionFactory.INSTANCE.answerQuestion$trivialive_release($context),
                ActionFactory.INSTANCE.useRightAnswer$trivialive_release($context),
                ActionFactory.INSTANCE.finishRound$trivialive_release($context),
                ActionFactory.INSTANCE.findPlayersCount$trivialive_release(),
                ActionFactory.INSTANCE.findGameError$trivialive_release($context),
                $currentRound,
                $gameSchedule);
    }
}
