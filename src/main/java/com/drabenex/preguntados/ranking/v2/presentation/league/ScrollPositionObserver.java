/*
 * Reacts to each scroll position from the league view model by waiting 150 ms and then asking
 * LeaguesActivity to smooth-scroll there. RxJava's delay runs the action on its computation
 * scheduler, and scrollToPosition then posts the scroll back onto the RecyclerView's UI thread.
 * For example, position 3 leads to smoothScrollToPosition(3) about 150 ms later.
 */
package com.drabenex.preguntados.ranking.v2.presentation.league;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ScrollPositionObserver extends Lambda implements Function1 {
    final LeaguesActivity activity;

    ScrollPositionObserver(LeaguesActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onScrollPositionChanged(final Integer scrollPosition) {
        Completable.complete()
                .delay(150L, TimeUnit.MILLISECONDS)
                .doOnComplete(new Action() {
                    public final void run() {
                        // Throws if the emitted position is null, before it is unboxed for
                        // scrollToPosition.
                        Intrinsics.checkExpressionValueIsNotNull(scrollPosition, "it");
                        activity.scrollToPosition(scrollPosition);
                    }
                })
                .subscribe();
    }

    public Object invoke(Object obj) {
        onScrollPositionChanged((Integer) obj);
        return Unit.INSTANCE;
    }
}
