/*
 * Contract for splash analytics: start, stop and tag events, each returned as a Completable.
 */
package com.drabenex.preguntados.splash.core.tracker;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

import io.reactivex.Completable;

public interface SplashTracker {

    Completable start();

    Completable stop();

    Completable track(CommonBaseEvent commonBaseEvent);
}
