/*
 * Gates three ContentResolver reads for the com.bumptech.glide package key: query, openInputStream
 * and openAssetFileDescriptor. Each first passes the URI and the full method name to
 * PimBridge.reportUserDataAccess, then hands that result to PimBridge.isPIMEnabled. The resolver
 * is called only on approval. Refused queries yield a null cursor, and refused opens throw
 * FileNotFoundException.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class GlidePimBridge {

    public static Cursor contentResolverQuery(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d("GlidePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/GlidePimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        // Reporting happens during argument evaluation, before the decision, so a refused query is
        // still reported.
        if (PimBridge.isPIMEnabled("com.bumptech.glide",
                PimBridge.reportUserDataAccess("com.bumptech.glide", uri, "android.content.ContentResolver.query"))) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }

    public static InputStream contentResolverOpenInputStream(ContentResolver contentResolver,Uri uri) throws FileNotFoundException {

        Logger.d("GlidePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/GlidePimBridge;->contentResolverOpenInputStream(Landroid/content/ContentResolver;Landroid/net/Uri;)Ljava/io/InputStream;");
        // The method-name string passed here marks this access in the report as a stream open
        // rather than a query.
        if (PimBridge.isPIMEnabled("com.bumptech.glide",
                PimBridge.reportUserDataAccess("com.bumptech.glide", uri, "android.content.ContentResolver.openInputStream"))) {
            return contentResolver.openInputStream(uri);
        }
        throw new FileNotFoundException();
    }

    /**
     * mode is forwarded unchanged to openAssetFileDescriptor; the same argument-order rule
     * applies, so reporting precedes the decision.
     */
    public static AssetFileDescriptor contentResolverOpenAssetFileDescriptor(ContentResolver contentResolver,Uri uri,String mode) throws FileNotFoundException {

        Logger.d("GlidePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/GlidePimBridge;->contentResolverOpenAssetFileDescriptor(Landroid/content/ContentResolver;Landroid/net/Uri;Ljava/lang/String;)Landroid/content/res/AssetFileDescriptor;");
        if (PimBridge.isPIMEnabled("com.bumptech.glide",
                PimBridge.reportUserDataAccess("com.bumptech.glide", uri, "android.content.ContentResolver.openAssetFileDescriptor"))) {
            return contentResolver.openAssetFileDescriptor(uri, mode);
        }
        // Refusal uses the same FileNotFoundException as openInputStream, so callers that already
        // handle a missing asset also handle a refused one.
        throw new FileNotFoundException();
    }

}
