/*
 * Lazily obtains and caches the broadcast SDK's device handles: one DeviceDiscovery built on first
 * need, the first camera at the selected position, the first microphone, and placeholder image and
 * audio input sources made from that discovery. Every lookup goes through getDeviceDiscovery, so
 * the builder runs again only after release clears the cached instance. Cached handles are
 * returned until switchCamera replaces the camera or release clears them all. Camera lookup
 * failures are logged, reported to the error tracker and turned into null, so callers see the same
 * result for "no camera" and "lookup failed".
 */
package com.drabenex.amazon_ivs.stream

import android.util.Log
import com.amazonaws.ivs.broadcast.AudioDevice
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastConfiguration.Vec2
import com.amazonaws.ivs.broadcast.CustomAudioSource
import com.amazonaws.ivs.broadcast.CustomImageSource
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.Device.Descriptor
import com.amazonaws.ivs.broadcast.Device.Descriptor.Position
import com.amazonaws.ivs.broadcast.DeviceDiscovery
import com.amazonaws.ivs.broadcast.ImageDevice
import com.drabenex.amazon_ivs.error.tracker.ErrorTracker

class MediaDeviceController(
    private val deviceDiscoveryBuilder: () -> DeviceDiscovery,
    private val errorTracker: ErrorTracker,
) {
    // region | Private properties
    private var deviceDiscovery: DeviceDiscovery? = null
    private var cameraDevice: ImageDevice? = null
    private var microphoneDevice: AudioDevice? = null
    private var placeholderImage: CustomImageSource? = null
    private var placeholderAudio: CustomAudioSource? = null
    /**
     * Position used by the camera getter; starts at FRONT and changes only when switchCamera finds
     * a device at the other position.
     */
    private var cameraPosition = Position.FRONT
    // endregion

    fun createPlaceholderImageSource(): CustomImageSource {
        // The placeholder image input is always created at a fixed 1280 by 720 size.
        val config = Vec2(1280f, 720f)

        // Each call makes a new source; only the placeholderImageSource getter caches one, so
        // direct calls bypass the cache.
        val deviceDiscovery = getDeviceDiscovery()
        val customImageSource = deviceDiscovery.createImageInputSource(config)

        return customImageSource
    }

    fun createPlaceholderAudioSource(): CustomAudioSource {
        val deviceDiscovery = getDeviceDiscovery()
        // Two channels at 16 kHz with 16-bit planar samples.
        val customAudioSource = deviceDiscovery.createAudioInputSource(
            2,
            BroadcastConfiguration.AudioSampleRate.RATE_16000,
            AudioDevice.Format.INT16_PLANAR
        )

        return customAudioSource
    }

    fun findCameraDevice(position: Position): ImageDevice? {
        return try {
            val localDevices = getLocalDevices()

            // getLocalDevices sorts by deviceId, so when several cameras share the position the
            // one with the lowest id wins.
            localDevices
                .filterIsInstance<ImageDevice>()
                .firstOrNull { device ->
                    device.descriptor.type == Descriptor.DeviceType.CAMERA &&
                            device.descriptor.position == position
                }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to discover camera device in position $position", e)

            // Only this lookup reports to the error tracker; the other catch blocks in this class
            // only log.
            errorTracker.notify(e)

            null
        }
    }

    fun getLocalDevices(): List<Device> {
        // A null list from the SDK becomes an empty list, and sorting by deviceId keeps "first
        // match" lookups stable between calls.
        return getDeviceDiscovery().listLocalDevices()
            ?.sortedBy { it.descriptor.deviceId } ?: listOf()
    }

    fun getDeviceDiscovery(): DeviceDiscovery {
        // Stores the result so later calls, the placeholders and release all share one discovery
        // instance.
        val arg = deviceDiscovery ?: deviceDiscoveryBuilder.invoke()
        deviceDiscovery = arg
        return arg
    }

    /**
     * Get camera device
     */
    val camera: ImageDevice?
        get() {
            // A null lookup result is not cached, so each access searches again until a camera at
            // cameraPosition appears.
            if (cameraDevice != null) {
                return cameraDevice
            }

            return try {
                cameraDevice = findCameraDevice(cameraPosition)
                Log.d(TAG, "Camera device found: ${cameraDevice?.descriptor?.friendlyName ?: "none"} ($cameraPosition)")
                cameraDevice
            } catch (e: Exception) {
                Log.e(TAG, "Failed to discover camera device", e)
                null
            }
        }

    /**
     * Current camera position as "front" or "rear".
     */
    val currentCameraPosition: String
        get() = when (cameraPosition) {
            // Positions other than FRONT and BACK are reported as "front".
            Position.FRONT -> "front"
            Position.BACK -> "rear"
            else -> "front"
        }

    val microphone: AudioDevice?
        get() {
            if (microphoneDevice != null) {
                return microphoneDevice
            }

            return try {
                // First microphone in deviceId order; position is not considered, and a null
                // result is not cached.
                val device = getLocalDevices()
                    .filterIsInstance<AudioDevice>()
                    .firstOrNull { device ->
                        device.descriptor.type == Descriptor.DeviceType.MICROPHONE
                    }

                microphoneDevice = device
                Log.d(TAG, "Microphone device found: ${microphoneDevice?.descriptor?.friendlyName ?: "none"}")
                device
            } catch (e: Exception) {
                Log.e(TAG, "Failed to discover microphone device", e)
                null
            }
        }

    /**
     * Get a placeholder audio source, created on first use.
     */
    val placeholderAudioSource: AudioDevice
        get() {
            // Created through createPlaceholderAudioSource on first access and kept until release
            // clears it.
            return placeholderAudio ?: createPlaceholderAudioSource().also {
                placeholderAudio = it
                Log.d(TAG, "Placeholder audio source created successfully")
            }
        }

    /**
     * Get a placeholder image source, created on first use.
     */
    val placeholderImageSource: ImageDevice
        get() {
            return placeholderImage ?: createPlaceholderImageSource().also {
                placeholderImage = it
                Log.d(TAG, "Placeholder image source created successfully")
            }
        }

    /**
     * Release all device resources.
     */
    fun release() {
        if (this.cameraDevice != null) {
            Log.d(TAG, "Releasing camera device")
        }
        if (this.microphoneDevice != null) {
            Log.d(TAG, "Releasing microphone device")
        }
        if (this.placeholderImage != null) {
            Log.d(TAG, "Releasing placeholder image source")
        }
        if (this.placeholderAudio != null) {
            Log.d(TAG, "Releasing placeholder audio source")
        }

        // Only the placeholder image source and the discovery get release calls; the other handles
        // are just cleared. Clearing the discovery makes the next lookup invoke the builder again.
        this.cameraDevice = null
        this.microphoneDevice = null
        this.placeholderImage?.release()
        this.placeholderImage = null
        this.placeholderAudio = null
        this.deviceDiscovery?.release()
        this.deviceDiscovery = null

        Log.d(TAG, "DeviceManager resources released")
    }

    /**
     * Switch camera between front and rear.
     *
     * @return New image device or null if switch failed
     */
    fun switchCamera(): ImageDevice? {
        return try {
            // FRONT becomes BACK; BACK, or any other position, becomes FRONT.
            val newPosition = if (cameraPosition == Position.FRONT) Position.BACK else Position.FRONT

            val newDevice = findCameraDevice(newPosition)
            // Position and cached camera change only when the other side has a camera, so an
            // unsuccessful switch leaves the current camera and position untouched.
            if (newDevice != null) {
                this.cameraPosition = newPosition
                this.cameraDevice = newDevice
                Log.d(TAG, "Switched to camera: $cameraPosition")
                cameraDevice
            } else {
                Log.w(TAG, "No alternative camera available")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to switch camera", e)
            null
        }
    }

    companion object {
        private const val TAG = "EAIVS:DeviceManager"

        /**
         * Returns a factory; each invocation builds a fresh controller with its own caches but the
         * same discovery builder and error tracker.
         */
        fun createBuilder(
            deviceDiscoveryBuilder: () -> DeviceDiscovery,
            errorTracker: ErrorTracker,
        ): () -> MediaDeviceController {
            return { MediaDeviceController(deviceDiscoveryBuilder, errorTracker) }
        }
    }
}
