/*
 * Implements the splash tracker over an analytics logger by wrapping each logger call in a
 * Completable built with fromCallable. No logger call runs until a caller subscribes, and each new
 * subscription runs it again. An exception thrown by the logger ends that Completable with an
 * error instead of reaching the caller directly.
 */
package com.drabenex.preguntados.splash.infrastructure.service;

import android.content.Context;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.preguntados.splash.core.tracker.SplashTracker;
import com.drabenex.tools.logging.AnalyticsLogger;

import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.Unit;

public final class AnalyticSplashTracker implements SplashTracker {

    private final Context context;
    private final AnalyticsLogger logger;

    /**
     * The context is kept for the tracker's lifetime and passed to both onStart and onStop.
     */
    public AnalyticSplashTracker(Context context, AnalyticsLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    @Override
    public Completable start() {
        // fromCallable needs a return value, so Unit is returned; the Completable ignores it and
        // only signals completion or error.
        Completable complete = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                logger.onStart(context);
                return Unit.INSTANCE;
            }
        });
        return complete;
    }

    @Override
    public Completable stop() {
        Completable complete = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                logger.onStop(context);
                return Unit.INSTANCE;
            }
        });
        return complete;
    }

    @Override
    public Completable track(CommonBaseEvent event) {
        Completable complete = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                logger.tagEvent(event);
                return Unit.INSTANCE;
            }
        });
        return complete;
    }
}
