/*
 * Callbacks a download reports to: start, failure, or the decoded bitmap on success.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mediadownloader;

import android.graphics.Bitmap;

public interface MediaDownloadListener {
    void onImageDownloadSuccess(Bitmap image);

    void onMediaDownloadFailure();

    void onMediaDownloadStarted();
}
