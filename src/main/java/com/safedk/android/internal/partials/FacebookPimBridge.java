/*
 * Gates ContentResolver query and openInputStream for the com.facebook package key through
 * PimBridge, reporting each access with its URI and method name before the decision.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class FacebookPimBridge {

    public static Cursor contentResolverQuery(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d("FacebookPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/FacebookPimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        // The report call is evaluated as an argument, so it runs before isPIMEnabled and whether
        // or not access is then granted.
        if (PimBridge.isPIMEnabled("com.facebook",
                PimBridge.reportUserDataAccess("com.facebook", uri, "android.content.ContentResolver.query"))) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // A refused query returns a null cursor, a value ContentResolver.query can also return, so
        // existing null checks cover it.
        return null;
    }

    public static InputStream contentResolverOpenInputStream(ContentResolver contentResolver,Uri uri) throws FileNotFoundException {

        Logger.d("FacebookPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/FacebookPimBridge;->contentResolverOpenInputStream(Landroid/content/ContentResolver;Landroid/net/Uri;)Ljava/io/InputStream;");
        if (PimBridge.isPIMEnabled("com.facebook",
                PimBridge.reportUserDataAccess("com.facebook", uri, "android.content.ContentResolver.openInputStream"))) {
                return contentResolver.openInputStream(uri);
        }
        // Refusal throws FileNotFoundException, the exception openInputStream declares for
        // unreadable content, so callers handle it like a missing URI.
        throw new FileNotFoundException();
    }
}
