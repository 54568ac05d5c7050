/*
 * Legacy banner lookup: fetches the banner list from the service, downloads each banner's image,
 * and keeps only the banners whose download succeeded. The list is flattened into single banners,
 * and each is mapped to a Maybe that is empty when its download fails. The survivors are then
 * gathered by toList and wrapped as Banners. Kotlin function references are passed through an Rx
 * function adapter so they can be used as Rx operators.
 */
package com.drabenex.dashboard.banner.domain.action;

import com.drabenex.dashboard.banner.domain.model.Banner;
import com.drabenex.dashboard.banner.domain.model.Banners;
import com.drabenex.dashboard.banner.domain.service.BannersService;
import com.drabenex.dashboard.banner.domain.service.ImagesDownloader;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

public final class LegacyFindBannersAction implements FindBannersAction {
    private final BannersService bannersService;
    private final ImagesDownloader imagesDownloader;

    public LegacyFindBannersAction(BannersService bannersService, ImagesDownloader imagesDownloader) {
        Intrinsics.checkParameterIsNotNull(bannersService, "bannersService");
        Intrinsics.checkParameterIsNotNull(imagesDownloader, "imagesDownloader");

        this.bannersService = bannersService;
        this.imagesDownloader = imagesDownloader;
    }

    // Emits the banner once its image is downloaded, or completes empty if the download fails.
    private Maybe<Banner> downloadImage2(Banner banner) {
        // onErrorResumeNext covers the whole chain, so a failed download drops only that banner
        // instead of failing the result. Maybe.just emits only after the download signal
        // completes.
        Maybe<Banner> maybe = imagesDownloader.downloadImage(banner).andThen(Maybe.just(banner)).onErrorResumeNext(Maybe.empty());
        Intrinsics.checkExpressionValueIsNotNull(maybe, "imagesDownloader.downloa…xt(Maybe.empty<Banner>())");
        return maybe;
    }

    @Override
    public Single<Banners> execute() {
        // findAll yields one list, and the flattener re-emits its items one at a time.
        Observable<Banner> bannerStream = bannersService.findAll().flatMapObservable(BannerListFlattener.INSTANCE);

        // This local reference class lets the private download method be passed as a one-argument
        // function bound to this action through receiver.
        final class DownloadImageReference extends FunctionReference implements Function1 {
            DownloadImageReference(LegacyFindBannersAction action) {
                super(1, action);
            }

            @Override
            public final Object invoke(Object p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((LegacyFindBannersAction) receiver).downloadImage2((Banner) p1);
            }

            @Override
            public final String getName() {
                return "downloadImage";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(LegacyFindBannersAction.class);
            }

            @Override
            public final String getSignature() {
                return "downloadImage(Lcom/drabenex/dashboard/banner/domain/model/Banner;)Lio/reactivex/Maybe;";
            }
        }
        DownloadImageReference downloadImageReference = new DownloadImageReference(this);
        // flatMapMaybe runs the downloads concurrently, so emission order follows completion
        // order, not list order. For example, if the second image finishes first, that banner
        // comes first in the result.
        Observable<Banner> downloadedBanners = bannerStream.flatMapMaybe(new RxFunctionAdapter(downloadImageReference));
        BannersFactory bannersFactory = BannersFactory.INSTANCE;
        Object factory = bannersFactory;
        if (bannersFactory != null) {
            factory = new RxFunctionAdapter(bannersFactory);
        }
        // toList waits for the stream to complete, so an error from findAll still fails the
        // Single. If every download fails, the result is an empty Banners rather than an error.
        Single<Banners> result = downloadedBanners.toList().map((Function<List<Banner>, Banners>) factory);
        Intrinsics.checkExpressionValueIsNotNull(result, "bannersService.findAll()\u2026          .map(::Banners)");
        return result;
    }
}
