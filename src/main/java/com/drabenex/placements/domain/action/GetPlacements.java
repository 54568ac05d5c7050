/*
 * Produces the Placements to show by loading them from PlacementsRepository, then handling banners
 * and pills separately before joining them again. Each banner or pill goes through ImageDownloader
 * one at a time, in list order, and only those whose Maybe emits an item reach the rebuilt Banners
 * or Pills. Before download, pills named piggy_bank are dropped unless FirstCoreLoopRepository
 * reports a finished classic game turn. Both results are passed with PlacementsCombiner.INSTANCE
 * to Single.a, and that combiner builds the final Placements from them.
 */
package com.drabenex.placements.domain.action;

import com.drabenex.placements.domain.model.Banner;
import com.drabenex.placements.domain.model.Banners;
import com.drabenex.placements.domain.model.Pill;
import com.drabenex.placements.domain.model.Pills;
import com.drabenex.placements.domain.model.Placements;
import com.drabenex.placements.domain.repository.FirstCoreLoopRepository;
import com.drabenex.placements.domain.repository.PlacementsRepository;
import com.drabenex.placements.domain.service.ImageDownloader;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

public final class GetPlacements {

    private final PlacementsRepository placementsRepository;
    private final ImageDownloader imagesDownloader;
    /**
     * Consulted only by the pill filter, and only for pills named piggy_bank.
     */
    private final FirstCoreLoopRepository firstCoreLoopRepository;

    public GetPlacements(PlacementsRepository placementsRepository, ImageDownloader imagesDownloader, FirstCoreLoopRepository firstCoreLoopRepository) {
        Intrinsics.checkParameterIsNotNull(placementsRepository, "placementsRepository");
        Intrinsics.checkParameterIsNotNull(imagesDownloader, "imagesDownloader");
        Intrinsics.checkParameterIsNotNull(firstCoreLoopRepository, "firstCoreLoopRepository");
        this.placementsRepository = placementsRepository;
        this.imagesDownloader = imagesDownloader;
        this.firstCoreLoopRepository = firstCoreLoopRepository;
    }

    /**
     * The anonymous Function receives the Placements the repository yields and returns a new
     * Single built from both download pipelines, so the result depends on the repository and on
     * every download.
     */
    public final Single<Placements> invoke() {
        Single result = placementsRepository.findPlacements().a(new Function() {
            public final Single apply(Placements it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                return Single.a(GetPlacements.this.downloadBanners(it.getBanners()), GetPlacements.this.downloadPills(it.getPills()), PlacementsCombiner.INSTANCE);
            }

            @Override
            public Object apply(Object value) {
                // Bridge from the raw Function interface: the argument is cast, so anything other
                // than a Placements throws ClassCastException.
                return apply((Placements) value);
            }
        });
        // Throws with this message if the chained call returns null instead of a Single.
        Intrinsics.checkExpressionValueIsNotNull(result, "placementsRepository.fin\u2026          )\n            }");
        return result;
    }

    private final Single<Banners> downloadBanners(Banners banners) {
        // An empty Banners gives an empty collected list and so an empty Banners, not an error.
        Observable bannersObservable = Observable.fromIterable(banners);
        // Local function reference whose receiver is this GetPlacements; invoke forwards each
        // banner to downloadBannerImage on that receiver.
        final class BannerDownloadFunction extends FunctionReference implements Function1<Banner, Maybe<Banner>> {
            BannerDownloadFunction(GetPlacements placements) {
                super(1, placements);
            }

            public final String getName() {
                return "downloadImage";
            }

            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetPlacements.class);
            }

            public final String getSignature() {
                return "downloadImage(Lcom/drabenex/placements/domain/model/Banner;)Lio/reactivex/Maybe;";
            }

            public final Maybe<Banner> invoke(Banner banner) {
                Intrinsics.checkExpressionValueIsNotNull(banner, "p1");
                return ((GetPlacements) receiver).downloadBannerImage(banner);
            }
        }
        BannerDownloadFunction downloadFunction;
        // concatMapMaybe subscribes to one banner's Maybe at a time and keeps source order, so
        // with banners A, B, C where only B's Maybe completes empty, toList yields [A, C].
        Single bannersList = bannersObservable.concatMapMaybe(new FunctionAdapter(downloadFunction = new BannerDownloadFunction(this))).toList();
        BannersFactory factory = BannersFactory.INSTANCE;
        Object mapper = factory;
        // The collected list is turned into Banners by BannersFactory, wrapped in FunctionAdapter.
        return bannersList.f((Function) (mapper != null ? new FunctionAdapter(factory) : mapper));
    }

    private final Single<Pills> downloadPills(Pills pills) {
        // The piggy bank pill is only kept once the user has finished a classic game turn.
        Observable pillsObservable = Observable.fromIterable(pills).filter(new Predicate<Pill>() {
            @Override
            public final boolean test(Pill it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Example: a pill named piggy_bank while hasUserFinishedAClassicGameTurn returns
                // false gives !true || false, which is false, so the pill is dropped. Any other
                // name short-circuits to true without querying the repository.
                return !Intrinsics.areEqual((Object) it.getName(), (Object) "piggy_bank") ||
                        firstCoreLoopRepository.hasUserFinishedAClassicGameTurn();
            }
        });
        // Same shape as BannerDownloadFunction, but it forwards each pill to downloadPillImage.
        final class PillDownloadFunction extends FunctionReference implements Function1<Pill, Maybe<Pill>> {
            PillDownloadFunction(GetPlacements placements) {
                super(1, placements);
            }

            public final String getName() {
                return "downloadImage";
            }

            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetPlacements.class);
            }

            public final String getSignature() {
                return "downloadImage(Lcom/drabenex/placements/domain/model/Pill;)Lio/reactivex/Maybe;";
            }

            public final Maybe<Pill> invoke(Pill pill) {
                Intrinsics.checkExpressionValueIsNotNull(pill, "p1");
                return ((GetPlacements) receiver).downloadPillImage(pill);
            }
        }
        PillDownloadFunction downloadFunction;
        // Runs after the filter, so dropped pills never reach the downloader; the remaining pills
        // keep their order in the collected list, as banners do.
        Single pillsList = pillsObservable.concatMapMaybe(new FunctionAdapter(downloadFunction = new PillDownloadFunction(this))).toList();
        PillsFactory factory = PillsFactory.INSTANCE;
        Object mapper = factory;
        return pillsList.f((Function) (mapper != null ? new FunctionAdapter(factory) : mapper));
    }

    /**
     * Hands the whole Banner to the downloader and chains Maybe.just(banner) and then
     * Maybe.empty() through a. The result is the per-banner Maybe that concatMapMaybe waits on
     * before moving to the next banner.
     */
    private final Maybe<Banner> downloadBannerImage(Banner banner) {
        Maybe maybe = imagesDownloader.downloadImage(banner).a(Maybe.just(banner)).a(Maybe.empty());
        Intrinsics.checkExpressionValueIsNotNull(maybe, "imagesDownloader.downloa\u2026xt(Maybe.empty<Banner>())");
        return maybe;
    }

    private final Maybe<Pill> downloadPillImage(Pill pill) {
        // Unlike banners, only the pill's image URL is passed to the downloader, while
        // Maybe.just(pill) carries the Pill itself.
        Maybe maybe = imagesDownloader.downloadImage(pill.getImageURL()).a(Maybe.just(pill)).a(Maybe.empty());
        Intrinsics.checkExpressionValueIsNotNull(maybe, "imagesDownloader.downloa\u2026Next(Maybe.empty<Pill>())");
        return maybe;
    }
}
