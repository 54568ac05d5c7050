/*
 * Declares the operations an analytics backend must offer: activity lifecycle callbacks, login and
 * logout, registration, purchase and custom event tracking, user attribute updates, and push
 * registration. Nearly every call takes a Context, and each attribute-bearing call accepts a
 * nullable UserInfoAttributes.
 */
package com.drabenex.useranalytics.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.Collection;

public interface Tracker {

    String trackerName();

    void init(Application application);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void flush(Context context);

    void onLogin(Context context, String userId, String email);

    void onLogout(Context context);

    void trackUserRegistration(Context context);

    /**
     * Only attributes is marked nullable; quantity and price are primitives, so they always carry
     * a value.
     */
    void trackPurchase(Context context, String productId, int quantity, float price, @Nullable UserInfoAttributes attributes);

    void trackCustomEvent(Context context, String event);

    void trackCustomEvent(Context context, String event, @Nullable UserInfoAttributes attributes);

    /**
     * Same parameters as the trackCustomEvent overloads, offered as a separate out-of-session
     * entry point.
     */
    void trackCustomEventOutOfSession(Context context, String event, @Nullable UserInfoAttributes attributes);

    void trackCustomEventOutOfSession(Context context, String event);

    void trackCustomUserAttributeToNow(Context context, String attribute);

    /**
     * Both the attributes argument and the returned attributes may be null.
     */
    @Nullable
    UserInfoAttributes trackCustomUserAttributes(Context context, @Nullable UserInfoAttributes attributes, boolean sendNow);

    void unsetUserAttribute(Context context, UserInfoKey key);

    /**
     * numFriends is a boxed Integer, unlike the primitive quantity in trackPurchase, so it may be
     * passed as null.
     */
    void trackCustomUserFacebook(Context context, String fbUserId, String firstName, String lastName,
                                 String email, String gender, String birthday, String location,
                                 Integer numFriends, Collection<String> pages, String timezone);

    void registerForPushNotifications(Context context, String registrationId);

    void unregisterForPushNotifications(Context context);

}
