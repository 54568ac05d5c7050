/*
 * Wires a TournamentBattlegroundPresenter for a given view and battleground. It supplies a server
 * time provider backed by shared preferences, a new CountDown timer and a countdown model factory,
 * all built from the application context.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.presenter;

import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.TournamentBattlegroundContract$View;
import com.drabenex.preguntados.battlegrounds.util.countdown.CountDown;
import com.drabenex.preguntados.battlegrounds.util.countdown.GenericCountDownTimer;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModelFactory;
import com.drabenex.preguntados.utils.time.ServerTimeProvider;
import com.drabenex.preguntados.utils.time.SharedPreferencesServerTimeProvider;

public class TournamentBattlegroundPresenterInstanceProvider {

    public static TournamentBattlegroundPresenter provide(TournamentBattlegroundContract$View view, TournamentBattleground battleground) {
        ServerTimeProvider serverTimeProvider = new SharedPreferencesServerTimeProvider(AndroidComponentsFactory.provideContext());
        // Each call creates its own CountDown, so cancelling one presenter's timer leaves the
        // timers of other items running.
        GenericCountDownTimer countDownTimer = new CountDown();
        CountdownTextViewModelFactory countdownViewModelFactory = new CountdownTextViewModelFactory(AndroidComponentsFactory.provideContext());
        return new TournamentBattlegroundPresenter(view, countDownTimer, serverTimeProvider, battleground, countdownViewModelFactory);
    }
}
