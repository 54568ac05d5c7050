/*
 * Builds the account analytics tracker on demand for ActionFactory.accountAnalytics by wrapping an
 * EventTracker made from the stored context. The creator holds only that context until
 * InstanceCache calls run.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.TriviaLiveAccountAnalytics;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class AccountAnalyticsCreator implements InstanceCache.CreateInstance<TriviaLiveAccountAnalytics> {
    final Context context;

    AccountAnalyticsCreator(Context context) {
        this.context = context;
    }

    @Override
    public final TriviaLiveAccountAnalytics run() {
        return new TriviaLiveAccountAnalytics(ActionFactory.INSTANCE.createEventTracker(this.context));
    }
}
