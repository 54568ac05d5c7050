/*
 * Turns a Firebase pending dynamic link into a DynamicLink that holds the value of its "deeplink"
 * query parameter; a missing link or a missing parameter gives null.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import android.net.Uri;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;

public final class FirebaseDynamicLinksServiceKt {
    public static final DynamicLink toDynamicLink(com.google.firebase.dynamiclinks.PendingDynamicLinkData linkData) {
        Uri uri = linkData.getLink();
        if (uri != null) {
            String queryParameter = uri.getQueryParameter("deeplink");
            if (queryParameter != null) {
                return new DynamicLink(queryParameter);
            }
        }
        return null;
    }
}
