/*
 * Content provider that exposes a single file, temp_photo_ in the app's internal files dir, so
 * another app can write a camera photo into it through CONTENT_URI. onCreate sets the URI and
 * creates the empty file. openFile opens that same file for reading and writing whatever URI is
 * asked for, and insert, update, delete and query change or return nothing.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class InternalStorageContentProvider
    extends ContentProvider {

    /**
     * Null until onCreate has run; launchCamera reads it when external storage is not mounted.
     */
    public static Uri CONTENT_URI;

    private static final HashMap<String, String> mimeTypes = new HashMap<String, String>();

    static {
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".jpeg", "image/jpeg");
    }

    @Override
    public boolean onCreate() {
        try {
            CONTENT_URI = Uri.parse("content://" + getContext().getPackageName() + ".InternalStorageContentProvider/");
            File newFile = new File(getContext().getFilesDir(), "temp_photo_");
            // Created only if absent, so an existing photo is kept; observers of CONTENT_URI are
            // notified only when the file is created.
            if (!newFile.exists()) {
                newFile.createNewFile();
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            }
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Compares the end of the URI with each known extension: a URI ending in photo.jpeg gives
     * image/jpeg, while CONTENT_URI itself, ending in a slash, gives null.
     */
    @Override
    public String getType(Uri uri) {
        String path = uri.toString();
        for (String extension : mimeTypes.keySet()) {
            if (path.endsWith(extension)) return (mimeTypes.get(extension));
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = new File(getContext().getFilesDir(), "temp_photo_");
        if (f.exists()) return (ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_WRITE));
        throw new FileNotFoundException(uri.getPath());
    }

    @Override
    public Cursor query(Uri url, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return (null);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return (0);
    }
}
