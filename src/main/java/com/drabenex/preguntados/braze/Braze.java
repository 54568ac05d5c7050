/*
 * Static entry point for the news feature. init stores an application context in BrazeModule, and
 * the other two methods reach the lazily built news service through that module. init must run
 * before newsUpdateObservable or refreshNews, because the service is built from the stored context
 * on first use.
 */
package com.drabenex.preguntados.braze;

import android.content.Context;

import com.drabenex.preguntados.braze.di.BrazeModule;
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class Braze {
    public static final Braze INSTANCE = new Braze();

    private Braze() {
    }

    public static final void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        BrazeModule brazeModule = BrazeModule.INSTANCE;
        // The application context, not the context passed in, is what the module keeps.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        brazeModule.setContext$braze_release(applicationContext);
    }

    public final Observable<NewsUpdatedEvent> newsUpdateObservable() {
        // Each call builds a new action, but every action wraps the same shared service.
        return BrazeModule.INSTANCE.provideFindNewsUpdatesAction().execute();
    }

    public final void refreshNews() {
        BrazeModule.INSTANCE.getNewsService$braze_release().refresh();
    }
}
