package com.drabenex.gamescommon.analytics.attribute;

import com.drabenex.useranalytics.UserInfoAttributes;

/**
 * Attributes of the "country confirm" conversion event (CommonUserInfoKeys.CONVERSION_COUNTRY_CONFIRM) of the
 * country selection: whether the player came through Facebook (1) or not (0), the country confirmed and whether the
 * player changed the country that was shown first.
 */
public class ConversionCountryConfirmAttributes {

    public static final String FACEBOOK = "facebook";
    public static final String COUNTRY = "country";
    public static final String CHANGE_COUNTRY = "change_country";

    private final int facebook;
    private String country;
    private boolean changeCountry;

    public ConversionCountryConfirmAttributes(int facebook) {
        this.facebook = facebook;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setChangeCountry() {
        this.changeCountry = true;
    }

    public UserInfoAttributes getAttributes() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(FACEBOOK, facebook);
        if (country != null) {
            attributes.add(COUNTRY, country);
        }
        attributes.add(CHANGE_COUNTRY, changeCountry);
        return attributes;
    }
}
