/*
 * Static wrappers around MediaScannerConnection.scanFile that take one path or an array of paths,
 * optional MIME types and an optional listener. Single values are wrapped in one-element arrays. A
 * null MIME array leaves the scanner to infer each type from the file. The listener variants
 * forward each completed path and its content Uri through this file's own interface, so callers
 * need not use the scanner's listener type.
 */
package com.drabenex.triviacommon.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class GalleryScanUtil {

    public interface ScanGallerySystemListener {
        void onScanCompleted(String path, Uri uri);
    }

    /**
     * Starts the scan and returns at once; without a listener, the caller cannot tell when
     * indexing finishes.
     */
    public static void scanGallerySystem(Context context, final String path) {
        String [] paths = { path };
        MediaScannerConnection.scanFile (context , paths , null , null);
    }

    public static void scanGallerySystem(Context context, final String path, final String mimeType) {
        String[] paths = { path };
        String[] mimeTypes = { mimeType };
        MediaScannerConnection.scanFile (context , paths , mimeTypes , null);
    }

    /**
     * The single MIME type becomes a one-element array, so only the first path gets it, and the
     * scanner infers types for the rest.
     */
    public static void scanGallerySystem(Context context, final String[] paths, final String mimeType) {
        String[] mimeTypes = { mimeType };
        MediaScannerConnection.scanFile (context , paths, mimeTypes , null);
    }

    public static void scanGallerySystem(Context context, final String[] paths, final String[] mimeTypes) {
        MediaScannerConnection.scanFile (context , paths, mimeTypes , null);
    }

    /**
     * Unlike the other single-path variants, this one passes an explicit MIME type, so the scanner
     * does not infer it from the file.
     */
    public static void scanGallerySystem(Context context, final String pathImage, final String mimeType,
                                         final ScanGallerySystemListener listener) {
        String[] paths = { pathImage };
        String[] mimeTypes = { mimeType };
        MediaScannerConnection.scanFile (context , paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                listener.onScanCompleted(path, uri);
            }
        });
    }

    public static void scanGallerySystem(Context context, final String pathImage,
                                         final ScanGallerySystemListener listener) {
        String[] paths = { pathImage };
        MediaScannerConnection.scanFile (context , paths , null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                listener.onScanCompleted(path, uri);
            }
        });
    }

    /**
     * The listener is called once per path in the array, as each scan completes.
     */
    public static void scanGallerySystem(Context context, final String[] paths,
                                         final ScanGallerySystemListener listener) {
        MediaScannerConnection.scanFile (context , paths , null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                listener.onScanCompleted(path, uri);
            }
        });
    }

    public static void scanGallerySystem(Context context, final String[] paths, final String[] mimeType,
                                         final ScanGallerySystemListener listener) {
        MediaScannerConnection.scanFile (context , paths , mimeType, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                listener.onScanCompleted(path, uri);
            }
        });
    }




}
