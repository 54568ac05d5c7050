package com.drabenex.preguntados.facebooklink.v1.service;

/**
 * Records a successful social link, keyed by the Facebook id and the social type string.
 */
public interface AnalyticsService {
    void trackLinkSuccess(String facebookId, String socialType);

    /**
     * Records that the link suggestion popup was shown.
     */
    void trackShowPopup();
}
