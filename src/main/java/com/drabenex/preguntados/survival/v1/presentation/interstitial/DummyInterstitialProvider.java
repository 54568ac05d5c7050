/*
 * Implements InterstitialProvider with no ad behind it: load only checks that the activity is
 * non-null, isLoaded always reports true, and show logs a non-fatal exception to Crashlytics and
 * then runs the callback so the caller carries on.
 */
package com.drabenex.preguntados.survival.v1.presentation.interstitial;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.drabenex.preguntados.survival.v1.core.ads.InterstitialProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DummyInterstitialProvider implements InterstitialProvider {

    @Override
    public void load(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void show(Function0<Unit> callback) {
        Crashlytics.logException(new RuntimeException("No Interstitial to show: DummyInterstitialProvider"));

        // A null callback is skipped; otherwise it runs synchronously before show returns.
        if (callback != null) {
            callback.invoke();
        }
    }
}
