/*
 * Wraps a caller-supplied SurfaceTexture in a TextureView and reports its size changes and
 * destruction to native code under a handle. The constructor detaches the texture from its GL
 * context before installing it, since TextureView requires a texture that is not attached to any
 * context. Availability and per-frame updates are ignored, so native code hears only resizes and
 * teardown. release() zeroes the handle while the listener stays installed.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

@SuppressLint("ViewConstructor")
public class ImagePreviewView extends TextureView {
    private long handle;

    @VisibleForTesting
    final SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) { }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            notifySurfaceTextureSizeChanged(ImagePreviewView.this, getHandle(ImagePreviewView.this), width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            notifySurfaceTextureDestroyed(ImagePreviewView.this, getHandle(ImagePreviewView.this));
            // Returning false tells TextureView not to release the SurfaceTexture itself, so
            // releasing it is left to its owner.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) { }
    };

    public ImagePreviewView(Context context, SurfaceTexture texture, long handle) {
        super(context);
        this.handle = handle;
        // This must come before setSurfaceTexture, which accepts only a texture detached from
        // every GL context.
        texture.detachFromGLContext();
        setSurfaceTexture(texture);
        setSurfaceTextureListener(surfaceTextureListener);
    }

    public static long getHandle(ImagePreviewView instance) {
        return instance.handle;
    }

    public static void notifySurfaceTextureSizeChanged(ImagePreviewView instance, long handle, int width, int height) {
        instance.surfaceTextureSizeChangedImpl(handle, width, height);
    }

    public static void notifySurfaceTextureDestroyed(ImagePreviewView instance, long handle) {
        instance.surfaceTextureDestroyedImpl(handle);
    }

    private native void surfaceTextureSizeChangedImpl(long handle, int width, int height);
    private native void surfaceTextureDestroyedImpl(long handle);
    private native void setMirroredImpl(long handle, boolean mirrored);

    /**
     * The listener stays registered, so callbacks after release pass 0 as the handle.
     */
    synchronized public void release() { handle = 0; }

    public void setMirrored(boolean mirrored) {
        setMirroredImpl(handle, mirrored);
    }
}
