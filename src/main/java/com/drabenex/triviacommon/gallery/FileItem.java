/*
 * Holds a media file's path and kind, plus an optional content Uri set only by the three-argument
 * constructor; GalleryAdapter loads thumbnails from the Uri and passes the path on for preview.
 */
package com.drabenex.triviacommon.gallery;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FileItem {

    private final MediaType mediaType;
    private final String path;
    /**
     * Stays null when built with the two-argument constructor.
     */
    @Nullable
    private Uri uri;

    public FileItem(String path, MediaType mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    public FileItem(String path, MediaType mediaType,@NonNull Uri uri) {
        this(path, mediaType);
        this.uri = uri;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getPath() {
        return path;
    }

    @Nullable
    public Uri getUri() {
        return uri;
    }

    public enum MediaType {
        IMAGE,
        VIDEO;

        public static MediaType[] getAll() {
            return new MediaType[] { IMAGE, VIDEO };
        }
    }
}
