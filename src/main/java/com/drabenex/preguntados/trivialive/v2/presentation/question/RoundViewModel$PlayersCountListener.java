/*
 * Next-item handler for the findPlayersCount stream subscribed in observePlayersCount: each
 * PlayerAnswer's players count is boxed and posted to the view model's score LiveData, so
 * observers of getScore receive the latest players count exactly as the stream reports it.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import com.drabenex.preguntados.trivialive.v2.core.action.PlayerAnswer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RoundViewModel$PlayersCountListener extends Lambda implements Function1 {
    final RoundViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        onPlayersCount((PlayerAnswer) o);
        return Unit.INSTANCE;
    }

    public final void onPlayersCount(PlayerAnswer it) {
        RoundViewModel.access$getScore$p(viewModel).postValue(Integer.valueOf(it.getPlayersCount()));
    }

    RoundViewModel$PlayersCountListener(RoundViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
