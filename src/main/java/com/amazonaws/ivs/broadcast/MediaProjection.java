/*
 * Reference-counted holder for a platform MediaProjection. The intent constructor obtains the
 * projection itself and owns it, so it stops the projection when the last reference goes away. The
 * other constructor wraps an existing projection and never stops it. retain and release move the
 * count, and when it reaches zero the projection is dropped. cleanup drops it at any count and
 * logs an error if references are still outstanding.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

class MediaProjection {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private android.media.projection.MediaProjection projection;
    private final boolean owned;
    private int instanceCount = 0;

    public MediaProjection(Intent projectionData, Context context) {
        synchronized (this) {
            projection =
                    ((MediaProjectionManager) context.getSystemService(
                            Context.MEDIA_PROJECTION_SERVICE))
                            .getMediaProjection(
                                    Activity.RESULT_OK,
                                    projectionData);
            owned = true;
            ++instanceCount;
            // The stop callback runs on the main looper and only logs; it leaves projection and
            // the count unchanged.
            projection.registerCallback(new android.media.projection.MediaProjection.Callback() {
                @Override
                public void onStop() {
                    super.onStop();
                    Logging.i("MediaProjection onStop");
                }
            }, handler);
        }
    }

    public MediaProjection(android.media.projection.MediaProjection projection) {
        synchronized (this) {
            this.projection = projection;
            owned = false;
            ++instanceCount;
        }
    }

    private synchronized void decrement() {
        // Example: with a count of 2, one release leaves 1 and keeps the projection; the next
        // makes 0, stops it if owned and nulls it. Releases after that do nothing.
        if (instanceCount > 0 && projection != null) {
            --instanceCount;
            if (instanceCount == 0) {
                if (owned) projection.stop();
                projection = null;
            }
        }
    }

    private synchronized void increment() {
        // Once the projection has been dropped, retain no longer raises the count, so a finished
        // holder cannot be revived.
        if (projection != null) {
            ++instanceCount;
        }
    }

    public synchronized void cleanup() {
        if (projection != null) {
            if (owned) projection.stop();
            projection = null;
        }
        // The count is not reset here, so the logged value is the number of retains still
        // unmatched.
        if (instanceCount != 0) {
            Logging.e(String.format(Locale.US, "Unbalanced retain/release discovered in MediaProjection: %d", instanceCount));
        }
    }

    public synchronized android.media.projection.MediaProjection getProjection() {
        return projection;
    }

    public void release() {
        decrement();
    }

    public MediaProjection retain() {
        increment();
        return this;
    }
}
