/*
 * Sends user attributes to UserInfoAnalytics, one key and value per call, always with the stored
 * context. Identity and account values come from CredentialsManager, the age range from
 * FacebookManager, the push setting from PushNotificationsInfo, and dashboard counters from a
 * DashboardDTO that the caller passes in. The methods hold no mutable state, so callers may invoke
 * them in any order. Only trackSocialProperties calls toGenderString and trackFacebookAgeRange.
 */
package com.drabenex.preguntados.analytics.user.properties

import android.content.Context
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.gamescommon.login.datasource.dto.UserDTO
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.datasource.dto.DashboardDTO
import com.drabenex.preguntados.facebook.FacebookManager
import com.drabenex.preguntados.facebook.graph.FacebookAgeRange
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.utils.voiceover.VoiceOverUtils
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoKey

class UserPropertiesTracker(private val context: Context,
                            private val credentialsManager: CredentialsManager,
                            private val facebookManager: FacebookManager,
                            private val pushNotificationsInfo: PushNotificationsInfo) : PropertiesTracker {

    override fun trackBaseProperties() {
        val userId: Long = credentialsManager.userId
        // The !! makes this throw when InstanceCache holds no AppVersion, so an AppVersion must be
        // cached before this runs.
        val pro = InstanceCache.get(AppVersion::class.java)!!.isPro
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_USER_ID, userId)
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_USER_NAME, credentialsManager.username)
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_IS_PRO, pro)
        // Sends the last three digits of the id, so 123456 gives 456; a negative id gives a
        // negative remainder, because Kotlin's % keeps the sign of the dividend.
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_MOD_1000, userId % 1000)
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_MAIL, credentialsManager.email)
        // This flag is sent as the text "true" or "false", while the pro and voice-over keys get
        // Booleans.
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_OS_PUSH_ENABLED, pushNotificationsInfo.areNotificationsEnabled().toString())
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_IS_VOICE_OVER_ENABLED, VoiceOverUtils.isVoiceOverEnabled(context))
    }

    /**
     * The caller chooses the key, and the performance string is sent unchanged.
     */
    override fun trackPerformanceProperties(category: UserInfoKey, performance: String) {
        UserInfoAnalytics.trackCustomUserAttribute(context, category, performance)
    }

    override fun trackSocialProperties() {

        // A user counts as social only when a Facebook id is stored; this one flag controls
        // whether the Facebook name and id are sent, what gender value is sent, and the is-social
        // key.
        val isSocial = credentialsManager.facebookId != null

        if (isSocial) {
            UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_NAME, credentialsManager.facebookName)
            UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_ID, credentialsManager.facebookId)
        }
        // Gender is sent for every user but reads "unknown" unless the user is social.
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_GENDER, toGenderString(credentialsManager.gender, isSocial))
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_IS_SOCIAL, isSocial)

        // The age range is requested even for users who are not social; any null bound leaves its
        // key unsent.
        trackFacebookAgeRange()
    }

    /**
     * Turns gender into a lowercase label, where a null gender or a non-social user gives
     * "unknown", so female with isSocial false still yields "unknown". The inner when is an
     * expression over the enum, so it must cover every Gender constant, and adding one stops this
     * compiling.
     */
    fun toGenderString(gender: UserDTO.Gender?, isSocial: Boolean): String = when {
        gender == null || !isSocial -> "unknown"
        else -> when (gender) {
            UserDTO.Gender.male -> "male"
            UserDTO.Gender.female -> "female"
        }
    }

    /**
     * Sends min and max separately, each only when the range and that bound are non-null,
     * converted with toInt; a range that has only min sends only the min key.
     */
    fun trackFacebookAgeRange() {
        val ageRange: FacebookAgeRange? = facebookManager.getUserAgeRange()
        ageRange?.min?.let {
            UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_AGE_RANGE_MIN, it.toInt())
        }
        ageRange?.max?.let {
            UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_AGE_RANGE_MAX, it.toInt())
        }
    }

    override fun trackDashboardProperties(dashboard: DashboardDTO, livesBalance: Int) {
        // Unlimited lives are reported as a limit of 0, so isUnlimited true sends 0 whatever max
        // holds; otherwise max is sent as it is.
        val livesLimit = if (dashboard.lives.isUnlimited) 0 else dashboard.lives.max
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_DAYS_SINCE_JOIN, dashboard.daysSinceJoin)
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_LIVES_LIMIT, livesLimit)
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_COINS_BALANCE, dashboard.coins)
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_GEMS_BALANCE, dashboard.gems)
        // The lives balance comes from the caller, not from the dashboard.
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_LIVES_BALANCE, livesBalance)
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_ACTIVE_CLASSIC_GAMES, dashboard.activeClassicGamesCount())
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_PENDING_FIRST_MOVE, dashboard.pendingFirstMoveGamesCount())
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_PENDING_OPP_APPROVAL, dashboard.pendingOpponentApprovalCount())
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_PENDING_MY_APPROVAL, dashboard.pendingMyApprovalCount())
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_CLASSIC_GAMES_ACTIVE, dashboard.classicActiveMatchesCount())
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_CLASSIC_ENDED_GAMES, dashboard.endedGamesCount())
    }

    /**
     * The whole set is sent as a single attribute value under the given key.
     */
    override fun trackUserProperty(key: UserInfoKey, values: Set<String>) {
        UserInfoAnalytics.trackCustomUserAttribute(context, key, values)
    }
}
