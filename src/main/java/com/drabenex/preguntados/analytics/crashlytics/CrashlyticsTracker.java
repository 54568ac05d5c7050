/*
 * Implements the Tracker contract for Crashlytics by turning custom events into single strings
 * passed to a_2.a. Of the remaining callbacks, only init does any work: it passes a fixed start
 * message. The rest are empty, apart from trackCustomUserAttributes, which returns its input
 * unchanged. The Context and Activity arguments are never read.
 */
package com.drabenex.preguntados.analytics.crashlytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.crashlytics.android.a_2;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.attribute.Attribute;
import com.drabenex.useranalytics.tracker.Tracker;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;

public final class CrashlyticsTracker
        implements Tracker {
    public String trackerName() {
        return "crashlytics";
    }

    /**
     * A null event name is ignored, so nothing is passed on.
     */
    public void trackCustomEvent(Context context, String eventName) {
        if (eventName != null) {
            a_2.a(eventName);
        }

    }

    public void trackCustomEvent(Context context, String eventName, UserInfoAttributes attributes) {
        if (eventName != null && attributes != null) {
            // Builds "name:" followed by the attribute values. For example, event "quiz_end" with
            // values 3 and "win" becomes "quiz_end:[3, win]". The call is skipped when either the
            // name or the attributes object is null.
            a_2.a(eventName + ":" + this.attributesToString(attributes));
        }

    }

    /**
     * Keeps only each attribute's value, in the order getAllAttributes yields them, and drops the
     * attribute names.
     */
    private String attributesToString(UserInfoAttributes attributes) {
        Iterable<Attribute> allAttributes = attributes.getAllAttributes();
        // Presizes the list to the iterable's size when it is a Collection, otherwise to 10.
        Collection<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allAttributes, 10));

        for (Attribute attribute : allAttributes) {
            values.add(attribute.value().toString());
        }

        // ArrayList.toString gives the bracketed, comma-separated form, for example "[]" when
        // there are no attributes.
        return values.toString();
    }

    public void trackCustomEventOutOfSession(Context context, String eventName) {
    }

    public void trackCustomEventOutOfSession(Context context, String eventName, UserInfoAttributes attributes) {
    }

    public void trackCustomUserFacebook(Context context, String facebookId, String name, String firstName, String lastName, String email, String gender, String birthday, Integer age, Collection<String> interests, String location) {
    }

    public void trackPurchase(Context context, String productId, int quantity, float price) {
    }

    public void trackUserRegistration(Context context) {
    }

    /**
     * Hands back the same attributes object so callers chaining trackers see no change.
     */
    public UserInfoAttributes trackCustomUserAttributes(Context context, UserInfoAttributes userInfoAttributes) {
        return userInfoAttributes;
    }

    public void trackCustomUserAttributeToNow(Context context, String attributeName) {
    }

    public void unsetUserAttribute(Context context, UserInfoKey key) {
    }

    public void init(Application application) {
        a_2.a("Start Crashlytics");
    }

    public void onLogin(Context context, String userId, String userName) {
    }

    public void onLogout(Context context) {
    }

    public void onPause(Activity activity) {
    }

    public void registerForPushNotifications(Context context, String token) {
    }

    public void flush(Context context) {
    }

    public void onResume(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void unregisterForPushNotifications(Context context) {
    }
}
