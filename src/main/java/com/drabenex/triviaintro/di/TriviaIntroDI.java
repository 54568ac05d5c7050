/*
 * Builds the trivia intro's actions around a few shared pieces, with a new action on each call.
 * The games repository, an in-memory store wrapped by a cache, and the subject repository are
 * created once with the singleton, so every CreateGameAction and GetGameAction use the same ones.
 * The sound player is made on first request and reused after that. Game-state actions each get a
 * new repository on one preferences file, and analytics and question loading get new objects per
 * call.
 */
package com.drabenex.triviaintro.di;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.triviaintro.domain.action.CreateGameAction;
import com.drabenex.triviaintro.domain.action.FinishTriviaIntroAction;
import com.drabenex.triviaintro.domain.action.GetGameAction;
import com.drabenex.triviaintro.domain.action.GetGameStateAction;
import com.drabenex.triviaintro.domain.action.PreloadSoundsAction;
import com.drabenex.triviaintro.domain.action.UpdateAnsweredQuestions;
import com.drabenex.triviaintro.domain.action.UpdateCorrectAnswers;
import com.drabenex.triviaintro.domain.repository.GameStateRepository;
import com.drabenex.triviaintro.domain.repository.GamesRepository;
import com.drabenex.triviaintro.domain.service.AnalyticsTracker;
import com.drabenex.triviaintro.domain.service.SoundPlayer;
import com.drabenex.triviaintro.infrastructure.repository.CachedGamesRepository;
import com.drabenex.triviaintro.infrastructure.repository.InMemoryGamesRepository;
import com.drabenex.triviaintro.infrastructure.repository.InMemorySubjectRepository;
import com.drabenex.triviaintro.infrastructure.repository.RawFileQuestionsRepository;
import com.drabenex.triviaintro.infrastructure.repository.SharedPreferencesGameStateRepository;
import com.drabenex.triviaintro.infrastructure.service.AmplitudeAnalyticsTracker;
import com.drabenex.triviaintro.infrastructure.service.AndroidSoundPlayer;
import com.google.gson.Gson;

/**
 * The trivia intro's objects. The created game, the subject and the sound player are one per
 * process, so the game that preload creates is the one the question screen reads, and the player
 * that finishing releases is the one the screens played on.
 */
public final class TriviaIntroDI {

    public static final TriviaIntroDI INSTANCE = new TriviaIntroDI();

    /**
     * Name of the SharedPreferences file holding the intro's game state. State saved under an old
     * name is not read after a rename.
     */
    private static final String PREFERENCES_NAME = "trivia_intro";

    private final GamesRepository gamesRepository = new CachedGamesRepository(new InMemoryGamesRepository());
    private final InMemorySubjectRepository subjectRepository = new InMemorySubjectRepository();
    /**
     * Null until the first request and never cleared here, so a player released by
     * FinishTriviaIntroAction is handed out again. Its next play makes a new pool and loads the
     * sound again.
     */
    private SoundPlayer soundPlayer;

    private TriviaIntroDI() {
    }

    public GetGameAction provideGetGameAction() {
        return new GetGameAction(gamesRepository);
    }

    public CreateGameAction provideCreateGameAction(Context context) {
        // Only the application context is handed on, so the questions repository never holds an
        // activity. The questions source is built anew on each call.
        return new CreateGameAction(new RawFileQuestionsRepository(context.getApplicationContext(), new Gson()),
                gamesRepository, subjectRepository);
    }

    public PreloadSoundsAction providePreloadSoundsAction(Context context) {
        return new PreloadSoundsAction(provideAndroidSoundPlayer$trivia_intro_release(context));
    }

    public UpdateAnsweredQuestions provideUpdateAnsweredQuestionAction$trivia_intro_release(Context context) {
        return new UpdateAnsweredQuestions(provideGameStateRepository(context));
    }

    public UpdateCorrectAnswers provideUpdateCorrectAnswersAction$trivia_intro_release(Context context) {
        return new UpdateCorrectAnswers(provideGameStateRepository(context));
    }

    public GetGameStateAction provideGetIntroGameStateAction$trivia_intro_release(Context context) {
        return new GetGameStateAction(provideGameStateRepository(context));
    }

    public FinishTriviaIntroAction provideFinishTriviaIntroAction$trivia_intro_release(Context context) {
        return new FinishTriviaIntroAction(provideAndroidSoundPlayer$trivia_intro_release(context));
    }

    public AnalyticsTracker provideTracker$trivia_intro_release(Context context) {
        // A new tracker per call, wrapping a track action made from the application context.
        return new AmplitudeAnalyticsTracker(AnalyticsFactory.createTrackEventAction(context.getApplicationContext()));
    }

    /**
     * synchronized, so two first calls on different threads cannot create two players. The first
     * caller's context is used, and AndroidSoundPlayer keeps only its application context.
     */
    public synchronized SoundPlayer provideAndroidSoundPlayer$trivia_intro_release(Context context) {
        if (soundPlayer == null) {
            soundPlayer = new AndroidSoundPlayer(context);
        }
        return soundPlayer;
    }

    /**
     * A new repository per call, but on the same preferences file. Answers and correct counts
     * written through one action's repository are read back by GetGameStateAction.
     */
    private GameStateRepository provideGameStateRepository(Context context) {
        return new SharedPreferencesGameStateRepository(
                context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }
}
