/*
 * Success callback of the banner-segments request. It forwards the mapped segment map to the
 * presenter, which passes it to the view together with the banner's ad server.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

final class BannerSegmentsConsumer<T> implements Consumer {
    final SingleModeScorePresenter presenter;

    @Override
    public void accept(Object o) {
        accept((HashMap) o);
    }

    public final void accept(HashMap<String, String> segments) {
        SingleModeScorePresenter singleModeScorePresenter = this.presenter;
        // A null map throws here instead of reaching the view.
        Intrinsics.checkNotNullExpressionValue(segments, "segments");
        singleModeScorePresenter.setBannerSegments(segments);
    }

    BannerSegmentsConsumer(SingleModeScorePresenter presenter) {
        this.presenter = presenter;
    }
}
