/*
 * Turns show callbacks into a stream. onOpened, onClosed and onFailed each push the matching
 * InterstitialEvent into one subject, and callers subscribe to it through getSubject.
 */
package com.drabenex.ads.interstitial;

import com.drabenex.ads.core.InterstitialAdService;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class PublisherInterstitialShowListener implements InterstitialAdService.IInterstitialShowListener {

    private final Subject<InterstitialEvent> subject;

    public PublisherInterstitialShowListener() {
        // A PublishSubject delivers only events emitted after subscribing, so subscribers must
        // attach before the show starts.
        PublishSubject<InterstitialEvent> publishSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(publishSubject, "PublishSubject.create()");
        subject = publishSubject;
    }

    public final Subject<InterstitialEvent> getSubject() {
        return subject;
    }

    @Override
    public void onClosed() {
        subject.onNext(InterstitialEvent.CLOSED);
    }

    @Override
    public void onFailed() {
        subject.onNext(InterstitialEvent.FAILED);
    }

    @Override
    public void onOpened() {
        subject.onNext(InterstitialEvent.OPENED);
    }

    /**
     * One constant per show callback.
     */
    public enum  InterstitialEvent {
        OPENED,
        CLOSED,
        FAILED;
    }

}
