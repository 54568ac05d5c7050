/*
 * Implements InterstitialProvider without any ad. It reports itself as loaded and ignores load
 * requests; on show it logs a non-fatal exception to Crashlytics, then calls the close callback.
 */
package com.drabenex.preguntados.survival.v2.presentation.interstitial;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.drabenex.preguntados.survival.v2.core.ads.InterstitialProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DummyInterstitialProvider implements InterstitialProvider {

    @Override
    public boolean isLoaded() {
        // True even if load was never called.
        return true;
    }

    @Override
    public void load(Activity activity) {
        // Only the non-null check runs; nothing is loaded.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void show(Function0<Unit> onClose) {
        // Logged rather than thrown, so the caller's flow goes on; onClose still runs whenever it
        // is non-null.
        Crashlytics.logException(new RuntimeException("No Interstitial to show: DummyInterstitialProvider"));
        if (onClose != null) {
            Unit unit = onClose.invoke();
        }
    }
}
