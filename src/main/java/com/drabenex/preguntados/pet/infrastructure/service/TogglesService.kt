/*
 * Exposes each Toggles flag through an instance method, so callers hold a TogglesService object
 * rather than reading the global flags themselves. The class has no state of its own, and every
 * method reads its flag again on each call instead of caching the value.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.infrastructure.Toggles

class TogglesService {
    fun isMegaPackNativeMiniShopEnabled(): Boolean =
        Toggles.isMegaPackNativeMiniShopEnabled

    fun isMegaPackEnabled(): Boolean =
        Toggles.isMegaPackEnabled

    fun isStaticMegaPackEnabled(): Boolean =
        Toggles.isStaticMegaPackEnabled

    fun isPopupsErrorTrackEnabled(): Boolean =
        Toggles.isPopUpErrorTrackEnabled

    fun isSurvivalCookiesEnabled(): Boolean =
        Toggles.isSurvivalCookiesEnabled

    fun isPetsCoquito02Enabled(): Boolean =
        Toggles.isPetsCoquito02Enabled

    fun isPetsCollectionEnabled(): Boolean =
        Toggles.isPetsCollectionEnabled

    fun isPetsAccreditCookiesFromFlutterEnabled(): Boolean =
        Toggles.isPetsAccreditCookiesFromFlutterEnabled

    fun isPetsNotifyStockFromNativeEnabled(): Boolean =
        Toggles.isPetsNotifyStockFromNativeEnabled

    fun isPetsNotifyStockFromSurvivalEnabled(): Boolean =
        Toggles.isPetsNotifyStockFromSurvivalEnabled
}
