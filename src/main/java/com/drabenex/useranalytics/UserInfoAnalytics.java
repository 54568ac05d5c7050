package com.drabenex.useranalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenex.useranalytics.tracker.Tracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static registry that routes each call to one of three groups: trackers bound to the event's key
 * name, trackers flagged for a feature (purchase, Facebook, notifications), or every registered
 * tracker. Nothing here resets between uses, so registrations last as long as the class is loaded.
 */
public class UserInfoAnalytics {
    //Keeps track of the trackers bound to each event name and of the trackers registered per feature
    private static final Map<String, List<Tracker>> sEventTrackers = new HashMap<>();
    private static final List<Tracker> sPurchaseTrackers = new ArrayList<>();
    private static final List<Tracker> sFacebookTrackers = new ArrayList<>();
    private static final List<Tracker> sNotificationsTrackers = new ArrayList<>();
    /**
     * Membership here is the registration gate. addTrackerEvents refuses trackers not listed, and
     * init runs once, when a tracker first enters this list.
     */
    private static final List<Tracker> sRegisteredTrackers = new ArrayList<>();

    /**
     * Track the custom moment
     * @param context
     * @param event
     */
    public static void trackCustomEvent(final Context context, final UserInfoKey event) {
        // Reaches only trackers bound to this key through addTrackerEvents. A key no tracker was
        // bound to is a silent no-op.
        forEventTrackers(event, new TrackerAction() {
            @Override
            public void apply(Tracker tracker) {
                tracker.trackCustomEvent(context, event.name());
            }
        });
    }

    /**
     * Track the out of session custom moment
     * @param context
     * @param event
     */
    public static void trackCustomEventOutOfSession(final Context context, final UserInfoKey event) {
        forEventTrackers(event, new TrackerAction() {
            @Override
            public void apply(Tracker tracker) {
                tracker.trackCustomEventOutOfSession(context, event.name());
            }
        });
    }

    /**
     * Track the custom moment with values
     * @param context
     * @param event
     * @param eventValues
     */
    public static void trackCustomEvent(final Context context, final UserInfoKey event, final UserInfoAttributes eventValues) {
        forEventTrackers(event, new TrackerAction() {
            @Override
            public void apply(Tracker tracker) {
                tracker.trackCustomEvent(context, event.name(), eventValues);
            }
        });
    }

    /**
     * Track the out of session custom moment with values
     * @param context
     * @param event
     * @param eventValues
     */
    public static void trackCustomEventOutOfSession(final Context context, final UserInfoKey event, @Nullable final UserInfoAttributes eventValues) {
        forEventTrackers(event, new TrackerAction() {
            @Override
            public void apply(Tracker tracker) {
                tracker.trackCustomEventOutOfSession(context, event.name(), eventValues);
            }
        });
    }

    /**
     * Track the custom set on user
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final Set<String> value) {
        // Defaults sendNow to false; each overload without the flag does the same.
        trackCustomUserAttribute(context, key, value, false);
    }

    /**
     * Track the custom set on user with flag that dictates if it should be sent now
     * @param context
     * @param key
     * @param value
     * @param sendNow
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final Set<String> value, final boolean sendNow) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        // The attribute is stored under key.name() and routed by the same key, so only trackers
        // bound to that event name receive it.
        attributes.add(key.name(), value);

        dispatchUserAttributes(context, key, attributes, sendNow);
    }

    /**
     * Track the custom array on user
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final List<String> value) {
        trackCustomUserAttribute(context, key, value, false);

    }

    /**
     * Track the custom array on user with flag that dictates if it should be sent now
     * @param context
     * @param key
     * @param value
     * @param sendNow
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final List<String> value, final boolean sendNow) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);

        dispatchUserAttributes(context, key, attributes, sendNow);
    }

    /**
     * Tracks the custom string on user
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final String value) {
        trackCustomUserAttribute(context, key, value, false);
    }

    /**
     * Tracks the custom string on user with flag that dictates if it should be sent now
     * @param context
     * @param key
     * @param value
     * @param sendNow
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final String value, final boolean sendNow) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);

        dispatchUserAttributes(context, key, attributes, sendNow);
    }

    /**
     * Tracks the custom integer on user
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final int value) {
        trackCustomUserAttribute(context, key, value, false);

    }

    /**
     * Tracks the custom integer on user with flag that dictates if it should be sent now
     * @param context
     * @param key
     * @param value
     * @param sendNow
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final int value, final boolean sendNow) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);

        dispatchUserAttributes(context, key, attributes, sendNow);
    }

    /**
     * Tracks the custom float on user
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final float value) {
        trackCustomUserAttribute(context, key, value, false);
    }

    /**
     * Tracks the custom float on user with flag that dictates if it should be sent now
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final float value, final boolean sendNow) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);

        dispatchUserAttributes(context, key, attributes, sendNow);
    }

    /**
     * Tracks the custom long on user (can be epoch time)
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final long value) {
        trackCustomUserAttribute(context, key, value, false);
    }

    /**
     * Tracks the custom long on user (can be epoch time) with flag that dictates if it should be sent now
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final long value, final boolean sendNow) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);

        dispatchUserAttributes(context, key, attributes, sendNow);
    }

    /**
     * Tracks the custom boolean on user
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final boolean value) {
        trackCustomUserAttribute(context, key, value, false);
    }

    /**
     * Tracks the custom boolean on user with flag that dictates if it should be sent now
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final boolean value, final boolean sendNow) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);

        dispatchUserAttributes(context, key, attributes, sendNow);
    }

    /**
     * Tracks the custom date on user
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final Date value) {
        trackCustomUserAttribute(context, key, value, false);
    }

    /**
     * Tracks the custom date on user with flag that dictates if it should be sent now
     * @param context
     * @param key
     * @param value
     */
    public static void trackCustomUserAttribute(final Context context, final UserInfoKey key, final Date value, final boolean sendNow) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(key.name(), value);

        dispatchUserAttributes(context, key, attributes, sendNow);
    }

    /**
     * Add single or multiple trackers events
     *
     * @param tracker
     * @param trackEvents
     */
    public static void addTrackerEvents(final Tracker tracker, final UserInfoKey[] trackEvents) {
        // Registration must come first. registerTrackerForEvents adds the tracker before calling
        // here, so only direct calls can reach this throw.
        if (!sRegisteredTrackers.contains(tracker)) {
            throw new RuntimeException("Se debe registrar el tracker para poder agregar eventos");
        }

        for (UserInfoKey event : trackEvents) {
            // Creates the list the first time an event name is bound.
            if (!sEventTrackers.containsKey(event.name())) {
                sEventTrackers.put(event.name(), new ArrayList<Tracker>());
            }
            List<Tracker> trackers = sEventTrackers.get(event.name());
            // The contains check keeps each tracker at most once per event, so a repeated bind
            // does not make it fire twice.
            if (trackers != null && !trackers.contains(tracker)) {
                trackers.add(tracker);
            }
        }
    }

    /**
     * Clears all the events bound to the trackers
     */
    public static void clearTrackersEvents() {
        // Drops every event binding but keeps trackers registered and in their feature lists.
        // Lifecycle, flush, purchase and push calls still arrive; event-routed calls stop until
        // events are added again.
        sEventTrackers.clear();
    }

    /**
     * Sends all the info from the trackers
     *
     * @param context
     */
    public static void flush(final Context context) {
        // Goes to every registered tracker, not only those bound to events.
        forEachTracker(sRegisteredTrackers, new TrackerAction() {
            @Override
            public void apply(final Tracker tracker) {
                tracker.flush(context);
            }
        });
    }

    /**
     * Applies the action in list order, which for the registries is registration order.
     */
    public static void forEachTracker(final List<Tracker> pListener, final TrackerAction action) {
        for (Tracker tracker : pListener) {
            action.apply(tracker);
        }
    }

    /**
     * No-op for a key never bound. A key whose trackers were all removed keeps an empty list and
     * likewise calls nothing.
     */
    public static void forEventTrackers(final UserInfoKey pName, final TrackerAction action) {
        if (sEventTrackers.containsKey(pName.name())) {
            forEachTracker(sEventTrackers.get(pName.name()), action);
        }
    }

    /**
     * The single-tracker helpers do not check registration; they call the given tracker directly.
     */
    public static void loginTracker(Context context, String provider, String token, Tracker tracker) {
        tracker.onLogin(context, provider, token);
    }

    public static void logoutTracker(final Context context, final Tracker tracker) {
        tracker.onLogout(context);
    }

    public static void pauseTracker(final Activity activity, final Tracker tracker) {
        tracker.onPause(activity);
    }

    public static void resumeTracker(final Activity activity, final Tracker tracker) {
        tracker.onResume(activity);
    }

    public static void startTracker(final Activity activity, final Tracker tracker) {
        tracker.onStart(activity);
    }

    public static void onLogin(Context context, String provider, String token) {
        // Sent to every registered tracker, whatever events or feature flags it has.
        forEachTracker(sRegisteredTrackers, (tracker) -> loginTracker(context, provider, token, tracker));
    }

    public static void onLogout(Context context) {
        forEachTracker(sRegisteredTrackers, (tracker) -> logoutTracker(context, tracker));
    }

    public static void onPause(Activity activity) {
        forEachTracker(sRegisteredTrackers, (tracker) -> pauseTracker(activity, tracker));
    }

    public static void onResume(Activity activity) {
        forEachTracker(sRegisteredTrackers, (tracker) -> resumeTracker(activity, tracker));
    }

    public static void onStart(Activity activity) {
        forEachTracker(sRegisteredTrackers, (tracker) -> startTracker(activity, tracker));
    }

    public static void onStop(Activity activity) {
        forEachTracker(sRegisteredTrackers, (tracker) -> stopTracker(activity, tracker));
    }

    public static void stopTracker(final Activity activity, final Tracker tracker) {
        tracker.onStop(activity);
    }

    public static void trackUserAttributes(Context context, UserInfoAttributes attributes, boolean sendNow, Tracker tracker) {
        tracker.trackCustomUserAttributes(context, attributes, sendNow);
    }

    public static void unsetTrackerAttribute(Context context, UserInfoKey key, Tracker tracker) {
        tracker.unsetUserAttribute(context, key);
    }

    /**
     * Register a new push token
     *
     * @param context
     * @param notificationId
     */
    public static void registerForPushNotifications(final Context context, final String notificationId) {
        // Only trackers registered with isNotification true receive the push token.
        forEachTracker(sNotificationsTrackers, new TrackerAction() {
            @Override
            public void apply(final Tracker tracker) {
                tracker.registerForPushNotifications(context, notificationId);
            }
        });
    }

    /**
     * Register a new Tracker to trigger in the listed events
     *
     * @param application
     * @param tracker
     * @param eventNames
     * @param isPurchase
     * @param isFacebook
     * @param isNotification
     */
    public static void registerTrackerForEvents(final Application application, final Tracker tracker, final UserInfoKey[] eventNames, boolean isPurchase, boolean isFacebook, boolean isNotification) {
        // A repeated registration skips init. It can still add feature flags and events, but a
        // false flag never removes a tracker from a feature list.
        if (!sRegisteredTrackers.contains(tracker)) {
            sRegisteredTrackers.add(tracker);
            tracker.init(application);
        }
        if (isPurchase && !sPurchaseTrackers.contains(tracker)) {
            sPurchaseTrackers.add(tracker);
        }
        if (isFacebook && !sFacebookTrackers.contains(tracker)) {
            sFacebookTrackers.add(tracker);
        }
        if (isNotification && !sNotificationsTrackers.contains(tracker)) {
            sNotificationsTrackers.add(tracker);
        }
        // Must stay after the registration above, because addTrackerEvents throws for trackers not
        // yet registered.
        addTrackerEvents(tracker, eventNames);
    }

    /**
     * Deletes the single or multiple trackers matching the event list
     *
     * @param tracker
     * @param trackEvents
     */
    public static void removeTrackerEvents(final Tracker tracker, final UserInfoKey[] trackEvents) {
        // Does not check registration and skips unknown event names. Emptied lists stay in the
        // map, and the tracker stays registered and in its feature lists.
        for (UserInfoKey event : trackEvents) {
            if (sEventTrackers.containsKey(event.name())) {
                List<Tracker> trackers = sEventTrackers.get(event.name());
                if (trackers.contains(tracker)) {
                    trackers.remove(tracker);
                }
            }
        }
    }

    public static void dispatchUserAttributes(Context context, UserInfoKey key, UserInfoAttributes attributes, boolean sendNow) {
        // Uses the event bindings, so attribute updates need the key bound just like custom events
        // do.
        forEventTrackers(key, (tracker) -> trackUserAttributes(context, attributes, sendNow, tracker));
    }

    /**
     * Track the user attribute as Date#now()
     * @param context
     * @param key
     */
    public static void trackCustomUserAttributeToNow(final Context context, final UserInfoKey key) {
        // Routed by key like other attributes; the current time is taken inside each tracker.
        forEventTrackers(key, new TrackerAction() {
            @Override
            public void apply(Tracker tracker) {
                tracker.trackCustomUserAttributeToNow(context, key.name());
            }
        });
    }

    public static void trackCustomUserFacebook(final Context context, final String facebookId, final String firstName, final String lastName, final String email, final String bio, final String cityName, final String gender, final Integer numberOfFriends, final Collection<String> likes, final String birthday) {
        // Only trackers registered with isFacebook true receive profile data.
        forEachTracker(sFacebookTrackers, new TrackerAction() {
            @Override
            public void apply(Tracker tracker) {
                tracker.trackCustomUserFacebook(context, facebookId, firstName, lastName, email, bio, cityName, gender, numberOfFriends, likes, birthday);
            }
        });
    }

    /**
     * Track the purchase
     *
     * @param context
     * @param productId
     * @param quantity
     * @param price
     * @param attributes
     */
    public static void trackPurchase(final Context context, final String productId, final int quantity, final float price, @Nullable final UserInfoAttributes attributes) {
        // Only trackers registered with isPurchase true. A null attributes value is passed through
        // unchanged.
        forEachTracker(sPurchaseTrackers, new TrackerAction() {
            @Override
            public void apply(final Tracker tracker) {
                tracker.trackPurchase(context, productId, quantity, price, attributes);
            }
        });
    }

    /**
     * Track the user registration
     * @param context
     */
    public static void trackUserRegistration(final Context context) {
        // Sent to all registered trackers, not only purchase or event-bound ones.
        forEachTracker(sRegisteredTrackers, new TrackerAction() {
            @Override
            public void apply(final Tracker tracker) {
                tracker.trackUserRegistration(context);
            }
        });
    }

    /**
     * Unregister the push tracking token
     * @param context
     */
    public static void unregisterForPushNotifications(final Context context) {
        // Mirrors registerForPushNotifications: notification trackers only.
        forEachTracker(sNotificationsTrackers, new TrackerAction() {
            @Override
            public void apply(Tracker tracker) {
                tracker.unregisterForPushNotifications(context);
            }
        });
    }

    /**
     * Remove the attribute from the users profile
     * @param context
     * @param key
     */
    public static void unsetProperty(final Context context, final UserInfoKey key) {
        // Routed by key, so trackers not bound to this event name keep the attribute.
        forEventTrackers(key, (tracker) -> unsetTrackerAttribute(context, key, tracker));
    }

    /**
     * Has a single abstract method so lambdas such as those in onLogin can stand in for the
     * anonymous classes.
     */
    public interface TrackerAction {
        void apply(final Tracker tracker);
    }
}
