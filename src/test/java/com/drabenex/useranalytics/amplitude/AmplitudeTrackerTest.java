/*
 * Unit tests of AmplitudeTracker over a recording AmplitudeClientBridge. Each identify call stores
 * its Identify and its EventOptions, null for the overload without options, and each revenue call
 * stores its Revenue. The tests read the properties built into those objects to check how user
 * attributes and purchases become client calls.
 */
package com.drabenex.useranalytics.amplitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amplitude.core.events.EventOptions;
import com.amplitude.core.events.Identify;
import com.amplitude.core.events.Revenue;
import com.drabenex.useranalytics.UserInfoAttributes;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AmplitudeTrackerTest {

    /**
     * identifies and options stay index-aligned because both identify overloads add to both lists.
     */
    private final List<Identify> identifies = new ArrayList<>();
    private final List<EventOptions> options = new ArrayList<>();
    private final List<Revenue> revenues = new ArrayList<>();

    private final AmplitudeTracker tracker = new AmplitudeTracker(new AmplitudeClientBridge() {
        @Override public void flush() { }
        @Override public void identify(Identify identify) { identifies.add(identify); options.add(null); }
        @Override public void identify(Identify identify, EventOptions eventOptions) { identifies.add(identify); options.add(eventOptions); }
        @Override public void revenue(Revenue revenue) { revenues.add(revenue); }
        @Override public void setUserId(String userId) { }
        @Override public void track(String eventName) { }
        @Override public void track(String eventName, Map<String, Object> eventProperties) { }
        @Override public void track(String eventName, Map<String, Object> eventProperties, EventOptions eventOptions) { }
    });

    /**
     * Builds a string of one repeated character so chunk sizes are easy to count.
     */
    private static String text(char c, int length) {
        char[] chars = new char[length];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    @SuppressWarnings("unchecked")
    private static List<String> appended(Identify identify, String key) {
        Map<String, Object> append = (Map<String, Object>) identify.getProperties().get("$append");
        return (List<String>) append.get(key);
    }

    @Test
    public void listAttributeIsResetThenAppendedInChunksOfAtMost1000Chars() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        // Chunk trace: 600 stands alone because 600 + 500 = 1100 exceeds 1000. Then 500 + 300 =
        // 800 fits in one chunk. 1200 is over the limit on its own yet is still sent as its own
        // chunk. The $set of an empty list comes first, and all four calls carry options with
        // session id -1.
        attributes.add("tags", Arrays.asList(text('a', 600), text('b', 500), text('c', 300), text('d', 1200)));

        tracker.trackCustomUserAttributes(null, attributes, true);

        assertEquals(4, identifies.size());
        Map<String, Object> set = (Map<String, Object>) identifies.get(0).getProperties().get("$set");
        assertEquals(Collections.emptyList(), set.get("tags"));
        assertEquals(Collections.singletonList(text('a', 600)), appended(identifies.get(1), "tags"));
        assertEquals(Arrays.asList(text('b', 500), text('c', 300)), appended(identifies.get(2), "tags"));
        assertEquals(Collections.singletonList(text('d', 1200)), appended(identifies.get(3), "tags"));
        for (EventOptions sent : options) {
            assertEquals(Long.valueOf(-1L), sent.getSessionId());
        }
    }

    @Test
    public void inSessionAttributesGoWithoutOptionsAndEmptyAttributesSendNothing() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("level", 7);

        // The same attributes object comes back. With sendNow false the single identify goes
        // without options, and empty or null attributes send nothing, even with true.
        assertSame(attributes, tracker.trackCustomUserAttributes(null, attributes, false));
        assertEquals(1, identifies.size());
        assertNull(options.get(0));

        tracker.trackCustomUserAttributes(null, new UserInfoAttributes(), false);
        tracker.trackCustomUserAttributes(null, null, true);
        assertEquals(1, identifies.size());
    }

    @Test
    public void purchaseIsSentAsRevenueWithItsPropertiesOnlyWhenThereAreSome() {
        // Null attributes give a Revenue with null properties, while given attributes appear as
        // its properties. 0.5 is exact in float, so a zero delta works.
        tracker.trackPurchase(null, "coins_100", 2, 0.5f, null);
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("shop", "mini");
        tracker.trackPurchase(null, "gems_10", 1, 2f, attributes);

        assertEquals("coins_100", revenues.get(0).getProductId());
        assertEquals(2, revenues.get(0).getQuantity());
        assertEquals(0.5, revenues.get(0).getPrice(), 0.0);
        assertNull(revenues.get(0).getProperties());
        assertTrue(revenues.get(1).getProperties().containsKey("shop"));
    }
}
