/*
 * Singleton that wires a survival button presenter to its view, with new user event storage, a new
 * clock and the cached feature status stream.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import android.content.Context;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class SurvivalButtonPresenterFactory
{
    public static final SurvivalButtonPresenterFactory INSTANCE = new SurvivalButtonPresenterFactory();

    private SurvivalButtonPresenterFactory() {}

    public final SurvivalButtonContract.Presenter create(Context context, SurvivalButtonContract.View view)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each create call builds new dependencies; only the feature status observable comes from
        // the features service.
        return new SurvivalButtonPresenter(view, new UserEvents(context), new Clock(), FeaturesServiceFactory.create().getCachedFeatureStatusObservable());
    }
}
