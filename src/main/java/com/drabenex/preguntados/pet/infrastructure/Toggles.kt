/*
 * Exposes named remote feature flags, one read-only property per flag, all backed by the shared
 * toggles service. Each getter looks up its key with false on every access and returns that
 * entry's isEnabled. Nothing is cached here, so a value can change between two reads if the
 * service's data changes.
 */
package com.drabenex.preguntados.pet.infrastructure

import com.drabenex.preguntados.toggles.TogglesModule

object Toggles {
    /**
     * Each constant is the key string that the matching property sends to the service. Changing a
     * string points the property at a different flag, even if the constant's name stays the same.
     */
    private const val IS_PETS_COLLECTION_ENABLED = "is_pets_collection_enabled"
    private const val STATIC_MEGA_PACK_ENABLED = "is_pet_mega_pack_enabled"
    private const val MEGA_PACK_NATIVE_MINISHOP_ENABLED = "is_megapack_minishop_enabled"
    /**
     * Despite the constant's name, this key is the limited-offer flag. It is separate from the
     * static mega pack key above.
     */
    private const val MEGA_PACK_ENABLED = "is_pet_limited_offer_enabled"
    private const val FOOD_REMINDER_ENABLED = "is_food_reminder_enabled"
    /**
     * Unlike the neighbouring keys, this string has no "pets" prefix, so it must be kept exactly
     * as written.
     */
    private const val IS_PETS_ACCREDIT_COOKIES_FROM_FLUTTER_ENABLED =
        "is_accredit_cookies_from_flutter_enabled"
    private const val IS_PETS_NOTIFY_STOCK_FROM_NATIVE_ENABLED =
        "is_pets_notify_stock_from_native_enabled"
    private const val IS_PETS_NOTIFY_STOCK_FROM_SURVIVAL_ENABLED =
        "is_pets_notify_stock_from_survival_enabled"
    private const val IS_PETS_COQUITO_02_ENABLED = "is_pets_coquito_02_enabled"
    private const val POPUP_ERROR_TRACK_ENABLED = "is_error_popup_tracking_enabled"
    private const val SURVIVAL_COOKIES_ENABLED = "is_survival_cookies_enabled"
    /**
     * The time-analyzing property reads the feature-performance key.
     */
    private const val TIME_ANALYZING_ENABLED = "is_feature_performance_enabled"

    /**
     * The getter calls the service again on every read, so call sites that need one consistent
     * value should read it once into a local.
     */
    val isPetsCollectionEnabled: Boolean
        get() = TogglesModule.getTogglesService().find(
            IS_PETS_COLLECTION_ENABLED,
            false,
        ).isEnabled

    val isStaticMegaPackEnabled: Boolean
        get() = TogglesModule.getTogglesService().find(
            STATIC_MEGA_PACK_ENABLED,
            false,
        ).isEnabled

    val isMegaPackNativeMiniShopEnabled: Boolean
        get() = TogglesModule.getTogglesService().find(
            MEGA_PACK_NATIVE_MINISHOP_ENABLED,
            false,
        ).isEnabled

    /**
     * This reads the limited-offer key, not the static mega pack key, so the two mega pack flags
     * can differ.
     */
    val isMegaPackEnabled: Boolean
        get() =
            TogglesModule.getTogglesService().find(
                MEGA_PACK_ENABLED,
                false,
            ).isEnabled

    val isFoodReminderEnabled: Boolean
        get() =
            TogglesModule.getTogglesService().find(
                FOOD_REMINDER_ENABLED,
                false,
            ).isEnabled

    val isPetsAccreditCookiesFromFlutterEnabled: Boolean
        get() =
            TogglesModule.getTogglesService().find(
                IS_PETS_ACCREDIT_COOKIES_FROM_FLUTTER_ENABLED,
                false,
            ).isEnabled

    val isPetsNotifyStockFromNativeEnabled: Boolean
        get() =
            TogglesModule.getTogglesService().find(
                IS_PETS_NOTIFY_STOCK_FROM_NATIVE_ENABLED,
                false,
            ).isEnabled

    val isPetsNotifyStockFromSurvivalEnabled: Boolean
        get() =
            TogglesModule.getTogglesService().find(
                IS_PETS_NOTIFY_STOCK_FROM_SURVIVAL_ENABLED,
                false,
            ).isEnabled

    val isPetsCoquito02Enabled: Boolean
        get() =
            TogglesModule.getTogglesService().find(
                IS_PETS_COQUITO_02_ENABLED,
                false,
            ).isEnabled

    val isPopUpErrorTrackEnabled: Boolean
        get() = TogglesModule.getTogglesService().find(
            POPUP_ERROR_TRACK_ENABLED,
            false,
        ).isEnabled

    val isSurvivalCookiesEnabled: Boolean
        get() = TogglesModule.getTogglesService().find(
            SURVIVAL_COOKIES_ENABLED,
            false,
        ).isEnabled

    /**
     * This flag is named for time analysis but is looked up under the feature-performance key.
     */
    val isTimeAnalyzingFeatureEnabled: Boolean
        get() = TogglesModule.getTogglesService().find(
            TIME_ANALYZING_ENABLED,
            false,
        ).isEnabled
}
