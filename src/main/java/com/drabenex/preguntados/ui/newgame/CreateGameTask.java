package com.drabenex.preguntados.ui.newgame;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.ui.game.GameRequestAsyncTask;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;

/**
 * Creates the new game of the request (a random or a chosen opponent), tracks it under the
 * opponent's type and opens its wheel with the player's coins and extra shots; the new game screen
 * closes.
 */
class CreateGameTask extends GameRequestAsyncTask {

    private final NewGameActivity activity;
    private final GameRequestDTO request;
    private final String opponentType;

    CreateGameTask(NewGameActivity activity, GameRequestDTO request, String opponentType) {
        this.activity = activity;
        this.request = request;
        this.opponentType = opponentType;
    }

    @Override
    public Object doInBackground() {
        return activity.dataSource.newGame(request).blockingGet();
    }

    @Override
    public void onSuccess(FragmentActivity context, GameDTO game) {
        super.onSuccess(context, game);
        new DefaultCreateGameAnalyticsTracker(context)
                .trackNewGame(game, opponentType, "dashboard", game.getOriginalReferral(), game.getOriginalOpponentType());
        context.startActivity(CategoryActivity.getIntent(context, game, activity.coinsQuantity, activity.extraShotsQuantity, false));
        context.finish();
    }
}
