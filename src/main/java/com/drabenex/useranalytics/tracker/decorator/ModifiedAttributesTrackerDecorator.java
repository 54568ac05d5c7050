/*
 * Forwards every Tracker call to a wrapped tracker, but for user attributes it sends only values
 * that differ from the last ones it saved. trackCustomUserAttributes runs the input through
 * ModifiedAttributesFilter, which compares each attribute with a private SharedPreferences file.
 * It forwards the survivors, then hands the result to PreferencesAttributeWriter to record it for
 * the next comparison. Both inner visitors reach that file through the outer getPreferences, so
 * they share one lazily created instance. onLogout wipes the file, so after it every attribute
 * counts as new again.
 */
package com.drabenex.useranalytics.tracker.decorator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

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

import java.util.Collection;
import java.util.HashSet;

public class ModifiedAttributesTrackerDecorator implements Tracker {

    private Tracker mTracker;
    /**
     * Cached by getPreferences on first use and never replaced, so a later context with a
     * different package name still reads the first file.
     */
    private SharedPreferences mStorage;

    public ModifiedAttributesTrackerDecorator(Tracker tracker) {
        mTracker = tracker;
    }

    @Override
    public void flush(Context ctx) {
        mTracker.flush(ctx);
    }

    @Override
    public void init(Application app) {
        mTracker.init(app);
    }

    @Override
    public void onLogin(Context ctx, String email, String apiKey) {
        mTracker.onLogin(ctx, email, apiKey);
    }

    @Override
    public void onLogout(Context ctx) {
        mTracker.onLogout(ctx);
        // Cleared only after the wrapped tracker has handled logout; commit writes synchronously,
        // so attributes sent after this are compared against an empty file and all forwarded.
        getPreferences(ctx).edit().clear().commit();
    }

    @Override
    public void onPause(Activity act) {
        mTracker.onPause(act);
    }

    @Override
    public void onResume(Activity act) {
        mTracker.onResume(act);
    }

    @Override
    public void onStart(Activity act) {
        mTracker.onStart(act);
    }

    @Override
    public void onStop(Activity act) {
        mTracker.onStop(act);
    }

    @Override
    public void registerForPushNotifications(Context ctx, String projectId) {
        mTracker.registerForPushNotifications(ctx, projectId);
    }

    @Override
    public void trackCustomEvent(Context ctx, String eventName) {
        mTracker.trackCustomEvent(ctx, eventName);
    }

    @Override
    public void trackCustomEvent(Context ctx, String eventName, @Nullable UserInfoAttributes attributes) {
        mTracker.trackCustomEvent(ctx, eventName, attributes);
    }

    @Override
    public void trackCustomEventOutOfSession(Context ctx, String eventName) {
        mTracker.trackCustomEventOutOfSession(ctx, eventName);
    }

    @Override
    public void trackCustomEventOutOfSession(Context ctx, String eventName, @Nullable UserInfoAttributes attributes) {
        mTracker.trackCustomEventOutOfSession(ctx, eventName, attributes);
    }

    @Override
    public void trackCustomUserAttributeToNow(Context ctx, String attribute) {
        mTracker.trackCustomUserAttributeToNow(ctx, attribute);
    }

    @Override
    public UserInfoAttributes trackCustomUserAttributes(Context ctx, @Nullable UserInfoAttributes attributes, boolean sendNow) {
        // Only attributes whose value differs from the stored one are forwarded
        UserInfoAttributes modifiedAttributes = new ModifiedAttributesFilter(ctx, attributes).getModifiedAttributes();

        // A null input reaches here as an empty set, so the method returns an empty
        // UserInfoAttributes rather than null, and the wrapped tracker is not called when nothing
        // changed.
        if (modifiedAttributes.isEmpty()) {
            return modifiedAttributes;
        }
        // What the wrapped tracker returns, when not null, is what gets cached, so the stored
        // values follow what it reported, not the raw input.
        UserInfoAttributes reportedAttributes = mTracker.trackCustomUserAttributes(ctx, modifiedAttributes, sendNow);
        if (reportedAttributes != null) {
            modifiedAttributes = reportedAttributes;
        }

        // Saved only after forwarding: if the wrapped call throws, nothing is recorded and the
        // same values count as changed next time. Example: stored age 30, input age 31 and an
        // unchanged city forwards just age, and 31 then replaces 30 here.
        new PreferencesAttributeWriter(ctx, modifiedAttributes).save();
        return modifiedAttributes;
    }

    @Override
    public void trackCustomUserFacebook(Context ctx, String facebookId, String firstName, String lastName, String email, String bio, String cityName, String gender, Integer numberOfFriends, Collection<String> likes, String birthday) {
        mTracker.trackCustomUserFacebook(ctx, facebookId, firstName, lastName, email, bio, cityName, gender, numberOfFriends, likes, birthday);
    }

    @Override
    public void trackPurchase(Context ctx, String productId, int quantity, float price, @Nullable UserInfoAttributes attributes) {
        mTracker.trackPurchase(ctx, productId, quantity, price, attributes);
    }

    @Override
    public void trackUserRegistration(Context ctx) {
        mTracker.trackUserRegistration(ctx);
    }

    @Override
    public String trackerName() {
        // Also part of the preferences file name, so changing this prefix points the cache at a
        // new, empty file.
        return "modifiedattributes." + mTracker.trackerName();
    }

    @Override
    public void unregisterForPushNotifications(Context ctx) {
        mTracker.unregisterForPushNotifications(ctx);
    }

    @Override
    public void unsetUserAttribute(Context ctx, UserInfoKey key) {
        mTracker.unsetUserAttribute(ctx, key);
    }

    /**
     * Visitor that writes each attribute under its name, using the stored form
     * ModifiedAttributesFilter reads back; a later value under the same name overwrites the
     * earlier one.
     */
    class PreferencesAttributeWriter implements AttributeVisitor {

        private UserInfoAttributes mAttributes;
        private Context mContext;

        PreferencesAttributeWriter(Context ctx, UserInfoAttributes attributes) {
            mContext = ctx;
            mAttributes = attributes;
        }

        /**
         * Each visit opens its own editor and calls apply, which updates the in-memory values at
         * once and writes to disk in the background, so the next filter pass already sees them.
         */
        public void save() {
            mAttributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute attr) {
            getPreferences(mContext).edit().putInt(attr.name(), attr.value()).apply();
        }

        @Override
        public void addAttribute(StringAttribute attr) {
            getPreferences(mContext).edit().putString(attr.name(), attr.value()).apply();
        }

        @Override
        public void addAttribute(FloatAttribute attr) {
            getPreferences(mContext).edit().putFloat(attr.name(), attr.value()).apply();
        }

        @Override
        public void addAttribute(LongAttribute attr) {
            getPreferences(mContext).edit().putLong(attr.name(), attr.value()).apply();
        }

        @Override
        public void addAttribute(BooleanAttribute attr) {
            getPreferences(mContext).edit().putBoolean(attr.name(), attr.value()).apply();
        }

        @Override
        public void addAttribute(DateAttribute attr) {
            // Dates are kept as epoch milliseconds, the same long the filter compares against
            // getTime().
            getPreferences(mContext).edit().putLong(attr.name(), attr.value().getTime()).apply();
        }

        @Override
        public void addAttribute(AttributeSet attrs) {
            // Stored as a string set and later compared with Set.equals, so element order plays no
            // part in detecting a change.
            getPreferences(mContext).edit().putStringSet(attrs.name(), attrs.value()).apply();
        }

        @Override
        public void addAttribute(ListAttribute attr) {
            // Lists are kept as their JSON text; the filter compares them the same way.
            getPreferences(mContext).edit().putString(attr.name(), attr.toJSONString()).apply();
        }
    }

    /**
     * Visitor that builds a new UserInfoAttributes holding only the input attributes that are
     * absent from storage or differ from the stored value; it never writes to storage.
     */
    class ModifiedAttributesFilter implements AttributeVisitor {

        private UserInfoAttributes mModifiedAttributes;
        private Context mContext;

        ModifiedAttributesFilter(Context ctx, UserInfoAttributes attributes) {
            mContext = ctx;
            mModifiedAttributes = new UserInfoAttributes();
            // Filtering runs entirely in the constructor, so getModifiedAttributes just returns
            // the built result; a null input leaves it empty.
            if (attributes != null) {
                attributes.addAttributesTo(this);
            }
        }

        public UserInfoAttributes getModifiedAttributes() {
            return mModifiedAttributes;
        }

        @Override
        public void addAttribute(IntegerAttribute attr) {
            SharedPreferences preferences = getPreferences(mContext);
            // The contains check stops a missing key from matching the default: with nothing
            // stored, an incoming 0 would otherwise equal getInt's 0 and be dropped. Example:
            // stored 30 and incoming 30 returns early; incoming 31 falls through and is added.
            if (preferences.contains(attr.name()) && preferences.getInt(attr.name(), 0) == attr.value()) {
                return;
            }
            mModifiedAttributes.add(attr.name(), attr.value());
        }

        @Override
        public void addAttribute(StringAttribute attr) {
            SharedPreferences preferences = getPreferences(mContext);
            // An incoming null string never matches, since equals(null) is false, so it is
            // forwarded every time.
            if (preferences.contains(attr.name()) && preferences.getString(attr.name(), "").equals(attr.value())) {
                return;
            }
            mModifiedAttributes.add(attr.name(), attr.value());
        }

        @Override
        public void addAttribute(FloatAttribute attr) {
            SharedPreferences preferences = getPreferences(mContext);
            // Exact == comparison: any different float counts as a change, and NaN never equals
            // itself, so a NaN value is forwarded every time.
            if (preferences.contains(attr.name()) && preferences.getFloat(attr.name(), 0) == attr.value()) {
                return;
            }
            mModifiedAttributes.add(attr.name(), attr.value());
        }

        @Override
        public void addAttribute(LongAttribute attr) {
            SharedPreferences preferences = getPreferences(mContext);
            if (preferences.contains(attr.name()) && preferences.getLong(attr.name(), 0) == attr.value()) {
                return;
            }
            mModifiedAttributes.add(attr.name(), attr.value());
        }

        @Override
        public void addAttribute(BooleanAttribute attr) {
            SharedPreferences preferences = getPreferences(mContext);
            if (preferences.contains(attr.name()) && preferences.getBoolean(attr.name(), false) == attr.value()) {
                return;
            }
            mModifiedAttributes.add(attr.name(), attr.value());
        }

        @Override
        public void addAttribute(DateAttribute attr) {
            SharedPreferences preferences = getPreferences(mContext);
            // Compares epoch milliseconds, so dates one millisecond apart are a change; the Date
            // itself, not the long, goes into the result.
            if (preferences.contains(attr.name()) && preferences.getLong(attr.name(), 0) == attr.value().getTime()) {
                return;
            }
            mModifiedAttributes.add(attr.name(), attr.value());
        }

        @Override
        public void addAttribute(AttributeSet attrs) {
            SharedPreferences preferences = getPreferences(mContext);
            if (preferences.contains(attrs.name()) && preferences.getStringSet(attrs.name(), new HashSet<>()).equals(attrs.value())) {
                return;
            }
            mModifiedAttributes.add(attrs.name(), attrs.value());
        }

        @Override
        public void addAttribute(ListAttribute attr) {
            SharedPreferences preferences = getPreferences(mContext);
            if (preferences.contains(attr.name()) && attr.toJSONString().equals(preferences.getString(attr.name(), ""))) {
                return;
            }
            // The list's value, not its JSON text, is what gets forwarded.
            mModifiedAttributes.add(attr.name(), attr.value());
        }
    }

    /**
     * Created once from the first context passed and reused after that. File name example: package
     * "a.b" and wrapped name "x" give "a.b.modifiedattributes.x".
     */
    private SharedPreferences getPreferences(Context ctx) {
        // Both inner visitors call this, so the filter and the writer always work on the same
        // instance.
        if (mStorage == null) {
            mStorage = ctx.getSharedPreferences(ctx.getPackageName() + "." + trackerName(), Context.MODE_PRIVATE);
        }
        return mStorage;
    }
}
