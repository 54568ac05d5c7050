/*
 * Turns a list of banners into an RxJava Observable that emits each element in list order, so a
 * Single of a list can be flat-mapped into a stream of single banners. A null list is rejected,
 * and the one stateless instance is shared.
 */
package com.drabenex.dashboard.banner.domain.action;

import com.drabenex.dashboard.banner.domain.model.Banner;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class BannerListFlattener<T, R> implements Function<List<Banner>, Observable<Banner>> {
    public static final BannerListFlattener INSTANCE = new BannerListFlattener();

    @Override
    public final Observable<Banner> apply(List<Banner> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Observable.fromIterable(it);
    }
}
