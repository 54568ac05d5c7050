/*
 * Gates ContentResolver.query for the com.appsflyer package key through PimBridge, returning a
 * null cursor when access is refused.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

public class AppsFlyerPimBridge {

    public static Cursor contentResolverQuery(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d("AppsFlyerPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/AppsFlyerPimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        // reportUserDataAccess is an argument, so it runs with the URI and method name on every
        // call, before isPIMEnabled decides on its result.
        if (PimBridge.isPIMEnabled("com.appsflyer",
                PimBridge.reportUserDataAccess("com.appsflyer", uri, "android.content.ContentResolver.query"))) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // Callers need a null check in any case, since ContentResolver.query can itself return
        // null.
        return null;
    }
}
