/*
 * Contract for adding session info to a URL (may throw on encoding), mapping package names to
 * links, and checking availability by type.
 */
package com.drabenex.adsinterface.custom;

import java.io.UnsupportedEncodingException;

public interface IApplicationCustomAds {
    public String completeUrlWithSessionInfo(String url) throws UnsupportedEncodingException;

    public String getLinkFromPackageName(String packageName);

    public boolean isAvailable(String type);
}
