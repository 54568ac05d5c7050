/*
 * Zero-argument Kotlin function that TriviaLiveButton hands to LazyKt.lazy, so the button's
 * presenter is built by the factory only when first requested, from the captured context and the
 * button itself.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.presentation;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PresenterProvider extends Lambda implements Function0 {
    final TriviaLiveButton button;
    final Context context;

    @Override
    public Object invoke() {
        return createPresenter();
    }

    public final TriviaLiveButtonContract.Presenter createPresenter() {
        // The button is passed as the contract view, so the presenter talks back to the same
        // button that holds it.
        return TriviaLiveButtonPresenterFactory.INSTANCE.create(this.context, (TriviaLiveButtonContract.View) this.button);
    }

    PresenterProvider(TriviaLiveButton triviaLiveButton, Context context) {
        super(0);
        this.button = triviaLiveButton;
        this.context = context;
    }
}
