/*
 * Surface-backed image source whose release detaches it at once and frees the native side later on
 * the media handler thread.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

public class CustomImageSource extends SurfaceSource implements Releasable {
    public CustomImageSource(Context context, Surface surface, SurfaceTexture surfaceTexture, Handler mediaHandler, String name, long handle, boolean shouldFlip) {
        super(context, surface, surfaceTexture, mediaHandler, name, handle, shouldFlip);
    }

    private native void releaseImpl(String urn);

    @Override
    public void finalize() throws Throwable {
        try {
            if (handle != 0) {
                Logging.e("CustomImageSource not released, releasing from finalizer");
            }
            release();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void release() {
        // Lock should be here to protect access to the `handle` value
        synchronized (this) {
            // Zeroing the handle inside the lock lets only the first of concurrent or repeated
            // calls proceed.
            if (handle != 0) {
                Logging.v("CustomImageSource release, posting to MediaHandlerThread");
                handle = 0;
                // Invalidation and clearing the input surface happen on the calling thread, before
                // the deferred native release runs.
                invalidate();
                super.setInputSurface(null, null);
                // releaseImpl takes the descriptor's urn rather than the handle, so it can still
                // run after the handle is 0.
                postToMediaHandler(() -> {
                    String urn = getDescriptor().urn; // get before releaseImpl(..)
                    Logging.v("CustomImageSource " + urn + " release, running on MediaHandlerThread");
                    releaseImpl(urn);
                });
            }
        }
    }
}
