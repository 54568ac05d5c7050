/*
 * Serves banners from the Placements library. It maps each Placements banner to a domain Banner
 * and collects them into Banners. The result is delivered as an RxJava 2 Single that the caller
 * subscribes to.
 */
package com.drabenex.dashboard.banner.infrastructure.repository;

import com.drabenex.dashboard.banner.domain.model.Banner;
import com.drabenex.dashboard.banner.domain.model.Banners;
import com.drabenex.dashboard.banner.domain.model.LegacyInfo;
import com.drabenex.dashboard.banner.domain.repository.BannersRepository;
import com.drabenex.placements.Placements;

import io.reactivex.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PlacementsBannerRepository implements BannersRepository {
    private final Placements placements;

    public PlacementsBannerRepository(Placements placements) {
        Intrinsics.checkParameterIsNotNull(placements, "placements");
        this.placements = placements;
    }

    private final Banner toBanner(Placements.Banner banner) {
        String id = banner.getId();
        String name = banner.getName();
        String title = banner.getTitle();
        String text = banner.getText();
        String actionURI = banner.getActionURI();
        String imageURL = banner.getImageURL();
        Long remainingSeconds = banner.getRemainingSeconds();
        // Placements gives the remaining time in seconds, and LegacyInfo takes milliseconds: 90
        // seconds becomes 90000, and a missing value becomes 0.
        long remainingMillis = remainingSeconds != null ? remainingSeconds.longValue() * 1000 : 0;
        long receivedTime = banner.getReceivedTime();
        // The legacy action and target are left empty because this source carries the action as
        // actionURI on the Banner itself.
        LegacyInfo legacyInfo = new LegacyInfo("", "", remainingMillis, receivedTime);
        return new Banner(id, name, title, text, actionURI, imageURL, legacyInfo);
    }

    private final Banners toBanners(List<Placements.Banner> list) {
        // The capacity is taken from the list's size, and 10 is used only for an Iterable whose
        // size is unknown.
        ArrayList<Banner> banners = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Placements.Banner banner : list) {
            banners.add(toBanner(banner));
        }
        return new Banners(banners);
    }

    @Override
    public Single<Banners> findBanners() {
        // Placements answer with an RxJava 3 Single; its one item is handed on as this RxJava 2 Single.
        Single<Banners> result = Single.fromPublisher(this.placements.getBanners().map(new Function<List<Placements.Banner>, Banners>() {
            @Override
            public Banners apply(List<Placements.Banner> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return toBanners(it);
            }
        }).toFlowable());
        Intrinsics.checkExpressionValueIsNotNull((Object) result, "placements.getBanners()\n…   .map { toBanners(it) }");
        return result;
    }
}
