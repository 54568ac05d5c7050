// Stand-in for com.appboy.AppboyUser of the Braze SDK before 25.0.0 (not served): the user attributes that
// AppboyTracker sets, handed on to the served com.braze.BrazeUser.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;
import com.appboy.models.outgoing.FacebookUser;
import com.braze.BrazeUser;

public final class AppboyUser {

    private final BrazeUser user;

    AppboyUser(BrazeUser user) {
        this.user = user;
    }

    public boolean setCustomUserAttribute(String key, String value) {
        return user.setCustomUserAttribute(key, value);
    }

    public boolean setEmail(String email) {
        return user.setEmail(email);
    }

    public boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        return user.setPushNotificationSubscriptionType(type.toBraze());
    }

    /**
     * The served SDK no longer takes Facebook data as one object: its profile fields are set one by one.
     */
    public boolean setFacebookData(FacebookUser facebookUser) {
        if (facebookUser.getFirstName() != null) {
            user.setFirstName(facebookUser.getFirstName());
        }
        if (facebookUser.getLastName() != null) {
            user.setLastName(facebookUser.getLastName());
        }
        if (facebookUser.getEmail() != null) {
            user.setEmail(facebookUser.getEmail());
        }
        if (facebookUser.getGender() != null) {
            user.setGender(facebookUser.getGender().toBraze());
        }
        if (facebookUser.getCity() != null) {
            user.setHomeCity(facebookUser.getCity());
        }
        return true;
    }
}
