package com.drabenex.preguntados.loading.domain.action;

import com.drabenex.triviaintro.TriviaIntroModule;

import k.a.b;

public final class PreloadTriviaIntro {
    /**
     * Only delegates to TriviaIntroModule; the result is passed through unchanged.
     */
    public final b invoke() {
        return TriviaIntroModule.INSTANCE.preload();
    }
}
