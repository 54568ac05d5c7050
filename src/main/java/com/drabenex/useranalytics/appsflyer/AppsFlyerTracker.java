/*
 * Forwards the app's generic Tracker calls to the AppsFlyer SDK singleton. init reads the dev key
 * from a string resource, hands it to the SDK together with the optional conversion listener given
 * at construction, and then starts the SDK. Custom events turn their UserInfoAttributes into a
 * plain map through the nested AppsFlyerAttributes visitor. Purchases and registrations use the
 * SDK's predefined event types and parameter names. The lifecycle, push, logout and user-attribute
 * hooks are empty, so only events, purchases, registration and login reach AppsFlyer.
 */
package com.drabenex.useranalytics.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.appslyer.R;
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

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker implements Tracker {

    private static final String sLogTag = "AppsFlyerTracker";

    /**
     * Assigned only by the one-argument constructor and read only in init; with the no-argument
     * constructor it stays null.
     */
    private AppsFlyerConversionListener conversionListener;

    public AppsFlyerTracker() {
    }

    public AppsFlyerTracker(AppsFlyerConversionListener conversionListener) {
        this.conversionListener = conversionListener;
    }

    @Override
    public void trackCustomEvent(Context context, String name, @Nullable UserInfoAttributes attributes) {
        // Null attributes give a null map, so the SDK logs the event without parameters; otherwise
        // each attribute becomes one map entry keyed by its name.
        final Map<String, Object> attrs = attributes != null ? new AppsFlyerAttributes(attributes).getAttributes() : null;
        AppsFlyerLib.getInstance().logEvent(context, name, attrs);

        // The message shows the original attributes object's toString, not the converted map that
        // was sent.
        logMessage("Tracked event: " + name + " - Attrs: " + (attributes != null ? attributes.toString() : "none"));
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String name, @Nullable UserInfoAttributes attributes) {
        //not supported
    }

    private void logMessage(String message) {
        Logger.d(sLogTag, message);
    }

    @Override
    public void flush(Context context) {
        //Not implemented
    }

    @Override
    public void init(Application application) {
        // The dev key comes from the com_appsflyer_api_key string resource rather than from code.
        String afDevKey = application.getApplicationContext()
                .getString(R.string.com_appsflyer_api_key);

        // An empty key fails at startup with an unchecked exception instead of letting the SDK
        // start without one.
        if (TextUtils.isEmpty(afDevKey)) {
            throw new RuntimeException("No está definido el string 'com_appsflyer_api_key' con la key de AppsFlyer");
        }

        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        // The SDK must be initialised before it is started; a null listener sets it up with no
        // conversion callbacks.
        instance.init(afDevKey, conversionListener, application);
        instance.start(application);

        if (conversionListener != null) {
            logMessage("Conversion listener registered");
        }

        logMessage("init");
    }

    @Override
    public void onLogin(Context context, String id, String email) {
        // Both values are set on the shared SDK instance, and onLogout is empty, so nothing here
        // clears them.
        AppsFlyerLib.getInstance().setCustomerUserId(id);
        AppsFlyerLib.getInstance().setUserEmails(email);

        logMessage("Login with user " + id + ", email " + email);
    }

    @Override
    public void onLogout(Context context) {

    }

    @Override
    public void onPause(Activity context) {

    }

    @Override
    public void onResume(Activity context) {

    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onStop(Activity context) {

    }

    @Override
    public void registerForPushNotifications(Context context, String senderId) {

    }

    @Override
    public void unregisterForPushNotifications(Context context) {

    }

    @Override
    public void unsetUserAttribute(Context context, UserInfoKey key) {

    }

    @Override
    public void trackCustomUserAttributeToNow(Context context, String attributeKey) {

    }

    @Override
    public UserInfoAttributes trackCustomUserAttributes(Context context, @Nullable UserInfoAttributes attributes, boolean b) {
        // Returns null whatever is passed, so callers get no attributes back from this tracker.
        return null;
    }

    @Override
    public void trackCustomUserFacebook(Context context, String facebookId, String name, String firstName, String lastName, String gender, String email, String locale, Integer number, Collection<String> strings, String profileImageUrl) {

    }

    @Override
    public void trackCustomEvent(Context context, String name) {
        // Delegates with null attributes, which logs a parameterless event.
        trackCustomEvent(context, name, null);
    }

    @Override
    public void trackCustomEventOutOfSession(Context context, String name) {
        //not supported
    }

    @Override
    public void trackPurchase(Context context, String productId, int quantity, float priceUSD, @Nullable UserInfoAttributes userInfoAttributes) {
        // Builds the payload from the SDK's standard parameter names. For productId "p1", quantity
        // 2 and priceUSD 4.99, the map holds revenue 4.99, quantity 2, content id "p1" and
        // currency "USD". The price is sent as given rather than multiplied by quantity, and
        // userInfoAttributes is not used.
        final Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AFInAppEventParameterName.REVENUE, priceUSD);
        eventValue.put(AFInAppEventParameterName.QUANTITY, quantity);
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, productId);
        eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValue);
        logMessage("Tracked purchase " + productId + " Price: " + priceUSD + "USD Quantity: " + quantity);
    }

    @Override
    public void trackUserRegistration(Context context) {
        // Registration uses the SDK's predefined complete-registration event with no parameters.
        AppsFlyerLib.getInstance().logEvent(context,
                AFInAppEventType.COMPLETE_REGISTRATION, null);
        logMessage("Tracked complete registration");
    }

    @Override
    public String trackerName() {
        return "appsflyer";
    }

    /**
     * Visitor that flattens UserInfoAttributes into a HashMap keyed by attribute name, storing
     * each value object unchanged; when two attributes share a name, only the last one added is
     * kept.
     */
    public static class AppsFlyerAttributes implements TrackerAttributes<Map<String, Object>> {
        private final Map<String, Object> mAttributes = new HashMap<>();

        public AppsFlyerAttributes(UserInfoAttributes attributes) {
            // All filling happens in the constructor: the attributes object is given this visitor,
            // and each addAttribute overload it calls adds one entry.
            attributes.addAttributesTo(this);
        }

        @Override
        public void addAttribute(IntegerAttribute integerAttribute) {
            mAttributes.put(integerAttribute.name(), integerAttribute.value());
        }

        @Override
        public void addAttribute(StringAttribute stringAttribute) {
            mAttributes.put(stringAttribute.name(), stringAttribute.value());
        }

        @Override
        public Map<String, Object> getAttributes() {
            // Returns the internal map itself, not a copy.
            return mAttributes;
        }

        @Override
        public void addAttribute(FloatAttribute floatAttribute) {
            mAttributes.put(floatAttribute.name(), floatAttribute.value());
        }

        @Override
        public void addAttribute(LongAttribute longAttribute) {
            mAttributes.put(longAttribute.name(), longAttribute.value());
        }

        @Override
        public void addAttribute(BooleanAttribute booleanAttribute) {
            mAttributes.put(booleanAttribute.name(), booleanAttribute.value());
        }

        @Override
        public void addAttribute(DateAttribute dateAttribute) {
            // Dates, sets and lists are stored as their own objects, with no string conversion.
            mAttributes.put(dateAttribute.name(), dateAttribute.value());
        }

        @Override
        public void addAttribute(AttributeSet attributeSet) {
            mAttributes.put(attributeSet.name(), attributeSet.value());
        }

        @Override
        public void addAttribute(ListAttribute listAttribute) {
            mAttributes.put(listAttribute.name(), listAttribute.value());
        }
    }
}
