/*
 * Builds the attribute bundle for the conversion button event. A factory method fixes which button
 * was pressed, and get() turns that choice into a UserInfoAttributes holding this single value.
 */
package com.drabenex.gamescommon.analytics.attribute;

import com.drabenex.useranalytics.UserInfoAttributes;

/**
 * Attributes of the "click button" conversion event (CommonUserInfoKeys.CONVERSION_CLICK_BUTTON) of
 * the login landing: which login button was pressed.
 */
public class ConversionClickButtonAttributes {

    public static final String BUTTON = "button";

    private final String button;

    /**
     * The constructor is private, so only the three factories below set button, which keeps its
     * value to "email", "facebook" or "google".
     */
    private ConversionClickButtonAttributes(String button) {
        this.button = button;
    }

    public static ConversionClickButtonAttributes fromEmail() {
        return new ConversionClickButtonAttributes("email");
    }

    public static ConversionClickButtonAttributes fromFacebook() {
        return new ConversionClickButtonAttributes("facebook");
    }

    public static ConversionClickButtonAttributes fromGoogle() {
        return new ConversionClickButtonAttributes("google");
    }

    /**
     * Each call builds a new bundle, so adding to one result leaves later results untouched.
     */
    public UserInfoAttributes get() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(BUTTON, button);
        return attributes;
    }
}
