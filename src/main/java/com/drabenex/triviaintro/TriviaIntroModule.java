package com.drabenex.triviaintro;

import android.content.Context;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.triviaintro.di.TriviaIntroDI;

import io.reactivex.Completable;

/**
 * The trivia intro's entry for the loading screen: creates the intro game and loads its sounds,
 * so TriviaIntroActivity starts with both ready. CommonModule.init must have run.
 */
public final class TriviaIntroModule {

    public static final TriviaIntroModule INSTANCE = new TriviaIntroModule();

    private TriviaIntroModule() {
    }

    public Completable preload() {
        Context context = CommonModule.provideApplicationContext();
        return TriviaIntroDI.INSTANCE.provideCreateGameAction(context).execute().ignoreElement()
                .andThen(TriviaIntroDI.INSTANCE.providePreloadSoundsAction(context).execute());
    }
}
