/*
 * Wires the v2 button's presenter. A Retrofit game client is pointed at the trivia live HTTP URL
 * and wrapped in the v2 schedule action. The presenter also gets the clock from createServerClock
 * and the shared exception logger. Every call to create builds all of these anew.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v2.presentation;

import android.content.Context;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.trivialive.v2.core.action.GetGameSchedule;
import com.drabenex.preguntados.trivialive.v2.infrastructure.repository.GameClient;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveConnectionProperties;
import com.drabenex.preguntados.utils.time.clock.ClockFactory;

/**
 * Builds the trivia live v2 dashboard button's presenter (written from TriviaLiveV2Button): the
 * schedule comes from the trivia live server that v3's connection properties name.
 */
public final class TriviaLivePresenterFactory {

    /**
     * There is one shared instance, and it holds no state.
     */
    public static final TriviaLivePresenterFactory INSTANCE = new TriviaLivePresenterFactory();

    private TriviaLivePresenterFactory() {
    }

    public final TriviaLiveButtonPresenter create(Context context, TriviaLiveButtonView view) {
        // The URL is resolved from the context on each call, with the literal "release" as the
        // first argument.
        String serverUrl = TriviaLiveConnectionProperties.INSTANCE.getHttpUrl$trivialive_release("release", context);
        // A new client is made for each presenter; nothing is cached between calls.
        GameClient client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, GameClient.class, serverUrl);
        // The presenter compares the schedule against this clock to decide whether the button
        // shows.
        return new TriviaLiveButtonPresenter(view, new GetGameSchedule(client),
                ClockFactory.createServerClock(context), ExceptionLoggerFactory.provide());
    }
}
