/*
 * Recognises ad links by inspecting a Uri: it pulls a ref tag from the query string, choosing the
 * parameter name by link kind, and an item id from the last path segment. isAdUrl is the gate: a
 * link counts only when its ref tag passes the pattern and starts with the prefix given to the
 * constructor. The constructor also fills a fixed list of package names that callers check for
 * installation.
 */
package com.amazon.gear.androidclientlib;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class GearConfig {

    // Ad link formatter patterns
    protected static final String GEAR_URL_HOST_NAME = "amazon";

    /**
     * matches() requires the whole segment to fit, so it must be exactly ten letters, digits or
     * underscores; an eleven-character segment fails.
     */
    protected static final String ASIN_PATTERN = "\\w{10}";

    /**
     * Ref tags are one to 32 word characters; a hyphen, or an empty value, gets the tag rejected.
     */
    protected static final String REF_TAG_PATTERN = "\\w{1,32}";

    private static final String DEEPLINK_SCHEME = "com.amazon.mobile.shopping";

    private static final String UDP_SCHEME_PREFIX = "http";

    private static final String DEEPLINK_REF_TAG_PARAM_NAME = "ref";

    private static final String UDP_REF_TAG_PARAM_NAME = "ref_";

    private String mRefTagPrefix;

    private List<String> mAppTagList = new ArrayList<String>();

    public GearConfig(String refTagPrefix) {
        mRefTagPrefix = refTagPrefix;
        setupAppTagList();
    }

    /**
     * True only for the custom deep-link scheme with a host containing the host-name constant; a
     * null scheme or host yields false.
     */
    private boolean isDeepLink(Uri uri) {
        String scheme = uri.getScheme();
        if (Validator.isNull(scheme)) {
            return false;
        }

        if (!scheme.equals(DEEPLINK_SCHEME)) {
            return false;
        }

        String host = uri.getHost();
        if (Validator.isNull(host)) {
            return false;
        }

        if (!host.contains(GEAR_URL_HOST_NAME)) {
            return false;
        }

        return true;
    }

    private boolean isUDP(Uri uri) {
        String scheme = uri.getScheme();
        if (Validator.isNull(scheme)) {
            return false;
        }

        // The scheme can be either http or https.
        if (!scheme.startsWith(UDP_SCHEME_PREFIX)) {
            return false;
        }

        String host = uri.getHost();
        if (Validator.isNull(host)) {
            return false;
        }

        if (!host.contains(GEAR_URL_HOST_NAME)) {
            return false;
        }

        return true;
    }

    public final String getASIN(Uri uri) {
        if (uri == null) {
            return null;
        }

        // Checks if the URI contain the ASIN
        String asinString = uri.getLastPathSegment();
        if (asinString != null && asinString.matches(ASIN_PATTERN)) {
            return asinString;
        }

        return null;
    }

    public final String[] getPackageNames() {
        return mAppTagList.toArray(new String[mAppTagList.size()]);
    }

    /**
     * Deep links read the "ref" parameter and http(s) links read "ref_"; any other scheme leaves
     * the tag null. For example, ref_=gear_home on an https link returns gear_home.
     */
    public final String getRefTag(Uri uri) {
        if (uri == null) {
            return null;
        }

        String refTagString = null;

        if (isDeepLink(uri)) {
            refTagString = uri.getQueryParameter(DEEPLINK_REF_TAG_PARAM_NAME);
        } else if (isUDP(uri)) {
            refTagString = uri.getQueryParameter(UDP_REF_TAG_PARAM_NAME);
        }

        // Checks if the URI contain the ref tag
        if (refTagString != null && refTagString.matches(REF_TAG_PATTERN)) {
            return refTagString;
        }

        return null;
    }

    public final String getRefTagPrefix() {
        return mRefTagPrefix;
    }

    public final boolean isAdUrl(Uri uri) {
        if (Validator.isNull(uri)) {
            return false;
        }
        String refTag = getRefTag(uri);
        // With prefix gear_, the tag gear_home passes while home fails; a null tag short-circuits
        // before startsWith is reached.
        return !Validator.isNull(refTag) && refTag.startsWith(mRefTagPrefix);
    }

    /**
     * Appends without clearing, so each extra call adds the same three names again.
     */
    public final void setupAppTagList() {
        mAppTagList.add("com.amazon.windowshop");
        mAppTagList.add("com.amazon.mShop.android");
        mAppTagList.add("com.amazon.mShop.android.shopping");
    }
}
