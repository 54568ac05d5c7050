/*
 * Starts a new game through the data source and records an analytics event once the game comes
 * back. It also reads the last played language through FindNewGameSettingsAction.
 */
package com.drabenex.preguntados.ui.newgame;

import android.content.Context;

import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker;
import com.drabenex.preguntados.classic.newgame.core.action.FindNewGameSettingsAction;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;

import io.reactivex.rxjava3.core.Single;

public class NewGameHelper {

    private final PreguntadosDataSource preguntadosDataSource;

    private Context context;

    /**
     * Leaves context null, so getLastPlayedLanguage passes a null context when this constructor is
     * used.
     */
    public NewGameHelper() {
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    public NewGameHelper(Context context) {
        this();
        this.context = context;
    }

    /**
     * The language of the last game started, as the new game screen stores it.
     */
    public String getLastPlayedLanguage() {
        return new FindNewGameSettingsAction(context, preguntadosDataSource).getLastPlayedLanguage();
    }

    public Single<GameDTO> startNewGameTask(final Context context, final GameRequestDTO newGameRequestDTO, final String suggestedGameId) {
        // Single.fromPublisher signals an error if the flowable completes empty or emits more than
        // one item. The tracking step runs only on success, before the subscriber receives the
        // game, and an exception it throws becomes the Single's error.
        return Single.fromPublisher(preguntadosDataSource.newGame(newGameRequestDTO).toFlowable())
                .doOnSuccess(gameDTO -> trackNewGame(context, suggestedGameId, gameDTO));
    }

    public static void trackNewGame(Context context, String suggestedGameId, GameDTO result) throws Throwable {
        DefaultCreateGameAnalyticsTracker analytics = new DefaultCreateGameAnalyticsTracker(context);
        // Passes a fixed "friend" value along with the referral and opponent type carried by the
        // returned game.
        analytics.trackNewGame(result, "friend", suggestedGameId, result.getOriginalReferral(), result.getOriginalOpponentType());
    }
}
