/*
 * Robolectric tests of two tracker decorators over a wrapped Tracker built as a dynamic proxy that
 * logs each method name and its arguments. TimeSampledTrackerDecorator is given a sampling value
 * (2f, TRACK_ALWAYS or TRACK_ONCE); the tests check which events and attributes reach the wrapped
 * tracker and that onLogout resets what was sampled. ModifiedAttributesTrackerDecorator is checked
 * to forward only attributes whose value changed since the last call, to pass sendNow along and to
 * forget stored values on logout.
 */
package com.drabenex.useranalytics.tracker.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.tracker.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackerDecoratorsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Parallel to calls: index i holds the arguments of the i-th recorded call, so
     * arguments.get(2)[1] is the attributes of the third call.
     */
    private final List<Object[]> arguments = new ArrayList<>();

    /** The wrapped tracker: records each call and hands the attributes back, as trackers do. */
    private final Tracker wrapped = (Tracker) Proxy.newProxyInstance(Tracker.class.getClassLoader(),
            new Class<?>[]{Tracker.class}, (proxy, method, args) -> {
                // trackerName is answered without being recorded, so a decorator may ask for the
                // name without changing the call list.
                if (method.getName().equals("trackerName")) {
                    return "fake";
                }
                calls.add(method.getName());
                arguments.add(args);
                // Returning args[1] makes trackCustomUserAttributes hand back the attributes it
                // received, so a decorator's return value can be checked.
                return method.getName().equals("trackCustomUserAttributes") ? args[1] : null;
            });

    /**
     * The add overload is chosen by runtime type; any value that is not a List is cast to String.
     */
    private static UserInfoAttributes attributes(String name, Object value) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        if (value instanceof List) {
            attributes.add(name, (List<String>) value);
        } else {
            attributes.add(name, (String) value);
        }
        return attributes;
    }

    @Test
    public void timeSampledForwardsAnEventOncePerWindowAndAgainAfterLogout() {
        // With 2f, the second "spin" is dropped while "crown", a different event, still goes
        // through. After onLogout the same "spin" is forwarded again.
        TimeSampledTrackerDecorator decorator = new TimeSampledTrackerDecorator(wrapped, 2f);

        decorator.trackCustomEvent(context, "spin");
        decorator.trackCustomEvent(context, "spin");
        decorator.trackCustomEvent(context, "crown");
        assertEquals(Arrays.asList("trackCustomEvent", "trackCustomEvent"), calls);

        decorator.onLogout(context);
        decorator.trackCustomEvent(context, "spin");
        assertEquals(Arrays.asList("trackCustomEvent", "trackCustomEvent", "onLogout", "trackCustomEvent"), calls);
    }

    @Test
    public void timeSampledAlwaysForwardsWithTrackAlwaysAndKeepsPurchaseAttributesAndSendNow() {
        // TRACK_ALWAYS forwards the repeated purchase and keeps the same attributes object as
        // argument 4. The list attribute and sendNow true pass through unchanged.
        TimeSampledTrackerDecorator decorator = new TimeSampledTrackerDecorator(wrapped, TimeSampledTrackerDecorator.TRACK_ALWAYS);
        UserInfoAttributes purchase = attributes("origin", "shop");

        decorator.trackPurchase(context, "gems", 1, 0.99f, purchase);
        decorator.trackPurchase(context, "gems", 1, 0.99f, purchase);
        decorator.trackCustomUserAttributes(context, attributes("tags", Arrays.asList("a", "b")), true);

        assertEquals(Arrays.asList("trackPurchase", "trackPurchase", "trackCustomUserAttributes"), calls);
        assertEquals(purchase, arguments.get(0)[4]);
        UserInfoAttributes forwarded = (UserInfoAttributes) arguments.get(2)[1];
        assertEquals(Arrays.asList("a", "b"), forwarded.get("tags").value());
        assertEquals(true, arguments.get(2)[2]);
    }

    @Test
    public void timeSampledTrackOnceDropsAnAttributeAlreadySent() {
        // The second call still reaches the wrapped tracker, but its attributes no longer hold
        // "tags", even though the value changed from a to b.
        TimeSampledTrackerDecorator decorator = new TimeSampledTrackerDecorator(wrapped, TimeSampledTrackerDecorator.TRACK_ONCE);

        decorator.trackCustomUserAttributes(context, attributes("tags", Arrays.asList("a")), false);
        decorator.trackCustomUserAttributes(context, attributes("tags", Arrays.asList("b")), false);

        assertEquals(2, calls.size());
        assertNotNull(((UserInfoAttributes) arguments.get(0)[1]).get("tags"));
        assertNull(((UserInfoAttributes) arguments.get(1)[1]).get("tags"));
    }

    @Test
    public void modifiedAttributesForwardsOnlyChangedValuesAndSendNow() {
        ModifiedAttributesTrackerDecorator decorator = new ModifiedAttributesTrackerDecorator(wrapped);

        // Trace: [a, b] is forwarded with true, and the identical second call forwards nothing and
        // returns empty attributes. [b, a] counts as changed because the order differs, and it is
        // forwarded with false.
        decorator.trackCustomUserAttributes(context, attributes("tags", Arrays.asList("a", "b")), true);
        UserInfoAttributes unchanged = decorator.trackCustomUserAttributes(context, attributes("tags", Arrays.asList("a", "b")), true);
        decorator.trackCustomUserAttributes(context, attributes("tags", Arrays.asList("b", "a")), false);

        assertEquals(Arrays.asList("trackCustomUserAttributes", "trackCustomUserAttributes"), calls);
        assertEquals(true, arguments.get(0)[2]);
        assertEquals(false, arguments.get(1)[2]);
        assertEquals(Arrays.asList("b", "a"), ((UserInfoAttributes) arguments.get(1)[1]).get("tags").value());
        assertEquals(true, unchanged.isEmpty());
    }

    @Test
    public void modifiedAttributesForgetsStoredValuesOnLogout() {
        ModifiedAttributesTrackerDecorator decorator = new ModifiedAttributesTrackerDecorator(wrapped);

        // onLogout drops the stored "AR", so the same value is forwarded again.
        decorator.trackCustomUserAttributes(context, attributes("country", "AR"), false);
        decorator.onLogout(context);
        decorator.trackCustomUserAttributes(context, attributes("country", "AR"), false);

        assertEquals(Arrays.asList("trackCustomUserAttributes", "onLogout", "trackCustomUserAttributes"), calls);
    }
}
