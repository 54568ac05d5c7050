/*
 * Receives start, success (with the decoded Bitmap) and failure events for an image download.
 */
package com.drabenex.preguntados.mediadownloader;

import android.graphics.Bitmap;

public interface IMediaDownloadListener {
    void onMediaDownloadStarted();

    void onImageDownloadSuccess(Bitmap image);

    void onMediaDownloadFailure();
}
