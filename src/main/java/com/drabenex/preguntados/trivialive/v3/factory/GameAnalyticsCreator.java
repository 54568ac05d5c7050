/*
 * Builds the game analytics tracker for ActionFactory.gameAnalytics by wrapping an EventTracker
 * made from the stored context. Five action creators in this package reach it through that getter.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.TriviaLiveGameAnalytics;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class GameAnalyticsCreator implements InstanceCache.CreateInstance<TriviaLiveGameAnalytics> {
    final Context context;

    GameAnalyticsCreator(Context context) {
        this.context = context;
    }

    @Override
    public final TriviaLiveGameAnalytics run() {
        return new TriviaLiveGameAnalytics(ActionFactory.INSTANCE.createEventTracker(this.context));
    }
}
