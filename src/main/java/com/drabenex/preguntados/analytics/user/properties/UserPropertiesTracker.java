/*
 * Sends the signed-in user's attributes to analytics through
 * UserInfoAnalytics.trackCustomUserAttribute, always passing the stored Context. Identity and
 * contact data come from the CredentialsManager, the Facebook age range from the FacebookManager,
 * and the notification permission from a PushNotificationsInfo. Dashboard and performance values
 * are passed in by the caller. The methods keep no state of their own between calls, so they can
 * run in any order and be repeated; each call resends the current values.
 */
package com.drabenex.preguntados.analytics.user.properties;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.analytics.amplitude.AmplitudeUserProperties;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.datasource.dto.DashboardDTO;
import com.drabenex.preguntados.datasource.dto.LivesDTO;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookAgeRange;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;

import kotlin.NoWhenBranchMatchedException;

import java.util.Set;

public final class UserPropertiesTracker implements PropertiesTracker {
    private final Context context;
    private final CredentialsManager credentialsManager;
    private final FacebookManager facebookManager;
    /**
     * Queried once per trackBaseProperties call, and its answer is sent as text.
     */
    private final PushNotificationsInfo pushNotificationsInfo;

    public UserPropertiesTracker(Context context, CredentialsManager credentialsManager, FacebookManager facebookManager, PushNotificationsInfo pushNotificationsInfo) {
        this.context = context;
        this.credentialsManager = credentialsManager;
        this.facebookManager = facebookManager;
        this.pushNotificationsInfo = pushNotificationsInfo;
    }

    /**
     * Sends the lower and upper Facebook age bounds as two separate attributes. A missing range
     * sends neither, and a range with only one bound sends just that one; for example, min 21 with
     * a null max records only the minimum.
     */
    private final void trackFacebookAgeRange() {
        FacebookAgeRange userAgeRange = this.facebookManager.getUserAgeRange();
        if (userAgeRange != null) {
            Integer min = userAgeRange.getMin();
            if (min != null) {
                int age = min;
                Context context = this.context;
                AmplitudeUserProperties properties = PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_AGE_RANGE_MIN;
                UserInfoAnalytics.trackCustomUserAttribute(context, properties, age);
            }
        }

        if (userAgeRange != null) {
            Integer max = userAgeRange.getMax();
            if (max != null) {
                int age2 = max;
                UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_AGE_RANGE_MAX, age2);
            }
        }
    }

    @Override
    public void trackBaseProperties() {
        // Read once and reused for both the id attribute and the bucket below.
        long userId = this.credentialsManager.getUserId();
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_USER_ID, userId);
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_USER_NAME, this.credentialsManager.getUsername());
        Context context2 = this.context;
        AmplitudeUserProperties properties2 = PreguntadosUserPropertiesKeys.USER_PROPERTY_IS_PRO;
        // AppVersion comes from the shared instance cache. If it is absent the method throws
        // NullPointerException, but only after the user id and name have already been sent.
        Object appVersion = InstanceCache.get(AppVersion.class);
        if (appVersion != null) {
            UserInfoAnalytics.trackCustomUserAttribute(context2, properties2, ((AppVersion) appVersion).isPro());
            // Buckets users by id remainder; for example, id 123456 gives 456. Java's remainder
            // keeps the sign, so a negative id gives a negative bucket.
            UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_MOD_1000, userId % 1000);
            UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_MAIL, this.credentialsManager.getEmail());
            // The permission flag is sent as the text "true" or "false" rather than as a boolean.
            UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_OS_PUSH_ENABLED, String.valueOf(this.pushNotificationsInfo.areNotificationsEnabled()));
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void trackDashboardProperties(DashboardDTO dashboard, int livesBalance) {
        LivesDTO lives = dashboard.getLives();
        // Unlimited lives are recorded as a limit of 0; otherwise the dashboard maximum is used,
        // so a limited max of 5 records 5.
        int maxValue = lives.isUnlimited() ? 0 : lives.getMax();
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_DAYS_SINCE_JOIN, dashboard.getDaysSinceJoin());
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_LIVES_LIMIT, maxValue);
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_COINS_BALANCE, dashboard.getCoins());
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_GEMS_BALANCE, dashboard.getGems());
        // The lives balance comes from the caller, not from the dashboard DTO.
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_LIVES_BALANCE, livesBalance);
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_ACTIVE_CLASSIC_GAMES, dashboard.activeClassicGamesCount());
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_PENDING_FIRST_MOVE, dashboard.pendingFirstMoveGamesCount());
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_PENDING_OPP_APPROVAL, dashboard.pendingOpponentApprovalCount());
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_PENDING_MY_APPROVAL, dashboard.pendingMyApprovalCount());
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_CLASSIC_GAMES_ACTIVE, dashboard.classicActiveMatchesCount());
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_CLASSIC_ENDED_GAMES, dashboard.endedGamesCount());
    }

    @Override
    public void trackPerformanceProperties(UserInfoKey category, String performance) {
        // The caller picks both key and value, so any UserInfoKey can be written here, not only
        // performance ones.
        UserInfoAnalytics.trackCustomUserAttribute(this.context, category, performance);
    }

    @Override
    public void trackSocialProperties() {
        // A user counts as social only when a Facebook id is present, and the Facebook name and id
        // are sent only in that case.
        boolean hasFacebook = this.credentialsManager.getFacebookId() != null;
        if (hasFacebook) {
            UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_NAME, this.credentialsManager.getFacebookName());
            UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_ID, this.credentialsManager.getFacebookId());
        }
        // Gender and the social flag are sent for every user; without Facebook the gender is
        // "unknown".
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_GENDER, genderName(this.credentialsManager.getGender(), hasFacebook));
        UserInfoAnalytics.trackCustomUserAttribute(this.context, PreguntadosUserPropertiesKeys.USER_PROPERTY_IS_SOCIAL, hasFacebook);
        // The age range is tried whatever hasFacebook is, since it depends only on what the
        // FacebookManager holds.
        trackFacebookAgeRange();
    }

    @Override
    public void trackUserProperty(UserInfoKey key, Set<String> values) {
        // Sends the whole set under the key in a single call.
        UserInfoAnalytics.trackCustomUserAttribute(this.context, key, values);
    }

    // The gender is only reported for users linked to Facebook.
    private final String genderName(UserDTO.Gender gender, boolean hasFacebook) {
        String name;
        if (gender == null || !hasFacebook) {
            return "unknown";
        }
        switch (gender) {
            case male:
                name = "male";
                break;
            case female:
                name = "female";
                break;
            // Any gender constant other than male or female throws NoWhenBranchMatchedException,
            // so adding a constant needs a new case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return name;
    }
}
