/*
 * Reports game creation and question-language changes to analytics. Creating a game first counts
 * the other active or pending games on the local dashboard. It then builds an attribute set from
 * the game, the caller's values and that count, and sends one Braze event by name plus one
 * UserInfoAnalytics event with the attributes. The short trackNewGame overload passes null for
 * source, position and online status, so those keys are left out.
 */
package com.drabenex.preguntados.analytics;

import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.appboy.BrazeTracker;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.DashboardDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

public class DefaultCreateGameAnalyticsTracker implements  CreateGameAnalyticsTracker {

    private final PreguntadosDataSource preguntadosDataSource;
    private final BrazeTracker brazeTracker;
    private final Context context;

    public DefaultCreateGameAnalyticsTracker(Context context) {
        this.context = context;
        this.preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        brazeTracker = BrazeTracker.getTracker();
    }

    @Override
    public void trackNewGame(GameDTO game, String opponent, String referral, @Nullable String originalReferral, @Nullable String originalOpponentType) {
        trackNewGame(game, opponent, referral, null, null, null,originalReferral,originalOpponentType);
    }

    @Override
    public void trackNewGame(GameDTO game, String opponent, String referral, @Nullable String source, @Nullable Integer position, @Nullable Boolean isOnline, @Nullable String originalReferral, @Nullable String originalOpponentType) {
        // Counted by id, so the game being created is never included in its own count.
        int gamesActive = countActiveGames(game.getId());
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("game_id", game.getId());
        attributes.add("game_language", game.getLanguageCode().name());
        // Always true for games tracked here.
        attributes.add("is_classic", true);
        attributes.add("opponent", opponent);
        if (source != null) { attributes.add("source", source); }
        if (position != null) { attributes.add("position", position.intValue()); }
        if (isOnline != null) { attributes.add("is_online", isOnline.booleanValue()); }
        // Only non-random games get an opponent_id; the id is unboxed, so such a game must have
        // one.
        if (!game.isRandomGame()) { attributes.add("opponent_id", game.opponentId().longValue()); }
        if (originalReferral != null) { attributes.add("original_referral", originalReferral); }
        if (originalOpponentType != null) { attributes.add("original_opponent_type", originalOpponentType); }
        attributes.add("games_active", gamesActive);
        attributes.add("referal", referral);
        // The Braze event carries only its name; the attributes go to UserInfoAnalytics alone.
        brazeTracker.trackCustomEvent(this.context, "Gameplay - Create game");
        UserInfoAnalytics.trackCustomEvent(this.context, PreguntadosUserInfoKey.GAMEPLAY_CREATE_GAME, attributes);
    }

    /**
     * Returns 0 when there is no local dashboard. Example: dashboard games 5 (active), 7 (pending
     * approval) and 9 (neither), with gameId 5, give 1, since only game 7 counts.
     */
    public final int countActiveGames(long gameId) {
        DashboardDTO localDashboard = preguntadosDataSource.getLocalDashboard();

        int count = 0;
        if(localDashboard != null) {
            for (GameDTO g : localDashboard.getGames()) {
                if (isOtherActiveGame(g, gameId)) {
                    count++;
                }
            }
        }
        return count;
    }

    public final boolean isOtherActiveGame(GameDTO dashBoardGame, long gameId) {
        return (dashBoardGame.isActive() || dashBoardGame.isPendingApproval()) &&
                dashBoardGame.getId() != gameId;
    }

    @Override
    public void trackQuestionLanguage(String language) {
        // Sends the given language string as the single attribute "language".
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("language", language);
        UserInfoAnalytics.trackCustomEvent(this.context, PreguntadosUserInfoKey.GAMEPLAY_CHANGE_QUESTION_LANGUAGE, attributes);
    }
}
