/*
 * Fetches raw banners from the legacy repository for the current user id, language and version,
 * then maps each into a Banner. Each Banner gets an image URL built from the raw base URL, the
 * lowercased language code and the screen density. The current language is read once for the
 * request and again for every banner.
 */
package com.drabenex.dashboard.banner.domain.service

import com.drabenex.dashboard.banner.domain.model.Banner
import com.drabenex.dashboard.banner.domain.model.RawBanner
import com.drabenex.dashboard.banner.domain.repository.LegacyBannersRepository
import io.reactivex.Single
import java.util.Locale

internal class BannersService(private val userService: UserService,
                     private val languageService: LanguageService,
                     private val versionService: VersionService,
                     private val deviceService: DeviceService,
                     private val repositoryLegacy: LegacyBannersRepository) {

    fun findAll(): Single<List<Banner>> =
        repositoryLegacy.find(userService.findUserId(), languageService.findCurrentLanguage(), versionService.findVersion()).map { banners ->
            banners.map { it.toBanner() }
        }

    // Builds the density- and language-specific image URL from the raw banner's base URL
    private fun RawBanner.toBanner(): Banner {
        // Locale.ENGLISH keeps the lowercasing the same whatever the device locale is, so a
        // Turkish locale cannot change the letter I.
        val language = languageService.findCurrentLanguage().code.lowercase(Locale.ENGLISH)
        val density = deviceService.getScreenDensity()
        // Title, text and one other field are left null. For example, base "b1" with language "EN"
        // yields "b1_toon_en_android_<density>.png".
        return Banner(id, null, null, null, deeplink, "${baseImageUrl}_toon_${language}_android_${density}.png", legacyInfo)
    }
}
