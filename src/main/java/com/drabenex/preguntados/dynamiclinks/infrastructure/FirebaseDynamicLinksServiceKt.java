package com.drabenex.preguntados.dynamiclinks.infrastructure;

import android.net.Uri;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;

public final class FirebaseDynamicLinksServiceKt {
    /**
     * Returns the "deeplink" query value, or null when there is no URI or no such parameter.
     */
    public static final DynamicLink toDynamicLink(com.google.firebase.g.b_2 linkData) {
        Uri uri = linkData.a();
        if (uri != null) {
            String queryParameter = uri.getQueryParameter("deeplink");
            if (queryParameter != null) {
                return new DynamicLink(queryParameter);
            }
        }
        return null;
    }
}
