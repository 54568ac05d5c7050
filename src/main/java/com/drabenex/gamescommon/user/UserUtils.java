/*
 * Builds user picture URLs: a Facebook Graph picture URL with a square size picked from the wanted
 * height, or a custom picture URL with a size suffix and .jpg.
 */
package com.drabenex.gamescommon.user;

import java.util.Locale;

public class UserUtils {
    private static final String CUSTOM_IMAGE_HIGH = "_l";
    private static final String CUSTOM_IMAGE_MED = "_p";
    private static final String CUSTOM_IMAGE_LOW = "_t";

    private static final int FACEBOOK_IMAGE_HIGH = 250;
    private static final int FACEBOOK_IMAGE_MED = 120;
    private static final int FACEBOOK_IMAGE_LOW = 50;
    private static final int FACEBOOK_IMAGE_HIGHBIG = 500;
    private static final int FACEBOOK_IMAGE_XHIGH = 720;

    public static String getFacebookImageUrl(String fbId, int height) {
        final String url = "https://graph.facebook.com/" + fbId + "/picture?width=%d&height=%d&access_token=YOUR_APP_ID|YOUR_APP_SECRET";
        final int imageSize;

        // Height is taken as a multiple of 120: under 90 gives 50, up to about 228 gives 120,
        // under 480 gives 250, under 720 gives 500, and the rest give 720. For example, 300 gives
        // 2.5, so 250.
        float proportion = height / (float) FACEBOOK_IMAGE_MED;
        if (proportion < 0.75)
            imageSize = FACEBOOK_IMAGE_LOW;
        else if (proportion < 1.9)
            imageSize = FACEBOOK_IMAGE_MED;
        else if (proportion < 4)
            imageSize = FACEBOOK_IMAGE_HIGH;
        else if (proportion < 6)
            imageSize = FACEBOOK_IMAGE_HIGHBIG;
        else
            imageSize = FACEBOOK_IMAGE_XHIGH;

        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, url, imageSize, imageSize);
    }

    public static String getFacebookImageUrlTest(String fbId, int height) {
        final String url = "https://graph.facebook.com/" + fbId + "/picture?width=%d&height=%d&access_token=YOUR_APP_ID|YOUR_APP_SECRET";

        // Three sizes only: 120 below 250, 250 from 250 to 719, and 720 from 720.
        int size = 120;
        if (height >= 250) {
            size = 250;
        }
        if (height >= 720) {
            size = 720;
        }
        return String.format(Locale.US, url, size, size);
    }

    public static String getUserPictureUrl(String pictureUrl, int height) {

        String imageGetter = "";

        // https values also start with http and are kept as they are.
        if (!pictureUrl.startsWith("http")) {
            imageGetter = "http://";
        }

        imageGetter += pictureUrl;

        if (height > 200) {
            imageGetter += CUSTOM_IMAGE_HIGH;
        } else if (height > 160) {
            imageGetter += CUSTOM_IMAGE_MED;
        } else {
            imageGetter += CUSTOM_IMAGE_LOW;
        }
        imageGetter += ".jpg";

        return imageGetter;
    }
}
