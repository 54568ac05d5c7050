/*
 * Creates the FindGameError action from three parts: MessageHandlerFactory's error-data subject,
 * the in-memory game repository, and the game analytics from ActionFactory. Only the analytics
 * lookup uses the stored context.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.FindGameError;
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

final class FindGameErrorCreator implements InstanceCache.CreateInstance<FindGameError> {
    final Context context;

    FindGameErrorCreator(Context context) {
        this.context = context;
    }

    @Override
    public final FindGameError run() {
        Subject<FindGameError.ErrorData> subject = MessageHandlerFactory.INSTANCE.getFindGameErrorSubject$trivialive_release();
        InMemoryGameRepository gameRepository = RepositoryFactory.INSTANCE.getGameRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(gameRepository, "RepositoryFactory.gameRepository");
        // ActionFactory.gameAnalytics rejects a null context, so a creator built with a null
        // context fails here when run is called.
        GameAnalytics gameAnalytics = ActionFactory.INSTANCE.gameAnalytics(context);
        return new FindGameError(subject, gameRepository, gameAnalytics);
    }
}
