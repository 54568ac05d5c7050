/*
 * Describes an ad network by its name and privacy policy URL.
 */
package com.drabenex.ads.core.consent.networks.entities;

public interface AdNetwork {
    String getName();

    String getPrivacyPolicyUrl();
}
