/*
 * Lets a SurfaceView hand its drawing surface to native code identified by a long handle. The
 * constructor stores the handle and registers the holder callback. The callback turns created,
 * changed and destroyed events into static notify calls that reach the native methods. It
 * remembers the last Surface so a new Surface object can be told apart from a resize of the same
 * one. Detaching from the window sends a destroy first if the surface is still live, then a
 * detach. release() zeroes the handle and unregisters the callback, so the holder stops forwarding
 * events.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint("ViewConstructor")
public class ImagePreviewSurfaceView extends SurfaceView {
    private long handle;
    private final SurfaceHolderCallback surfaceHolderCallback = new SurfaceHolderCallback();

    public ImagePreviewSurfaceView(Context context, long handle) {
        super(context);
        this.handle = handle;
        getHolder().addCallback(surfaceHolderCallback);
    }

    public static long getHandle(ImagePreviewSurfaceView view) {
        return view.handle;
    }

    public static void notifySurfaceCreatedOrChanged(ImagePreviewSurfaceView instance,
                                              long handle, Surface surface,
                                              boolean surfaceChanged, int width, int height) {
        instance.surfaceCreatedOrChangedImpl(handle, surface, surfaceChanged, width, height);
    }

    public static void notifySurfaceDestroyed(ImagePreviewSurfaceView instance, long handle) {
        instance.surfaceDestroyedImpl(handle);
    }

    private native void surfaceCreatedOrChangedImpl(
            long handle, Surface surface, boolean surfaceChanged, int width, int height);
    private native void surfaceDestroyedImpl(long handle);
    private native void setMirroredImpl(long handle, boolean mirrored);
    private native void surfaceDetachedImpl(long handle);

    public final class SurfaceHolderCallback implements SurfaceHolder.Callback {
        /**
         * Last Surface reported to native code; null before creation and after destruction, which
         * is what onDetachedFromWindow checks.
         */
        Surface mLastSurface;

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            Surface surface = holder.getSurface();
            // This is a reference comparison: after surfaceCreated stored surface S, a resize that
            // returns the same S passes false, while a recreated surface passes true.
            boolean surfaceChanged = (mLastSurface != surface);
            mLastSurface = surface;
            notifySurfaceCreatedOrChanged(ImagePreviewSurfaceView.this, getHandle(ImagePreviewSurfaceView.this),
                    surface, surfaceChanged, width, height);
        }

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            Surface surface = holder.getSurface();
            mLastSurface = surface;
            Rect frame = holder.getSurfaceFrame();
            // A newly created surface is always reported as changed; the frame's right and bottom
            // serve as width and height, which equal its size when the frame starts at 0,0.
            notifySurfaceCreatedOrChanged(ImagePreviewSurfaceView.this, getHandle(ImagePreviewSurfaceView.this),
                    surface, true, frame.right, frame.bottom);
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            // Clearing it makes the next surfaceChanged after recreation report a new surface and
            // stops onDetachedFromWindow from sending a second destroy.
            mLastSurface = null;
            notifySurfaceDestroyed(ImagePreviewSurfaceView.this, getHandle(ImagePreviewSurfaceView.this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The destroy is sent here only if the holder has not already reported one, so native code
        // sees the surface go away before the detach.
        if (surfaceHolderCallback.mLastSurface != null)
            surfaceHolderCallback.surfaceDestroyed(getHolder());
        surfaceDetachedImpl(handle);
    }

    synchronized public void release() {
        // Later native calls and notifications read 0 as the handle; removing the callback stops
        // further surface events from this holder.
        handle = 0;
        getHolder().removeCallback(surfaceHolderCallback);
    }

    public void setMirrored(boolean mirrored) {
        setMirroredImpl(handle, mirrored);
    }

    @Override
    public void setLayerPaint(@Nullable Paint paint) {
        super.setLayerPaint(paint);
        // The superclass call runs first; only a non-null paint is rejected, so clearing it with
        // null is allowed.
        if (paint != null) {
            throw new IllegalStateException("SurfaceView does not support setLayerPaint, please obtain a TextureView using getPreviewTextureView");
        }
    }
}
