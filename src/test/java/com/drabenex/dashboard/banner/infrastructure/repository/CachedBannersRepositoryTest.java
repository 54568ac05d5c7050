/*
 * Checks three parts of the banners path against a recording client: the caching repository
 * answering a repeated find from one response, the API repository turning language and version
 * into a request, and the version service choosing a version from a boolean check. The client
 * records every request it receives and always answers with the same two banner responses. Tests
 * can therefore count calls and check how each response maps onto a raw banner.
 */
package com.drabenex.dashboard.banner.infrastructure.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.drabenex.dashboard.banner.domain.model.Language;
import com.drabenex.dashboard.banner.domain.model.RawBanner;
import com.drabenex.dashboard.banner.domain.model.Version;
import com.drabenex.dashboard.banner.domain.service.VersionService;
import com.drabenex.dashboard.banner.infrastructure.BannerClient;
import com.drabenex.dashboard.banner.infrastructure.BannerResponse;
import com.drabenex.dashboard.banner.infrastructure.BannersRequest;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The legacy banners source: one request to the server per repository, sent with upper-case codes
 * and the version that the paid flag gives, each response turned into a raw banner.
 */
public class CachedBannersRepositoryTest {

    /**
     * Takes the place of the server; requests is read after the finds to count calls and inspect
     * what was sent.
     */
    private static final class CountingClient implements BannerClient {
        final List<BannersRequest> requests = new ArrayList<>();

        @Override
        public Single<List<BannerResponse>> findBanners(long userId, BannersRequest request) {
            requests.add(request);
            // The answer never changes: the first response carries a remaining time of 60 and the
            // second 0, so the mapping of that value into legacy info can be checked on the first
            // banner.
            return Single.just(Arrays.asList(
                    new BannerResponse("b1", null, null, "img1", "open", "shop", 60L),
                    new BannerResponse("b2", null, null, "img2", "open", "ranking", 0L)));
        }
    }

    @Test
    public void theServerIsAskedOnceAndLaterCallsGetTheSameBanners() {
        CountingClient client = new CountingClient();
        CachedBannersRepository repository = new CachedBannersRepository(client);

        // Both finds use the same user 7, language and version, so the second must be served from
        // what the first fetched.
        List<RawBanner> first = repository.find(7L, new Language("es"), Version.PRO).blockingGet();
        List<RawBanner> second = repository.find(7L, new Language("es"), Version.PRO).blockingGet();

        assertEquals(1, client.requests.size());
        // assertSame rather than assertEquals: the very list object from the first find is handed
        // back, not a rebuilt copy.
        assertSame(first, second);
        assertEquals(2, first.size());
        assertEquals("b1", first.get(0).getId());
        assertEquals("img2", first.get(1).getBaseImageUrl());
        assertEquals(60L, first.get(0).getLegacyInfo().getRemainingTime());
    }

    @Test
    public void theRequestCarriesUpperCaseLanguageAndVersion() {
        CountingClient client = new CountingClient();

        // blockingGet waits for the Single, so the client has recorded the request before the
        // assertions read it.
        new ApiBannersRepository(client).find(3L, new Language("pt"), Version.LITE).blockingGet();

        BannersRequest request = client.requests.get(0);
        assertEquals(3L, request.getUserId());
        assertEquals("PT", request.getLanguage());
        assertEquals("LITE", request.getVersion());
    }

    @Test
    public void aPaidInstallationAsksForProBannersAndAFreeOneForLite() {
        // The lambda answers the paid check: true maps to PRO and false to LITE.
        assertEquals(Version.PRO, new VersionService(() -> true).findVersion());
        assertEquals(Version.LITE, new VersionService(() -> false).findVersion());
    }
}
