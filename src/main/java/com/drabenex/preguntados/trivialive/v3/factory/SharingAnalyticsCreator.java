/*
 * Builds the sharing analytics tracker for ActionFactory.shareAnalytics by wrapping an
 * EventTracker made from the stored context, the same way the account and game analytics creators
 * do.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.TriviaLiveSharingAnalytics;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class SharingAnalyticsCreator implements InstanceCache.CreateInstance<TriviaLiveSharingAnalytics> {
    final Context context;

    SharingAnalyticsCreator(Context context) {
        this.context = context;
    }

    @Override
    public final TriviaLiveSharingAnalytics run() {
        return new TriviaLiveSharingAnalytics(ActionFactory.INSTANCE.createEventTracker(this.context));
    }
}
