/*
 * Returns the trivia intro module's preload Completable, delegating each call to the shared module
 * instance.
 */
package com.drabenex.preguntados.loading.domain.action;

import com.drabenex.triviaintro.TriviaIntroModule;

import io.reactivex.Completable;

public final class PreloadTriviaIntro {
    public final Completable invoke() {
        return TriviaIntroModule.INSTANCE.preload();
    }
}
