/*
 * Supplies the screen shown between rounds with two values, both exposed as LiveData. The first is
 * a round summary, built once from the finished round. The second is a players count, which is
 * requested when the model is created and updated each time the request emits.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.transition;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ae;
import android.arch.lifecycle.w;

import com.drabenex.preguntados.trivialive.v2.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.v2.core.action.PlayerAnswer;
import com.drabenex.preguntados.trivialive.v2.utils.extensions.GameScheduleRequests;

import d.d.b.l;
import d.u;

public final class TransitionViewModel extends ae {


    private final w<RoundSummary> roundLiveData = new w<>();
    private final w<Integer> playersCountLiveData = new w<>();
    private final c.b.b.a_2 disposables = new c.b.b.a_2();

    public TransitionViewModel(FinishRound finishRound, FindPlayersCount findPlayersCount) {
        super();
        // Built synchronously from the FinishRound passed in. It uses the round number, the total
        // number of rounds, and the result that RoundSummaryMapper derives from the same
        // FinishRound.
        this.roundLiveData.a(new RoundSummary(finishRound.getRoundNumber(), finishRound.getTotalRounds(), RoundSummaryMapper.resultOf(finishRound)));
        // The count request goes through subscribeOnBackground and then observeOnMain before it is
        // subscribed. Each item it emits reaches PlayersCountObserver, and the subscription is
        // added to disposables.
        c.b.j.c_2.a(c.b.j.d_2.a(GameScheduleRequests.observeOnMain(GameScheduleRequests.subscribeOnBackground(findPlayersCount.execute())), null, null, new PlayersCountObserver(this), 3, null), this.disposables);
    }

    public final LiveData<RoundSummary> getRoundLiveData() {
        return this.roundLiveData;
    }

    public final LiveData<Integer> getPlayersCountLiveData() {
        return this.playersCountLiveData;
    }

    // Disposes pending subscriptions when the view model is cleared
    @Override
    protected void a() {
        this.disposables.a();
    }

    static final class PlayersCountObserver extends l implements d.d.a.b_2 {
        @Override
        public Object a(Object o) {
            // Each emitted item is cast to PlayerAnswer, so an item of any other type fails here.
            onPlayerAnswer((PlayerAnswer) o);
            return u.a;
        }

        public final void onPlayerAnswer(PlayerAnswer it) {
            // Only the count is kept; the rest of the PlayerAnswer is not used.
            model.playersCountLiveData.a(it.getCount());
        }

        final TransitionViewModel model;

        PlayersCountObserver(TransitionViewModel model) {
            super(1);
            this.model = model;
        }
    }
}
