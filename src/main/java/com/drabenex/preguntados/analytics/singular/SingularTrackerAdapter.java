/*
 * Adapts a Singular tracker to the generic Tracker interface, passing login and logout events on
 * to it. The other tracking and lifecycle callbacks have empty bodies. init creates the tracker
 * from the application context and replaces any earlier one. Until then, or after
 * setTracker(null), login and logout do nothing because both check the field for null.
 * trackCustomUserAttributes ignores its input and returns a new empty attributes object.
 */
package com.drabenex.preguntados.analytics.singular;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.drabenex.preguntados.singular.SingularTracker;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.tracker.Tracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class SingularTrackerAdapter implements Tracker {
    /**
     * Null until init or setTracker assigns it; onLogin and onLogout both check for null before
     * using it.
     */
    private SingularTracker tracker;

    /**
     * From here through unsetUserAttribute the bodies are empty, so none of these calls reach
     * Singular.
     */
    @Override
    public void flush(Context context) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void registerForPushNotifications(Context context, String registrationId) {
    }

    @Override
    public void trackCustomEvent(Context context, String eventName) {
    }

    @Override
    public void trackCustomEvent(Context context, String eventName, UserInfoAttributes userInfoAttributes) {
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String eventName) {
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String eventName, UserInfoAttributes userInfoAttributes) {
    }

    @Override
    public void trackCustomUserAttributeToNow(Context context, String attributeName) {
    }

    @Override
    public void trackCustomUserFacebook(Context context, String facebookId, String firstName, String lastName, String email, String gender, String birthday, String location, Integer numFriends, Collection<String> pages, String timezone) {
    }

    @Override
    public void trackPurchase(Context context, String productId, int quantity, float price, UserInfoAttributes attributes) {
    }

    @Override
    public void trackUserRegistration(Context context) {
    }

    @Override
    public void unregisterForPushNotifications(Context context) {
    }

    @Override
    public void unsetUserAttribute(Context context, UserInfoKey userInfoKey) {
    }

    @Override
    public String trackerName() {
        // Same text as the private TRACKER_NAME constant in SingularTrackerAdapterKt; the literal
        // is written out here.
        return "Singular";
    }

    public final SingularTracker getTracker() {
        return this.tracker;
    }

    public final void setTracker(SingularTracker singularTracker) {
        this.tracker = singularTracker;
    }

    @Override
    public void init(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "application.applicationContext");
        // The tracker is built from the application's context rather than from the Application
        // object passed in.
        this.tracker = new SingularTracker(applicationContext);
    }

    @Override
    public void onLogin(Context context, String userId, String userName) {
        // Only userId is forwarded; userName and context are ignored, and a null userId skips
        // tracking entirely.
        if (userId != null) {
            SingularTracker singularTracker = this.tracker;
            if (singularTracker != null) {
                singularTracker.trackLogin(userId);
            }
        }
    }

    @Override
    public void onLogout(Context context) {
        // context is null-checked even though only the tracker is used afterward.
        Intrinsics.checkParameterIsNotNull(context, "context");
        SingularTracker singularTracker = this.tracker;
        if (singularTracker != null) {
            singularTracker.trackLogOut();
        }
    }

    @Override
    public UserInfoAttributes trackCustomUserAttributes(Context context, UserInfoAttributes userInfoAttributes, boolean sendNow) {
        // Discards the given attributes and the sendNow flag and always returns a new empty
        // object.
        return new UserInfoAttributes();
    }
}
