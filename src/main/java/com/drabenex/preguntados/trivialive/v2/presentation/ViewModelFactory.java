/*
 * Creates the activity's NavigationViewModel on first use of its lazy delegate. It asks
 * NavigationViewModelProvider, passing the activity and the game configuration read from the
 * launching intent's extras.
 */
package com.drabenex.preguntados.trivialive.v2.presentation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ViewModelFactory extends Lambda implements Function0 {
    final TriviaLiveActivity activity;

    @Override
    public Object invoke() {
        return this.createViewModel();
    }

    public final NavigationViewModel createViewModel() {
        return NavigationViewModelProvider.INSTANCE.provide(this.activity, TriviaLiveActivity.gameConfigurationOf(this.activity));
    }

    ViewModelFactory(TriviaLiveActivity activity) {
        super(0);
        this.activity = activity;
    }
}
