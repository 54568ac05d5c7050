/*
 * Intercepts ContentResolver.query for the "net.singular.sdk" package. It reports the access
 * through PimBridge, then lets the query run only if that package is allowed the URI's category.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

public class SingularPimBridge {


    public static Cursor contentResolverQuery(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d("SingularPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/SingularPimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");


        // reportUserDataAccess runs first, and its category feeds isPIMEnabled. A URI with no
        // known category gives null, which is allowed.
        final String sdkName = "net.singular.sdk";

        // report SDK and check if SDK is enabled
        if(PimBridge.isPIMEnabled(sdkName, PimBridge.reportUserDataAccess(sdkName, uri, "android.content.ContentResolver.query"))) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        // A refused query yields null rather than a cursor, so callers must handle a null Cursor.
        return null;
    }

}
