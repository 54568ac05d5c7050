/*
 * Sends banners from a repository through GetBanners into Placements, using two local fakes. The
 * repository returns one fixed Single for both reads, and the image downloader fails only for one
 * chosen URL. The first test expects getBanners to keep only banners whose image download
 * completes, each reduced to its text, image URL, action and duration value. The second expects a
 * repository error to come out of updateBanners unchanged.
 */
package com.drabenex.placements.service

import com.drabenex.placements.domain.action.GetBanners
import com.drabenex.placements.domain.model.Banner
import com.drabenex.placements.domain.model.Banners
import com.drabenex.placements.domain.model.Event
import com.drabenex.placements.domain.model.GameMode
import com.drabenex.placements.domain.model.Placements as DomainPlacements
import com.drabenex.placements.domain.repository.PlacementsRepository
import com.drabenex.placements.domain.service.ImageDownloader
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class PlacementsBannersTest {

    private fun banner(id: String, url: String) =
        Banner(id, "name-$id", "title-$id", "text-$id", url, "app://$id", 60L, 0L, true, false, null)

    /**
     * Both getPlacements and updatePlacements return the same Single, so a Single.error reaches
     * whichever read Placements makes.
     */
    private class Repository(private val placements: Single<DomainPlacements>) : PlacementsRepository {
        override fun getPlacements() = placements
        override fun updatePlacements() = placements
    }

    /**
     * Only the Banner overload can fail, and only when the banner's imageURL equals failingUrl. An
     * empty failingUrl therefore fails no banner that has a non-empty URL.
     */
    private class Downloader(private val failingUrl: String) : ImageDownloader {
        override fun downloadImage(url: String) = Completable.complete()
        override fun downloadImage(event: Event) = Completable.complete()
        override fun downloadImage(gameMode: GameMode) = Completable.complete()
        override fun downloadImage(banner: Banner): Completable =
            if (banner.imageURL == failingUrl) Completable.error(RuntimeException("no image"))
            else Completable.complete()
    }

    /**
     * Starts from empty placements and replaces only the banners.
     */
    private fun placementsWith(vararg banners: Banner) =
        DomainPlacements.empty().copy(banners = Banners(banners.toList()))

    @Test
    fun `banners are shown with their text, image and action, and a banner whose image fails is dropped`() {
        val repository = Repository(Single.just(placementsWith(banner("a", "http://img/a"), banner("b", "http://img/b"))))
        val placements = Placements(GetBanners(repository, Downloader(failingUrl = "http://img/b")))

        val banners = placements.getBanners().blockingGet()

        // Banner b's image errors, so only a remains, carrying the 60L passed to banner().
        assertEquals(listOf(Placements.Banner("text-a", "http://img/a", "app://a", 60L)), banners)
    }

    @Test
    fun `a repository failure reaches the caller of updateBanners`() {
        val failure = IllegalStateException("server down")
        val placements = Placements(GetBanners(Repository(Single.error(failure)), Downloader(failingUrl = "")))

        // Passes only if the same exception instance arrives, so a wrapped error would fail the
        // test.
        placements.updateBanners().test().assertError(failure)
    }
}
