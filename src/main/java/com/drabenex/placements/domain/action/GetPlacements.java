package com.drabenex.placements.domain.action;

import com.drabenex.placements.domain.model.Banner;
import com.drabenex.placements.domain.model.Banners;
import com.drabenex.placements.domain.model.Pill;
import com.drabenex.placements.domain.model.Pills;
import com.drabenex.placements.domain.model.Placements;
import com.drabenex.placements.domain.repository.FirstCoreLoopRepository;
import com.drabenex.placements.domain.repository.PlacementsRepository;
import com.drabenex.placements.domain.service.ImageDownloader;

import g.b.a0;
import g.b.j0.n;
import g.b.j0.o;
import g.b.k_2;
import g.b.r;

import h.g0.c.l;
import h.g0.d.j_2;
import h.g0.d.m;
import h.l0.c_2;

/**
 * Fetches the placements, then downloads images for their banners and pills and rebuilds a
 * Placements from only the items that came through.
 */
public final class GetPlacements {

    private final PlacementsRepository placementsRepository;
    private final ImageDownloader imagesDownloader;
    private final FirstCoreLoopRepository firstCoreLoopRepository;

    public GetPlacements(PlacementsRepository placementsRepository, ImageDownloader imagesDownloader, FirstCoreLoopRepository firstCoreLoopRepository) {
        m.b(placementsRepository, "placementsRepository");
        m.b(imagesDownloader, "imagesDownloader");
        m.b(firstCoreLoopRepository, "firstCoreLoopRepository");
        this.placementsRepository = placementsRepository;
        this.imagesDownloader = imagesDownloader;
        this.firstCoreLoopRepository = firstCoreLoopRepository;
    }

    public final a0<Placements> invoke() {
        // The banner and pill steps start only after the repository yields a Placements, because
        // both read their lists from it.
        a0 result = placementsRepository.findPlacements().a(new n() {
            public final a0 apply(Placements it) {
                m.b(it, "it");
                // PlacementsCombiner joins the two results into a new Placements, so nothing else
                // from the fetched one carries over.
                return a0.a(GetPlacements.this.downloadBanners(it.getBanners()), GetPlacements.this.downloadPills(it.getPills()), PlacementsCombiner.INSTANCE);
            }

            @Override
            public Object apply(Object value) {
                return apply((Placements) value);
            }
        });
        m.a(result, "placementsRepository.fin\u2026          )\n            }");
        return result;
    }

    private final a0<Banners> downloadBanners(Banners banners) {
        r bannersObservable = r.fromIterable(banners);
        // Function object whose invoke forwards each banner to downloadBannerImage on the
        // GetPlacements passed in as receiver.
        final class BannerDownloadFunction extends j_2 implements l<Banner, k_2<Banner>> {
            BannerDownloadFunction(GetPlacements placements) {
                super(1, placements);
            }

            public final String getName() {
                return "downloadImage";
            }

            public final c_2 getOwner() {
                return h.g0.d.a0.a(GetPlacements.class);
            }

            public final String getSignature() {
                return "downloadImage(Lcom/drabenex/placements/domain/model/Banner;)Lio/reactivex/Maybe;";
            }

            public final k_2<Banner> invoke(Banner banner) {
                m.b(banner, "p1");
                return ((GetPlacements) receiver).downloadBannerImage(banner);
            }
        }
        BannerDownloadFunction downloadFunction;
        // Each banner goes through downloadBannerImage, and the results are gathered into one
        // list.
        a0 bannersList = bannersObservable.concatMapMaybe(new FunctionAdapter(downloadFunction = new BannerDownloadFunction(this))).toList();
        BannersFactory factory = BannersFactory.INSTANCE;
        Object mapper = factory;
        // BannersFactory wraps the gathered list in a Banners.
        return bannersList.f((n) (mapper != null ? new FunctionAdapter(factory) : mapper));
    }

    private final a0<Pills> downloadPills(Pills pills) {
        // The piggy bank pill is only kept once the user has finished a classic game turn.
        r pillsObservable = r.fromIterable(pills).filter(new o<Pill>() {
            @Override
            public final boolean test(Pill it) {
                m.b(it, "it");
                return !m.a((Object) it.getName(), (Object) "piggy_bank") ||
                        firstCoreLoopRepository.hasUserFinishedAClassicGameTurn();
            }
        });
        // Same shape as the banner function, but forwarding to downloadPillImage.
        final class PillDownloadFunction extends j_2 implements l<Pill, k_2<Pill>> {
            PillDownloadFunction(GetPlacements placements) {
                super(1, placements);
            }

            public final String getName() {
                return "downloadImage";
            }

            public final c_2 getOwner() {
                return h.g0.d.a0.a(GetPlacements.class);
            }

            public final String getSignature() {
                return "downloadImage(Lcom/drabenex/placements/domain/model/Pill;)Lio/reactivex/Maybe;";
            }

            public final k_2<Pill> invoke(Pill pill) {
                m.b(pill, "p1");
                return ((GetPlacements) receiver).downloadPillImage(pill);
            }
        }
        PillDownloadFunction downloadFunction;
        // Surviving pills are downloaded one by one and gathered into a list for PillsFactory.
        a0 pillsList = pillsObservable.concatMapMaybe(new FunctionAdapter(downloadFunction = new PillDownloadFunction(this))).toList();
        PillsFactory factory = PillsFactory.INSTANCE;
        Object mapper = factory;
        return pillsList.f((n) (mapper != null ? new FunctionAdapter(factory) : mapper));
    }

    private final k_2<Banner> downloadBannerImage(Banner banner) {
        // The whole banner is handed to the downloader. The value passed on is the banner itself,
        // not the image.
        k_2 maybe = imagesDownloader.downloadImage(banner).a(k_2.d(banner)).a(k_2.g());
        m.a(maybe, "imagesDownloader.downloa\u2026xt(Maybe.empty<Banner>())");
        return maybe;
    }

    private final k_2<Pill> downloadPillImage(Pill pill) {
        // Unlike banners, only the pill's image URL reaches the downloader, and the pill itself is
        // what passes on.
        k_2 maybe = imagesDownloader.downloadImage(pill.getImageURL()).a(k_2.d(pill)).a(k_2.g());
        m.a(maybe, "imagesDownloader.downloa\u2026Next(Maybe.empty<Pill>())");
        return maybe;
    }
}
