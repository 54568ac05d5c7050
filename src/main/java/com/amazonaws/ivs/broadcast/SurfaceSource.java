package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An image device whose frames come from a Surface that can be rendered to,
 * available through {@link #getInputSurface()}.
 */
public class SurfaceSource extends ImageDevice {
    /**
     * Off the main thread this only logs a warning and carries on. A null result from the native
     * call becomes a BroadcastException.
     */
    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode mode)  {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewSurfaceView off the main thread.");
        }
        // The mode is passed to the native side as its integer value.
        ImagePreviewSurfaceTarget ret = getPreviewSurfaceTarget(handle, context, mode.value);
        if (ret == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return ret;
    }

    /**
     * Returns a SurfaceView that can be used to preview images streaming to this device.
     * @param mode The scaling mode to use for the preview.
     * @return The preview ImagePreviewSurfaceView.
     */
    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode mode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewSurfaceView off the main thread.");
        }

        // A null preview from the native side becomes a BroadcastException rather than a null
        // return.
        ImagePreviewSurfaceView ret = getPreviewSurfaceView(handle, context, mode.value);
        if (ret == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return ret;
    }

    @Override
    public ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode mode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewTextureView off the main thread.");
        }

        // Each dimension is capped at 2048 on its own, so the aspect ratio may change. For
        // example, a 1440x3200 display gives a 1440x2048 preview.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, 2048);
        int height = Math.min(dm.heightPixels, 2048);
        ImagePreviewView ret = getPreviewTextureView(handle, context, width, height, mode.value);
        if (ret == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return ret;
    }    

    /**
     * Constructor for the Surface Source.
     * @param context A context used to get DisplayMetrics for preview rendering and the main looper.
     * @param inputSurface The Surface to use. This Surface can be rendered to using OpenGL.
     * @param deviceHandle Native handle to the SurfaceSource.
     * @param repeatLastSample Whether to repeat the last sample when no frame is received.
     */
    public SurfaceSource(@NonNull Context context, @Nullable Surface inputSurface, @Nullable SurfaceTexture inputSurfaceTexture,
                         @NonNull Handler inputSurfaceHandler,
                         String tag, long deviceHandle, boolean repeatLastSample) {
        // setInputSurface must run last. The listener it registers reads handle, valid and
        // repeatRunnable, so those must already be set.
        super();
        this.handle = deviceHandle;
        this.context = context;
        this.tag = tag;
        this.valid = true;
        this.shouldRotateOnConfigurationChanges = false;
        this.descriptor = generateDescriptor();
        // Frame callbacks are posted here, so they always run on the main thread.
        this.mainHandler = new Handler(context.getMainLooper());
        this.inputSurfaceHandler = inputSurfaceHandler;
        // With null, no repeat is ever scheduled. The field is final, so the choice holds for the
        // source's whole life.
        this.repeatRunnable = repeatLastSample ? ()-> repeatLastSample() : null;
        setInputSurface(inputSurface, inputSurfaceTexture);
    }

    private Device.Descriptor generateDescriptor() {
        final Device.Descriptor.StreamType[] STREAM_TYPES = new Device.Descriptor.StreamType[] { Device.Descriptor.StreamType.IMAGE };
        Device.Descriptor descriptor = new Device.Descriptor();
        // The counter is static, so each source in the process gets its own index. The first one
        // is 999, giving deviceId "999" and urn "surface:999"; the next is 1000.
        int index = 999 + userDeviceIndex.getAndIncrement();
        descriptor.deviceId = Integer.toString(index);
        descriptor.urn = "surface:" + index;
        descriptor.streams = STREAM_TYPES;
        descriptor.position = Device.Descriptor.Position.UNKNOWN;
        descriptor.friendlyName = "Surface Source";
        descriptor.type = Device.Descriptor.DeviceType.USER_IMAGE;
        return descriptor;
    }

    /**
     * @hide
     */
    @Override
    public void open() throws Exception {
    }

    /**
     * @hide
     */
    @Override
    public Device.Descriptor getDescriptor() {
        return descriptor;
    }

    /**
     * @hide
     */
    @Override
    public long getHandle() {
        return handle;
    }

    /**
     * @hide
     */
    @Override
    public String getTag() {
        return tag;
    }

    /**
     * @hide
     */
    @Override
    public boolean isValid() {
        synchronized (this) {
            return valid;
        }
    }

    /**
     * @hide
     */
    @Override
    public void invalidate() {
        // Clearing the callback under the lock means frames already posted to the main thread find
        // it null and are dropped.
        synchronized (this) {
            valid = false;
            frameCallback = null;
        }
    }

    /**
     * The Surface that frames for this source are rendered onto.
     * @return The Surface to render to. Can be used with OpenGL.
     */
    public synchronized @Nullable Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Post an operation to this source's internal handler thread.
     * This should be used by consumers to ensure that resources of this input source
     * are modified on the correct thread.
     * @param action An operation that must happen on the internal source thread.
     */
    public void postToMediaHandler(Runnable action) {
        inputSurfaceHandler.post(action);
    }

    /**
     * Sets the callback that receives frames from this source. Frames are delivered on the main thread.
     * @param frameCallback The frame callback to receive frames, or null to stop receiving them.
     */
    @Override
    public void setOnFrameCallback(@Nullable ImageDevice.FrameCallback frameCallback) {
        synchronized (this) {
            this.frameCallback = frameCallback;
            // The native hint is sent inside the lock, so hints reach the native side in the same
            // order as callback changes.
            setFrameCallbackActiveHint(handle, frameCallback != null);
        }
    }

    /**
     * Sets the buffer size of the input surface texture.
     *
     * @param newWidth The output width of the surface.
     * @param newHeight The output height of the surface.
     */
    public synchronized void setSize(int newWidth, int newHeight) {
        // Requires a non-null input SurfaceTexture; with none set, this throws
        // NullPointerException.
        this.inputSurfaceTexture.setDefaultBufferSize(newWidth, newHeight);
        setBufferSize(getHandle(), newWidth, newHeight);
    }

    /**
     * The callback is read when the post runs, not when the frame arrives. A callback set or
     * cleared in between decides whether the frame is delivered.
     */
    private void onFrame(float timestamp, float timeSincePrevious, ImageFrameMessage[] messages) {
        mainHandler.post(()->{
            synchronized (this) {
            if (this.frameCallback != null) {
                this.frameCallback.onFrame(
                        new ImageDeviceFrame(
                                timestamp, timeSincePrevious,
                                Arrays.asList(messages)));
            }
            }
        });
    }

    /**
     * Reschedules itself every REPEAT_DELAY_MS. The chain stops on the first run after
     * invalidate(). The native call is made outside the lock.
     */
    private void repeatLastSample() {
        synchronized (this) {
        if (!valid) {
            return;
        }
        }
        surfaceRepeated(handle);
        // schedule repeat callback for 100ms in the future.
        if (this.repeatRunnable != null) {
            inputSurfaceHandler.postDelayed(this.repeatRunnable, REPEAT_DELAY_MS);
        }
    }

    @Override
    public synchronized boolean willRotateOnConfigurationChanges() {
        return shouldRotateOnConfigurationChanges;
    }

    @Override
    public synchronized void rotateOnConfigurationChanges(boolean newState) {

        shouldRotateOnConfigurationChanges = newState;
    }

    @Override
    public synchronized void setRotation(float rotationDegrees) {
        setHandsetRotation(getHandle(), rotationDegrees);
    }

    // Use an AtomicInteger to provide a consistent series of device indexes to SurfaceSources created
    // for the user application.
    private static final AtomicInteger userDeviceIndex = new AtomicInteger(0);

    // Repeating a texture means that it will be re-rendered even if there aren't updates to it.
    // The delay between repeated frames is REPEAT_DELAY_MS.
    private static final int REPEAT_DELAY_MS = 100;

    // Whether the source is set up and ready to receive texture updates.
    private boolean valid;
    protected boolean shouldRotateOnConfigurationChanges;

    @NonNull
    private final Device.Descriptor descriptor;
    private ImageDevice.FrameCallback frameCallback;
    protected long handle;
    protected Context context;
    private final String tag;

    private final Handler mainHandler;
    private final Handler inputSurfaceHandler;
    @Nullable private final Runnable repeatRunnable;

    private Surface inputSurface;
    private SurfaceTexture inputSurfaceTexture;

    /**
     * Reset to true on every texture switch, so the first update from each new texture is flagged
     * to the native side.
     */
    private final AtomicBoolean isFirstFrame = new AtomicBoolean(false);

    private native ImagePreviewSurfaceView getPreviewSurfaceView(long handle, Context context, int mode);
    private native ImagePreviewView getPreviewTextureView(long handle, Context context, int width, int height, int mode);
    private native ImagePreviewSurfaceTarget getPreviewSurfaceTarget(long handle, Context context, int mode);
    private native void setBufferSize(long handle, int width, int height);
    private native void setFrameCallbackActiveHint(long handle, boolean activeHint);
    private native void setHandsetRotation(long handle, float rotation);
    private native void surfaceRepeated(long handle);
    private native void surfaceUpdated(long handle, boolean firstUpdate);

    /**
     * @hide
     */
    public synchronized void setInputSurface(@Nullable Surface surface, @Nullable SurfaceTexture surfaceTexture) {
        // The Surface is replaced even when the texture is the same object.
        inputSurface = surface;

        // Remove any callbacks from the old SurfaceTexture before replacing it
        if(inputSurfaceTexture != surfaceTexture) {
            if (inputSurfaceTexture != null) {
                inputSurfaceTexture.setOnFrameAvailableListener(null);
            }

            // Drops the repeat scheduled for the old texture, so it cannot fire after the switch.
            if (repeatRunnable != null) {
                inputSurfaceHandler.removeCallbacks(repeatRunnable);
            }
            inputSurfaceTexture = surfaceTexture;
            isFirstFrame.set(true);
            if (inputSurfaceTexture != null) {
                inputSurfaceTexture.setOnFrameAvailableListener(outputSurfaceTexture -> {
                    // If the source is no longer valid, do nothing.
                    // If the updated texture doesn't match the current input texture,
                    // then ignore it.
                    synchronized (this) {
                        // This compares against the current field, not the texture captured at
                        // registration, so a late callback from a replaced texture is ignored.
                        if (!valid || inputSurfaceTexture != outputSurfaceTexture) {
                            return;
                        }
                    }
                    // getAndSet makes sure only one update per texture reports itself as the
                    // first.
                    surfaceUpdated(handle, isFirstFrame.getAndSet(false));
                    if (repeatRunnable != null) {
                        // Removing before posting keeps at most one repeat pending. It fires
                        // REPEAT_DELAY_MS after the latest real frame.
                        inputSurfaceHandler.removeCallbacks(repeatRunnable);
                        inputSurfaceHandler.postDelayed(repeatRunnable, REPEAT_DELAY_MS);
                    }
                }, inputSurfaceHandler);
            }
        }
    }
}
