/*
 * Adapts the Tracker calls to Firebase Analytics, fetching the FirebaseAnalytics instance from the
 * given context on each call rather than keeping state. Custom events carry their attributes as a
 * Bundle built by the nested FirebaseAttributes visitor. trackCustomUserAttributes instead walks
 * the attributes with FirebaseAttributeVisitor and stores each one as a string user property.
 * Login sets only the user id, registration maps to the standard sign-up event, and init does
 * nothing, so no setup call is needed first. Purchases, out-of-session events, logout, and the
 * lifecycle and push hooks do nothing.
 */
package com.drabenex.useranalytics.firebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.attribute.AttributeSet;
import com.drabenex.useranalytics.attribute.AttributeVisitor;
import com.drabenex.useranalytics.attribute.BooleanAttribute;
import com.drabenex.useranalytics.attribute.DateAttribute;
import com.drabenex.useranalytics.attribute.FloatAttribute;
import com.drabenex.useranalytics.attribute.IntegerAttribute;
import com.drabenex.useranalytics.attribute.ListAttribute;
import com.drabenex.useranalytics.attribute.LongAttribute;
import com.drabenex.useranalytics.attribute.StringAttribute;
import com.drabenex.useranalytics.tracker.Tracker;
import com.drabenex.useranalytics.tracker.TrackerAttributes;
import com.drabenex.utils.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collection;
import java.util.Date;

public class FirebaseTracker implements Tracker {

    private static final String sLogTag = "FirebaseTracker";

    @Override
    public void trackCustomEvent(Context context, String name) {
        // Delegates with null attributes, which takes the parameterless branch below.
        trackCustomEvent(context, name, null);
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String name) {
        //not supported
    }

    @Override
    public void trackCustomEvent(Context context, String name, @Nullable UserInfoAttributes userInfoAttributes) {
        // With no attributes the event is logged with a null bundle; otherwise the attributes are
        // converted first, and the log message uses their toString.
        if (userInfoAttributes == null) {
            FirebaseAnalytics.getInstance(context).logEvent(name, null);
            logMessage("Tracked event: " + name);
        } else {
            Bundle attributes = new FirebaseAttributes(userInfoAttributes).getAttributes();
            FirebaseAnalytics.getInstance(context).logEvent(name, attributes);
            logMessage("Tracked event: " + name + " - Attrs: " + userInfoAttributes);
        }
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String name, @Nullable UserInfoAttributes userInfoAttributes) {
        //not supported
    }

    @Override
    public void trackPurchase(Context context, String productId, int quantity, float priceUSD, @Nullable UserInfoAttributes userInfoAttributes) {
        //not supported
    }

    @Override
    public void trackUserRegistration(Context context) {
        // Uses Firebase's predefined sign-up event name with no parameters, and unlike the event
        // methods it writes no log line.
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, null);
    }

    @Override
    public void flush(Context context) {
        //No implementation needed;
    }

    @Override
    public void init(Application application) {
        // No implementation needed;
    }

    @Override
    public void onLogin(Context context, String id, String email) {
        // Only the id is forwarded; the email argument is not used here.
        FirebaseAnalytics.getInstance(context).setUserId(id);
    }

    @Override
    public void onLogout(Context context) {
        //not supported
    }

    @Override
    public void onPause(Activity context) {
        //No implementation needed;
    }

    @Override
    public void onResume(Activity context) {
        //No implementation needed;
    }

    @Override
    public void onStart(Activity context) {
        //No implementation needed;
    }

    @Override
    public void onStop(Activity context) {
        //No implementation needed;
    }

    @Override
    public void registerForPushNotifications(Context context, String senderId) {
        //No implementation needed;

    }

    @Override
    public void unregisterForPushNotifications(Context context) {
        //No implementation needed;
    }

    @Override
    public void unsetUserAttribute(Context context, UserInfoKey key) {
        //not supported;

    }

    @Override
    public void trackCustomUserAttributeToNow(Context context, String name) {
        // Only writes a log line; no Firebase call is made.
        logMessage("Tracked " + name + "NOT IMPLEMENTED");
    }

    @Override
    public UserInfoAttributes trackCustomUserAttributes(Context context, @Nullable UserInfoAttributes userInfoAttributes, boolean isFriendly) {
        // Null or empty attributes are skipped without any Firebase call. The same object,
        // possibly null, is returned in every case, and isFriendly is not used.
        if (userInfoAttributes != null && !userInfoAttributes.isEmpty()) {
            userInfoAttributes.addAttributesTo(new FirebaseAttributeVisitor(context));
        }
        return userInfoAttributes;
    }

    @Override
    public void trackCustomUserFacebook(Context context, String facebookId, String name, String firstName, String lastName, String gender, String email, String locale, Integer age, Collection<String> likes, String imageUrl) {
        //not supported
    }

    @Override
    public String trackerName() {
        return "firebase";
    }

    private void logMessage(String message) {
        Logger.d(sLogTag, message);
    }

    /**
     * Non-static inner class, so it can call the enclosing tracker's logMessage. Each overload
     * sets one Firebase user property with the value converted to a string: an IntegerAttribute
     * named "age" with value 30 sets "age" to "30", and a float 1.5 becomes "1.5".
     */
    public class FirebaseAttributeVisitor implements AttributeVisitor {

        private final Context mContext;

        public FirebaseAttributeVisitor(Context context){
            // Keeps the application context instead of the passed one, so holding the visitor does
            // not keep an Activity alive.
            this.mContext = context.getApplicationContext();
        }

        @Override
        public void addAttribute(IntegerAttribute integerAttribute) {
            String key = integerAttribute.name();
            int value = integerAttribute.value();
            FirebaseAnalytics.getInstance(mContext).setUserProperty(key, Integer.toString(value));
            logMessage("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(StringAttribute stringAttribute) {
            String key = stringAttribute.name();
            String value = stringAttribute.value();
            FirebaseAnalytics.getInstance(mContext).setUserProperty(key, value);
            logMessage("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(FloatAttribute floatAttribute) {
            String key = floatAttribute.name();
            float value = floatAttribute.value();
            FirebaseAnalytics.getInstance(mContext).setUserProperty(key, Float.toString(value));
            logMessage("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(LongAttribute longAttribute) {
            String key = longAttribute.name();
            long value = longAttribute.value();
            FirebaseAnalytics.getInstance(mContext).setUserProperty(key, Long.toString(value));
            logMessage("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(BooleanAttribute booleanAttribute) {
            String key = booleanAttribute.name();
            boolean value = booleanAttribute.value();
            FirebaseAnalytics.getInstance(mContext).setUserProperty(key, Boolean.toString(value));
            logMessage("Tracked " + key + " with value " + value);
        }

        @Override
        public void addAttribute(DateAttribute dateAttribute) {
            String key = dateAttribute.name();
            Date value = dateAttribute.value();
            // Dates become Date.toString(), the "EEE MMM dd HH:mm:ss zzz yyyy" form in the default
            // time zone; a null date throws NullPointerException here.
            FirebaseAnalytics.getInstance(mContext).setUserProperty(key, value.toString());
            logMessage("Tracked " + key + " with value " + value);
        }

        /**
         * Set and list attributes set no user property and write no log line.
         */
        @Override
        public void addAttribute(AttributeSet attributeSet) {
            // not supported
        }

        @Override
        public void addAttribute(ListAttribute listAttribute) {
            // not supported
        }
    }


    /**
     * Visitor that builds the event Bundle, using the typed put method for numbers, strings and
     * booleans; a repeated name overwrites the earlier value.
     */
    public static class FirebaseAttributes implements TrackerAttributes<Bundle> {
        private final Bundle mAttributes = new Bundle();

        public FirebaseAttributes(UserInfoAttributes attributes) {
            attributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute integerAttribute) {
            mAttributes.putInt(integerAttribute.name(), integerAttribute.value());
        }

        @Override
        public void addAttribute(StringAttribute stringAttribute) {
            mAttributes.putString(stringAttribute.name(), stringAttribute.value());
        }

        @Override
        public Bundle getAttributes() {
            // Returns the live Bundle, not a copy.
            return mAttributes;
        }

        @Override
        public void addAttribute(FloatAttribute floatAttribute) {
            mAttributes.putFloat(floatAttribute.name(), floatAttribute.value());
        }

        @Override
        public void addAttribute(LongAttribute longAttribute) {
            mAttributes.putLong(longAttribute.name(), longAttribute.value());
        }

        @Override
        public void addAttribute(BooleanAttribute booleanAttribute) {
            mAttributes.putBoolean(booleanAttribute.name(), booleanAttribute.value());
        }

        @Override
        public void addAttribute(DateAttribute dateAttribute) {
            // Dates are stored as their toString text, so a null date throws NullPointerException
            // while the bundle is built.
            mAttributes.putString(dateAttribute.name(), dateAttribute.value().toString());
        }

        /**
         * Set and list attributes add nothing, so they never appear in event parameters.
         */
        @Override
        public void addAttribute(AttributeSet attributeSet) {

        }

        @Override
        public void addAttribute(ListAttribute listAttribute) {

        }
    }
}
