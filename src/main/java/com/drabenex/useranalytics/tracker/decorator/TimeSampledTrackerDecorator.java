/*
 * Forwards every Tracker call to a wrapped tracker while throttling tracking calls per identifier
 * by time. Each throttled method passes a key (event name, attribute name, product id, or a fixed
 * string for registration and Facebook data) and a Runnable to trackIfNotSampled. That method
 * checks the last time stored under the key in a private SharedPreferences file, records the
 * current time and runs the call only when the sampling window has passed. User attributes are
 * checked one by one through SampledAttributesCollector before the survivors are forwarded.
 * onLogout clears all stored times.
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

import java.util.Calendar;
import java.util.Collection;

public class TimeSampledTrackerDecorator implements Tracker {

    /**
     * Sampling value meaning a key is tracked the first time and then never again until the stored
     * times are cleared.
     */
    public static final int TRACK_ONCE = -1;
    /**
     * Sampling value that turns throttling off; times are still recorded on each call.
     */
    public static final int TRACK_ALWAYS = 0;

    private Tracker mTracker;
    /**
     * Window length in hours, compared against elapsed milliseconds; a fraction such as 0.5 gives
     * a 30-minute window.
     */
    private float mHoursSampling;
    private SharedPreferences mPreferences;

    public TimeSampledTrackerDecorator(Tracker tracker, float hours) {
        mTracker = tracker;
        mHoursSampling = hours;
    }

    private void saveLastTrackedTime(Context ctx, String key) {
        // commit writes synchronously on the calling thread, so each call that gets through waits
        // for a disk write.
        getPreferences(ctx).edit().putLong(key, Calendar.getInstance().getTimeInMillis()).commit();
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
        // Clears every stored time after logout, so all keys count as never tracked and are
        // forwarded on their next call.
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
        // Both trackCustomEvent overloads and both out-of-session ones key on the bare event name,
        // and attributes key on their name, so an event and an attribute with the same name share
        // one timestamp.
        trackIfNotSampled(ctx, eventName, () -> mTracker.trackCustomEvent(ctx, eventName));
    }

    @Override
    public void trackCustomEventOutOfSession(Context ctx, String eventName) {
        trackIfNotSampled(ctx, eventName, () -> mTracker.trackCustomEventOutOfSession(ctx, eventName));
    }

    @Override
    public void trackCustomUserAttributeToNow(Context ctx, String attribute) {
        trackIfNotSampled(ctx, attribute, () -> mTracker.trackCustomUserAttributeToNow(ctx, attribute));
    }

    @Override
    public UserInfoAttributes trackCustomUserAttributes(Context ctx, @Nullable UserInfoAttributes attributes, boolean sendNow) {
        if (attributes == null || attributes.isEmpty()) {
            // Returns the input itself, null included, without calling the wrapped tracker.
            return attributes;
        }
        // Collecting saves a timestamp for every attribute it keeps, before the wrapped tracker is
        // called; the result is forwarded even when every attribute was sampled out, so the
        // wrapped tracker can receive an empty set.
        UserInfoAttributes modifiedAttributes = new SampledAttributesCollector(ctx, attributes).getAttributes();
        return mTracker.trackCustomUserAttributes(ctx, modifiedAttributes, sendNow);
    }

    @Override
    public void trackCustomUserFacebook(Context ctx, String facebookId, String firstName, String lastName, String email, String bio, String cityName, String gender, Integer numberOfFriends, Collection<String> likes, String birthday) {
        trackIfNotSampled(ctx, "facebook_data", () -> mTracker.trackCustomUserFacebook(ctx, facebookId, firstName, lastName, email, bio, cityName, gender, numberOfFriends, likes, birthday));
    }

    @Override
    public void trackPurchase(Context ctx, String productId, int quantity, float price, @Nullable UserInfoAttributes attributes) {
        trackIfNotSampled(ctx, productId, () -> mTracker.trackPurchase(ctx, productId, quantity, price, attributes));
    }

    @Override
    public void trackUserRegistration(Context ctx) {
        trackIfNotSampled(ctx, "registration", () -> mTracker.trackUserRegistration(ctx));
    }

    @Override
    public String trackerName() {
        return "timesampled." + mTracker.trackerName();
    }

    @Override
    public void unregisterForPushNotifications(Context ctx) {
        mTracker.unregisterForPushNotifications(ctx);
    }

    @Override
    public void unsetUserAttribute(Context ctx, UserInfoKey key) {
        // Removing an attribute leaves its stored time in place, so a new value under that name is
        // still throttled by the old time.
        mTracker.unsetUserAttribute(ctx,key);
    }

    @Override
    public void trackCustomEvent(Context ctx, String eventName, @Nullable UserInfoAttributes attributes) {
        trackIfNotSampled(ctx, eventName, () -> mTracker.trackCustomEvent(ctx, eventName, attributes));
    }

    @Override
    public void trackCustomEventOutOfSession(Context ctx, String eventName, @Nullable UserInfoAttributes attributes) {
        trackIfNotSampled(ctx, eventName, () -> mTracker.trackCustomEventOutOfSession(ctx, eventName, attributes));
    }

    private SharedPreferences getPreferences(Context ctx) {
        if (mPreferences == null) {
            mPreferences = ctx.getSharedPreferences(ctx.getPackageName() + "." + trackerName(), Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    // True when the identifier was already tracked within the last given hours (or ever, for TRACK_ONCE)
    private boolean isWithinSamplingPeriod(Context ctx, String identifier, float hours) {
        // Returns early so TRACK_ALWAYS never reads storage.
        if(hours == 0f) {
            return false;
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long lastTracked = getLastTrackedTime(ctx, identifier);
        // A never-tracked key reads 0; with TRACK_ONCE the first clause is then false and elapsed
        // time is compared with a negative window, so the call goes through. With 24 hours the
        // window is 86,400,000 ms; a key last tracked 10 hours earlier has 36,000,000 ms elapsed,
        // which is smaller, so the call is suppressed.
        return (hours == TRACK_ONCE && lastTracked > 0)
                || (currentTime - lastTracked) < hours * 60 * 60 * 1000f;
    }

    private long getLastTrackedTime(Context ctx, String identifier) {
        // 0 stands for never tracked.
        return getPreferences(ctx).getLong(identifier, 0);
    }

    /**
     * Visitor that copies into a new set only the attributes whose names are outside their
     * sampling window, using the same keys and stored times as the event methods.
     */
    private class SampledAttributesCollector implements AttributeVisitor {

        private UserInfoAttributes mAttributes;
        private Context mContext;

        public SampledAttributesCollector(Context ctx, UserInfoAttributes attributes) {
            mAttributes = new UserInfoAttributes();
            mContext = ctx;
            attributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute attr) {
            trackIfNotSampled(mContext, attr.name(), () -> mAttributes.add(attr.name(), attr.value()));
        }

        public UserInfoAttributes getAttributes() {
            return mAttributes;
        }

        @Override
        public void addAttribute(StringAttribute attr) {
            trackIfNotSampled(mContext, attr.name(), () -> mAttributes.add(attr.name(), attr.value()));
        }

        @Override
        public void addAttribute(FloatAttribute attr) {
            trackIfNotSampled(mContext, attr.name(), () -> mAttributes.add(attr.name(), attr.value()));
        }

        @Override
        public void addAttribute(LongAttribute attr) {
            trackIfNotSampled(mContext, attr.name(), () -> mAttributes.add(attr.name(), attr.value()));
        }

        @Override
        public void addAttribute(BooleanAttribute attr) {
            trackIfNotSampled(mContext, attr.name(), () -> mAttributes.add(attr.name(), attr.value()));
        }

        @Override
        public void addAttribute(DateAttribute attr) {
            trackIfNotSampled(mContext, attr.name(), () -> mAttributes.add(attr.name(), attr.value()));
        }

        @Override
        public void addAttribute(AttributeSet attrs) {
            trackIfNotSampled(mContext, attrs.name(), () -> mAttributes.add(attrs.name(), attrs.value()));
        }

        @Override
        public void addAttribute(ListAttribute attr) {
            trackIfNotSampled(mContext, attr.name(), () -> mAttributes.add(attr.name(), attr.value()));
        }
    }

    private void trackIfNotSampled(Context context, String identifier, Runnable track) {
        if (isWithinSamplingPeriod(context, identifier, mHoursSampling)) {
            return;
        }
        // The time is saved before the call runs, so a call that throws still starts a new window
        // for its key.
        saveLastTrackedTime(context, identifier);
        track.run();
    }
}
