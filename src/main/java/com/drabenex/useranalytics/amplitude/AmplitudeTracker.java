/*
 * Sends analytics through the Amplitude bridge: plain events, out-of-session events, purchases as
 * revenue, and user attributes as identify operations. Attribute sets become event properties
 * through AmplitudeEventAttributes, or identify operations through AmplitudeUserAttributes, and
 * both are filled by visiting every attribute. Out-of-session calls share one EventOptions whose
 * session id is -1. Facebook user data, registration, push tokens, init and the activity lifecycle
 * calls do nothing, and trackCustomUserAttributeToNow only logs.
 */
package com.drabenex.useranalytics.amplitude;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amplitude.core.events.EventOptions;
import com.amplitude.core.events.Identify;
import com.amplitude.core.events.Revenue;

import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.attribute.AttributeSet;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class AmplitudeTracker implements Tracker {

    private static final String sLogTag = "AmplitudeTracker";
    private final AmplitudeClientBridge amplitude;
    /**
     * Built once per tracker and shared by every out-of-session event and identify call.
     */
    private final EventOptions outOfSessionOptions = createOutOfSessionOptions();

    public AmplitudeTracker(AmplitudeClientBridge amplitude) {
        this.amplitude = amplitude;
    }

    public static EventOptions createOutOfSessionOptions() {
        EventOptions eventRequestOptions = new EventOptions();
        // Amplitude reads a session id of -1 as an event outside any session.
        eventRequestOptions.setSessionId(-1L);
        return eventRequestOptions;
    }

    @Override
    public void trackCustomEvent(Context context, String eventId) {
        trackCustomEvent(context, eventId, null);
    }

    @Override
    public void trackCustomEvent(Context context, String eventId, @Nullable UserInfoAttributes userInfoAttributes) {

        // A null set sends the event with no properties, while an empty non-null set takes this
        // branch and sends an empty map.
        if (userInfoAttributes != null) {
            Map<String, Object> attrs = toEventProperties(userInfoAttributes);
            amplitude.track(eventId, attrs);
            log("Tracked event: " + eventId + " - Attrs: " + userInfoAttributes);
        } else {
            amplitude.track(eventId);
            log("Tracked event: " + eventId);
        }
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String eventId) {
        // Passing an empty set instead of null keeps this overload on the same three-argument
        // track call.
        trackCustomEventOutOfSession(context, eventId, new UserInfoAttributes());
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String eventId, @Nullable UserInfoAttributes userInfoAttributes) {
        // Null attributes become an empty map here, so the event always carries a properties map.
        Map<String, Object> attrs = toEventProperties(userInfoAttributes);

        amplitude.track(eventId, attrs, outOfSessionOptions);
        log("Tracked event: " + eventId + " - Attrs: " + attrs);
    }

    public final Map<String, Object> toEventProperties(@Nullable UserInfoAttributes userInfoAttributes) {
        // Null is replaced by an empty set first, and each call returns a fresh HashMap, so
        // callers may change it.
        return new AmplitudeEventAttributes(nonNullAttributes(userInfoAttributes)).getAttributes();
    }

    @Override
    public void trackCustomUserFacebook(Context context, String firstName, String lastName, String email, String phone, String userId, String birthYear, String birthMonth, Integer birthDay, Collection<String> extraArgs, String gender) {
        //no-op
    }

    @Override
    public void trackPurchase(Context context, String purchaseId, int quantity, float price, @Nullable UserInfoAttributes userInfoAttributes) {
        Revenue revenue = new Revenue();

        revenue.setProductId(purchaseId);
        revenue.setQuantity(quantity);
        // The float price is widened to double, which can show extra digits; for example, 0.1f
        // becomes 0.10000000149011612.
        revenue.setPrice((double) price);

        Map<String, Object> productProperties = toEventProperties(userInfoAttributes);
        // Properties are attached only when at least one attribute was given, so an empty map
        // never reaches the revenue.
        if (!productProperties.isEmpty()) {
            revenue.setProperties(productProperties);
        }

        amplitude.revenue(revenue);
        log("Tracked purchase " + purchaseId + " Price: " + price);
    }

    @Override
    public void trackCustomUserAttributeToNow(Context context, String key) {
        // Only logs; nothing reaches Amplitude.
        log("Tracked " + key + "NOT IMPLEMENTED");
    }

    @Override
    public UserInfoAttributes trackCustomUserAttributes(Context context, @Nullable UserInfoAttributes attributes, boolean outOfSession) {

        // Null or empty input sends nothing.
        if (attributes != null && !attributes.isEmpty()) {

            final AmplitudeUserAttributes userAttributes = new AmplitudeUserAttributes(attributes);

            // When not out of session, options is null, so identify is sent without the
            // out-of-session options.
            EventOptions options = outOfSession ? outOfSessionOptions : null;

            // The simple-property identify comes first, so its reset of each array key to an empty
            // list lands before that key's append operations.
            for (Identify identify : userAttributes.getAttributes()) {
                amplitude.identify(identify, options);
            }

            log("Tracked user attributes " + attributes);
        }
        // The input is returned unchanged in every case, including null.
        return attributes;
    }

    @Override
    public void trackUserRegistration(Context context) {
        //no-op
    }

    @Override
    public void unsetUserAttribute(Context context, UserInfoKey attribute) {
        // Unlike trackCustomUserAttributes, this identify is never marked out of session.
        final Identify identify = new Identify();

        identify.unset(attribute.name());
        amplitude.identify(identify);

        log("Unset user attributes " + attribute.name());
    }

    @NonNull
    public final UserInfoAttributes nonNullAttributes(@Nullable UserInfoAttributes attributes) {
        return attributes != null ? attributes : new UserInfoAttributes();
    }

    @Override
    public void flush(Context context) {
        amplitude.flush();
    }

    @Override
    public String trackerName() {
        return "amplitude";
    }

    @Override
    public void onLogin(Context context, String userId, String legacyId) {
        amplitude.setUserId(userId);
        log("Login with user " + userId);
    }

    @Override
    public void onLogout(Context context) {
        // Passing null clears the user id set by onLogin.
        amplitude.setUserId(null);
        log("Logout");
    }

    //////// Lifecycle ////////

    @Override
    public void init(Application application) {
        //no-op
    }

    @Override
    public void registerForPushNotifications(Context context, String tokenId) {
        //no-op
    }

    @Override
    public void unregisterForPushNotifications(Context context) {
        //no-op
    }

    @Override
    public void onResume(Activity activity) {
        //no-op
    }

    @Override
    public void onPause(Activity activity) {
        //no-op
    }

    @Override
    public void onStart(Activity activity) {
        //no-op
    }

    @Override
    public void onStop(Activity activity) {
        //no-op
    }
    /**
     * All messages from this tracker go through here with the class's log tag.
     */
    public final void log(String message) {
        Logger.d(sLogTag, message);
    }

    /**
     * Builds a flat property map for track and revenue calls, filled in the constructor by
     * visiting each attribute. Each name maps to the value object itself, except that sets and
     * lists are copied into new ArrayLists.
     */
    public static class AmplitudeEventAttributes implements TrackerAttributes<Map<String, Object>> {

        private final Map<String, Object> mProperties;

        public AmplitudeEventAttributes(UserInfoAttributes userInfoAttributes) {
            mProperties = new HashMap<>();
            userInfoAttributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute attribute) {
            mProperties.put(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(StringAttribute attribute) {
            mProperties.put(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(FloatAttribute attribute) {
            mProperties.put(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(LongAttribute attribute) {
            mProperties.put(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(BooleanAttribute attribute) {
            mProperties.put(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(DateAttribute attribute) {
            // The Date object is stored as is, unlike the user-attribute path, which sends epoch
            // milliseconds.
            mProperties.put(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(AttributeSet attribute) {
            // Copying into an ArrayList turns the set into a list in the set's iteration order.
            mProperties.put(attribute.name(), new ArrayList<>(attribute.value()));
        }

        @Override
        public void addAttribute(ListAttribute attribute) {
            mProperties.put(attribute.name(), new ArrayList<>(attribute.value()));
        }

        @Override
        public Map<String, Object> getAttributes() {
            // Returns the live map, not a copy.
            return mProperties;
        }
    }

    /**
     * Splits collection attributes into several identify operations of at most
     * MAX_OPERATION_SIZE characters each.
     */
    public static class AmplitudeUserAttributes implements TrackerAttributes<List<Identify>> {

        /**
         * The limit counts only the characters of the values; the key and any separators are not
         * included.
         */
        public static final int MAX_OPERATION_SIZE = 1000;
        /**
         * Holds every scalar property, plus the reset of each array key to an empty list.
         */
        private final Identify simpleProperties;
        /**
         * One append operation per chunk, in the order the chunks were made.
         */
        private final List<Identify> arrayProperties;

        public AmplitudeUserAttributes(UserInfoAttributes userInfoAttributes) {
            simpleProperties = new Identify();
            arrayProperties = new ArrayList<>();

            userInfoAttributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute attribute) {
            simpleProperties.set(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(StringAttribute attribute) {
            simpleProperties.set(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(FloatAttribute attribute) {
            simpleProperties.set(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(LongAttribute attribute) {
            simpleProperties.set(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(BooleanAttribute attribute) {
            simpleProperties.set(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(DateAttribute attribute) {
            // Sent as milliseconds since the epoch; for example, a Date one second after the epoch
            // becomes 1000.
            simpleProperties.set(attribute.name(), attribute.value().getTime());
        }

        @Override
        public void addAttribute(AttributeSet attribute) {
            addArrayAttribute(attribute.name(), attribute.value());
        }

        @Override
        public void addAttribute(ListAttribute attribute) {
            addArrayAttribute(attribute.name(), attribute.value());
        }

        @Override
        public List<Identify> getAttributes() {
            // Returns a new list on each call, with the simple-property identify always first,
            // even when it holds nothing.
            List<Identify> identifies = new ArrayList<>();

            identifies.add(simpleProperties);
            identifies.addAll(arrayProperties);

            return identifies;
        }

        /**
         * Resets the property to an empty list, then adds the values in chunks.
         */
        public final void addArrayAttribute(String key, Collection<String> list) {
            // This reset goes into simpleProperties, which is sent before the appends, so an
            // earlier array value is replaced rather than extended.
            simpleProperties.set(key, new ArrayList<String>());

            int length = 0;
            List<String> subList = new ArrayList<>();
            for (String value : list) {
                // A chunk is closed only when the next value would push it past the limit and the
                // chunk already holds something, so a value longer than the limit still forms a
                // chunk on its own. For example, lengths 600, 300 and 200 add up to 600, then 900,
                // then 1100; 1100 exceeds 1000, so [600, 300] is appended and 200 starts a new
                // chunk.
                if (!fitsOperationLimit(length, value) && !subList.isEmpty()) {
                    addArrayProperty(key, subList);

                    subList.clear();
                    length = 0;
                }

                length += value.length();
                subList.add(value);
            }

            // The last chunk is always appended, so an empty collection still yields one append of
            // an empty list.
            addArrayProperty(key, subList);
        }

        public final boolean fitsOperationLimit(int currentLength, String value) {
            // The bound is inclusive: 400 plus a 600-character value gives exactly 1000, which
            // fits.
            return currentLength + value.length() <= MAX_OPERATION_SIZE;
        }

        public final void addArrayProperty(String key, List<String> subList) {
            Identify operation = new Identify();
            // The sublist is copied because the caller clears and reuses it after this returns.
            operation.append(key, new ArrayList<>(subList));
            arrayProperties.add(operation);
        }
    }
}
