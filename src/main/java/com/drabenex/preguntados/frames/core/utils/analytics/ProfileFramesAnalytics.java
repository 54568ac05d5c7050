/*
 * Reports profile-frame actions to analytics. Pre-purchase, purchase, equip and unequip become
 * custom events sent through the injected tracker; each event carries a "frame_id" attribute, and
 * the two purchase events also carry "price". The equipped frame is recorded separately as a user
 * property through the static user-info API, using the stored context. The two static arrays list
 * the event keys and the user-property key this class writes. The constructor is package-private,
 * so outside code gets instances from the provider in this package.
 */
package com.drabenex.preguntados.frames.core.utils.analytics;

import android.content.Context;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public class ProfileFramesAnalytics {

    /**
     * Written in place of a frame id when nothing is equipped, so the single property key holds
     * either a number or this string.
     */
    private static final String NO_FRAME_VALUE = "no_frame";

    private final AnalyticsTracker analyticsTracker;

    private final Context context;

    ProfileFramesAnalytics(Context context, AnalyticsTracker analyticsTracker) {
        this.context = context;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Returns a new array on each call, holding exactly the four event keys that the four event
     * methods below send.
     */
    public static UserInfoKey[] getSampledInfoKeys() {
        return new UserInfoKey[]{
                PreguntadosUserInfoKey.PROFILE_FRAME_PRE_PURCHASE,
                PreguntadosUserInfoKey.PROFILE_FRAME_PURCHASE,
                PreguntadosUserInfoKey.PROFILE_FRAME_EQUIP,
                PreguntadosUserInfoKey.PROFILE_FRAME_UNEQUIP
        };
    }

    public static UserInfoKey[] getUserPropertiesKeys() {
        return new UserInfoKey[]{
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PROFILE_FRAME_EQUIPPED
        };
    }

    /**
     * price is a long here although the frame response holds it as an int, so callers passing that
     * value widen it without loss.
     */
    public void trackPrePurchase(long id, long price) {
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        userInfoAttributes.add("frame_id", id);
        userInfoAttributes.add("price", price);
        analyticsTracker.trackCustomEvent(PreguntadosUserInfoKey.PROFILE_FRAME_PRE_PURCHASE, userInfoAttributes);
    }

    public void trackProfileFrameEquip(long id) {
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        userInfoAttributes.add("frame_id", id);
        analyticsTracker.trackCustomEvent(PreguntadosUserInfoKey.PROFILE_FRAME_EQUIP, userInfoAttributes);
    }

    public void trackProfileFrameUnequip(long id) {
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        userInfoAttributes.add("frame_id", id);
        analyticsTracker.trackCustomEvent(PreguntadosUserInfoKey.PROFILE_FRAME_UNEQUIP, userInfoAttributes);
    }

    /**
     * Same attributes as the pre-purchase event, so the two can be matched by frame id and price;
     * only the event key differs.
     */
    public void trackPurchase(long id, long price) {
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        userInfoAttributes.add("frame_id", id);
        userInfoAttributes.add("price", price);
        analyticsTracker.trackCustomEvent(PreguntadosUserInfoKey.PROFILE_FRAME_PURCHASE, userInfoAttributes);
    }

    /**
     * Overwrites the same user property that the not-equipped method sets, so the last call of
     * either one decides the stored value.
     */
    public void trackUserPropertyProfileFrameEquipped(long id) {
        UserInfoAnalytics.trackCustomUserAttribute(context,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PROFILE_FRAME_EQUIPPED,
                id);
    }

    public void trackUserPropertyProfileFrameNotEquipped() {
        UserInfoAnalytics.trackCustomUserAttribute(context,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PROFILE_FRAME_EQUIPPED,
                NO_FRAME_VALUE);
    }

}
