/*
 * Declares the analytics event keys of the shared modules. Each constant is one event, and its
 * string is the name handed to UserInfoKey. The conversion and social events have matching
 * attribute builders in the attribute package.
 */
package com.drabenex.gamescommon.analytics;

import com.drabenex.useranalytics.UserInfoKey;

/**
 * The analytics events of the shared games modules (banners, sign-up conversion, GDPR terms,
 * social actions), named like the game's own PreguntadosUserInfoKey events.
 */
public class CommonUserInfoKeys extends UserInfoKey {

    /**
     * The strings, with their spaces, dashes and capitals, are the event names themselves, so
     * editing one changes the name passed to UserInfoKey rather than only a label.
     */
    public static final CommonUserInfoKeys BANNER_LOCO_TAP = new CommonUserInfoKeys("Banner Loco - Tap");
    public static final CommonUserInfoKeys BANNER_LOCO_CLOSE = new CommonUserInfoKeys("Banner Loco - Close");
    public static final CommonUserInfoKeys CONVERSION_SHOW_LANDING = new CommonUserInfoKeys("Conversion - Show Landing");
    public static final CommonUserInfoKeys CONVERSION_CLICK_BUTTON = new CommonUserInfoKeys("Conversion - Click Button");
    public static final CommonUserInfoKeys CONVERSION_LOGIN_ASK_PASSWORD = new CommonUserInfoKeys("Conversion - Login Ask Password");
    public static final CommonUserInfoKeys CONVERSION_REGISTER_OK = new CommonUserInfoKeys("Conversion - Register OK");
    public static final CommonUserInfoKeys CONVERSION_REGISTER_FAIL = new CommonUserInfoKeys("Conversion - Register Fail");
    public static final CommonUserInfoKeys CONVERSION_COUNTRY_CONFIRM = new CommonUserInfoKeys("Conversion - Country Confirm");
    public static final CommonUserInfoKeys GDPR_SHOW_POPUP = new CommonUserInfoKeys("GDPR - Show Popup");
    public static final CommonUserInfoKeys GDPR_CLICK_TERMS = new CommonUserInfoKeys("GDPR - Click Terms");
    public static final CommonUserInfoKeys GDPR_ACCEPT_TERMS = new CommonUserInfoKeys("GDPR - Accept Terms");
    public static final CommonUserInfoKeys SOCIAL_FOLLOW_PLAYER = new CommonUserInfoKeys("Social - Follow Player");
    public static final CommonUserInfoKeys SOCIAL_SEND_EXTRA_LIVE = new CommonUserInfoKeys("Social - Send Extra Live");

    /**
     * The constructor is public, so other modules can define more keys the same way; the name goes
     * to UserInfoKey unchanged.
     */
    public CommonUserInfoKeys(String name) {
        super(name);
    }
}
